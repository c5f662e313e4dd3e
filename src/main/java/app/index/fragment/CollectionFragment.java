/*
 * Shows a pull-to-refresh list of collected houses, loaded 10 at a time from the
 * /rentmanage/app/collecthouse endpoint, and opens a house's detail screen when a row is tapped.
 * initView binds the views, builds the list and adapter, then sends the first request. The refresh
 * and load-more callbacks both go through loadData. loadData reads the shared pageNumber field
 * when the response arrives to decide whether the result replaces or extends the adapter's list.
 */
package app.index.fragment;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.home.adapter.HomeGoodsAdapter;
import app.ui.base.LazyLoadFragment;
import app.ui.widget.LinearDividerDecoration;

import androidx.annotation.NonNull;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.ui.home.activity.RoomInformationWholeRentActivity;
import com.alralin.shop.ui.main.model.SocialListModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Registered with the refresh layout as its combined refresh and load-more listener, and with the
 * adapter as its item-click listener.
 */
public class CollectionFragment extends LazyLoadFragment implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * Always the page the next loadData call will request. Only the onRefresh callback resets it to 1, and
     * it goes up only after a successful response that reports another page.
     */
    public int pageNumber = 1;
    public HomeGoodsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_collection;
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    /**
     * Requests the page named by pageNumber, parsed as SocialListModel. The callback first ends
     * the refresh indicator, then settles the load-more indicator from the response code, the data
     * body and hasNextPage.
     */
    private void loadData() {
        HttpParams params = new HttpParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 10);

        new HttpClient(getActivity()).getWithParams("/rentmanage/app/collecthouse", null, params,SocialListModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object object) {
                refreshLayout.finishRefresh();
                if(object instanceof SocialListModel) {
                    SocialListModel model = (SocialListModel) object;
                    // A non-zero code counts as failure: the list and pageNumber stay as they
                    // were, and only the load-more indicator is closed.
                    if(model.getCode() == 0) {
                        SocialListModel.DataBean dataBean = model.getData();
                        // An empty data body finishes the load-more and only skips the list
                        // update and the paging.
                        if(dataBean == null) {
                            refreshLayout.finishLoadMore();
                            return;
                        }

                        List<SocialListModel.DataBean.ListBean> list = dataBean.getList();

                        // the first page replaces the data, later pages are appended
                        if(pageNumber == 1) {
                            adapter.setNewData((List)list);
                        }else {
                            adapter.addData((Collection)list);
                        }

                        // For example, if page 2 returns with hasNextPage true, pageNumber becomes
                        // 3 for the next load-more. If it returns false, the layout is told there
                        // is no more data and pageNumber is not changed.
                        if(dataBean.isHasNextPage()) {
                            pageNumber++;
                            refreshLayout.finishLoadMore();
                        }else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Putting the tag in the bundle passed to setArguments keeps it with the fragment's arguments,
     * which the framework restores when it recreates the fragment.
     */
    public static CollectionFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("TAG", tag);
        CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The order matters: the listener and the adapter must exist before loadData runs, because its
     * callback writes to both refreshLayout and adapter.
     */
    @Override
    public void initView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.smartLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        initRecyclerView();

        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageNumber =1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        loadData();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // Requires getActivity() to be non-null, because the two dp_5 offsets are read as pixel
        // values from the activity's resources.
        LinearDividerDecoration itemDecoration = new LinearDividerDecoration(getActivity(), RecyclerView.VERTICAL, 1, getActivity().getResources().getDimensionPixelOffset(R.dimen.dp_5), getActivity().getResources().getDimensionPixelOffset(R.dimen.dp_5), R.color.color_EBEBEB);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new HomeGoodsAdapter(R.layout.item_home_goods, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        // The empty layout shows whenever the adapter holds no items, for example before the first
        // page arrives or when the first page comes back empty.
        adapter.setEmptyView(R.layout.view_empty, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // The instanceof check guards the cast. This fragment registers itself on only one
        // adapter, so any other adapter type is ignored.
        if(baseAdapter instanceof HomeGoodsAdapter) {
            // The position is used directly as an index into the adapter's getData() list.
            SocialListModel.DataBean.ListBean listBean = ((HomeGoodsAdapter)baseAdapter).getData().get(position);
            RoomInformationWholeRentActivity.start(getActivity(),listBean.getId());
        }
    }
}
