/*
 * Lists company contract bills page by page, optionally for one client, and opens a single bill
 * when one of its records is tapped. loadBillList fetches the page held in pageNumber. Refresh and
 * every onResume reset it to 1 so the list is replaced, while load-more fetches the next page and
 * appends it. Each contract row holds a nested record list. Child clicks from the outer adapter
 * expand or collapse a row, and clicks on nested records arrive through the second
 * onItemChildClick, which opens CompanyBillActivity.
 */
package com.alralin.shop.ui.my.activity;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.shared.lib.net.ApiRequest;
import app.ui.adapter.BillRecordAdapter;
import app.ui.adapter.ContractBillAdapter;
import app.ui.widget.LinearDividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alralin.shop.Interface.OnMyItemChildClickListener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpStringCallBack;
import com.alralin.shop.ui.main.activity.MainActivity;
import com.alralin.shop.ui.my.model.CompanyContractBillModel;

import java.util.ArrayList;
import java.util.List;

public class CompanyBillListActivity extends BaseTooBarActivity implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, OnMyItemChildClickListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public ContractBillAdapter adapter;

    /**
     * The page the next loadBillList call requests. It moves ahead only after a response says more
     * pages exist.
     */
    public int pageNumber = 1;

    /**
     * 0 means no client filter, and the clientId parameter is then left out of the request.
     */
    public int clientId = 0;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, CompanyBillListActivity.class));
    }

    public static void startForClient(Context context, int clientId) {
        Intent intent = new Intent(context, CompanyBillListActivity.class);
        intent.putExtra("CLIENT_ID", clientId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bill;
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        clientId = getIntent().getIntExtra("CLIENT_ID", 0);
    }

    @Override
    public void initTitleBar() {
        setTitle("公司账单");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.smartLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        initRecyclerView();
    }

    @Override
    public void onTitleBackClick() {
        // Back from the title bar opens MainActivity with argument 3 before finishing this screen.
        MainActivity.launch(this, 3);
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadBillList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        loadBillList();
    }

    /**
     * Reloads from the first page on every return to this screen, for example after paying a
     * bill.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNumber = 1;
        loadBillList();
    }

    private void loadBillList() {
        HttpParams params = new HttpParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 10);
        if (0 != clientId) params.put("clientId", clientId);
        new ApiRequest(this).get("/rentmanage/app/workContract/bill/v1", null, params, CompanyContractBillModel.class, new HttpStringCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Closes whichever header or footer animation is running, before any check on the
                // body.
                refreshLayout.closeHeaderOrFooter();
                if (object instanceof CompanyContractBillModel) {
                    CompanyContractBillModel.DataBean data = ((CompanyContractBillModel) object).getData();
                    if (data == null) return;
                    List<CompanyContractBillModel.DataBean.ListBean> list = data.getList();
                    // Page 1 replaces the list and later pages append. For example, page 1 with
                    // more pages sets pageNumber to 2, and the next load-more fetches page 2 and
                    // adds it.
                    if (pageNumber == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                    // When no further page exists, pageNumber stays at the last page fetched and
                    // load-more is marked as having no more data.
                    if (data.isHasNextPage()) {
                        pageNumber++;
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearDividerDecoration(this, LinearLayout.VERTICAL, 10.0F, R.color.color_F4F4F6));
        adapter = new ContractBillAdapter(R.layout.item_my_bill, new ArrayList<CompanyContractBillModel.DataBean.ListBean>());
        adapter.setOnItemChildClickListener(this);
        adapter.setOnMyItemChildClickListener(this);
        // The empty view shows whenever the adapter holds no rows, for example after a first page
        // with an empty list.
        adapter.setEmptyView(R.layout.view_empty, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof ContractBillAdapter) {
            // Reads the row from this activity's adapter at position. The ll_my_bill_more child
            // toggles that row's showAll flag and redraws only that row.
            CompanyContractBillModel.DataBean.ListBean bean = (CompanyContractBillModel.DataBean.ListBean) this.adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_my_bill_more:
                    bean.setShowAll(!bean.isShowAll());
                    this.adapter.notifyItemChanged(position);
                    break;
            }
        }
    }

    @Override
    public void onItemChildClick(int parentPosition, BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof BillRecordAdapter) {
            // parentPosition picks the contract row in the outer adapter, and position picks the
            // record inside that row's getTbRentBillList.
            CompanyContractBillModel.DataBean.ListBean.TbRentBillListBean bean = (CompanyContractBillModel.DataBean.ListBean.TbRentBillListBean) ((CompanyContractBillModel.DataBean.ListBean) this.adapter.getData().get(parentPosition)).getTbRentBillList().get(position);
            // The record's getIdX and status become the bill id and status of the detail screen.
            CompanyBillActivity.start(this, bean.getIdX(), bean.getStatus());
        }
    }
}
