/*
 * Shows a paged, searchable list of news items fetched from "/userorg/app/news", and opens the
 * detail screen for a tapped item. Two fields hold the paging state: `page` is the next page to
 * request and `keyword` is the optional theme filter. Resuming the screen, pulling to refresh and
 * pressing the keyboard search action all reset `page` to 1 and call loadNews, while load-more
 * requests whatever `page` currently holds. loadNews replaces the list when the page is 1 and
 * appends otherwise, and it advances `page` only when the server reports another page.
 */
package com.alralin.shop.ui.information.activity;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.home.adapter.InformationHotAdapter;
import app.util.StringUtils;
import app.ui.widget.LinearDividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.home.activity.MessageCenterActivity;
import com.alralin.shop.ui.main.model.InformationNewsModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchInformationListActivity extends BaseTooBarActivity implements View.OnClickListener,
        OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener, TextView.OnEditorActionListener  {

    public ImageView ivBack;
    public ImageView ivMsg;
    public EditText searchEdit;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public InformationHotAdapter adapter;
    /**
     * Next page number to send. A value of 1 means the response replaces the list. It is
     * incremented only after a successful response with hasNextPage: if page 1 loads and more
     * pages exist, page becomes 2, and the next load-more asks for page 2.
     */
    public int page = 1;
    /**
     * Trimmed search text, set only by the keyboard search action. While it is empty, loadNews
     * sends no "theme" parameter, so the list is unfiltered.
     */
    public String keyword = "";

    @Override
    public void initViews() {
        // The base toolbar is hidden because initData2 wires its own back and message icons from
        // this layout.
        hideToolbar();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_information_list;
    }

    /**
     * Every return to the screen reloads from the first page with the current keyword, so the list
     * refreshes after coming back from a detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        loadNews();
    }

    @Override
    public void initData2() {
        // loadNews dereferences adapter and refreshLayout, so these views and the adapter built in
        // initRecyclerView must exist before any load runs.
        ivBack = findViewById(R.id.iv_search_information_list_back);
        ivMsg = findViewById(R.id.iv_search_information_list_msg);
        searchEdit = findViewById(R.id.et_search_information_list_search);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.smartLayout);

        ivBack.setOnClickListener(this);
        ivMsg.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        initRecyclerView();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, SearchInformationListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_information_list_back:
                finish();
                break;
            case R.id.iv_search_information_list_msg:
                MessageCenterActivity.start(this);
                break;
            default:
                break;
        }
    }

    // Pull to refresh: reload from the first page
    @Override
    public void onRefresh(@NonNull RefreshLayout l) {
        page = 1;
        loadNews();
    }

    // Load more: request the current page
    @Override
    public void onLoadMore(@NonNull RefreshLayout l) {
        loadNews();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        // Uses the field this.adapter, not the parameter of the same name that shadows it.
        // position indexes straight into the adapter's current data list.
        List<InformationNewsModel.DataBean.ListBean> newsList = this.adapter.getData();
        InformationNewsModel.DataBean.ListBean temp = newsList.get(position);
        InformationDetailsActivity.start(this, temp.getId());
    }

    private void loadNews() {
        HttpParams params = new HttpParams();
        params.put("pageNumber", page);
        // Page size is fixed at 10 items per request.
        params.put("pageSize", 10);
        // The theme filter is added only for a non-empty keyword, so clearing the search box and
        // searching again returns the unfiltered list.
        if (!StringUtils.isEmpty(keyword)) {
            params.put("theme", keyword);
        }
        new HttpClient(this).getWithParams("/userorg/app/news", null,
                params, InformationNewsModel.class, new ApiModelCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // The pull-to-refresh indicator is stopped first, whatever the response
                        // code.
                        refreshLayout.finishRefresh();

                        if (object instanceof InformationNewsModel) {
                            InformationNewsModel model = (InformationNewsModel) object;
                            if (model.getCode() == 0) {
                                InformationNewsModel.DataBean dataBean = model.getData();
                                // With no data payload, only the load-more indicator stops. The
                                // list and page stay unchanged.
                                if (dataBean == null) {
                                    refreshLayout.finishLoadMore();
                                    return;
                                }
                                List<InformationNewsModel.DataBean.ListBean> newsList = dataBean.getList();
                                // Page 1 replaces the whole list through setNewData, which covers
                                // refresh, resume and a new search. Later pages are appended to
                                // what is shown.
                                if (page == 1) {
                                    adapter.setNewData(newsList);
                                } else {
                                    adapter.addData((Collection<InformationNewsModel.DataBean.ListBean>) newsList);
                                }
                                // Only when another page exists does page advance. Otherwise the
                                // layout is put in its no-more-data state and page stays on the
                                // last page loaded.
                                if (dataBean.isHasNextPage()) {
                                    page++;
                                    refreshLayout.finishLoadMore();
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // A non-zero code stops the load-more indicator and leaves the
                                // list and page as they were.
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On error the refresh and load-more indicators stop. The page is left as
                        // it was, so the next attempt repeats the same request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.addItemDecoration(new LinearDividerDecoration(this, LinearLayoutManager.VERTICAL,
                getResources().getDimensionPixelOffset(R.dimen.dp_1), R.color.line_color));
        // Nested scrolling is turned off for the list.
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with an empty list, so the empty view set below shows until the first
        // response arrives.
        adapter = new InformationHotAdapter(R.layout.item_index_information_hot,new ArrayList<>());
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(R.layout.view_empty, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch(actionId){
            case EditorInfo.IME_ACTION_SEARCH:
                // Hides the soft keyboard using the window token of whichever view currently has
                // focus.
                InputMethodManager manager = (InputMethodManager)searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // The trimmed text becomes the new filter, and the list restarts from page 1 with
                // it.
                keyword = searchEdit.getText().toString().trim();
                page = 1;
                loadNews();
                return true;
            default:
                break;
        }
        // Any other editor action is not consumed, so the default handling still runs.
        return false;
    }
}
