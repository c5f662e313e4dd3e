/*
 * Shows contract bills fetched page by page from the contract bill endpoint, ten per request, in a
 * ContractBillAdapter list inside a SmartRefreshLayout. mPageNumber is the state that every load
 * shares: resume and pull-to-refresh set it to 1, and only a successful response that reports a
 * next page advances it. Load-more therefore always asks for the page after the last one received.
 * A row's more toggle expands or collapses that row in place, a tap on one of its nested bills
 * opens PublicRentalBillActivity, and the back action opens MainActivity with 4 before finishing.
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

import com.alralin.shop.Interface.OnMyItemChildClickListener;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.adapter.ContractBillAdapter;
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
 * 我的账单
 */
public class MyBillActivity extends BaseTooBarActivity implements OnRefreshLoadMoreListener
        , BaseQuickAdapter.OnItemChildClickListener, OnMyItemChildClickListener {

    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mSmartLayout;

    public ContractBillAdapter mContractBillAdapter;
    /**
     * Next page to request, starting at 1; page 1 replaces the adapter's data and any higher page
     * appends to it.
     */
    public int mPageNumber = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bill;
    }

    @Override
    public void initViews() {
        setTitleText("我的账单");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initData2() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mSmartLayout = findViewById(R.id.smartLayout);
        // Registers this activity for both refresh and load-more callbacks; without it the
        // onRefresh/onLoadMore overrides below are never invoked.
        mSmartLayout.setOnRefreshLoadMoreListener(this);

        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen resumes, so returning from a bill detail after
        // paging replaces the list.
        mPageNumber = 1;
        loadBills();
    }

    /**
     * Opens MainActivity with 4 and then finishes this screen, in place of the default back
     * handling.
     */
    @Override
    public void onBackClicked() {
        MainActivity.launch(this, 4);
        finish();
    }

    /**
     * Plain launcher with no extras; the list is filled by onResume, not from intent data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyBillActivity.class);
        context.startActivity(intent);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(this,
                1, 10, R.color.color_F4F4F6));

        mContractBillAdapter = new ContractBillAdapter(R.layout.item_my_bill, new ArrayList<>());
        mContractBillAdapter.setOnItemChildClickListener(this);
        mContractBillAdapter.setOnMyItemChildClickListener(this);
        // The empty view is shown whenever the adapter's data is empty, for example when page 1
        // returns no rows.
        mContractBillAdapter.setEmptyView(R.layout.view_empty, mRecyclerView);
        mRecyclerView.setAdapter(mContractBillAdapter);
    }

    /**
     * Requests page mPageNumber with size 10. Trace: resume sets page 1 and the response has
     * hasNextPage true, so its rows replace the list and mPageNumber becomes 2. A load-more then
     * sends page 2 and appends its rows. If that response has hasNextPage false, the footer
     * switches to no more data and mPageNumber stays 2.
     */
    private void loadBills() {
        HttpParams params = new HttpParams();
        params.put("pageNumber", mPageNumber);
        params.put("pageSize", 10);
        HttpClient client = new HttpClient(this);
        client.getWithParams("/rentmanage/app/contract/bill/v1", null, params, ContractBillModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object t) {
                // The refresh spinner is stopped first on every successful callback, whether the
                // request came from refresh, resume or load-more.
                mSmartLayout.finishRefresh();
                if (t instanceof ContractBillModel) {
                    ContractBillModel.DataBean dataBean =
                            ((ContractBillModel) t).getData();
                    // A response without a data body ends the load-more state and leaves both the
                    // list and the page number as they were.
                    if (dataBean == null) {
                        mSmartLayout.finishLoadMore();
                        return;
                    }
                    List<ContractBillModel.DataBean.ListBean> list =
                            dataBean.getList();
                    if (mPageNumber == 1) {
                        mContractBillAdapter.setNewData(list);
                    } else {
                        // The raw Collection cast passes the list to addData without a generic
                        // type check.
                        mContractBillAdapter.addData((Collection) list);
                    }
                    // mPageNumber only advances here, so after a failed or empty-data response the
                    // next load-more repeats the same page.
                    if (dataBean.isHasNextPage()) {
                        mPageNumber ++;
                        mSmartLayout.finishLoadMore();
                    } else {
                        // Marks the footer as having no more data, so the list stops offering
                        // further load-more; mPageNumber is not advanced.
                        mSmartLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int error, String error_msg) {
                // Failures stop both spinners; rows already loaded stay and mPageNumber is
                // unchanged.
                mSmartLayout.finishRefresh();
                mSmartLayout.finishLoadMore();
            }
        });
    }

    /**
     * Pull-to-refresh restarts from page 1 so that the response replaces the current rows.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNumber = 1;
        loadBills();
    }

    /**
     * Load-more sends the current mPageNumber, which already points past the last page received.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadBills();
    }

    /**
     * Only the more toggle is handled: it flips the row's showAll flag and rebinds just that row,
     * so the adapter redraws it expanded or collapsed. The row is looked up before the id check,
     * so every child click reads that position first.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final ContractBillModel.DataBean.ListBean listBean =
                mContractBillAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.ll_my_bill_more: {
                listBean.setShowAll(!listBean.isShowAll());
                mContractBillAdapter.notifyItemChanged(position);
            }
            break;
        }
    }

    /**
     * Callback for a nested bill inside a bill row. parentPosition indexes the adapter's bills and
     * childPosition indexes that bill's TbRentBillList; the nested bill's idX and status are
     * passed to PublicRentalBillActivity.
     */
    @Override
    public void onItemChildClick(int parentPosition, BaseQuickAdapter adapter, View view, int childPosition) {
        final ContractBillModel.DataBean.ListBean listBean =
                mContractBillAdapter.getData().get(parentPosition);
        final ContractBillModel.DataBean.ListBean.TbRentBillListBean tbRentBillListBean =
                listBean.getTbRentBillList().get(childPosition);
        PublicRentalBillActivity.launch(this, tbRentBillListBean.getIdX(),
                tbRentBillListBean.getStatus());
    }
}
