package com.alralin.shop.ui.home.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.home.callback.GoodsListPriceListener;
import app.ui.home.adapter.PriceAdapter;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GoodsListPriceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 房源列表排序弹框; built with a searchType (4 写字楼, 5 厂房, 6 商铺) it is the 面积 popup instead
 */
public class GoodsListSortDialog extends PartShadowPopupView implements BaseQuickAdapter.OnItemClickListener {
    public RecyclerView recyclerView;
    public PriceAdapter adapter;
    public GoodsListPriceListener priceClickListener;
    // 0: 排序; otherwise the office list's searchType, whose 面积 ranges are listed
    public int searchType;

    public GoodsListSortDialog(@NonNull Context context) {
        super(context);
    }

    public GoodsListSortDialog(@NonNull Context context, int searchType) {
        super(context);
        this.searchType = searchType;
    }

    private void initData() {
        List<GoodsListPriceModel> data = new ArrayList<>();
        if (searchType == 0) {
            data.add(new GoodsListPriceModel(-1, "默认排序"));
            data.add(new GoodsListPriceModel(1, "租金从低到高"));
            data.add(new GoodsListPriceModel(2, "租金从高到低"));
            data.add(new GoodsListPriceModel(3, "发布时间从近到远"));
        } else {
            // Area ranges in ㎡ as the rent ranges of GoodsListPriceDialog: -1 is "全部" or an open bound;
            // 厂房 are listed in larger steps.
            int step = searchType == 5 ? 500 : 100;
            data.add(new GoodsListPriceModel(-1, -1, -1, "全部"));
            data.add(new GoodsListPriceModel(1, -1, step, "≤" + step + "㎡"));
            data.add(new GoodsListPriceModel(2, step, step * 2, step + "-" + step * 2 + "㎡"));
            data.add(new GoodsListPriceModel(3, step * 2, step * 5, step * 2 + "-" + step * 5 + "㎡"));
            data.add(new GoodsListPriceModel(4, step * 5, -1, "≥" + step * 5 + "㎡"));
        }

        // The list and adapter are built here rather than in the constructor because recyclerView
        // is only found once onCreate() has run.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PriceAdapter(R.layout.item_goods_list_price,
                data);
        adapter.setOnItemClickListener(this);

        recyclerView.setAdapter(adapter);
    }

    public void setOnGoodsListPriceClickListener(GoodsListPriceListener listener) {
        this.priceClickListener = listener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // Only a PriceAdapter click selects and reports an item; the selection is set before the
        // listener sees it.
        if (baseAdapter instanceof PriceAdapter) {
            PriceAdapter adapter = (PriceAdapter) baseAdapter;
            adapter.setSelectedPosition(position);
            if (priceClickListener != null) {
                priceClickListener.onPriceClick(view, (GoodsListPriceModel) adapter.getData().get(position));
                // The popup closes only when a listener is set; without one, the tap just moves
                // the highlight.
                dismiss();
            }
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_goods_list_sort;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv_goods_list_sort);

        initData();
    }

}
