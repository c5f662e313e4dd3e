/*
 * Shows a drop-down rent picker and reports one GoodsListPriceModel to priceClickListener. The
 * picker offers preset ranges in a list and a free range on a two-headed bar. The bar works in
 * hundreds from 0 to 100, and 100 stands for no upper limit. Dragging the bar builds or updates a
 * model with id -2 and clears the list selection; confirm then reports that model. Tapping a
 * preset row moves the bar to match, reports the row at once and closes the popup. selectedPrice
 * is shared by the bar callback, the row handler and confirm.
 */
package com.alralin.shop.ui.home.dialog;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.home.adapter.PriceAdapter;
import app.ui.home.callback.GoodsListPriceListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import cn.bar.DoubleHeadedDragonBar;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GoodsListPriceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 租金弹窗
 */
public class GoodsListPriceDialog extends PartShadowPopupView implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    public RecyclerView priceList;
    public PriceAdapter priceAdapter;
    public TextView priceText;
    public DoubleHeadedDragonBar priceBar;
    public TextView confirmView;
    // 价格选择监听器
    public GoodsListPriceListener priceClickListener;
    // 选中的价格区间
    public GoodsListPriceModel selectedPrice;

    public GoodsListPriceDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_goods_list_price;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        priceList = findViewById(R.id.rv_goods_list_price_list);
        priceText = findViewById(R.id.tv_goods_list_price);
        priceBar = findViewById(R.id.dhdb_goods_list_price);
        confirmView = findViewById(R.id.tv_goods_list_price_ok);
        // 设置双拍条
        priceBar.setUnit("￥0", "不限");
        // The bar's 0 to 100 scale is multiplied by 100 wherever a rent is shown or stored.
        priceBar.setMinValue(0);
        priceBar.setMaxValue(100);
        priceBar.setCallBack(priceBarListener);
        // 确定按钮
        confirmView.setOnClickListener(this);

        setupPriceList();
    }

    private void setupPriceList() {
        List<GoodsListPriceModel> priceList = new ArrayList<>();
        // Rows follow the same open-bound rule as the bar: -1 as a lower or upper bound leaves
        // that side unbounded.
        priceList.add(new GoodsListPriceModel(-1, -1, -1, "不限"));
        priceList.add(new GoodsListPriceModel(1, -1, 1000, "≤1000元"));
        priceList.add(new GoodsListPriceModel(2, 1000, 1500, "1000-1500元"));
        priceList.add(new GoodsListPriceModel(3, 1500, 2000, "1500-2000元"));
        priceList.add(new GoodsListPriceModel(4, 2000, 3000, "2000-3000元"));
        priceList.add(new GoodsListPriceModel(5, 3000, 4500, "3000-4500元"));
        priceList.add(new GoodsListPriceModel(6, 4500, -1, "≥4500元"));
        this.priceList.setLayoutManager(new LinearLayoutManager(getContext()));
        priceAdapter = new PriceAdapter(R.layout.item_goods_list_price, priceList);
        priceAdapter.setOnItemClickListener(this);
        this.priceList.setAdapter(priceAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_goods_list_price_ok) {
            // 确定
            if (priceClickListener != null) {
                // selectedPrice is still null here if no row was tapped and the bar was not
                // dragged. The default then uses the bar's id -2, with a lower bound of 0 and an
                // open upper bound.
                if (selectedPrice == null) {
                    // 默认不限
                    selectedPrice = new GoodsListPriceModel(-2, 0, -1, "不限");
                }
                priceClickListener.onPriceClick(v, selectedPrice);
                // Without a listener, confirm does nothing and dismiss() is not called.
                dismiss();
            }
        }
    }

    /**
     * 设置价格条目点击监听器
     */
    public void setOnGoodsListPriceClickListener(GoodsListPriceListener priceClickListener) {
        // When null, both confirm and row taps only update the dialog, with no report and no
        // dismiss.
        this.priceClickListener = priceClickListener;
    }

    public DoubleHeadedDragonBar.DhdBarCallBack priceBarListener = new DoubleHeadedDragonBar.DhdBarCallBack() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onEndTouch(float lowLimit, float highLimit) {
            super.onEndTouch(lowLimit, highLimit);
            String txt;
            // A high end of 100 is shown as unlimited and stored as the open bound -1.
            int maxRent = highLimit == 100 ? -1 : (int) (highLimit * 100);
            // For example, a drag ending at 10 and 30 stores 1000 to 3000 with the text ￥1000 -
            // 3000. A drag ending at 10 and 100 stores 1000 to -1 with ￥1000 - 不限.
            if (highLimit == 100) {
                txt = "￥" + ((int) (lowLimit * 100)) + " - " + "不限";
            } else {
                txt = "￥" + ((int) (lowLimit * 100)) + " - " + ((int) (highLimit * 100));
            }
            priceText.setText(txt);
            if (selectedPrice == null || selectedPrice.getId() != -2) {
                // Id -2 marks a range taken from the bar rather than a preset row, so a preset
                // row's own model is never overwritten. It is reused and updated on later drags.
                selectedPrice = new GoodsListPriceModel(-2, (int) (lowLimit * 100), maxRent, txt);
            } else {
                selectedPrice.setMinRent((int) (lowLimit * 100));
                selectedPrice.setMaxRent(maxRent);
                selectedPrice.setMsg(txt);
            }
            // Moves the list selection to -1, an index no row has, because the bar's range now
            // replaces any preset.
            priceAdapter.setSelectedPosition(-1);
        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof PriceAdapter) {
            PriceAdapter priceAdapter = (PriceAdapter) adapter;
            priceAdapter.setSelectedPosition(position);
            // selectedPrice now refers to the adapter's own model; a later bar drag replaces it
            // with a new range of id -2.
            selectedPrice = priceAdapter.getData().get(position);
            // 修改双拍条
            int minValue = 0;
            int maxValue = 100;
            // A -1 bound leaves the bar value at 0 or 100; otherwise the rent is divided by 100.
            // So row 2 (1000 to 1500) passes 10 and 15 to the bar, and row 6 (4500 to -1) passes
            // 45 and 100.
            if (selectedPrice.getMinRent() != -1) {
                minValue = (int) (selectedPrice.getMinRent() / 100);
            }
            if (selectedPrice.getMaxRent() != -1) {
                maxValue = (int) (selectedPrice.getMaxRent() / 100);
            }
            priceBar.setMinValue(minValue);
            priceBar.setMaxValue(maxValue);
            priceBar.invalidate();
            // Converts the bar values back to rent units, with 100 shown as 不限; row 1 (-1 to 1000)
            // shows ￥0 - 1000.
            priceText.setText("￥" + (minValue * 100) + " - " + (maxValue == 100 ? "不限" : maxValue * 100));
            // 回调
            if (priceClickListener != null) {
                // The row itself is reported and dismiss() runs at once, without waiting for confirm.
                priceClickListener.onPriceClick(view, priceAdapter.getData().get(position));
                dismiss();
            }
        }
    }
}
