/*
 * Shows one room's header details above a paged list of its inspection records for a chosen month.
 * newInstance stores the room id, and initView reads it, finds the views, sets the filter to the
 * current month and binds any room info already given. bindRoomInfo can run before or after
 * initView, because it keeps the bean and skips the views until they exist. loadData builds the
 * path from roomId and timeFilter and pages ten rows at a time, replacing the list on page 1 and
 * appending later pages. Loads start when the fragment becomes visible, on pull-to-refresh, on
 * load-more and after a month is picked; a refresh also asks the host activity to reload the room
 * info.
 */
package app.ui.rounds;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.LazyLoadFragment;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.adapter.RoundsWardPropertyAdapter;
import app.util.AreaUtils;
import app.util.DateUtil;
import app.util.RentLabels;
import app.ui.widget.LinearDividerDecoration;

import cn.addapp.pickers.picker.DatePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.ui.my.activity.RoundsWardResidentsActivity;
import com.alralin.shop.ui.my.activity.RoundsWardRoundsListActivity;
import com.alralin.shop.ui.my.activity.RoundsWardRoundsUpdataActivity;
import com.alralin.shop.ui.my.model.CheckHomeRoomInfoModel;
import com.alralin.shop.ui.my.model.CheckHomeRoomModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RoundsWardPropertyFragment extends LazyLoadFragment
        implements OnRefreshLoadMoreListener,
        View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener {
    public SmartRefreshLayout refreshLayout;
    public AppBarLayout appBarLayout;
    public TextView addressText;
    public TextView apartmentText;
    public TextView rentText;
    public TextView nameText;
    public TextView phoneText;
    public RelativeLayout residentsLayout;
    public LinearLayout timeLayout;
    public TextView timeText;
    public RecyclerView recyclerView;

    /**
     * Last non-null room info passed to bindRoomInfo. It is also handed to the record editor when
     * a row is clicked.
     */
    public CheckHomeRoomInfoModel.DataBean roomInfo;
    public RoundsWardPropertyAdapter adapter;
    /**
     * 1-based page to request. Loaded pages move it forward, and a refresh or a newly picked month
     * resets it to 1.
     */
    public int pageNumber = 1;

    public int roomId;

    /**
     * Current year and month, read once in initView. They set the default filter, the picker's
     * upper bound and the picker's initial selection.
     */
    public int currentYear;
    public int currentMonth;
    /**
     * Month filter in the form "year-month". initView builds it from ints, so month 3 becomes "3"
     * with no leading zero.
     */
    public String timeFilter;

    /**
     * Set in onAttach only when the host is a RoundsWardRoundsListActivity; otherwise it stays
     * null.
     */
    public RoundsWardRoundsListActivity activity;


    public static RoundsWardPropertyFragment newInstance(int roomId) {
        Bundle args = new Bundle();
        // Stored under the key that initView reads back, with 0 as the default when the key is
        // missing.
        args.putInt("RENT_PRH_ROOM_ID", roomId);
        RoundsWardPropertyFragment fragment = new RoundsWardPropertyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The lint suppression covers String.format with no explicit locale. For example, room 7
     * requests "/realtymanage/app/checkhome/7/" followed by timeFilter, with the page number and
     * size sent as query parameters.
     */
    @SuppressLint("DefaultLocale")
    private void loadData() {
        HttpParams params = new HttpParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 10);
        new HttpClient(getActivity())
                .getWithParams(String.format("/realtymanage/app/checkhome/%d/%s", roomId, timeFilter), null, params, CheckHomeRoomModel.class, new ApiModelCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Errors close both indicators and keep pageNumber, so retrying load-more
                        // asks for the same page.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // Closed first, so the refresh indicator stops whatever the response
                        // holds.
                        refreshLayout.finishRefresh();
                        if (object instanceof CheckHomeRoomModel) {
                            CheckHomeRoomModel model = (CheckHomeRoomModel) object;
                            if (model.getCode() == 0) {
                                CheckHomeRoomModel.DataBean data = model.getData();
                                // A success with no data closes load-more and leaves the list
                                // unchanged.
                                if (data == null) {
                                    refreshLayout.finishLoadMore();
                                    return;
                                }
                                List<CheckHomeRoomModel.DataBean.ListBean> list = data.getList();
                                // Page 1 replaces the rows and later pages append. The Collection
                                // cast selects the addData overload that adds the whole page.
                                if (pageNumber == 1) {
                                    adapter.setNewData(list);
                                } else {
                                    adapter.addData((Collection) list);
                                }

                                // After a page that has a successor, pageNumber moves on for the
                                // next load-more; otherwise the layout is marked as having no more
                                // data.
                                if (data.isHasNextPage()) {
                                    //还有下一页，加载更多
                                    pageNumber++;
                                    refreshLayout.finishLoadMore();
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // A non-zero code only closes load-more; no message is shown.
                                refreshLayout.finishLoadMore();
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
        // White dividers sized 20.0F separate the rows.
        recyclerView.addItemDecoration(new LinearDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, 20.0F, R.color.white));
        adapter = new RoundsWardPropertyAdapter(R.layout.item_rounds_ward_property, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        // view_empty is shown while the adapter has no rows.
        adapter.setEmptyView(R.layout.view_empty, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onVisible() {
        // Each time the fragment becomes visible, it loads with the current pageNumber and
        // timeFilter; neither is reset here.
        loadData();
    }

    /**
     * Opens the month picker (2018-01 to December of the current year). A pick resets to page 1
     * and reloads for that month.
     */
    public void showMonthPicker() {
        DatePicker picker = new DatePicker(getActivity(), DatePicker.YEAR_MONTH);
        picker.setGravity(Gravity.BOTTOM);
        picker.setRangeStart(2018, 1, 1);
        picker.setRangeEnd(currentYear, 12, 31);
        picker.setSelectedItem(currentYear, currentMonth);
        picker.setCanLinkage(false);
        picker.setWeightEnable(true);
        picker.setWheelModeEnable(true);
        picker.setOnDatePickListener((DatePicker.OnYearMonthPickListener) (year, month) -> {
            // The picked year and month are used as the picker passes them, both for the request
            // filter and for the label.
            timeFilter = year + "-" + month;
            timeText.setText(year + "年" + month + "月");
            pageNumber = 1;
            loadData();
        });
        picker.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RoundsWardRoundsListActivity) {
            activity = (RoundsWardRoundsListActivity) context;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks come from the two views registered in initView. The time row opens the month
        // picker, and the residents row opens the residents screen for this room.
        switch (v.getId()) {
            case R.id.ll_rounds_ward_time://巡查时间
                showMonthPicker();
                break;
            case R.id.rl_rounds_ward_residents://住户详情
                RoundsWardResidentsActivity.start(getActivity(), roomId);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rounds_ward_rounds;
    }

    @Override
    public void initView(View view) {
        // Room id written by newInstance; it is 0 when the argument is absent.
        roomId = getArguments().getInt("RENT_PRH_ROOM_ID", 0);
        currentYear = DateUtil.getCurrentYear();
        currentMonth = DateUtil.getCurrentMonth();

        refreshLayout = view.findViewById(R.id.smartLayout);
        appBarLayout = view.findViewById(R.id.app_bar_layout);
        addressText = view.findViewById(R.id.tv_rounds_ward_rounds_address_details);
        apartmentText = view.findViewById(R.id.tv_rounds_ward_apartment);
        rentText = view.findViewById(R.id.tv_rounds_ward_rent);
        nameText = view.findViewById(R.id.tv_rounds_ward_name);
        phoneText = view.findViewById(R.id.tv_rounds_ward_phone);
        residentsLayout = view.findViewById(R.id.rl_rounds_ward_residents);
        timeLayout = view.findViewById(R.id.ll_rounds_ward_time);
        timeText = view.findViewById(R.id.tv_rounds_ward_time);
        recyclerView = view.findViewById(R.id.rv_rounds_ward_property);

        // Listeners are attached only after the views are found. This fragment handles refresh,
        // load-more and both clicks.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        residentsLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);

        // Filter and label both start at the current month, matching the picker's initial
        // selection.
        timeFilter = currentYear + "-" + currentMonth;
        timeText.setText(currentYear + "年" + currentMonth + "月");

        // The adapter is created here; the load callback later writes into it.
        initRecyclerView();
        // Binds any info handed over before the views existed. A null roomInfo leaves the header
        // unset.
        bindRoomInfo(roomInfo);
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from page 1 and asks the host to reload the room info, when the
        // host is a RoundsWardRoundsListActivity.
        pageNumber = 1;
        loadData();
        if (null != activity) {
            activity.loadRoomInfo();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests pageNumber as advanced by the last successful page.
        loadData();
    }

    /**
     * Fills the header. The address joins community, building and room code; the layout line joins
     * the room, hall and toilet counts with the formatted area and the orientation label; rent,
     * client name and phone follow.
     */
    public void bindRoomInfo(CheckHomeRoomInfoModel.DataBean bean) {
        // A null bean is ignored, and any earlier info stays bound.
        if (bean == null) {
            return;
        }
        roomInfo = bean;
        // The info can come before the views exist; initView binds the kept info then.
        if (addressText == null) {
            return;
        }
        addressText.setText(bean.getCommunityName() + "·" + bean.getBuildingCode() + "栋·" + bean.getRoomCode());
        apartmentText.setText(bean.getRoomNum() + "室" + bean.getLobbyNum() + "厅" + bean.getToiletNum() + "卫"
                + "·" + AreaUtils.format(bean.getArea()) + "㎡" + "·" + RentLabels.getOrientationLabel(bean.getTowards()));

        rentText.setText(AreaUtils.format(bean.getMonthlyRent()));
        nameText.setText(bean.getClientName());
        phoneText.setText(bean.getPhone());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Position i indexes this fragment's adapter data. The record and the kept room info are
        // passed to the editing screen.
        CheckHomeRoomModel.DataBean.ListBean bean = (CheckHomeRoomModel.DataBean.ListBean) this.adapter.getData().get(i);
        RoundsWardRoundsUpdataActivity.start(getActivity(), bean, roomInfo);
    }
}
