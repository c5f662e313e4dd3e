package com.alralin.shop.ui.my.activity;

import a.b.g0;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.AuthGuard;
import app.ui.adapter.ReservationButtonAdapter;
import app.ui.adapter.ReservationCenterAdapter;
import app.ui.widget.LinearDividerDecoration;
import app.util.ToastUtil;

import c.e.a.b.a.c_2;
import c.m.a.b.b.j_2;
import c.m.a.b.f.e_2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约中心列表
 */
public class ReservationCenterActivity extends BaseTooBarActivity implements e_2, AuthGuard {
    public TextView totalText;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ReservationCenterAdapter adapter;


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
        refreshLayout.a(this);

        initToolbarViews();
    }

    @Override
    public void initData() {

    }

    /**
     * The adapter is seeded with five empty strings as placeholder rows, so the empty view does
     * not show.
     */
    private void initToolbarViews() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add("");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearDividerDecoration decoration = new LinearDividerDecoration(this, LinearLayoutManager.VERTICAL, 1.0F, R.color.color_EBEBEB);
        recyclerView.a(decoration);
        adapter = new ReservationCenterAdapter(R.layout.item_reservation_center, list);
        adapter.setOnMyItemChildClickListener(this);
        adapter.b(R.layout.view_empty, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Both refresh and load-more callbacks only end the refresh animation and load no data.
     */
    @Override
    public void a(@g0 j_2 refreshLayout) {

        this.refreshLayout.c();
    }

    @Override
    public void b(@g0 j_2 refreshLayout) {
        this.refreshLayout.c();
    }

    @Override
    public void onMyItemChildClick(int groupPos, c_2 adapter, View view, int childPos) {
        if (adapter instanceof ReservationButtonAdapter) {
            String btName = (String) ((ReservationButtonAdapter) adapter).h().get(childPos);
            switch (btName) {
                case "电话联系":
                    ToastUtil.showShort(this, "电话联系");
                    break;
                case "预约详情":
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
