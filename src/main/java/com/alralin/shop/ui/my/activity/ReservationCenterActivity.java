/*
 * Shows the reservation centre list with pull-to-refresh and load-more. The adapter is filled with
 * five empty strings, so five rows are drawn without any request. The refresh and load-more
 * callbacks only close their own indicators. Button taps inside a row arrive through
 * onItemChildClick and are dispatched by the button's label text: 预约详情 opens
 * AppointmentDetailsActivity, and the other labels show a toast.
 */
package com.alralin.shop.ui.my.activity;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ReservationButtonAdapter;
import app.ui.adapter.ReservationCenterAdapter;
import app.ui.widget.LinearDividerDecoration;
import app.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.Interface.OnMyItemChildClickListener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约中心列表
 */
public class ReservationCenterActivity extends BaseTooBarActivity implements OnRefreshLoadMoreListener, OnMyItemChildClickListener {
    public TextView totalText;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ReservationCenterAdapter adapter;


    /**
     * The screen takes no extras, so the intent only names the activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ReservationCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reservation_center;
    }

    @Override
    public void initViews() {
        setTitleText("预约中心");
    }

    @Override
    public void initData2() {
        totalText = findViewById(R.id.tv_reservation_center_total);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.smartLayout);
        // One listener object receives both the refresh and the load-more callbacks.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        initRecyclerView();
    }

    @Override
    public void initData() {

    }

    private void initRecyclerView() {
        // Five empty strings give the adapter five rows to draw, and no request replaces them.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add("");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearDividerDecoration decoration = new LinearDividerDecoration(this, LinearLayoutManager.VERTICAL, 1.0F, R.color.color_EBEBEB);
        recyclerView.addItemDecoration(decoration);
        adapter = new ReservationCenterAdapter(R.layout.item_reservation_center, list);
        adapter.setOnMyItemChildClickListener(this);
        // The empty view would appear only if the list were empty, which it never is with the five
        // rows above.
        adapter.setEmptyView(R.layout.view_empty, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Both refresh and load-more callbacks only end their own animation and load no data.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        this.refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onItemChildClick(int groupPos, BaseQuickAdapter adapter, View view, int childPos) {
        if (adapter instanceof ReservationButtonAdapter) {
            String btName = (String) ((ReservationButtonAdapter) adapter).getData().get(childPos);
            // Labels must match these strings exactly. A label not listed here does nothing.
            switch (btName) {
                case "电话联系":
                    ToastUtil.showShort(this, "电话联系");
                    break;
                case "预约详情":
                    // Only this label navigates, and it passes no reservation data to the details
                    // screen.
                    AppointmentDetailsActivity.start(this);
                    break;
                case "确认预约":
                    ToastUtil.showShort(this, "确认预约");
                    break;
                case "取消预约":
                    ToastUtil.showShort(this, "取消预约");
                    break;
            }
        }

    }


}
