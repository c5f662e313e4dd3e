/*
 * Shows a news screen with a horizontal, snapping strip of up to three headline items above a
 * vertical hot list, both filled from the /userorg/app/news endpoint, plus entry points for search
 * and the message center. Loading starts in onResume, not in initView, so every return to the
 * screen resets pageNumber to 1 and reloads. Pull-to-refresh does the same, and load-more requests
 * the next page. In the response callback, the shared pageNumber decides whether page 1 is split
 * between the two adapters or a later page is appended to the hot list only. newsIndex and
 * newsSize form a position counter for the strip. It is set on load and updated by a scroll
 * listener.
 */
package app.index.fragment;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.home.adapter.InformationHotAdapter;
import app.home.adapter.InformationNewsAdapter;
import app.ui.base.LazyLoadFragment;
import app.ui.widget.LinearDividerDecoration;

import androidx.annotation.NonNull;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.ui.home.activity.MessageCenterActivity;
import com.alralin.shop.ui.information.activity.InformationDetailsActivity;
import com.alralin.shop.ui.information.activity.SearchInformationListActivity;
import com.alralin.shop.ui.main.model.InformationNewsModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Serves as the click listener for the search row and message icon, as the combined refresh and
 * load-more listener, and as the item-click listener for both adapters, which it tells apart by
 * type.
 */
