/*
 * Lists the user's repair requests page by page in a pull-to-refresh list and links each one to
 * its progress and evaluation screens. pageNumber is the shared cursor: onResume and onRefresh
 * reset it to 1 before loadRepairs, onLoadMore reuses it, and loadRepairs advances it only when
 * the server reports another page. Page 1 replaces the adapter's data, while later pages are
 * appended. The toolbar's right button opens MyRepairAddActivity to file a new request.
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
import app.ui.adapter.MaintainRepairAdapter;
import app.ui.widget.LinearDividerDecoration;
import app.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.my.model.MaintainModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报修
 */
public class MyRepairActivity extends BaseTooBarActivity implements OnRefreshLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * 刷新框架
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * 列表
     */
    public RecyclerView recyclerView;
    /**
     * 列表适配器
     */
    public MaintainRepairAdapter adapter;
    /**
     * 页码数
     */
    public int pageNumber = 1;

    /**
     * 跳转到我的报修页面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyRepairActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain views with the ids recyclerView and smartLayout, which
        // initData2 looks up.
        return R.layout.smart_refresh_layout_10;
    }

    @Override
    public void initViews() {
        setTitleText("我的报修");
        setRightText("新增");
    }

    @Override
    public void initData2() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.smartLayout);
        // This activity handles both pull-to-refresh and load-more, and the page state they share
        // lives in pageNumber.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        initRecyclerView();
    }

    @Override
    public void initData() {

    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearDividerDecoration(this,
                LinearLayoutManager.VERTICAL, 10.0F, R.color.common_bg));

        // The adapter starts with an empty list, so R.layout.view_empty shows until the first page
        // arrives, or whenever a refresh returns no items.
        adapter = new MaintainRepairAdapter(R.layout.item_my_repair, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(R.layout.view_empty, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化列表数据
     */
    private void loadRepairs() {
        HttpParams params = new HttpParams();
        // Asks for 10 items of page pageNumber, with an empty time filter.
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 10);
        params.put("time", "");

        String url = "/realtymanage/app/maintain";

        new HttpClient(this).getWithParams(url, null, params, MaintainModel.class
                , new ApiModelCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The refresh header is stopped for any successful response; the load-more
                        // footer is handled in the branches below, depending on what the page
                        // contains.
                        refreshLayout.finishRefresh();
                        if (data instanceof MaintainModel) {
                            MaintainModel model = (MaintainModel) data;
                            if (model.getCode() == 0) {
                                MaintainModel.DataBean dataBean = model.getData();
                                // A null data block ends the load without touching the list or
                                // pageNumber.
                                if (dataBean == null) {
                                    refreshLayout.finishLoadMore();
                                    return;
                                }

                                List<MaintainModel.DataBean.ListBean> list = dataBean.getList();
                                // Example: on page 1, setNewData replaces whatever was shown, so a
                                // refresh discards the old rows; on page 2, addData appends after
                                // the first ten.
                                if (pageNumber == 1) {
                                    adapter.setNewData(list);
                                } else {
                                    adapter.addData(list);
                                }

                                // pageNumber only moves forward once a page has arrived and the
                                // server says more exist, so an empty or failed load repeats the
                                // same page next time. Example: page 1 with hasNextPage true
                                // leaves pageNumber at 2 for the next onLoadMore; when hasNextPage
                                // is false, the footer switches to its no-more-data state.
                                if (dataBean.isHasNextPage()) {
                                    pageNumber++;
                                    refreshLayout.finishLoadMore();
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // A non-zero code shows the server message and leaves both
                                // pageNumber and the list unchanged.
                                refreshLayout.finishLoadMore();
                                ToastUtil.showShort(MyRepairActivity.this, model.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Both the refresh header and the load-more footer are stopped here.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here instead of in initData reloads the first page each time the screen
        // returns, for example after adding a repair.
        pageNumber = 1;
        loadRepairs();
    }

    @Override
    public void onRightClick() {
        MyRepairAddActivity.start(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pulling down restarts from the first page, so the adapter data is replaced rather than
        // appended.
        pageNumber = 1;
        loadRepairs();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNumber already points at the next page after the last successful response, so it is
        // not incremented here.
        loadRepairs();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped item from the field adapter by position and opens its progress screen
        // by the item's id.
        MaintainModel.DataBean.ListBean item = (MaintainModel.DataBean.ListBean) this.adapter.getData().get(position);

        RepairProgressActivity.start(this, item.getId());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MaintainModel.DataBean.ListBean item = (MaintainModel.DataBean.ListBean) this.adapter.getData().get(position);

        switch (view.getId()) {
            case R.id.tv_my_repair_evaluate:
                // The evaluate button only acts when the item's status equals 40; at any other
                // status the tap does nothing.
                if (item.getStatus() == 40) {
                    RepairEvaluationActivity.start(this, item.getId());
                }
                break;
        }
    }
}
