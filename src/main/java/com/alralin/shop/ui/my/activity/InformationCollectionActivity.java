/*
 * Lists the user's saved news items with the same paged pull-to-refresh pattern as the housing
 * collection screen, ten items per request. Refresh, resume and load-more share pageNumber. The
 * first two reset it to 1, load-more reuses it, and it moves forward only after a response reports
 * a further page. A first page replaces the adapter's data, and later pages are appended. Tapping
 * an item opens the news detail screen for its id.
 */
package com.alralin.shop.ui.my.activity;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.home.adapter.InformationHotAdapter;
import app.ui.widget.LinearDividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.information.activity.InformationDetailsActivity;
import com.alralin.shop.ui.main.model.InformationNewsModel;

import java.util.ArrayList;
import java.util.List;

public class InformationCollectionActivity extends BaseTooBarActivity implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * 1-based page to fetch next; failures leave it unchanged, so the same page is requested
     * again.
     */
    public int pageNumber = 1;
    public InformationHotAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.smart_refresh_layout_10;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        setTitleText("资讯收藏");
    }

    @Override
    public void initData2() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.smartLayout);
        // The list area gets a white background set in code on top of the shared layout.
        recyclerView.setBackgroundResource(R.color.white);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        setupRecycler();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, InformationCollectionActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        loadData();
    }

    /**
     * initData loads nothing, so this resume-time reload from page 1 is also the first load, and
     * each return to the screen refreshes the list from the server.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNumber = 1;
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter itemAdapter, View view, int position) {
        // Reads the item from the adapter field rather than the callback argument; they are the
        // same instance, because only this adapter registers this listener.
        InformationDetailsActivity.start(this, adapter.getData().get(position).getId());
    }

    /**
     * 获取资讯收藏
     */
    private void loadData() {
        HttpParams params = new HttpParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 10);
        // Sends pageNumber and a fixed pageSize of 10 as query parameters to the news collection
        // endpoint.
        new HttpClient(this).getWithParams("/userorg/app/news/collect", null, params,
                InformationNewsModel.class, new ApiModelCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The refresh header is closed before the response is inspected, so it
                        // stops in every success outcome.
                        refreshLayout.finishRefresh();
                        if (o instanceof InformationNewsModel) {
                            InformationNewsModel model = (InformationNewsModel) o;
                            if (model.getCode() == 0) {
                                InformationNewsModel.DataBean dataBean = model.getData();
                                // Code 0 with no data is treated as a failed load-more, and the
                                // list and page stay unchanged.
                                if (dataBean == null) {
                                    refreshLayout.finishLoadMore(false);
                                    return;
                                }
                                List<InformationNewsModel.DataBean.ListBean> list = dataBean.getList();
                                // Page 1 replaces the list; any higher page is appended to what is
                                // already shown.
                                if (pageNumber == 1) {
                                    adapter.setNewData(list);
                                } else {
                                    adapter.addData(list);
                                }
                                // Example: with pageNumber 3 and hasNextPage true, pageNumber
                                // becomes 4 for the next load-more. With hasNextPage false, the
                                // footer switches to no-more-data and pageNumber stays at 3.
                                if (dataBean.isHasNextPage()) {
                                    pageNumber++;
                                    refreshLayout.finishLoadMore();
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Closes both header and footer, because the callback cannot tell whether
                        // a refresh or a load-more started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearDividerDecoration(this, LinearLayout.VERTICAL,
                getResources().getDimensionPixelOffset(R.dimen.dp_1), R.color.line_color));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new InformationHotAdapter(R.layout.item_index_information_hot, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        // The empty view appears whenever the adapter holds no items, such as a first page with
        // nothing saved.
        adapter.setEmptyView(R.layout.view_empty,recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNumber is not reset here; it already names the page after the last one received.
        loadData();
    }
}
