/*
 * Shows one room's header details above a paged list of maintenance requests filtered by month.
 * Its rows open a progress screen, and for status 40 an evaluation screen. newInstance stores the
 * room id; initView reads it, finds the views, defaults the month filter to the current month,
 * builds the adapter and binds any room info already kept by bindRoomInfo. loadData sends the
 * page, a size of 10 and the month as a "time" query to the maintain endpoint; it replaces the
 * list on page 1, appends later pages, and moves pageNumber forward only when the server reports
 * another page. Visibility, pull-to-refresh, load-more and a picked month all start a load, and a
 * refresh also asks the host to reload the room info.
 */
package app.ui.rounds;

import androidx.annotation.NonNull;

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
import app.ui.adapter.MaintainRepairAdapter;
import app.util.AreaUtils;
import app.util.DateUtil;
import app.util.RentLabels;
import app.util.ToastUtil;
import app.ui.widget.LinearDividerDecoration;

import cn.addapp.pickers.picker.DatePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.ui.my.activity.RepairEvaluationActivity;
import com.alralin.shop.ui.my.activity.RepairProgressActivity;
import com.alralin.shop.ui.my.activity.RoundsWardResidentsActivity;
import com.alralin.shop.ui.my.activity.RoundsWardRoundsListActivity;
import com.alralin.shop.ui.my.model.CheckHomeRoomInfoModel;
import com.alralin.shop.ui.my.model.MaintainModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RoundsWardRoundsFragment extends LazyLoadFragment
        implements OnRefreshLoadMoreListener,
        View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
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
     * Last non-null info given to bindRoomInfo, kept so that initView can bind it once the views
     * exist.
     */
    public CheckHomeRoomInfoModel.DataBean roomInfo;
    public MaintainRepairAdapter adapter;
    /**
     * 1-based page to request next. A refresh or a picked month resets it to 1.
     */
    public int pageNumber = 1;

    public int roomId;

    /**
     * Read in initView. They give the default filter and the upper bound of the month picker.
     */
    public int currentYear;
    public int currentMonth;
    /**
     * The "year-month" value sent as the time parameter. initView builds it from ints, so month 3
     * gives "3".
     */
    public String timeFilter;

    /**
     * Set by onAttach only under a RoundsWardRoundsListActivity host.
     */
    public RoundsWardRoundsListActivity activity;

    private void loadData() {
        HttpParams params = new HttpParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 10);
        // For example, page 2 sends pageNumber=2, pageSize=10 and the current timeFilter as time.
        params.put("time", timeFilter);

        new HttpClient(getActivity())
                .getWithParams("/realtymanage/app/maintain", null, params, MaintainModel.class, new ApiModelCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Errors close both indicators, and pageNumber is kept, so a retry asks
                        // for the same page.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // Closed before any check, so the refresh indicator stops on every
                        // successful response.
                        refreshLayout.finishRefresh();
                        if (object instanceof MaintainModel) {
                            MaintainModel model = (MaintainModel) object;
                            if (model.getCode() == 0) {
                                MaintainModel.DataBean data = model.getData();
                                // No data closes load-more and leaves the list as it was.
                                if (data == null) {
                                    refreshLayout.finishLoadMore();
                                    return;
                                }
                                List<MaintainModel.DataBean.ListBean> list = data.getList();
                                // Page 1 replaces the rows and later pages append. The Collection
                                // cast selects the overload that adds the whole page.
                                if (pageNumber == 1) {
                                    adapter.setNewData(list);
                                } else {
                                    adapter.addData((Collection) list);
                                }

                                // pageNumber advances only when another page exists; otherwise
                                // no-more-data is set on the layout.
                                if (data.isHasNextPage()) {
                                    //还有下一页，加载更多
                                    pageNumber++;
                                    refreshLayout.finishLoadMore();
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // A non-zero code closes load-more and shows the server's message
                                // in a toast.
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
        // White dividers sized 10.0F go between rows.
        recyclerView.addItemDecoration(new LinearDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, 10.0F, R.color.white));
        adapter = new MaintainRepairAdapter(R.layout.item_my_repair, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        // Child clicks are routed to onItemChildClick, which handles the evaluate button.
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(R.layout.view_empty, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onVisible() {
        // Loads with the current pageNumber and timeFilter each time the fragment is shown.
        loadData();
    }

    /**
     * Opens the month picker. Picking a month resets to page 1 and reloads.
     */
    public void showMonthPicker() {
        DatePicker picker = new DatePicker(getActivity(), DatePicker.YEAR_MONTH);
        picker.setGravity(Gravity.BOTTOM);
        // Choices are limited to January 2018 through December of the current year, and the picker
        // opens on the current month.
        picker.setRangeStart(2018, 1, 1);
        picker.setRangeEnd(currentYear, 12, 31);
        picker.setSelectedItem(currentYear, currentMonth);
        picker.setCanLinkage(false);
        picker.setWeightEnable(true);
        picker.setWheelModeEnable(true);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // The label and the filter take the picked year and month as given, and the list
                // restarts from its first page.
                timeFilter = year + "-" + month;
                timeText.setText(year + "年" + month + "月");
                pageNumber = 1;
                loadData();
            }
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
        // Only the time row and the residents row are registered in initView; any other id matches
        // no case.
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

    public static RoundsWardRoundsFragment newInstance(int roomId) {
        Bundle args = new Bundle();
        // The key must match the one initView reads; a missing argument yields room 0.
        args.putInt("RENT_PRH_ROOM_ID", roomId);
        RoundsWardRoundsFragment fragment = new RoundsWardRoundsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Room id from newInstance. In this fragment it is used only to open the residents screen.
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

        // Refresh, load-more and the two row clicks are all handled by this fragment.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        residentsLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);

        // These defaults match the picker's initial selection.
        timeFilter = currentYear + "-" + currentMonth;
        timeText.setText(currentYear + "年" + currentMonth + "月");

        // The adapter is created here; the load callback writes into it later.
        initRecyclerView();
        // Binds room info that arrived before the views existed. A null field leaves the header
        // unset.
        bindRoomInfo(roomInfo);
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from page 1 and also asks the host to reload the room info, when
        // the host is a RoundsWardRoundsListActivity.
        pageNumber = 1;
        loadData();
        if (null != activity) {
            activity.loadRoomInfo();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Fetches pageNumber as advanced by the previous successful page.
        loadData();
    }

    /**
     * Fills the header: the address from community, building and room code; the layout counts with
     * the formatted area and orientation label; then the monthly rent, client name and phone.
     */
    public void bindRoomInfo(CheckHomeRoomInfoModel.DataBean bean) {
        // Null is ignored, keeping whatever was bound before.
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
        // Position i indexes this fragment's adapter. A row tap opens the progress screen for that
        // request's id.
        MaintainModel.DataBean.ListBean bean = (MaintainModel.DataBean.ListBean) this.adapter.getData().get(i);
        RepairProgressActivity.start(getActivity(), bean.getId());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        MaintainModel.DataBean.ListBean bean = (MaintainModel.DataBean.ListBean) this.adapter.getData().get(i);
        int id = view.getId();
        // Only the evaluate button is handled. It opens the evaluation screen only when the item's
        // status is 40; any other status does nothing.
        if (id == R.id.tv_my_repair_evaluate) {
            if (bean.getStatus() == 40) {
                RepairEvaluationActivity.start(getActivity(), bean.getId());
            }
        }
    }
}
