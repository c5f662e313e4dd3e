/*
 * Pages through the repair assignments for one tab, ten at a time, and fills a list whose rows
 * open the detail screen for an assignment. newInstance stores the tab index as an argument, and
 * initView reads it into status and wires up the refresh layout and the adapter. loadRepairs turns
 * status and pageNumber into a request; its callback replaces the list on page 1, appends later
 * pages, and advances pageNumber only when the server reports another page. Loading starts from
 * onResume, pull-to-refresh and load-more, and a first-page success also makes the host reload its
 * tab counts.
 */
package app.ui.rounds;

import androidx.annotation.NonNull;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.LazyLoadFragment;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.my.property.adapter.PropertyRepairAssignAdapter;
import app.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.ui.my.activity.ApplicationRepairActivity;
import com.alralin.shop.ui.my.activity.PropertyRepairActivity;
import com.alralin.shop.ui.my.model.MaintainAssignListModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PropertyRepairFragment extends LazyLoadFragment
        implements OnRefreshLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public PropertyRepairAssignAdapter adapter;

    /**
     * Host activity, set in onAttach; it stays null under any other host.
     */
    public PropertyRepairActivity activity;

    /**
     * Tab index from the arguments, not the server status: 0, 1 and 2 map to 20, 30 and 40 in
     * loadRepairs.
     */
    public int status = 0;
    /**
     * 1-based page to request next. It is reset to 1 before a fresh load and raised by one after
     * each page that reports a next page.
     */
    public int pageNumber = 1;


    /**
     * 加载数据
     */
    private void loadRepairs() {
        // Page size is fixed at 10, so page 3 covers the rows after the first 20.
        HttpParams params = new HttpParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 10);
        //按列表类型传入状态
        switch (status) {
            case 0:
                params.put("status", 20);
                break;
            case 1:
                params.put("status", 30);
                break;
            case 2:
                params.put("status", 40);
                break;
        }

        new HttpClient(getActivity())
                .getWithParams("/realtymanage/app/maintain/assignList", null, params, MaintainAssignListModel.class, new ApiModelCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Both indicators are closed on error and pageNumber stays as it was, so
                        // the next load-more asks for the same page again.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // The refresh indicator is closed first, whichever branch follows.
                        refreshLayout.finishRefresh();
                        if (object instanceof MaintainAssignListModel) {
                            MaintainAssignListModel model = (MaintainAssignListModel) object;
                            if (model.getCode() == 0) {
                                MaintainAssignListModel.DataBean data = model.getData();
                                // A success with no data closes load-more and leaves the list
                                // unchanged.
                                if (data == null) {
                                    refreshLayout.finishLoadMore();
                                    return;
                                }
                                List<MaintainAssignListModel.DataBean.ListBean> list = data.getList();
                                if (pageNumber == 1) {
                                    if(null != activity){
                                        // The tab counts are reloaded only on a first-page load,
                                        // and only when the host is a PropertyRepairActivity.
                                        activity.loadRepairCounts();
                                    }
                                    adapter.setNewData(list);
                                } else {
                                    // Casting to Collection picks the overload that appends every
                                    // item of the page, rather than adding the list as a single
                                    // item.
                                    adapter.addData((Collection) list);
                                }
                                // With a next page, pageNumber moves on so the following load-more
                                // fetches it; otherwise the layout is marked as having no more
                                // data.
                                if (data.isHasNextPage()) {
                                    //还有下一页，加载更多
                                    pageNumber++;
                                    refreshLayout.finishLoadMore();
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // A non-zero code closes load-more and shows the server's message
                                // as a toast.
                                refreshLayout.finishLoadMore();
                                ToastUtil.showShort(getActivity(), model.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 初始化 recyclerview
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter starts empty; loadRepairs fills it through setNewData and addData.
        adapter = new PropertyRepairAssignAdapter(R.layout.item_property_repair, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        // view_empty is shown in the list while the adapter holds no rows.
        adapter.setEmptyView(R.layout.view_empty, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves activity null, which the count reload in onSuccess allows for.
        if(context instanceof PropertyRepairActivity){
            activity = (PropertyRepairActivity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("onResume");
        // Every resume reloads from page 1, so the response replaces the list rather than
        // appending to it.
        pageNumber = 1;
        loadRepairs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.smart_refresh_layout;
    }

    public static PropertyRepairFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("TAG", position);
        PropertyRepairFragment fragment = new PropertyRepairFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Tab index written by newInstance under "TAG"; it is 0 when the argument is absent.
        status = getArguments().getInt("TAG", 0);
        refreshLayout = view.findViewById(R.id.smartLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        initRecyclerView();
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh goes back to page 1 before loading, so the response replaces the rows.
        pageNumber = 1;
        loadRepairs();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more requests the current pageNumber, which the previous success has already
        // advanced.
        loadRepairs();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Position i indexes this fragment's adapter data. The tab index and the maintain id of
        // the row are passed on.
        MaintainAssignListModel.DataBean.ListBean bean = (MaintainAssignListModel.DataBean.ListBean) this.adapter.getData().get(i);
        ApplicationRepairActivity.start(getActivity(), status, bean.getMaintainId());
    }
}
