/*
 * Shows a paged list of rooms in one community, filtered by building and by unit through a popup
 * chooser. The community id comes from the launch intent. loadRooms sends the current filters with
 * the page number and a page size of 10, then either replaces or appends the adapter data
 * depending on whether the page is 1. Refresh, load-more, onResume and a filter choice all end in
 * loadRooms and share the fields buildingId, unitId, keyword and pageNumber. The building and unit
 * tabs build a popup whose callback loads the option list into it; picking an option stores the
 * id, relabels the tab and reloads from page 1.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.adapter.RoomSelectionAdapter;
import app.ui.adapter.RoundsWardRoomListAdapter;
import app.ui.widget.LinearDividerDecoration;
import app.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.my.dialog.RoundsWardRoomListChoiceDialog;
import com.alralin.shop.ui.my.model.PrhDropBuildingModel;
import com.alralin.shop.ui.my.model.PrhDropUnitModel;
import com.alralin.shop.ui.my.model.RoomSelectionModel;
import com.alralin.shop.ui.my.model.RoundsWardPrhDropRoomModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p>房间列表</p>
 */
public class RoundsWardRoomListActivity extends BaseTooBarActivity implements View.OnClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * -1 means no building filter; loadRooms then sends an empty string. The "全部" option carries
     * id -1, so choosing it clears the filter.
     */
    public int buildingId = -1;
    /**
     * -1 means no unit filter, as for buildingId; the value is sent under the key "unit" and holds
     * the unit number itself.
     */
    public int unitId = -1;
    /**
     * Read from the "COMMUNITY_ID" extra in initBeforeLayout; it is 0 when the extra is absent.
     */
    public int communityId;
    /**
     * Passed as the second argument of HttpClient.request in loadRooms. It is set to "" on resume
     * and on a filter choice, and to null on refresh and load-more.
     */
    public String keyword = "";
    /**
     * The page loadRooms asks for next. Page 1 replaces the list. It only advances after a
     * successful response that reports a further page.
     */
    public int pageNumber = 1;

    public TextView buildingTab;
    public TextView unitTab;
    public View divider;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    /**
     * The popup currently open. showChoiceDialog sets it and the dismiss callback clears it to
     * null.
     */
    public RoundsWardRoomListChoiceDialog choiceDialog;

    public RoundsWardRoomListAdapter adapter;

    /**
     * <p>楼宇id</p>
     */
    public static int setBuildingId(RoundsWardRoomListActivity activity, int buildingId) {
        // The static accessors here let the nested static listener classes read and write this
        // activity's fields. Each setter returns the value it assigned.
        return activity.buildingId = buildingId;
    }

    /**
     * <p>单元id</p>
     */
    public static int setUnitId(RoundsWardRoomListActivity activity, int unitId) {
        return activity.unitId = unitId;
    }

    /**
     * <p>关键字</p>
     */
    public static String setKeyword(RoundsWardRoomListActivity activity, String keyword) {
        return activity.keyword = keyword;
    }

    /**
     * <p>选择器</p>
     */
    public static RoundsWardRoomListChoiceDialog setChoiceDialog(RoundsWardRoomListActivity activity, RoundsWardRoomListChoiceDialog choiceDialog) {
        return activity.choiceDialog = choiceDialog;
    }

    public static RoundsWardRoomListChoiceDialog getChoiceDialog(RoundsWardRoomListActivity activity) {
        return activity.choiceDialog;
    }

    public static TextView getBuildingTab(RoundsWardRoomListActivity activity) {
        return activity.buildingTab;
    }

    public static TextView getUnitTab(RoundsWardRoomListActivity activity) {
        return activity.unitTab;
    }

    /**
     * <p>适配器</p>
     */
    public static RoundsWardRoomListAdapter getAdapter(RoundsWardRoomListActivity activity) {
        return activity.adapter;
    }

    /**
     * <p>页码</p>
     */
    public static int nextPageNumber(RoundsWardRoomListActivity activity) {
        // Post-increment returns the old value, so page 1 returns 1 and leaves the field at 2.
        // loadRooms ignores the return value and relies only on the increment.
        return activity.pageNumber++;
    }

    public static int getPageNumber(RoundsWardRoomListActivity activity) {
        return activity.pageNumber;
    }

    /**
     * <p>刷新控制</p>
     */
    public static SmartRefreshLayout getRefreshLayout(RoundsWardRoomListActivity activity) {
        return activity.refreshLayout;
    }

    /**
     * <p>启动</p>
     */
    public static void start(Context context, int communityId) {
        Intent starter = new Intent(context, RoundsWardRoomListActivity.class);
        // initBeforeLayout reads this key back into communityId.
        starter.putExtra("COMMUNITY_ID", communityId);
        context.startActivity(starter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Page 1 makes the response replace the adapter data instead of appending to it.
        pageNumber = 1;
        keyword = null;
        loadRooms();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // pageNumber is not changed here because it was already advanced when the previous page
        // reported a next page.
        keyword = null;
        loadRooms();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is looked up by position in this activity's adapter data. The details button
        // opens the rounds list for that row's community and room id.
        RoundsWardPrhDropRoomModel.DataBean.ListBean bean = (RoundsWardPrhDropRoomModel.DataBean.ListBean) getAdapter(this).getData().get(position);
        switch (view.getId()) {
            case R.id.tv_rounds_ward_room_list_details:
                RoundsWardRoundsListActivity.start(this, bean.getCommunityId(), bean.getId());
                break;

            default:
                break;
        }
    }

    /**
     * <p>楼宇数据加载</p>
     */
    private void loadBuildings() {
        HttpParams params = new HttpParams();
        params.put("communityId", communityId);
        // The list goes to the dialog that asked for it, even if it is dismissed before the answer.
        final RoundsWardRoomListChoiceDialog dialog = choiceDialog;
        new HttpClient(this).request("/rentmanage/app/prh/drop/building", null, params, PrhDropBuildingModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof PrhDropBuildingModel) {
                    PrhDropBuildingModel model = (PrhDropBuildingModel) response;
                    if (model.getCode() == 0) {
                        List<PrhDropBuildingModel.DataBean> buildingList = model.getData();
                        List<RoomSelectionModel> list = new ArrayList<>();
                        // The first option has id -1, so choosing it maps back to the no-filter
                        // value.
                        list.add(new RoomSelectionModel(-1, "全部"));
                        for (int i = 0; i < buildingList.size(); i++) {
                            PrhDropBuildingModel.DataBean item = buildingList.get(i);
                            // "栋" is appended only when the code lacks it, so "3" becomes "3栋" and
                            // "3栋" stays as it is.
                            list.add(new RoomSelectionModel(item.getId(), item.getCodeX().contains("栋") ? item.getCodeX() : item.getCodeX() + "栋"));
                        }
                        dialog.setContentList(list);
                    } else {
                        ToastUtil.showShort(RoundsWardRoomListActivity.this, model.getMsg());
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * <p>房间数据加载</p>
     */
    private void loadRooms() {
        HttpParams params = new HttpParams();
        // An unset filter is still sent, as an empty string, rather than left out.
        if (buildingId != -1) {
            params.put("buildingId", buildingId);
        } else {
            params.put("buildingId", "");
        }
        if (unitId != -1) {
            params.put("unit", unitId);
        } else {
            params.put("unit", "");
        }
        params.put("communityId", communityId);
        params.put("pageNumber", pageNumber);
        // The page size is fixed at 10 while pageNumber varies.
        params.put("pageSize", 10);
        new HttpClient(this).request("/rentmanage/app/prh/drop/room", keyword, params, RoundsWardPrhDropRoomModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object response) {
                // Ends the refresh indicator before the response is checked, so it stops on every
                // successful callback, whatever the response code.
                getRefreshLayout(RoundsWardRoomListActivity.this).finishRefresh();
                if (response instanceof RoundsWardPrhDropRoomModel) {
                    RoundsWardPrhDropRoomModel model = (RoundsWardPrhDropRoomModel) response;
                    if (model.getCode() == 0) {
                        RoundsWardPrhDropRoomModel.DataBean listModel = model.getData();
                        if (listModel != null) {
                            List<RoundsWardPrhDropRoomModel.DataBean.ListBean> list = listModel.getList();
                            // On page 1 setNewData drops the old rows; on later pages addData
                            // appends, for example rows 11 to 20 on page 2.
                            if (getPageNumber(RoundsWardRoomListActivity.this) == 1) {
                                getAdapter(RoundsWardRoomListActivity.this).setNewData(list);
                            } else {
                                getAdapter(RoundsWardRoomListActivity.this).addData((Collection) list);
                            }
                            // With a next page, pageNumber advances so the next load-more asks for
                            // it. Otherwise the layout is put in its no-more-data state and
                            // pageNumber stays where it is.
                            if (listModel.isHasNextPage()) {
                                nextPageNumber(RoundsWardRoomListActivity.this);
                                getRefreshLayout(RoundsWardRoomListActivity.this).finishLoadMore();
                            } else {
                                getRefreshLayout(RoundsWardRoomListActivity.this).finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // With no data body, only the load-more indicator is finished; the
                            // list and page number are left unchanged.
                            getRefreshLayout(RoundsWardRoomListActivity.this).finishLoadMore();
                        }
                    } else {
                        // On a non-zero code the indicator is finished and the server message is
                        // shown as a toast.
                        getRefreshLayout(RoundsWardRoomListActivity.this).finishLoadMore();
                        ToastUtil.showShort(RoundsWardRoomListActivity.this, model.getMsg());
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // Errors stop the refresh and load-more indicators; the page number and the list
                // stay unchanged.
                getRefreshLayout(RoundsWardRoomListActivity.this).finishRefresh();
                getRefreshLayout(RoundsWardRoomListActivity.this).finishLoadMore();
            }
        });
    }

    /**
     * <p>单元数据加载</p>
     */
    private void loadUnits() {
        HttpParams params = new HttpParams();
        // The current buildingId is sent as it is, including -1 when no building is chosen.
        params.put("buildingId", buildingId);
        final RoundsWardRoomListChoiceDialog dialog = choiceDialog;
        new HttpClient(this).request("/rentmanage/app/prh/drop/unit", null, params, PrhDropUnitModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof PrhDropUnitModel) {
                    PrhDropUnitModel model = (PrhDropUnitModel) response;
                    if (model.getCode() == 0) {
                        List<Integer> buildingList = model.getData();
                        List<RoomSelectionModel> list = new ArrayList<>();
                        // As in loadBuildings, "全部" with id -1 comes first.
                        list.add(new RoomSelectionModel(-1, "全部"));
                        for (int i = 0; i < buildingList.size(); i++) {
                            int item = buildingList.get(i);
                            // Each unit number n becomes the option "n单元" with id n, so 2 gives
                            // "2单元" and unitId then holds 2.
                            list.add(new RoomSelectionModel(item, item + "单元"));
                        }
                        dialog.setContentList(list);
                    } else {
                        ToastUtil.showShort(RoundsWardRoomListActivity.this, model.getMsg());
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // Defaults to 0 when the extra is missing.
        communityId = getIntent().getIntExtra("COMMUNITY_ID", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rounds_ward_room_list;
    }

    @Override
    public void initViews() {
        setTitleText("房间列表");
    }

    @Override
    public void initData2() {
        // Only finds views, attaches listeners and sets up the list; the first room load is
        // started from onResume, not here.
        buildingTab = findViewById(R.id.tv_rounds_ward_room_list_building);
        buildingTab.setOnClickListener(this);
        unitTab = findViewById(R.id.tv_rounds_ward_room_list_unit);
        unitTab.setOnClickListener(this);
        divider = findViewById(R.id.v_rounds_ward_room_list_line);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.smartLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initRecyclerView();
    }

    /**
     * <p>添加适配</p>
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearDividerDecoration(this, 1, 1.0F, R.color.color_DCDCDC));
        // The adapter starts with an empty list, and the empty layout is shown while it has no
        // rows.
        adapter = new RoundsWardRoomListAdapter(R.layout.item_rounds_ward_room_list, new ArrayList<>());
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(R.layout.view_empty, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rounds_ward_room_list_building://楼宇
                // The type is 0 for the building chooser and 1 for the unit chooser;
                // ChoiceDialogListener reads it.
                showChoiceDialog(0);
                break;
            case R.id.tv_rounds_ward_room_list_unit://单元
                showChoiceDialog(1);
                break;

            default:
                break;
        }
    }

    /**
     * <p>界面起点控制</p>
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1 with the current filters, with the keyword reset to "".
        pageNumber = 1;
        keyword = "";
        loadRooms();
    }

    /**
     * <p>0楼宇1单元</p>
     */
    private void showChoiceDialog(int type) {
        // The callback carries the type so that, when the popup opens, it knows which option list
        // to load and which filter to set.
        SimpleCallback dialogCallback = new ChoiceDialogListener(this, type);
        // A new popup is built on each tap, anchored at the divider and closing on an outside
        // touch. It is stored in the field before show so the callback and loaders can reach it.
        choiceDialog = (RoundsWardRoomListChoiceDialog) new XPopup.Builder(this)
                .atView(divider)
                .isCenterHorizontal(false)
                .dismissOnTouchOutside(Boolean.valueOf(true))
                .setPopupCallback(dialogCallback)
                .asCustom(new RoundsWardRoomListChoiceDialog(this));
        if (choiceDialog.isShow()) {
            choiceDialog.dismiss();
        } else {
            choiceDialog.show();
        }
    }

    /**
     * <p>房间选择事件</p>
     */
    private static class ChoiceDialogListener extends SimpleCallback {
        /**
         * The activity whose filters and popup field this callback works on.
         */
        private final RoundsWardRoomListActivity activity;
        private final int type;

        ChoiceDialogListener(RoundsWardRoomListActivity activity, int type) {
            this.activity = activity;
            this.type = type;
        }

        /**
         * Sets the title, starts the matching list request and attaches the item listener. The
         * options arrive later, into the dialog captured by the loader.
         */
        @Override
        public void onShow() {
            if (type == 0) {
                getChoiceDialog(activity).setTitle("楼宇");
                RoundsWardRoomListActivity.callLoadBuildings(this.activity);
            } else {
                getChoiceDialog(activity).setTitle("单元");
                RoundsWardRoomListActivity.callLoadUnits(this.activity);
            }
            getChoiceDialog(activity).setOnItemClickListener(new ItemSelectListener(this));
        }

        /**
         * Detaches the item listener and clears the activity's popup field.
         */
        @Override
        public void onDismiss() {
            getChoiceDialog(activity).setOnItemClickListener(null);
            setChoiceDialog(activity, null);
        }

        /**
         * Keeps the ChoiceDialogListener to reach its type and activity when an option is picked.
         */
        private static class ItemSelectListener implements BaseQuickAdapter.OnItemClickListener {
            private final ChoiceDialogListener listener;

            ItemSelectListener(ChoiceDialogListener choiceDialogListener) {
                this.listener = choiceDialogListener;
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click is only handled when it comes from a RoomSelectionAdapter; position
                // indexes that adapter's option list.
                if (adapter instanceof RoomSelectionAdapter) {
                    RoomSelectionAdapter selectionAdapter = (RoomSelectionAdapter) adapter;
                    RoomSelectionModel model = (RoomSelectionModel) selectionAdapter.getData().get(position);
                    if (listener.type == 0) {
                        // Choosing "全部" stores -1 here, which loadRooms turns back into an empty
                        // filter.
                        RoundsWardRoomListActivity.setBuildingId(this.listener.activity, model.getId());
                        RoundsWardRoomListActivity.getBuildingTab(this.listener.activity).setText(model.getName());
                    } else {
                        RoundsWardRoomListActivity.setUnitId(this.listener.activity, model.getId());
                        RoundsWardRoomListActivity.getUnitTab(this.listener.activity).setText(model.getName());
                    }
                    // Clears the keyword so the reload uses only the building and unit filters.
                    RoundsWardRoomListActivity.setKeyword(this.listener.activity, "");
                    // a new filter starts again from the first page
                    this.listener.activity.pageNumber = 1;
                    // Reloads from page 1, so the response replaces the current rows.
                    RoundsWardRoomListActivity.callLoadRooms(this.listener.activity);
                }
            }
        }
    }

    /**
     * <p>加载楼宇</p>
     */
    public static void callLoadBuildings(RoundsWardRoomListActivity activity) {
        // These static bridges let the nested static classes call the private loaders.
        activity.loadBuildings();
    }

    /**
     * <p>加载单元</p>
     */
    public static void callLoadUnits(RoundsWardRoomListActivity activity) {
        activity.loadUnits();
    }

    /**
     * <p>加载房间</p>
     */
    public static void callLoadRooms(RoundsWardRoomListActivity activity) {
        activity.loadRooms();
    }

}
