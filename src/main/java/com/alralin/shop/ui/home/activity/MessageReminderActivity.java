/*
 * Shows a paged list of messages from the server, with pull-to-refresh and load-more driving the
 * requests. The first load, refresh and load-more all go through loadMessages, which asks for the
 * page held in pageNumber at ten rows per page. Refresh and initData reset that counter to 1
 * first; load-more reuses it as it stands. The success callback replaces the adapter's rows on
 * page 1 and appends them on later pages. It moves pageNumber forward only when the server reports
 * a further page, so the counter names the page the next load-more will request.
 */
package com.alralin.shop.ui.home.activity;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.home.adapter.ReminderAdapter;
import app.util.ToastUtil;
import app.ui.widget.LinearDividerDecoration;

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

public class MessageReminderActivity extends BaseTooBarActivity implements OnRefreshLoadMoreListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout smartLayout;
    public ReminderAdapter adapter;
    /**
     * Page the next request asks for, counted from 1; only a successful reply that reports a
     * further page moves it forward.
     */
    public int pageNumber = 1;

    @Override
    public int getLayoutId() {
        return R.layout.smart_refresh_layout_10;
    }

    @Override
    public void initData() {
        // Starting at page 1 makes the first reply replace the adapter's rows instead of appending
        // to them.
        pageNumber = 1;
        loadMessages();
    }

    @Override
    public void initViews() {
        setTitleText("消息提醒");
    }

    @Override
    public void initData2() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        smartLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        // The activity handles both pull gestures itself; see onRefresh and onLoadMore.
        smartLayout.setOnRefreshLoadMoreListener(this);
        setupRecyclerView();
    }

    /**
     * The callback uses smartLayout and adapter, so initData2 must have set both before any reply
     * arrives.
     */
    private void loadMessages() {
        HttpParams params = new HttpParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 10);
        params.put("messageType", 1);

        new HttpClient(this).getWithParams("/message/app/gzfmessage", null, params,
                GzfMessageModel.class, new ApiModelCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        // The refresh indicator closes on every successful reply, whatever it
                        // holds, so a pull that ends here never leaves it spinning.
                        smartLayout.finishRefresh();
                        if (obj instanceof GzfMessageModel) {
                            GzfMessageModel model = (GzfMessageModel) obj;
                            if (model.getCode() == 0) {
                                List<GzfMessageModel.DataBean.ListBean> list;
                                GzfMessageModel.DataBean bean = model.getData();
                                // With no data the list keeps its old rows.
                                if (bean == null) {
                                    smartLayout.finishLoadMore(false);
                                    return;
                                }
                                list = bean.getList();
                                // Page 1 (first load or refresh) replaces all rows and any later
                                // page is appended, e.g. after pages 1 and 2 of ten rows each the
                                // list holds twenty.
                                if (pageNumber == 1) {
                                    adapter.setNewData(list);
                                } else {
                                    adapter.addData((Collection) list);
                                }

                                // Only a reported next page bumps the counter; otherwise the
                                // footer goes to its no-more-data state and load-more stops being
                                // offered.
                                if (bean.isHasNextPage()) {
                                    pageNumber++;
                                    smartLayout.finishLoadMore();
                                } else {
                                    smartLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // A nonzero code leaves the rows and pageNumber unchanged and
                                // shows the server's message.
                                smartLayout.finishLoadMore(false);
                                ToastUtil.showShort(MessageReminderActivity.this, model.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure both the refresh and load-more indicators close; pageNumber
                        // stays put, so the next pull asks for the same page.
                        smartLayout.finishRefresh();
                        smartLayout.finishLoadMore(false);
                    }
                });
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearDividerDecoration(this, 1, 10f, R.color.common_bg));
        // Starts with an empty list, so the empty view set next is what shows until the first page
        // arrives.
        adapter = new ReminderAdapter(R.layout.item_message_reminder, new ArrayList<>());
        adapter.setEmptyView(R.layout.view_empty, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageReminderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the reply replace the list rather than add to it.
        pageNumber = 1;
        loadMessages();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses pageNumber unchanged, since the last successful page has already advanced it.
        loadMessages();
    }
}
