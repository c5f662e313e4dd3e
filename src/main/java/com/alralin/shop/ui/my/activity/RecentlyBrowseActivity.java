/*
 * Shows the user's recently browsed listings in a paged list with pull-to-refresh and load-more.
 * mPageNum holds the page the next request asks for. onResume and onRefresh reset it to 1.
 * loadBrowseList requests ten items, replaces the list on page 1 and appends on later pages. It
 * advances the counter only when the server reports a next page. Tapping a row opens
 * RoomInformationWholeRentActivity with that row's id.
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
import app.home.adapter.HomeGoodsAdapter;
import app.ui.widget.LinearDividerDecoration;
import app.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.home.activity.RoomInformationWholeRentActivity;
import com.alralin.shop.ui.main.model.SocialListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近浏览
 */
public class RecentlyBrowseActivity extends BaseTooBarActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {
    // 界面组件 - 刷新/列表主控件
    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mRefreshLayout;
    // 数据容器 - 最近浏览列表数据
    public HomeGoodsAdapter mOrderAdapter;
    // 分页参数
    public int mPageNum = 1;



    @Override
    public int getLayoutId() {
        return R.layout.smart_refresh_layout;
    }

    @Override
    public void initData() {

    }


    @Override
    public void initViews() {
        setTitleText("最近浏览");

    }

    @Override
    public void initData2() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartLayout);

        // The activity itself receives both the refresh and the load-more callbacks.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        setupRecyclerView();

    }

    // RecyclerView参数设置方法
    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        LinearDividerDecoration decoration = new LinearDividerDecoration(this, 1, 1,
                getResources().getDimensionPixelOffset(R.dimen.dp_5),
                getResources().getDimensionPixelOffset(R.dimen.dp_5),
                R.color.color_EBEBEB);
        mRecyclerView.addItemDecoration(decoration);

        // The adapter starts with an empty list, so the empty view is shown until a page with rows
        // arrives.
        mOrderAdapter = new HomeGoodsAdapter(R.layout.item_home_goods, new ArrayList<>());
        mOrderAdapter.setOnItemClickListener(this);
        mOrderAdapter.setEmptyView(R.layout.view_empty, mRecyclerView);
        mRecyclerView.setAdapter(mOrderAdapter);
    }

    // 公共方法：启动该界面
    public static void start(Context context) {
        context.startActivity(new Intent(context, RecentlyBrowseActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so returning from a detail page refreshes the list
        // and drops any pages loaded beyond the first.
        mPageNum = 1;
        loadBrowseList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNum = 1;
        loadBrowseList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Leaves mPageNum as it is, because the previous response already moved it to the next
        // page when hasNextPage was true.
        loadBrowseList();
    }

    // 请求最近浏览列表数据方法
    private void loadBrowseList() {
        HttpParams paramsMap = new HttpParams();
        paramsMap.put("pageNumber", mPageNum);
        // pageSize stays 10 on every request, so successive page numbers line up with the rows
        // already shown.
        paramsMap.put("pageSize", 10);

        HttpClient httpClient = new HttpClient(this);
        httpClient.getWithParams("/rentmanage/app/social/browse/v1", null, paramsMap, SocialListModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object data) {
                // Refresh is finished on every success callback, whatever the body holds.
                mRefreshLayout.finishRefresh();
                if (data instanceof SocialListModel) {
                    SocialListModel model = (SocialListModel) data;
                    if (model.getCode() == 0) {
                        SocialListModel.DataBean dataBean = model.getData();
                        if (dataBean == null) {
                            // A code-0 response with no data body ends load-more as failed and
                            // leaves the list and page counter unchanged.
                            mRefreshLayout.finishLoadMore(false);
                            return;
                        }
                        List<SocialListModel.DataBean.ListBean> orderList = dataBean.getList();
                        // Page 1 replaces the whole list, so a refresh or resume does not
                        // duplicate rows already shown.
                        if (mPageNum == 1) {
                            mOrderAdapter.setNewData(orderList);
                        } else {
                            mOrderAdapter.addData(orderList);
                        }
                        // Example: page 1 returns with hasNextPage true, mPageNum becomes 2, and
                        // the next load-more asks for page 2. When a page reports no next page,
                        // the footer switches to no-more-data instead.
                        if (dataBean.isHasNextPage()) {
                            mPageNum++;
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // A non-zero code shows the server message and keeps mPageNum, so the next
                        // load-more asks for the same page again.
                        ToastUtil.showShort(RecentlyBrowseActivity.this, model.getMsg());
                        mRefreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Load-more is finished as failed here, so after a failed page the footer leaves its
                // loading state.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (adapter instanceof HomeGoodsAdapter) {
            HomeGoodsAdapter goodsAdapter = (HomeGoodsAdapter) adapter;
            // position indexes the adapter's data list, which holds the same ListBean rows set or
            // appended in loadBrowseList.
            SocialListModel.DataBean.ListBean dataBean = goodsAdapter.getData().get(position);
            RoomInformationWholeRentActivity.start(this, dataBean.getId());
        }
    }
}
