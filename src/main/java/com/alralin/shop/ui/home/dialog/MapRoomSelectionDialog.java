/*
 * Shows a bottom sheet listing the rental houses of one community chosen on a map, loaded page by
 * page from the server. The caller passes a height offset, which getMaxHeight subtracts from the
 * window height, and then calls setBean with the community. setBean requests the first page, and
 * each load-more gesture requests the next one. A response for page 1 replaces the list and fills
 * in the community name and house count, while later responses are appended, and page only moves
 * forward while the server reports another page. Tapping a house closes the sheet and opens its
 * detail screen by id.
 */
package com.alralin.shop.ui.home.dialog;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.home.adapter.HomeGoodsAdapter;
import app.ui.widget.LinearDividerDecoration;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.ui.home.activity.RoomInformationWholeRentActivity;
import com.alralin.shop.ui.home.model.SocialMapAdcodeModel;
import com.alralin.shop.ui.main.model.SocialListModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 描述： 地图房源选择弹出框
 */
public class MapRoomSelectionDialog extends BottomPopupView implements OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    public TextView nameView;
    public ImageView closeView;
    public TextView numView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public HomeGoodsAdapter adapter;

    public SocialMapAdcodeModel.DataBean bean;

    /**
     * Pixels subtracted from the window height in getMaxHeight; it is set once, in the
     * constructor.
     */
    public int maxHeightOffset = 0;

    public MapRoomSelectionDialog(@NonNull Context context, int offset) {
        super(context);
        this.maxHeightOffset = offset;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_map_room_selection;
    }

    @Override
    public int getMaxHeight() {
        // Maximum height is the value from XPopupUtils.getWindowHeight less the caller's offset and a further 46
        // pixels. For example, 1920 - 200 - 46 = 1674.
        return ((int) (XPopupUtils.getWindowHeight(getContext())
                * 1.0f)) - maxHeightOffset - 46;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        nameView = findViewById(R.id.tv_map_room_selection_name);
        closeView = findViewById(R.id.iv_map_room_selection_close);
        numView = findViewById(R.id.tv_map_room_selection_num);
        refreshLayout = findViewById(R.id.smartLayout);
        recyclerView = findViewById(R.id.rv_map_room_selection_list);

        closeView.setOnClickListener(this);

        // Only loading more pages is wired here, through the OnLoadMoreListener callback below.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);

        // Placeholders shown until the first page arrives and sets the name and count from bean.
        nameView.setText("");
        numView.setText("在租" + "0" + "套");

        initRecyclerView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_map_room_selection_close:
            dismiss();
            break;
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LinearDividerDecoration(getContext(),
                1,
                1,
                getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5),
                getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5),
                R.color.color_EBEBEB));

        // The adapter starts with an empty list, so the view_empty layout shows until data is set.
        adapter = new HomeGoodsAdapter(R.layout.item_home_goods, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(R.layout.view_empty, recyclerView);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Next page number to request. It starts at 1 and is increased only after a successful
     * response whose data reports hasNextPage.
     */
    public int page = 1;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadHouseList();
    }

    /**
     * A null bean is stored but starts no request. A non-null bean immediately requests the page
     * currently held in page. The response callbacks use views found in onCreate, so this should
     * be called once the popup has been created.
     */
    public void setBean(SocialMapAdcodeModel.DataBean bean) {
        this.bean = bean;
        if (bean != null) {
            loadHouseList();
        }
    }

    private void loadHouseList() {
        // onLoadMore calls this method without checking bean, so the null check guards that path
        // as well.
        if (bean == null) {
            return;
        }
        // Each request asks for 10 items of the current page, filtered by the bean's id as
        // communityId and by rentStatus 0.
        HttpParams params = new HttpParams();
        params.put("pageNumber", page);
        params.put("pageSize", 10);
        params.put("rentStatus", 0);

        params.put("communityId", bean.getId());

        new HttpClient(getContext())
                .getWithParams("/rentmanage/app/social/map/house/v1", "", params, SocialListModel.class,
                        new ApiModelCallback() {
                            @Override
                            public void onError(int code, String msg) {
                                // On a failed request the load-more indicator ends as failed and
                                // page is left unchanged, so the next load-more asks for the same
                                // page again.
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore(false);
                            }

                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onSuccess(Object model) {
                                refreshLayout.finishRefresh();
                                if (model instanceof SocialListModel) {
                                    SocialListModel m = (SocialListModel) model;
                                    // A code other than 0 ends loading as failed below. Null data
                                    // also ends loading as failed and leaves the list untouched.
                                    if (m.getCode() == 0) {
                                        SocialListModel.DataBean data = m.getData();

                                        if (data == null) {
                                            refreshLayout.finishLoadMore(false);
                                            return;
                                        }

                                        List<SocialListModel.DataBean.ListBean> list = data.getList();
                                        // Only page 1 replaces the list and refreshes the header.
                                        // Every later page is appended to the list.
                                        if (page == 1) {
                                            nameView.setText(bean.getCommunityName());
                                            numView.setText("在租" + bean.getHouseNum() + "套");
                                            adapter.setNewData(list);
                                        } else {
                                            adapter.addData((Collection) list);
                                        }

                                        // Example: if page 1 comes back with hasNextPage true,
                                        // page becomes 2 and the next load-more sends pageNumber
                                        // 2. If hasNextPage is false, the footer switches to no
                                        // more data and page is left as it is.
                                        if (data.isHasNextPage()) {
                                            page++;
                                            refreshLayout.finishLoadMore();
                                        } else {
                                            refreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    } else {
                                        refreshLayout.finishLoadMore(false);
                                    }
                                }
                            }
                        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // The sheet is dismissed before the detail screen opens, and
        // RoomInformationWholeRentActivity.start receives the tapped item's id.
        dismiss();
        if (baseAdapter instanceof HomeGoodsAdapter) {
            HomeGoodsAdapter adapter = (HomeGoodsAdapter) baseAdapter;
            SocialListModel.DataBean.ListBean bean = (SocialListModel.DataBean.ListBean) adapter.getData().get(position);
            RoomInformationWholeRentActivity.start(getContext(), bean.getId());
        }
    }
}
