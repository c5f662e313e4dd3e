/*
 * A bottom sheet that offers two fixed payment methods and reports which one the user confirms.
 * Tapping a row moves the adapter's selection. The confirm button passes the selected row's id to
 * the listener and leaves the sheet open, while the close icon dismisses it. `setMoney()` adds the
 * amount to the confirm label, and it needs the views that `onCreate()` binds.
 */
package com.alralin.shop.ui.my.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.SelectPayTypeAdapter;
import app.ui.widget.LinearDividerDecoration;
import app.util.AreaUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.util.XPopupUtils;

import com.lxj.xpopup.core.BottomPopupView;
import com.alralin.shop.Interface.OnSelectPayTypeClickListener;
import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.SelectPayTypeModel;

import java.util.ArrayList;
import java.util.List;

public class SelectPayTypeDialog extends BottomPopupView implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    public RecyclerView payTypeList;

    public TextView okButton;

    public ImageView closeImage;

    public SelectPayTypeAdapter payTypeAdapter;

    /**
     * Read at confirm time, so it can be set before or after the sheet is shown.
     */
    public OnSelectPayTypeClickListener selectListener;

    /**
     * Stored by `setMoney()`; the label it produces is set inside that call.
     */
    public double money = 0;

    public SelectPayTypeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_select_pay_type;
    }

    @Override
    public int getMaxHeight() {
        // The sheet is capped at 48% of the window height.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.48f);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        closeImage = (ImageView) findViewById(R.id.iv_select_pay_type_close);
        closeImage.setOnClickListener(this);
        payTypeList = (RecyclerView) findViewById(R.id.rv_select_pay_type_list);
        okButton = (TextView) findViewById(R.id.tv_select_pay_type_ok);
        okButton.setOnClickListener(this);

        initPayTypeList();
    }

    private void initPayTypeList() {
        List<SelectPayTypeModel> types = new ArrayList<>();
        // The ids 1 and 2 are what the listener receives; list order fixes positions, so position
        // 0 maps to id 1 and position 1 to id 2.
        types.add(new SelectPayTypeModel(1, R.mipmap.ic_pay_alipay, "支付宝支付"));
        types.add(new SelectPayTypeModel(2, R.mipmap.ic_pay_wechat, "微信支付"));

        payTypeList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a divider in `line_color` between rows, with 1 passed as its size argument.
        payTypeList.addItemDecoration(new LinearDividerDecoration(getContext(), RecyclerView.VERTICAL, 1, R.color.line_color));
        payTypeAdapter = new SelectPayTypeAdapter(R.layout.item_select_pay_type, types);
        payTypeAdapter.setOnItemClickListener(this);
        payTypeList.setAdapter(payTypeAdapter);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_pay_type_close:
                dismiss();
                break;
            case R.id.tv_select_pay_type_ok:
                // The adapter's selected position indexes its data; for example, position 1 gives
                // the second entry, whose id is 2.
                final int selectedPosition = payTypeAdapter.getSelectedPosition();

                // Confirm never dismisses the sheet; the caller must close it once payment starts.
                if (selectListener != null) {
                    selectListener.OnSelectPayTypeClick(payTypeAdapter.getData().get(selectedPosition).getId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap only moves the selection; nothing reaches the listener until confirm.
        payTypeAdapter.setSelectedPosition(position);
    }

    public void setOnSelectPayTypeClickListener(OnSelectPayTypeClickListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setMoney(double money) {
        this.money = money;

        // A call before onCreate() stores the money but leaves the button text unset; the value is not
        // applied later.
        if (okButton != null) {
            // A positive amount is added to the label after the currency sign, formatted by
            // `AreaUtils.formatMoney`; zero or a negative amount gives the plain label.
            if (money > 0) {
                okButton.setText("确认支付￥" + AreaUtils.formatMoney(money));
            } else {
                okButton.setText("确认支付");
            }
        }
    }
}
