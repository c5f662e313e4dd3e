/*
 * Lists contracts from the contract bill endpoint, ten per page, in a ContractAdapter with
 * pull-to-refresh and load-more. mPageNumber is shared by every load: resume and refresh reset it
 * to 1 so that the response replaces the list, and only a successful response with a next page
 * advances it. Tapping a row opens the contract details unless its rentStatus is 1. The row's pay
 * button starts a renewal or opens the first bill, depending on rentStatus. The adapter's timers
 * are cancelled in onDestroy, and back leads to MainActivity with 4.
 */
package com.alralin.shop.ui.my.activity;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.adapter.ContractAdapter;
import app.ui.widget.LinearDividerDecoration;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.main.activity.MainActivity;
import com.alralin.shop.ui.my.model.ContractBillModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 我的合同列表
 */
public class MyContractListActivity extends BaseTooBarActivity implements OnRefreshLoadMoreListener
        , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mSmartLayout;

    public ContractAdapter mAdapter;
    /**
     * Next page to request; only a successful response with hasNextPage moves it forward.
     */
    public int mPageNumber = 1;

    @Override
    public int getLayoutId() {
        return R.layout.smart_refresh_layout_10;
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
        mRecyclerView = findViewById(R.id.recyclerView);
        mSmartLayout = findViewById(R.id.smartLayout);
        mSmartLayout.setOnRefreshLoadMoreListener(this);

        initRecyclerView();
    }

    /**
     * Opens MainActivity with 4 and finishes this screen, in place of the default back handling.
     */
    @Override
    public void onBackClicked() {
        MainActivity.launch(this, 4);
        finish();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyContractListActivity.class);
        context.startActivity(intent);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(this,
                LinearLayoutManager.VERTICAL, getResources().getDimensionPixelOffset(R.dimen.dp_5)
                , R.color.common_bg));

        mAdapter = new ContractAdapter(R.layout.item_my_contract, new ArrayList<>());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setEmptyView(R.layout.view_empty, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Sends page mPageNumber with size 10. Trace: page 1 arrives with hasNextPage true, so its
     * rows replace the list and mPageNumber becomes 2. Load-more then sends page 2 and appends its
     * rows. When hasNextPage is false, the footer switches to no more data and the number stays
     * put.
     */
    private void loadContracts() {
        HttpParams params = new HttpParams();
        params.put("pageNumber", mPageNumber);
        params.put("pageSize", 10);
        HttpClient client = new HttpClient(this);
        client.getWithParams("/rentmanage/app/contract/bill/v1", null, params, ContractBillModel.class
                , new ApiModelCallback() {
            @Override
            public void onSuccess(Object t) {
                mSmartLayout.finishRefresh();
                if (t instanceof ContractBillModel) {
                    ContractBillModel.DataBean dataBean =
                            ((ContractBillModel) t).getData();
                    // A response with no data body reports the load-more as failed and leaves the
                    // rows and the page number unchanged.
                    if (dataBean == null) {
                        mSmartLayout.finishLoadMore(false);
                        return;
                    }
                    List<ContractBillModel.DataBean.ListBean> list =
                            dataBean.getList();
                    if (mPageNumber == 1) {// 第一页
                        mAdapter.setNewData(list);
                    } else {
                        // The raw Collection cast passes the list to addData without a generic
                        // type check.
                        mAdapter.addData((Collection) list);
                    }
                    if (dataBean.isHasNextPage()) {
                        mPageNumber ++;
                        mSmartLayout.finishLoadMore();
                    } else {
                        mSmartLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int error, String error_msg) {
                // A transport error stops both spinners and keeps mPageNumber, so the next
                // load-more asks for the same page again.
                mSmartLayout.finishRefresh();
                mSmartLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNumber = 1;
        loadContracts();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadContracts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so returning after paging replaces the list
        // rather than appending to it.
        mPageNumber = 1;
        loadContracts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets destruction proceed when no adapter was created; otherwise the
        // adapter's timers are cancelled as the screen goes away.
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final ContractBillModel.DataBean.ListBean listBean =
                mAdapter.getData().get(position);
        // Only the pay button is handled. A contract whose rentStatus is not 2 opens
        // ContractApplicationRenewalActivity with its id. With rentStatus 2, the first entry of
        // TbRentBillList opens PublicRentalBillActivity: bills [A, B] open A's idX and status. An
        // empty bill list does nothing.
        switch (view.getId()) {
            case R.id.tv_my_contract_pay: {
                if (listBean.getRentStatus() != 2) {
                    ContractApplicationRenewalActivity.start(this, listBean.getId());
                } else {
                    if (listBean.getTbRentBillList().size() > 0) {
                        final ContractBillModel.DataBean.ListBean.TbRentBillListBean tbRentBillListBean =
                                listBean.getTbRentBillList().get(0);
                        PublicRentalBillActivity.launch(this, tbRentBillListBean.getIdX(),
                                tbRentBillListBean.getStatus());
                    }
                }
            }
            break;

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final ContractBillModel.DataBean.ListBean listBean =
                mAdapter.getData().get(position);
        // Rows with rentStatus 1 do not respond to taps; any other status opens
        // ContractInformationActivity with the contract id.
        if (listBean.getRentStatus() != 1) {
            ContractInformationActivity.start(this, listBean.getId());
        }
    }
}
