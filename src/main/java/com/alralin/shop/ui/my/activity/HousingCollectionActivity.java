/*
 * Lists the user's saved rental listings in pages of ten inside a pull-to-refresh layout. A single
 * pageNumber field decides which page loadData requests. Refresh and every resume reset it to 1,
 * load-more reuses it, and a successful response advances it only when the server reports another
 * page. Page 1 replaces the adapter's data, while later pages are appended. The refresh header is
 * closed in every callback outcome, and the load-more footer is closed according to the result.
 * Tapping a listing opens its whole-rent detail screen by id.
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
import app.home.adapter.HomeGoodsAdapter;
import app.ui.widget.LinearDividerDecoration;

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

public class HousingCollectionActivity extends BaseTooBarActivity implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * 1-based page to request next; it moves forward only after a page arrives with hasNextPage
     * set, so a failed load-more asks for the same page again.
     */
    public int pageNumber = 1;
    public HomeGoodsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.smart_refresh_layout;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        setTitleText("房源收藏");
    }

    @Override
    public void initData2() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.smartLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        setupRecycler();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, HousingCollectionActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No reset here: pageNumber already points past the last page received.
        loadData();
    }

    /**
     * Reloads on every resume so the list catches collections removed on the detail screen.
     * pageNumber is reset, as the collection screen of the information list does.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNumber = 1;
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter itemAdapter, View view, int position) {
        if (itemAdapter instanceof HomeGoodsAdapter) {
            SocialListModel.DataBean.ListBean item = ((HomeGoodsAdapter) itemAdapter).getData().get(position);
            // Every saved listing opens the whole-rent detail screen, keyed by the tapped item's
            // id.
            RoomInformationWholeRentActivity.start(this, item.getId());
        }
    }

    /**
     * 获取房源收藏
     */
    private void loadData() {
        HttpParams params = new HttpParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 10);
        new HttpClient(this).getWithParams("/rentmanage/app/collecthouse", null, params,
                SocialListModel.class, new ApiModelCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // Refresh is always ended, even when the response is unusable.
                        refreshLayout.finishRefresh();
                        if (o instanceof SocialListModel) {
                            SocialListModel model = (SocialListModel) o;
                            if (model.getCode() == 0) {
                                SocialListModel.DataBean dataBean = model.getData();
                                if (dataBean == null) {
                                    // Code 0 without data counts as a failed load-more; the list
                                    // and pageNumber stay as they were.
                                    refreshLayout.finishLoadMore(false);
                                    return;
                                }
                                List<SocialListModel.DataBean.ListBean> list = dataBean.getList();
                                // pageNumber 1 comes from a refresh or resume, so the list is
                                // replaced; any higher number means load-more and the page is
                                // appended.
                                if (pageNumber == 1) {
                                    adapter.setNewData(list);
                                } else {
                                    adapter.addData(list);
                                }
                                // Example: page 1 arrives with hasNextPage true, so pageNumber
                                // becomes 2 and the next load-more asks for page 2. Once a page
                                // reports no next page, the footer shows no-more-data and
                                // pageNumber stays where it is.
                                if (dataBean.isHasNextPage()) {
                                    pageNumber++;
                                    refreshLayout.finishLoadMore();
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // A non-zero code also marks the load-more as failed without
                                // touching the list.
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Both indicators are closed on error, since either a refresh or a
                        // load-more may have started this request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearDividerDecoration(this, LinearLayout.VERTICAL, 1,
                getResources().getDimensionPixelOffset(R.dimen.dp_5), getResources()
                .getDimensionPixelOffset(R.dimen.dp_5), R.color.color_EBEBEB));
        adapter = new HomeGoodsAdapter(R.layout.item_home_goods, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        // The empty view shows while the adapter's data is empty, for example after a page-1
        // response with no saved listings.
        adapter.setEmptyView(R.layout.view_empty,recyclerView);
        recyclerView.setAdapter(adapter);
    }
}
