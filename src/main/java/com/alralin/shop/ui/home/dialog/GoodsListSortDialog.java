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
 * 描述： 房源列表排序弹框
 */
public class GoodsListSortDialog extends PartShadowPopupView implements BaseQuickAdapter.OnItemClickListener {
    public RecyclerView recyclerView;
    public PriceAdapter adapter;
    public GoodsListPriceListener priceClickListener;

    public GoodsListSortDialog(@NonNull Context context) {
        super(context);
    }

    private void initData() {
        List<GoodsListPriceModel> data = new ArrayList<>();
        data.add(new GoodsListPriceModel(-1, "默认排序"));
        data.add(new GoodsListPriceModel(1, "租金从低到高"));
        data.add(new GoodsListPriceModel(2, "租金从高到低"));
        data.add(new GoodsListPriceModel(3, "发布时间从近到远"));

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
