/*
 * Builds a side drawer of four filter groups (type, rent, source, decoration) for the map view and
 * reports them when confirm is tapped. onCreate wires the close and confirm buttons to onClick. It
 * then fills ScreenAdapter with GoodsListScreenModel groups, each holding its own
 * GoodsListPriceModel options. Close writes -2 into every group's childId in place. Confirm passes
 * the adapter's group list to screenClickListener and then dismisses.
 */
package com.alralin.shop.ui.home.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.home.adapter.ScreenAdapter;
import app.ui.home.callback.GoodsListScreenListener;

import com.lxj.xpopup.core.DrawerPopupView;
import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GoodsListPriceModel;
import com.alralin.shop.ui.home.model.GoodsListScreenModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图模式列表筛选框
 */
public class GoodsListMapScreenDialog extends DrawerPopupView implements View.OnClickListener {

    public TextView closeView;
    public TextView confirmView;
    public RecyclerView screenList;
    public ScreenAdapter screenAdapter;
    // 筛选框点击监听器
    public GoodsListScreenListener screenClickListener;

    public GoodsListMapScreenDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_goods_list_screen;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        screenList = findViewById(R.id.rv_goods_list_screen_list);
        closeView = findViewById(R.id.tv_goods_list_screen_close);
        confirmView = findViewById(R.id.tv_goods_list_screen_ok);
        // Both buttons go to the same onClick, which tells them apart by view id; the layout and
        // ids are shared with the list-mode screen drawer.
        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        setupScreenList();
    }

    private void setupScreenList() {
        // 筛选
        List<GoodsListPriceModel> typeScreenModels = new ArrayList<>();
        // Id -1 is the 不限 row in the type, source and decoration groups. Ids only need to be
        // unique inside a group, so 公寓 is 3 in both type and source.
        typeScreenModels.add(new GoodsListPriceModel(-1, "不限"));
        typeScreenModels.add(new GoodsListPriceModel(1, "整租"));
        typeScreenModels.add(new GoodsListPriceModel(2, "合租"));
        typeScreenModels.add(new GoodsListPriceModel(3, "公寓"));
        // 租金
        List<GoodsListPriceModel> rentScreenModels = new ArrayList<>();
        // Rent rows take id, lower bound, upper bound and label, and -1 as a bound leaves that
        // side open. Row 1 is up to 1000, row 6 is 4500 and above, and row -1 has no bounds at
        // all.
        rentScreenModels.add(new GoodsListPriceModel(-1, -1, -1, "不限"));
        rentScreenModels.add(new GoodsListPriceModel(1, -1, 1000, "≤1000"));
        rentScreenModels.add(new GoodsListPriceModel(2, 1000, 1500, "1000-1500"));
        rentScreenModels.add(new GoodsListPriceModel(3, 1500, 2000, "1500-2000"));
        rentScreenModels.add(new GoodsListPriceModel(4, 2000, 3000, "2000-3000"));
        rentScreenModels.add(new GoodsListPriceModel(5, 3000, 4500, "3000-4500"));
        rentScreenModels.add(new GoodsListPriceModel(6, 4500, -1, "≥4500"));
        // 来源
        List<GoodsListPriceModel> sourceScreenModels = new ArrayList<>();
        sourceScreenModels.add(new GoodsListPriceModel(-1, "不限"));
        sourceScreenModels.add(new GoodsListPriceModel(1, "个人"));
        sourceScreenModels.add(new GoodsListPriceModel(2, "经纪人"));
        sourceScreenModels.add(new GoodsListPriceModel(3, "公寓"));
        // 装修
        List<GoodsListPriceModel> decorationScreenModels = new ArrayList<>();
        decorationScreenModels.add(new GoodsListPriceModel(-1, "不限"));
        decorationScreenModels.add(new GoodsListPriceModel(1, "简单装修"));
        decorationScreenModels.add(new GoodsListPriceModel(2, "中等装修"));
        decorationScreenModels.add(new GoodsListPriceModel(3, "精装修"));
        decorationScreenModels.add(new GoodsListPriceModel(4, "豪华装修"));
        // 筛选适配器列表
        List<GoodsListScreenModel> datas = new ArrayList<>();
        // The first argument is the group id the listener sees in the list returned by
        // screenAdapter.getData(). Each group keeps its own option list.
        datas.add(new GoodsListScreenModel(1, "筛选", typeScreenModels));
        datas.add(new GoodsListScreenModel(2, "租金", rentScreenModels));
        datas.add(new GoodsListScreenModel(3, "来源", sourceScreenModels));
        datas.add(new GoodsListScreenModel(4, "装修", decorationScreenModels));

        // No item click listener is set here, so picking an option inside a group never reaches
        // this class; the groups are read only on confirm.
        screenList.setLayoutManager(new LinearLayoutManager(getContext()));
        screenAdapter = new ScreenAdapter(R.layout.item_goods_list_screen, datas);
        screenList.setAdapter(screenAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_goods_list_screen_close) {
            // 关闭,重置筛选器
            List<GoodsListScreenModel> datas = screenAdapter.getData();
            // The loop works on the adapter's own list, so the reset is what a later confirm
            // reports.
            for (int i = 0; i < datas.size(); i++) {
                GoodsListScreenModel screenModel = datas.get(i);
                // Only groups not already at -2 are reset and redrawn, so closing an untouched
                // drawer makes no notifyItemChanged calls.
                if (screenModel.getChildId() != -2) {
                    screenModel.setChildId(-2);
                    screenAdapter.notifyItemChanged(i);
                }
            }
        } else if (id == R.id.tv_goods_list_screen_ok) {
            // 确定
            if (screenClickListener != null) {
                // All four groups go out in list order, including any that still hold childId -2.
                screenClickListener.onScreenClick(v, screenAdapter.getData());
            }
            // dismiss() runs on confirm whether or not a listener is set. Close only resets and does not
            // call it.
            dismiss();
        }
    }

    /**
     * 设置筛选框的确定监听器
     */
    public void setOnGoodsListScreenClickListener(GoodsListScreenListener screenClickListener) {
        this.screenClickListener = screenClickListener;
    }
}
