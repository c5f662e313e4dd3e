/*
 * Shows invoice reminder messages as a paged list. Each request goes to "/message/app/gzfmessage"
 * with messageType 2 and asks for 10 items per page. pageNumber is shared state: initData and
 * pull-to-refresh reset it to 1, and it moves forward only after a page succeeds that reports a
 * next page. A response for page 1 replaces the adapter data, and later pages are appended.
 * Tapping a row opens InvoiceDetailsActivity with that row's bean.
 */
package com.alralin.shop.ui.home.activity;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.home.invoice.InvoiceReminderAdapter;
import app.ui.widget.LinearDividerDecoration;
import app.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.home.model.GzfMessageModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 开票提醒
 */
public class InvoiceReminderActivity extends BaseTooBarActivity implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public InvoiceReminderAdapter adapter;
    
    /**
     * The next page to request. For example, after page 1 succeeds with hasNextPage true it
     * becomes 2, and the next load-more asks for page 2.
     */
    public int pageNumber = 1;
    
    public static void start(Context context) {
        context.startActivity(new Intent(context, InvoiceReminderActivity.class));
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.smart_refresh_layout_10;
    }
    
    @Override
    public void initViews() {
        setTitleText("开票提醒");
    }
    
    @Override
    public void initData2() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.smartLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initRecyclerView();
    }
    
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 10.0F divider between rows in the common_bg colour.
        recyclerView.addItemDecoration(new LinearDividerDecoration(this, LinearLayoutManager.VERTICAL, 10.0F, R.color.common_bg));
        adapter = new InvoiceReminderAdapter(R.layout.item_invoice_reminder, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        // The empty view shows whenever the adapter has no rows, including before the first
        // response arrives.
        adapter.setEmptyView(R.layout.view_empty, recyclerView);
        recyclerView.setAdapter(adapter);
    }
    
    @Override
    public void initData() {
        pageNumber = 1;
        loadInvoices();
    }
    
    // 下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        loadInvoices();
    }
    
    // 上拉加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Leaves pageNumber as the last successful response set it.
        loadInvoices();
    }
    
    // 列表项点击
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the bean from the adapter field rather than the callback parameter. The cast
        // assumes every row is a ListBean, as loadInvoices supplies.
        InvoiceDetailsActivity.start(this, (GzfMessageModel.DataBean.ListBean) this.adapter.getData().get(position));
    }
    
    private void loadInvoices() {
        HttpParams params = new HttpParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 10);
        params.put("messageType", 2);
        HttpClient client = new HttpClient(this);
        client.getWithParams("/message/app/gzfmessage", null, params, GzfMessageModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object o) {
                // Ends the pull-to-refresh animation on every successful HTTP response, whatever
                // code the server returns.
                refreshLayout.finishRefresh();
                if (o instanceof GzfMessageModel) {
                    GzfMessageModel model = (GzfMessageModel) o;
                    if (model.getCode() == 0) {
                        GzfMessageModel.DataBean data = model.getData();
                        if (data == null) {
                            // A response with no data marks load-more as failed, and pageNumber
                            // stays where it was.
                            refreshLayout.finishLoadMore(false);
                            return;
                        }
                        List<GzfMessageModel.DataBean.ListBean> list = data.getList();
                        // Compares against pageNumber as it was when this response arrived; the
                        // increment below only happens after the data has been applied.
                        if (pageNumber == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData((Collection) list);
                        }
                        // When the server reports no further page, load-more is closed and
                        // pageNumber stays on the last page.
                        if (data.isHasNextPage()) {
                            pageNumber++;
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // A non-zero code marks load-more as failed and shows the server's message
                        // in a toast.
                        refreshLayout.finishLoadMore(false);
                        ToastUtil.showShort(InvoiceReminderActivity.this, model.getMsg());
                    }
                }
            }
            
            @Override
            public void onError(int code, String msg) {
                // On failure the refresh and load-more are stopped; pageNumber stays, so the next
                // load-more asks for the same page again.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
            }
        });
    }
    
}
