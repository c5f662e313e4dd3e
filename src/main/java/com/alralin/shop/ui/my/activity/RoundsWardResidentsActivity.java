/*
 * Lists the people living in one room, identified by a room id passed to start. The list loads
 * once in initData2 and again on each pull-to-refresh, with load-more turned off. Members whose
 * idFlg is 1 are marked expanded and moved to the top before the list is shown. Tapping a row's
 * title area toggles that row's expanded state and redraws only that row.
 */
package com.alralin.shop.ui.my.activity;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.adapter.WardResidentsAdapter;
import app.ui.widget.LinearDividerDecoration;
import app.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.my.model.RentcohabitinfoModel;

import java.util.ArrayList;
import java.util.List;

public class RoundsWardResidentsActivity extends BaseTooBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Room id from the "ROOM_ID" extra, or 0 when absent. It is formatted into the request path.
     */
    public int roomId;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public WardResidentsAdapter adapter;

    public static void start(Context context, int roomId) {
        Intent intent = new Intent(context, RoundsWardResidentsActivity.class);
        intent.putExtra("ROOM_ID", roomId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.smart_refresh_layout;
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        roomId = getIntent().getIntExtra("ROOM_ID", 0);
    }

    @Override
    public void initViews() {
        setTitleText("详情");
    }

    @Override
    public void initData2() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.smartLayout);
        // Only pull-to-refresh is active; each refresh reruns the same request and replaces the
        // whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        initRecyclerView();
        // The first load is started here directly rather than through an automatic refresh.
        loadResidents();
    }

    @Override
    public void initData() {
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearDividerDecoration decoration = new LinearDividerDecoration(this, LinearLayoutManager.VERTICAL, 1.0F, R.color.color_ECECEC);
        recyclerView.addItemDecoration(decoration);
        adapter = new WardResidentsAdapter(R.layout.item_rounds_ward_residents, new ArrayList<>());
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(R.layout.view_empty, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadResidents();
    }

    private void loadResidents() {
        // Ends the refresh indicator in both callbacks, before any parsing, so the spinner stops
        // whatever the result. Code 0 replaces the adapter data, and any other code shows the
        // server message.
        new HttpClient(this).getWithParams(String.format("/rentmanage/app/rentcohabitinfo/selectbyroomid/%d", roomId)
                , null
                , new HttpParams()
                , RentcohabitinfoModel.class
                , new ApiModelCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        refreshLayout.finishRefresh();
                        if (result instanceof RentcohabitinfoModel) {
                            RentcohabitinfoModel response = (RentcohabitinfoModel) result;
                            if (response.getCode() == 0) {
                                List<RentcohabitinfoModel.DataBean> list = response.getData();
                                // Moving the item at index i to index 0 shifts the items before it
                                // right by one, so index i+1 still holds the next unvisited item
                                // and none are skipped. Trace: [A, B1, C1] becomes [B1, A, C1] at
                                // i = 1 and [C1, B1, A] at i = 2. When several members are
                                // flagged, the later ones end up first.
                                for (int i = 0; i < list.size(); i++) {
                                    RentcohabitinfoModel.DataBean data = list.get(i);
                                    // idFlg 为 1 的成员展开并移到列表最前
                                    if (data.getIdFlg() == 1) {
                                        data.setShow(true);
                                        list.remove(data);
                                        list.add(0, data);
                                    }
                                }
                                adapter.setNewData(list);
                            } else {
                                ToastUtil.showShort(RoundsWardResidentsActivity.this, response.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.rl_ward_residents_title: {
                RentcohabitinfoModel.DataBean dataBean = (RentcohabitinfoModel.DataBean) this.adapter.getData().get(position);
                dataBean.setShow(!dataBean.isShow());
                // Passing the bean as a payload asks RecyclerView to rebind just this row instead
                // of the whole list.
                this.adapter.notifyItemChanged(position, dataBean);
                break;
            }
        }
    }
}
