/*
 * Lists the user's client records for one room kind, taken from ROOM_MODEL in the intent, 10 per
 * page from the myClient endpoint, with pull-to-refresh and load-more. The first page is requested
 * once, from initView. Refresh resets pageIndex to 1, and load-more reuses the pageIndex that the
 * last successful response advanced. A tapped row is handled by its status: 0 opens certification
 * with roomModel + 40, 2 opens park management for its contract, and 1 first asks the server for
 * the contract status and then opens signing, certification or the client's bill list. roomModel
 * therefore sets the title, the request's model filter and the certification argument together.
 */
package com.alralin.shop.ui.my.activity;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.shared.lib.net.ApiRequest;
import common.project.app.feature.mine.adapter.ParkListAdapter;
import app.ui.widget.LinearDividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpStringCallBack;
import com.alralin.shop.ui.my.model.ContractRentstatusModel;
import com.alralin.shop.ui.my.model.MyWorkClientListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关的写字楼/商铺/厂房
 */
public class MyParkListActivity extends BaseTooBarActivity implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public ParkListAdapter parkAdapter;
    /**
     * Sent as the "model" request parameter and offset by 40 when opening certification.
     */
    public int roomModel = 4; //房间类型，5:厂房,6:商铺,其他:写字楼
    public int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.smart_refresh_layout;
    }

    @Override
    public void initTitle() {
        // This reads roomModel, so it has to run after initParams has copied ROOM_MODEL from the
        // intent. Otherwise the title uses the default 4.
        switch (roomModel) {
            case 5:
                setTitleText("厂房");
                break;
            case 6:
                setTitleText("商铺");
                break;
            default:
                setTitleText("写字楼");
                break;
        }
    }

    @Override
    public void initParams() {
        super.initParams();
        // A missing extra falls back to 4, which initTitle handles in its default branch.
        roomModel = getIntent().getIntExtra("ROOM_MODEL", 4);
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.smartLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setBackgroundResource(R.color.white);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initRecyclerView();
        // The only automatic load: it relies on pageIndex's initial value of 1, and nothing
        // reloads on resume, so returning here keeps the old list until the user pulls to refresh.
        requestParkList();
    }

    @Override
    public void initListeners() {
    }

    public static void startWithRoomModel(Context context, int roomModel) {
        Intent intent = new Intent(context, MyParkListActivity.class);
        intent.putExtra("ROOM_MODEL", roomModel);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The type check only guards the callback; the row itself is read from parkAdapter.
        if (adapter instanceof ParkListAdapter) {
            MyWorkClientListModel.DataBean.ListBean listBean = parkAdapter.getData().get(position);
            // Status values other than 0, 1 and 2 are ignored. Example: roomModel 6 and status 0
            // gives CertificationAuditActivity.start(this, 46).
            switch (listBean.getStatus()) {
                case 0: //申请入驻
                    CertificationAuditActivity.start(this, roomModel + 40);
                    break;
                case 1: //入驻审核中
                    // Passes the row's id, not its contractId, because the next screen depends on
                    // a server lookup.
                    loadWorkClientContractStatus(listBean.getId());
                    break;
                case 2: //已入驻机构
                    ParkManagementActivity.actionStart(this, listBean.getContractId());
                    break;
            }
        }
    }

    /**
     * Fetches the contract status for one client and opens the matching screen; failures and
     * status values other than 0, 1 and 2 do nothing.
     */
    private void loadWorkClientContractStatus(int workClientId) {
        // The client id goes into the path through %d; the query parameters are empty.
        new ApiRequest(this).get(String.format("/rentmanage/app/workClient/relation/contractStatus/%d", workClientId), "", new HttpParams(), ContractRentstatusModel.class, new HttpStringCallBack() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(Object object) {

                if (object instanceof ContractRentstatusModel) {
                    ContractRentstatusModel wrapper = (ContractRentstatusModel) object;
                    switch (wrapper.getData()) {
                        case 0://去签合同
                            // Opens signing in mode 1 with the same client id that was looked up.
                            ParkSignContractActivity.start(MyParkListActivity.this, 1, workClientId);
                            break;
                        case 1://去补充信息审核
                            CertificationAuditActivity.start(MyParkListActivity.this, roomModel + 40);
                            break;
                        case 2://去缴费
                            // Status 2 shows the bill list for this client.
                            CompanyBillListActivity.startForClient(MyParkListActivity.this, workClientId);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex is not reset here, so this fetches the page after the last one that succeeded.
        requestParkList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        requestParkList();
    }

    private void requestParkList() {

        HttpParams httpParams = new HttpParams();
        httpParams.put("pageNumber", pageIndex);
        httpParams.put("pageSize", 10);
        httpParams.put("model", roomModel);
        new ApiRequest(this).get("/rentmanage/app/workClient/myClient", null, httpParams, MyWorkClientListModel.class, new HttpStringCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                // Both animations are stopped because a failure can follow either a refresh or a
                // load-more; pageIndex is unchanged, so the next load-more retries the same page.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(Object object) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (object instanceof MyWorkClientListModel) {
                    MyWorkClientListModel wrapper = (MyWorkClientListModel) object;
                    MyWorkClientListModel.DataBean dataBean = wrapper.getData();
                    // Null data leaves the list and pageIndex unchanged.
                    if (dataBean == null) {
                        refreshLayout.finishLoadMore();
                        return;
                    }

                    List<MyWorkClientListModel.DataBean.ListBean> result = dataBean.getList();
                    // Page 1 replaces the list, which drops stale rows after a refresh; later
                    // pages are appended.
                    if (pageIndex == 1) {
                        parkAdapter.setNewData(result);
                    } else {
                        parkAdapter.addData(result);
                    }

                    // Example: page 1 with hasNextPage true sets pageIndex to 2, so the next
                    // load-more requests page 2; with false the footer shows no-more-data and
                    // pageIndex stays put.
                    if (dataBean.isHasNextPage()) {
                        pageIndex++;
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        /**
         * 配置RecyclerView基础属性
         */
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws row separators coloured color_EBEBEB, with the width and the two 5dp values handed
        // to LinearDividerDecoration.
        recyclerView.addItemDecoration(new LinearDividerDecoration(this, DividerItemDecoration.VERTICAL,
                1, getResources().getDimensionPixelOffset(R.dimen.dp_5),
                getResources().getDimensionPixelOffset(R.dimen.dp_5),
                R.color.color_EBEBEB));

        parkAdapter = new ParkListAdapter(R.layout.item_my_pink_list, new ArrayList<>());
        parkAdapter.setOnItemClickListener(this);
        // Shown when the adapter holds no items, e.g. when page 1 comes back empty.
        parkAdapter.setEmptyView(R.layout.view_empty, recyclerView);
        recyclerView.setAdapter(parkAdapter);
    }
}