public class InformationFragment extends LazyLoadFragment implements View.OnClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    public RelativeLayout searchLayout;
    public ImageView msgIcon;
    public TextView newsTitle;
    public TextView newsIndex;
    public TextView newsSize;
    public RecyclerView newsList;
    public TextView hotTitle;
    public RecyclerView hotList;
    public SmartRefreshLayout refreshLayout;

    public InformationNewsAdapter newsAdapter;
    public InformationHotAdapter hotAdapter;

    /**
     * The page the next loadData call will request. onResume and onRefresh reset it to 1, and it
     * goes up only after a successful response that reports another page.
     */
    public int pageNumber = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_information;
    }

    /**
     * Runs every time the fragment resumes, so coming back from a detail or search screen fetches
     * page 1 again and replaces both lists instead of keeping pages loaded earlier.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNumber = 1;
        loadData();
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    /**
     * Worked split for a full first page of 13 items: indices 0 to 2 fill the strip and indices 3
     * to 12 fill the hot list. A later page of 13 goes entirely to the hot list.
     */
    private void loadData() {
        HttpParams params = new HttpParams();
        params.put("pageNumber", pageNumber);
        // every page uses the same size, so the first page also fills the three news items above
        // the hot list and later pages continue right after it
        params.put("pageSize", 13);

        new HttpClient(getActivity()).getWithParams("/userorg/app/news", null, params,InformationNewsModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object object) {
                refreshLayout.finishRefresh();
                if(object instanceof InformationNewsModel) {
                    InformationNewsModel model = (InformationNewsModel) object;
                    if(model.getCode() == 0) {
                        InformationNewsModel.DataBean dataBean = model.getData();
                        // A missing data body closes only the load-more indicator. Both lists and
                        // pageNumber stay unchanged.
                        if(dataBean == null) {
                            refreshLayout.finishLoadMore();
                            return;
                        }

                        List<InformationNewsModel.DataBean.ListBean> list = dataBean.getList();

                        if(pageNumber == 1) {
                            // first three items go to the news list, the rest to the hot list
                            List<InformationNewsModel.DataBean.ListBean> top = new ArrayList<>();
                            List<InformationNewsModel.DataBean.ListBean> other = new ArrayList<>();

                            // With fewer than four items, the hot list is cleared. For example, 2
                            // items give top a size of 2 and leave other empty, and an empty
                            // response empties both lists.
                            for(int i=0; i<list.size(); i++) {
                                if(i <3) {
                                    top.add(list.get(i));
                                }else {
                                    other.add(list.get(i));
                                }
                            }
                            // Page 1 replaces both lists with setNewData. Later pages
                            // add a Collection to the hot adapter only.
                            newsAdapter.setNewData((List)top);
                            hotAdapter.setNewData((List)other);
                            // When the strip comes back empty, newsIndex keeps whatever text it
                            // had before, while newsSize becomes "0".
                            if(top.size() > 0) {
                                newsIndex.setText("1");
                            }
                            // newsSize holds the strip's item count, so after a full first page
                            // the counter runs from "1" to "3" as the strip is scrolled.
                            newsSize.setText(top.size()+"");
                        }else {
                            hotAdapter.addData((Collection)list);
                        }

                        // For example, page 1 with hasNextPage true moves pageNumber to 2, so the
                        // next load-more appends the items that follow the first 13.
                        if(dataBean.isHasNextPage()) {
                            pageNumber++;
                            refreshLayout.finishLoadMore();
                        }else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }else {
                        // A non-zero code leaves both lists and pageNumber untouched and only
                        // closes the load-more indicator.
                        refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                // Both indicators are closed because the failed request may have been a refresh, a
                // resume reload or a load-more. pageNumber is not changed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * The tag travels in the fragment's arguments bundle under the key "TAG".
     */
    public static InformationFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("TAG", tag);
        InformationFragment fragment = new InformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only binds views, listeners and adapters; no request is sent here, and the first load comes
     * from onResume.
     */
    @Override
    public void initView(View rootView) {
        searchLayout = rootView.findViewById(R.id.rl_index_information_search);
        msgIcon = rootView.findViewById(R.id.iv_index_information_msg);
        newsTitle = rootView.findViewById(R.id.tv_index_information_news_title);
        newsIndex = rootView.findViewById(R.id.tv_index_information_news_index);
        newsSize = rootView.findViewById(R.id.tv_index_information_news_size);
        newsList = rootView.findViewById(R.id.rv_index_information_news_list);
        hotTitle = rootView.findViewById(R.id.tv_index_information_hot_title);
        hotList = rootView.findViewById(R.id.rv_index_information_hot_list);
        refreshLayout = rootView.findViewById(R.id.smartLayout);

        searchLayout.setOnClickListener(this);
        msgIcon.setOnClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(this);

        initRecyclerViews();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageNumber = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        loadData();
    }

    private void initRecyclerViews() {
        // The strip scrolls horizontally in normal, non-reversed order, and its divider has zero
        // thickness.
        LinearLayoutManager newsLayoutManager= new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        newsList.setLayoutManager(newsLayoutManager);
        LinearDividerDecoration newsDividerDecoration = new LinearDividerDecoration(getActivity(), RecyclerView.HORIZONTAL, 0.0F, R.color.white);
        newsList.addItemDecoration(newsDividerDecoration);
        newsAdapter = new InformationNewsAdapter(R.layout.item_index_information_news, new ArrayList<>());
        newsAdapter.setOnItemClickListener(this);
        newsAdapter.setEmptyView(R.layout.view_empty, newsList);
        newsList.setAdapter(newsAdapter);
        // The snap helper attached below brings the strip to rest on an item. The idle state
        // reached afterwards triggers this counter update.
        newsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // show the position of the current news item once scrolling stops
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The check only runs when scrolling has stopped and manager.getItemCount() is above 0. findLastCompletelyVisibleItemPosition()
                // is zero-based, so position 2 is shown as "3", which matches the "1" set on load.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && manager.getItemCount() > 0) {
                    int  position = manager.findLastCompletelyVisibleItemPosition();
                    newsIndex.setText((position+1) +"");
                }
            }
        });

        // Attaching the snap helper makes a fling on the strip come to rest aligned to an item
        // instead of stopping between items.
        GravitySnapHelper snapHelper = new GravitySnapHelper(17);
        snapHelper.attachToRecyclerView(newsList);

        LinearLayoutManager hotLayoutManager = new LinearLayoutManager(getActivity());
        hotList.setLayoutManager(hotLayoutManager);
        LinearDividerDecoration hotDividerDecoration = new LinearDividerDecoration(getActivity(), RecyclerView.VERTICAL, getResources().getDimensionPixelOffset(R.dimen.dp_1), R.color.line_color);
        hotList.addItemDecoration(hotDividerDecoration);
        // Nested scrolling is disabled, so the hot list does not take part in nested scrolling
        // with a parent view.
        hotList.setNestedScrollingEnabled(false);

        hotAdapter = new InformationHotAdapter(R.layout.item_index_information_hot, new ArrayList<>());
        hotAdapter.setOnItemClickListener(this);
        hotAdapter.setEmptyView(R.layout.view_empty, hotList);
        hotList.setAdapter(hotAdapter);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Only the search row and the message icon register
        // this listener, so these two cases cover every click.
        switch (v.getId()) {
            case R.id.rl_index_information_search:
                SearchInformationListActivity.start(getActivity());
                break;
            case R.id.iv_index_information_msg:
                MessageCenterActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        if(baseAdapter instanceof InformationNewsAdapter) {
            InformationNewsModel.DataBean.ListBean listBean = newsAdapter.getData().get(position);
            InformationDetailsActivity.start(getActivity(),listBean.getId());
        }

        if(baseAdapter instanceof InformationHotAdapter) {
            InformationNewsModel.DataBean.ListBean listBean = hotAdapter.getData().get(position);
            InformationDetailsActivity.start(getActivity(),listBean.getId());
        }
    }
}
