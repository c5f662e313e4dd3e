/*
 * Lists the comments returned by the news-comment endpoint, ten per page, with pull-to-refresh and
 * load-more. The user can open the news item a comment belongs to or delete the comment.
 * mPageNumber drives paging: refresh and a successful delete reset it to 1 so that the next
 * response replaces the list, and only a successful response with a next page advances it. The
 * first page is requested once, from initData2, so the list is not reloaded when the screen
 * returns to the foreground. Deleting sends a DELETE to the same path with the comment id.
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
import app.ui.adapter.MyCommentsAdapter;
import app.ui.widget.LinearDividerDecoration;
import app.util.ToastUtil;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.information.activity.InformationDetailsActivity;
import com.alralin.shop.ui.my.model.NewsAssesMeModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 我的评论
 */
public class MyCommentsActivity extends BaseTooBarActivity implements OnRefreshLoadMoreListener
        , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mSmartLayout;
    public MyCommentsAdapter mAdapter;
    /**
     * Page sent by the next loadComments call; page 1 replaces the adapter's rows and later pages
     * append to them.
     */
    public int mPageNumber = 1;


    @Override
    public int getLayoutId() {
        return R.layout.smart_refresh_layout;
    }

    @Override
    public void initViews() {
        setTitleText("我的评论");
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
        loadComments();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCommentsActivity.class);
        context.startActivity(intent);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(this,
                1, 1, R.color.color_EBEBEB));

        mAdapter = new MyCommentsAdapter(R.layout.item_my_comments, new ArrayList<>());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // A comments-specific empty view is shown while the adapter holds no rows.
        mAdapter.setEmptyView(R.layout.view_empty_comments, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Trace: page 1 returns code 0 and hasNextPage true, so its rows replace the list and
     * mPageNumber becomes 2. A load-more then sends page 2 and appends its rows. A non-zero code
     * or a missing data body reports the load-more as failed without touching the list or the page
     * number.
     */
    private void loadComments() {
        HttpParams params = new HttpParams();
        params.put("pageNumber", mPageNumber);
        params.put("pageSize", 10);
        HttpClient client = new HttpClient(this);
        client.getWithParams("/userorg/app/news/asses/me", null, params, NewsAssesMeModel.class,
                new ApiModelCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        mSmartLayout.finishRefresh();
                        if (t instanceof NewsAssesMeModel) {
                            final NewsAssesMeModel model = (NewsAssesMeModel) t;
                            // Only code 0 counts as success; any other code leaves the current
                            // rows in place.
                            if (model.getCode() == 0) {  // 成功
                                final NewsAssesMeModel.DataBean dataBean =
                                        model.getData();
                                if (dataBean == null) {
                                    // finishLoadMore(false) ends the footer's loading state as a
                                    // failure rather than a success.
                                    mSmartLayout.finishLoadMore(false);
                                    return;
                                }
                                List<NewsAssesMeModel.DataBean.ListBean> list =
                                        dataBean.getList();
                                if (mPageNumber == 1) {
                                    mAdapter.setNewData(list);
                                } else {
                                    mAdapter.addData((Collection) list);
                                }
                                // mPageNumber advances only when the server reports another page;
                                // otherwise the footer is set to no more data.
                                if (dataBean.isHasNextPage()) {
                                    mPageNumber ++;
                                    mSmartLayout.finishLoadMore();
                                } else {
                                    mSmartLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                mSmartLayout.finishLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(int error, String error_msg) {
                        // A transport error stops both spinners and keeps the page number, so the
                        // next load-more asks for the same page again.
                        mSmartLayout.finishRefresh();
                        mSmartLayout.finishLoadMore(false);
                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNumber = 1;
        loadComments();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadComments();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the close icon is handled; a null row or a null comment body is skipped, so no
        // delete is sent.
        switch (view.getId()) {
            case R.id.iv_my_comments_close: {
                final NewsAssesMeModel.DataBean.ListBean listBean =
                        mAdapter.getData().get(position);
                if (listBean == null) return;
                final NewsAssesMeModel.DataBean.ListBean.AssesBean assesBean =
                        listBean.getAsses();
                if (assesBean == null) return;
                deleteComment(assesBean.getId());

            }
            break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the news item the comment belongs to, using the comment's newsId; a null row or
        // null comment does nothing.
        final NewsAssesMeModel.DataBean.ListBean listBean =
                mAdapter.getData().get(position);
        if (listBean == null) return;
        final NewsAssesMeModel.DataBean.ListBean.AssesBean assesBean =
                listBean.getAsses();
        if (assesBean == null) return;
        InformationDetailsActivity.start(this, assesBean.getNewsId());
    }

    /**
     * After a successful delete the list is reloaded from page 1, so only the first page is shown
     * again even if more pages had been loaded. A non-zero code shows the server message as a
     * short toast. A transport error leaves the list unchanged.
     */
    private void deleteComment(int assesId) {
        HttpParams params = new HttpParams();
        params.put("id", assesId);
        HttpClient client = new HttpClient(this);
        client.deleteWithParams("/userorg/app/news/asses/me", null, params, BaseModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object t) {
                if (t instanceof BaseModel) {
                    final BaseModel baseModel = (BaseModel) t;
                    if (baseModel.getCode() == 0) {
                        mPageNumber = 1;
                        loadComments();
                    } else {
                        ToastUtil.showShort(MyCommentsActivity.this, baseModel.getMsg());
                    }
                }
            }

            @Override
            public void onError(int error, String error_msg) {

            }
        });
    }
}
