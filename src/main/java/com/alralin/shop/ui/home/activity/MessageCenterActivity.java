/*
 * Shows a two-row message centre, one row for message reminders and one for invoice reminders,
 * each previewing its newest message. initMessageList fills the rows with placeholder text.
 * loadMessages then fetches one message per type and writes its date and content into the matching
 * row, both on open and on pull-to-refresh. Tapping a row opens the matching detail screen, chosen
 * by the row's id.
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
import app.ui.home.adapter.MessageCenterAdapter;
import app.ui.widget.LinearDividerDecoration;
import app.util.DateUtil;
import app.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.home.model.GzfMessageModel;
import com.alralin.shop.ui.home.model.MessageCenterModel;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseTooBarActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MessageCenterAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        setTitleText("消息中心");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initData2() {
        refreshLayout = findViewById(R.id.smartLayout);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout.setOnRefreshListener(this);
        initMessageList();
        // These are two independent requests, type 1 for reminders and type 2 for invoices, and
        // they may finish in either order.
        loadMessages(1);
        loadMessages(2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    private void initMessageList() {
        List<MessageCenterModel> list = new ArrayList<>();
        // Ids 0 and 1 drive onItemClick, and loadMessages updates positions 0 and 1 for types 1
        // and 2, so this order must stay fixed.
        list.add(new MessageCenterModel(0, R.mipmap.ic_msg_news, "消息提醒", "", "亲~您的公租房申请已经审核通过"));
        list.add(new MessageCenterModel(1, R.mipmap.ic_msg_invoice, "开票提醒", "", "亲~您收到一份收据"));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearDividerDecoration horizontalDecoration =
                new LinearDividerDecoration(this, LinearLayoutManager.VERTICAL, 1, R.color.color_E5E5E5);
        recyclerView.addItemDecoration(horizontalDecoration);
        adapter = new MessageCenterAdapter(R.layout.item_message_center, list);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        loadMessages(1);
        loadMessages(2);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageCenterModel model = (MessageCenterModel) this.adapter.getData().get(position);
        // Dispatch goes by the model's id, not its position; an unknown id does nothing.
        switch (model.getId()) {
            case 0:
                MessageReminderActivity.start(this);
                break;
            case 1:
                InvoiceReminderActivity.start(this);
                break;
        }
    }


    private void loadMessages(int type) {
        HttpParams params = new HttpParams();
        params.put("pageNumber", 1);
        // Page 1 with a page size of 1 returns only the newest message of this type, which serves
        // as the row preview.
        params.put("pageSize", 1);
        params.put("messageType", type);  //1（消息提醒）、2（开票提醒）
        new HttpClient(this).getWithParams("/message/app/gzfmessage", null, params, GzfMessageModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object model) {
                // Either of the two requests ends the refresh animation, so it may stop before the
                // other response arrives.
                refreshLayout.finishRefresh();
                if (model instanceof GzfMessageModel) {
                    GzfMessageModel messageModel = (GzfMessageModel) model;
                    if (messageModel.getCode() == 0) {
                        GzfMessageModel.DataBean dataBean = messageModel.getData();
                        // No data or an empty list leaves the row's placeholder text unchanged.
                        if (dataBean == null) return;
                        List<GzfMessageModel.DataBean.ListBean> list = dataBean.getList();
                        if (list.size() < 1) return;
                        GzfMessageModel.DataBean.ListBean listBean = list.get(0);
                        List<MessageCenterModel> lists = adapter.getData();
                        switch (type) {
                            case 1:
                                MessageCenterModel model1 = lists.get(0);
                                // Only the month and day of the creation date are kept, in MM-dd
                                // form.
                                model1.setTime(DateUtil.convertDateFormat(listBean.getCreateDate(), "MM-dd"));
                                model1.setMsg(listBean.getContent());
                                // Passing the model as a payload rebinds only this row.
                                adapter.notifyItemChanged(0, model1);
                                break;
                            case 2:
                                MessageCenterModel model2 = lists.get(1);
                                model2.setTime(DateUtil.convertDateFormat(listBean.getCreateDate(), "MM-dd"));
                                model2.setMsg(listBean.getContent());
                                adapter.notifyItemChanged(1, model2);
                                break;
                        }
                        return;
                    }
                    // Any non-zero code shows the server's message as a toast and leaves the row
                    // unchanged.
                    ToastUtil.showShort(MessageCenterActivity.this, messageModel.getMsg());

                }
            }

            @Override
            public void onError(int code, String msg) {
                refreshLayout.finishRefresh();
            }
        });
    }
}
