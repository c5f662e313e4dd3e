/*
 * Shows a paged list of rental contracts, filtered by a client id only when the launching intent
 * carries a non-zero CLIENT_ID. Every resume and every pull-to-refresh resets pageIndex to 1 and
 * re-requests the list. Load-more requests whatever pageIndex the last successful response left
 * behind. Page 1 replaces the adapter's data and later pages append to it. Taps on a row or on its
 * pay button lead to park management, contract signing or a bill screen, depending on the row's
 * rent status.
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
import app.ui.adapter.ContractAdapter;
import app.ui.widget.LinearDividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpStringCallBack;
import com.alralin.shop.ui.main.activity.MainActivity;
import com.alralin.shop.ui.my.model.CompanyContractBillModel;

import java.util.ArrayList;
import java.util.List;

public class CompanyContractListActivity extends BaseTooBarActivity
        implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public ContractAdapter contractAdapter;
    /**
     * 1-based page to request next; reset to 1 on refresh and resume, advanced only after a
     * response reports another page.
     */
    public int pageIndex = 1;
    /**
     * 0 means no filter, so requestContractBills leaves out the clientId parameter; this is also
     * the value when started through actionStart.
     */
    public int clientId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.smart_refresh_layout_10;
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        // A missing extra yields 0, which the request treats as no client filter.
        clientId = getIntent().getIntExtra("CLIENT_ID", 0);
    }

    @Override
    public void initTitle() {
        setTitle("我的合同");
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.smartLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initRecyclerView();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void backToMain() {
        // Goes back by relaunching MainActivity with argument 3 and then finishing, not by just
        // popping this screen.
        MainActivity.launch(this, 3);
        finish();
    }

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, CompanyContractListActivity.class));
    }

    public static void startWithClientId(Context context, int clientId) {
        Intent intent = new Intent(context, CompanyContractListActivity.class);
        intent.putExtra("CLIENT_ID", clientId);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the adapter only exists once initRecyclerView has run.
        if (contractAdapter != null) {
            contractAdapter.cancelAllTimers();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CompanyContractBillModel.DataBean.ListBean listBean = contractAdapter.getData().get(position);
        // Rows with rentStatus 1 do nothing on tap; any other status opens park management for the
        // row's id.
        if (listBean.getRentStatus() != 1) {
            ParkManagementActivity.actionStart(this, listBean.getId());
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Does not touch pageIndex: after a page with hasNextPage this asks for the next page, and
        // after a failure it asks for the same page again.
        requestContractBills();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before requesting so the callback sees page 1 and replaces the list instead of
        // appending.
        pageIndex = 1;
        requestContractBills();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CompanyContractBillModel.DataBean.ListBean listBean = contractAdapter.getData().get(position);
        // Only the pay button is handled; other child views are ignored.
        if (view.getId() == R.id.tv_my_contract_pay) {
            // Any status other than 2 opens contract signing in mode 2 for the row's client;
            // status 2 opens the first rent bill.
            if (listBean.getRentStatus() != 2) {
                ParkSignContractActivity.start(this, 2, listBean.getClientId());
            } else {
                // With an empty bill list the tap does nothing.
                if (listBean.getTbRentBillList().size() > 0) {
                    CompanyContractBillModel.DataBean.ListBean.TbRentBillListBean payBean = listBean.getTbRentBillList().get(0);
                    CompanyBillActivity.start(this, payBean.getIdX(), payBean.getStatus());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list loads here on every resume, including the first, since initView never requests
        // it.
        pageIndex = 1;
        requestContractBills();
    }

    private void requestContractBills() {

        HttpParams httpParams = new HttpParams();
        httpParams.put("pageNumber", pageIndex);
        httpParams.put("pageSize", 10);
        if (clientId != 0) {
            httpParams.put("clientId", clientId);
        }

        new ApiRequest(this).get("/rentmanage/app/workContract/bill/v1", null, httpParams, CompanyContractBillModel.class, new HttpStringCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                // Failure only closes the header or footer; the list and pageIndex stay as they
                // were.
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onSuccess(Object object) {
                refreshLayout.closeHeaderOrFooter();
                if (object instanceof CompanyContractBillModel) {
                    CompanyContractBillModel wrapper = (CompanyContractBillModel) object;
                    CompanyContractBillModel.DataBean dataBean = wrapper.getData();
                    // Null data leaves the list and pageIndex unchanged.
                    if (dataBean == null) {
                        return;
                    }

                    List<CompanyContractBillModel.DataBean.ListBean> result = dataBean.getList();
                    // Example: the first call with pageIndex 1 replaces the data, and if
                    // hasNextPage is true pageIndex becomes 2, so the next load-more appends page
                    // 2.
                    if (pageIndex == 1) {
                        contractAdapter.setNewData(result);
                    } else {
                        contractAdapter.addData(result);
                    }

                    if (dataBean.isHasNextPage()) {
                        pageIndex++;
                        refreshLayout.finishLoadMore();
                    } else {
                        // With no next page pageIndex stays put and the footer shows no-more-data
                        // until a refresh.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Separates rows with a 5dp gap coloured common_bg.
        recyclerView.addItemDecoration(new LinearDividerDecoration(this,
                DividerItemDecoration.VERTICAL,
                getResources().getDimensionPixelOffset(R.dimen.dp_5),
                R.color.common_bg));

        contractAdapter = new ContractAdapter(R.layout.item_my_contract, new ArrayList<>());
        contractAdapter.setOnItemClickListener(this);
        contractAdapter.setOnItemChildClickListener(this);
        // Shown whenever the adapter holds no items, e.g. after page 1 comes back empty.
        contractAdapter.setEmptyView(R.layout.view_empty, recyclerView);
        recyclerView.setAdapter(contractAdapter);
    }
}
