/*
 * Sets up a contract screen with two parts: a list held in an included refresh layout, and a
 * bottom pay bar whose button toggles a payment-type dialog. The dialog is built on first use and
 * then reused. Its show and dismiss callbacks reset the amount and clear the selection listener.
 */
package com.alralin.shop.ui.my.activity;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.ui.adapter.ContractAdapter;
import app.ui.widget.LinearDividerDecoration;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.my.dialog.SelectPayTypeDialog;

import java.util.ArrayList;

/**
 * 我的合同
 */
public class MyContractActivity extends BaseTooBarActivity implements View.OnClickListener
        , OnRefreshLoadMoreListener {

    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mSmartLayout;
    public LinearLayout mContractLayout;
    public ContractAdapter mAdapter;
    public TextView mPrice, mPay;

    public SelectPayTypeDialog mDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_contract;
    }

    @Override
    public void initViews() {
        setTitleText("我的合同");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initData2() {
        mPrice = findViewById(R.id.tv_my_contract_price);
        mPay = findViewById(R.id.tv_my_contract_pay);
        mContractLayout = findViewById(R.id.ll_my_contract_bottom);
        mPay.setOnClickListener(this);
        // The refresh layout and the list live inside the included view, so they are looked up
        // from that view rather than from the whole activity.
        View contractLayout = findViewById(R.id.icd_my_contract_list);
        mSmartLayout = contractLayout.findViewById(R.id.smartLayout);
        mRecyclerView = contractLayout.findViewById(R.id.recyclerView);
        initRecyclerView();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyContractActivity.class);
        context.startActivity(intent);
    }

    /**
     * 页面UI
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The dp_5 dimension is converted to pixels with getDimensionPixelOffset, which truncates
        // the value, before it is passed to the divider.
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(this,
                LinearLayoutManager.VERTICAL, getResources().getDimensionPixelOffset(R.dimen.dp_5)
                , R.color.common_bg));

        mAdapter = new ContractAdapter(R.layout.item_my_contract, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The first call builds the dialog through XPopup with request-focus off and stores it in
     * mDialog; later calls reuse it. Each call toggles the dialog: if it is showing it is
     * dismissed, otherwise it is shown.
     */
    private void showPayTypeDialog() {
        if (mDialog == null) {
            // 选择支付方式
            mDialog = (SelectPayTypeDialog) new XPopup.Builder(this)
                    .isRequestFocus(false).setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            // The amount is set to 0.0 each time the dialog appears.
                            mDialog.setMoney(0.0);
                        }

                        @Override
                        public void onDismiss() {
                            // Because the listener is cleared on dismiss, any pay-type listener
                            // must be set again before the next show.
                            mDialog.setOnSelectPayTypeClickListener(null);
                        }
                    }).asCustom(new SelectPayTypeDialog(this));
        }
        if (mDialog.isShow()) {
            mDialog.dismiss();
        } else {
            mDialog.show();
        }
    }

    /**
     * Load-more only stops the refresh animation; no data is requested.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mSmartLayout.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh likewise only ends the animation and leaves the adapter's data untouched.
        mSmartLayout.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_contract_pay: {
                showPayTypeDialog();
            }
            break;
        }
    }
}
