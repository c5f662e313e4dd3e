/*
 * Builds a side drawer of six listing filters (source, apartment type, area, orientation,
 * decoration, elevator). It hands these groups to screenClickListener when confirm is tapped.
 * onCreate wires close and confirm to onClick and fills ScreenAdapter with GoodsListScreenModel
 * groups, each holding its GoodsListPriceModel options. Close clears every group back to childId
 * -2 in place, and confirm reports the adapter's group list and closes the drawer. The drawer
 * shares its layout and view ids with the map-mode screen drawer but carries a different set of
 * groups.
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
 * 列表筛选框
 */
public class GoodsListScreenDialog extends DrawerPopupView implements View.OnClickListener {

    public TextView closeView;
    public TextView confirmView;
    public RecyclerView screenList;
    public ScreenAdapter screenAdapter;
    // 筛选框点击监听器
    public GoodsListScreenListener screenClickListener;

    public GoodsListScreenDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_goods_list_screen;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // All three ids come from dialog_goods_list_screen, the layout both screen drawers use.
        screenList = findViewById(R.id.rv_goods_list_screen_list);
        closeView = findViewById(R.id.tv_goods_list_screen_close);
        confirmView = findViewById(R.id.tv_goods_list_screen_ok);
        // Both buttons go to the same onClick, which tells them apart by view id.
        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        setupScreenList();
    }

    private void setupScreenList() {
        // 来源
        List<GoodsListPriceModel> sourceScreenModels = new ArrayList<>();
        // Id -1 is the 不限 row in source, apartment type and decoration; the area and orientation
        // groups have no such row.
        sourceScreenModels.add(new GoodsListPriceModel(-1, "不限"));
        sourceScreenModels.add(new GoodsListPriceModel(1, "个人"));
        sourceScreenModels.add(new GoodsListPriceModel(2, "经纪人"));
        sourceScreenModels.add(new GoodsListPriceModel(3, "品牌公寓"));
        // 公寓类型
        List<GoodsListPriceModel> houseTypeScreenModels = new ArrayList<>();
        houseTypeScreenModels.add(new GoodsListPriceModel(-1, "不限"));
        houseTypeScreenModels.add(new GoodsListPriceModel(1, "分散式公寓"));
        houseTypeScreenModels.add(new GoodsListPriceModel(2, "独栋公寓"));
        // 面积
        List<GoodsListPriceModel> areaScreenModels = new ArrayList<>();
        // Area rows take id, lower bound, upper bound and label, with -1 leaving a side open: row
        // 1 is up to 40, and row 6 is 120 and above.
        areaScreenModels.add(new GoodsListPriceModel(1, -1, 40, "≤40㎡"));
        areaScreenModels.add(new GoodsListPriceModel(2, 40, 60, "40-60㎡"));
        areaScreenModels.add(new GoodsListPriceModel(3, 60, 80, "60-80㎡"));
        areaScreenModels.add(new GoodsListPriceModel(4, 80, 100, "80-100㎡"));
        areaScreenModels.add(new GoodsListPriceModel(5, 100, 120, "100-120㎡"));
        areaScreenModels.add(new GoodsListPriceModel(6, 120, -1, "≥120㎡"));
        // 朝向
        List<GoodsListPriceModel> orientationScreenModels = new ArrayList<>();
        orientationScreenModels.add(new GoodsListPriceModel(1, "东"));
        orientationScreenModels.add(new GoodsListPriceModel(2, "西"));
        orientationScreenModels.add(new GoodsListPriceModel(3, "南"));
        orientationScreenModels.add(new GoodsListPriceModel(4, "北"));
        orientationScreenModels.add(new GoodsListPriceModel(5, "南北"));
        // 装修
        List<GoodsListPriceModel> decorationScreenModels = new ArrayList<>();
        decorationScreenModels.add(new GoodsListPriceModel(-1, "不限"));
        decorationScreenModels.add(new GoodsListPriceModel(1, "简单装修"));
        decorationScreenModels.add(new GoodsListPriceModel(2, "中等装修"));
        decorationScreenModels.add(new GoodsListPriceModel(3, "精装修"));
        decorationScreenModels.add(new GoodsListPriceModel(4, "豪华装修"));
        // 电梯
        List<GoodsListPriceModel> elevatorScreenModels = new ArrayList<>();
        // Elevator ids start at 0 rather than 1, so 0 here is a real choice and not a 不限 marker.
        elevatorScreenModels.add(new GoodsListPriceModel(0, "无电梯"));
        elevatorScreenModels.add(new GoodsListPriceModel(1, "有电梯"));
        // 筛选适配器列表
        List<GoodsListScreenModel> datas = new ArrayList<>();
        // Group ids 1 to 6 follow list order. The listener reads them from the list returned by
        // screenAdapter.getData().
        datas.add(new GoodsListScreenModel(1, "来源", sourceScreenModels));
        datas.add(new GoodsListScreenModel(2, "公寓类型", houseTypeScreenModels));
        datas.add(new GoodsListScreenModel(3, "面积", areaScreenModels));
        datas.add(new GoodsListScreenModel(4, "朝向", orientationScreenModels));
        datas.add(new GoodsListScreenModel(5, "装修", decorationScreenModels));
        datas.add(new GoodsListScreenModel(6, "电梯", elevatorScreenModels));

        // No item click listener is set, so option picks inside the adapter never reach this
        // class; the groups are read only on confirm.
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
            // The adapter's own list is changed in place, so a later confirm reports the reset
            // groups.
            for (int i = 0; i < datas.size(); i++) {
                GoodsListScreenModel screenModel = datas.get(i);
                // childId -2 marks a group with nothing selected. Close resets every group and
                // only passes groups that changed to screenAdapter.notifyItemChanged. It does not call dismiss().
                if (screenModel.getChildId() != -2) {
                    screenModel.setChildId(-2);
                    screenAdapter.notifyItemChanged(i);
                }
            }
        } else if (id == R.id.tv_goods_list_screen_ok) {
            // 确定
            if (screenClickListener != null) {
                // All six groups go out in list order, including any still at -2.
                screenClickListener.onScreenClick(v, screenAdapter.getData());
            }
            // dismiss() runs on confirm even when no listener is set.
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
