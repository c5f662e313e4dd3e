/*
 * Shows a paged, filterable list of the user's office, shop or factory listings, chosen by an int
 * search type passed in the launch intent. initView binds the filter bar, builds the list and
 * fetches page one. Each filter column opens a popup built on first use, whose choice rewrites one
 * HttpParams bag and the label and active-state arrays, then calls reloadList. reloadList restyles
 * the bar and starts a pull-to-refresh, which resets pageNumber to 1 and has requestList merge all
 * bags into one GET. Responses replace the adapter data on page one and append otherwise,
 * advancing pageNumber only while the server reports another page.
 */
package com.alralin.shop.ui.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.adapter.HomeGoodsAdapter;
import app.ui.home.adapter.AddressContentAdapter;
import app.ui.widget.LinearDividerDecoration;
import app.util.PermissionHelper;
import app.util.StringUtils;
import app.util.ToastUtil;
import core.shared.lib.net.ApiRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alralin.shop.Interface.OnPermissionLinstener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpStringCallBack;
import com.alralin.shop.ui.home.dialog.EnterViewingCodeDialog;
import com.alralin.shop.ui.home.dialog.GoodsListAddressDialog;
import com.alralin.shop.ui.home.dialog.GoodsListPriceDialog;
import com.alralin.shop.ui.home.dialog.GoodsListScreenDialog;
import com.alralin.shop.ui.home.dialog.GoodsListSortDialog;
import com.alralin.shop.ui.home.model.GoodsListAddressContentModel;
import com.alralin.shop.ui.home.model.GoodsListScreenModel;
import com.alralin.shop.ui.main.model.SocialListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 写字楼列表页面
 */
public class SearchMyOfficeBuildingListActivity extends BaseTooBarActivity implements View.OnClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * View references filled by findViewById in initView; the text and icon views are also copied
     * into sortTexts and sortIcons so updateSortViews can style them by index.
     */
    public TextView addButton;
    public TextView sortAddressText;
    public ImageView sortAddressIcon;
    public LinearLayout sortAddressLayout;
    public TextView sortAreaText;
    public ImageView sortAreaIcon;
    public LinearLayout sortAreaLayout;
    public TextView sortPriceText;
    public ImageView sortPriceIcon;
    public LinearLayout sortPriceLayout;
    public TextView sortScreenText;
    public ImageView sortScreenIcon;
    public LinearLayout sortScreenLayout;
    public ImageView sortSortIcon;
    public LinearLayout sortSortLayout;
    public View dividerLine;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    /**
     * Created in initRecyclerView before the first requestList, since the success callback writes
     * into it without a null check.
     */
    public HomeGoodsAdapter adapter;

    /**
     * Fallback captions for the four text columns, indexed 0 location, 1 area, 2 price, 3 filter;
     * used whenever a column is inactive or its current label is blank.
     */
    public String[] defaultLabels = new String[]{"位置", "面积", "价格", "筛选"};
    /**
     * Holds only four entries because the fifth column, sort, is drawn with an icon and no
     * caption.
     */
    public TextView[] sortTexts = new TextView[4];
    /**
     * Current captions per column, rewritten by the popup listeners, e.g. the chosen scope name or
     * 多选 for the filter column, and read by updateSortViews.
     */
    public String[] sortLabels = new String[]{"位置", "面积", "价格", "筛选"};
    /**
     * Index 4 is the sort icon, the only icon updateSortViews changes.
     */
    public ImageView[] sortIcons = new ImageView[5];
    /**
     * Active flag per column, using the same indices as the showSortDialog positions 0 to 4; true
     * bolds the caption or turns the sort icon blue.
     */
    public boolean[] sortActive = new boolean[]{false, false, false, false, false};

    /**
     * Each popup is built on first use and then kept and reused, so its state survives between
     * openings.
     */
    public GoodsListAddressDialog addressDialog;
    public GoodsListSortDialog sortTypeDialog;
    public GoodsListSortDialog areaSortDialog;
    public GoodsListPriceDialog priceDialog;
    public GoodsListScreenDialog screenDialog;

    public EnterViewingCodeDialog viewingCodeDialog;

    /**
     * One parameter bag per filter, each cleared and refilled by its own popup listener and merged
     * into every request by requestList; the field names do not follow the labels, so check the
     * listener that fills each one.
     */
    public HttpParams addressParams = new HttpParams();    // 区域
    public HttpParams sortParams = new HttpParams();       // 面积
    public HttpParams areaParams = new HttpParams();       // 价格
    public HttpParams priceParams = new HttpParams();      // 排序
    public HttpParams screenParams = new HttpParams();     // 筛选

    /**
     * Replaced in initIntent from the SEARCH_TYPE extra; initTitle handles 4, 5 and 6, and 5 also
     * hides the filter and sort columns.
     */
    public int searchType = 4;   // 搜索类型

    /**
     * Page to request next: reset to 1 on refresh and advanced only after a successful page that
     * reports more to come.
     */
    public int pageNumber = 1;
    /**
     * Stays empty unless assigned from outside this class; requestList adds theme only when it is
     * non-empty.
     */
    public String keyword = "";

    /**
     * 简单启动页面方法
     */
    public static void start(Context context, int searchType) {
        // The extra key must match the one read in initIntent, otherwise the page falls back to
        // type 4.
        Intent intent = new Intent(context, SearchMyOfficeBuildingListActivity.class);
        intent.putExtra("SEARCH_TYPE", searchType);
        context.startActivity(intent);
    }

    /**
     * 显示筛选dialog
     */
    private void showSortDialog(int position) {
        // Positions match the sortActive and sortLabels indices and the column order used in
        // onClick.
        switch (position) {
            case 0: // 位置
                // The location popup opens only after fine location is granted; the grant is
                // requested on every tap, and a cancel shows a toast and leaves the filter as it
                // was.
                PermissionHelper.request(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new OnPermissionLinstener() {
                    @Override
                    public void onSuccess() {
                        showAddressDialog();
                    }

                    @Override
                    public void onCancel(List<String> list) {
                        ToastUtil.showShort(SearchMyOfficeBuildingListActivity.this, "权限申请被取消");
                    }
                });
                break;
            case 1: // 面积
                showAreaSortDialog();
                break;
            case 2: // 价格
                showPriceDialog();
                break;
            case 3: // 筛选
                showScreenDialog();
                break;
            case 4: // 排序
                showSortTypeDialog();
                break;
        }
    }

    /**
     * 筛选dialog
     */
    private void showScreenDialog() {
        // Built once; this popup slides in from the right and is dismissed by touching outside it.
        if (screenDialog == null) {
            screenDialog = (GoodsListScreenDialog) new XPopup.Builder(SearchMyOfficeBuildingListActivity.this).popupPosition(PopupPosition.Right).hasStatusBarShadow(false).dismissOnTouchOutside(Boolean.valueOf(true))
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            // The listener is attached on every show and removed on dismiss, so a
                            // choice is handled only while the popup is visible.
                            screenDialog.setOnGoodsListScreenClickListener((parent, models) -> {
                                // Rebuilt from scratch on each confirmation so a group the user
                                // cleared does not linger in the next request.
                                screenParams.clear();
                                sortActive[3] = false;

                                for (int i = 0; i < models.size(); i++) {
                                    GoodsListScreenModel model = models.get(i);

                                    // A childId of -1 or below means nothing is picked in that
                                    // group, and ids other than 7, 8 and 9 are ignored. Example:
                                    // group 7 with childId 2 and group 9 with childId -1 send only
                                    // officeType=2 and mark the column active.
                                    if (model.getChildId() > -1) {
                                        switch (model.getId()) {
                                            case 7: // 写字楼类型
                                                screenParams.put("officeType", model.getChildId());
                                                sortActive[3] = true;
                                                break;
                                            case 8: // 入驻情况
                                                screenParams.put("register", model.getChildId());
                                                sortActive[3] = true;
                                                break;
                                            case 9: // 租售性质
                                                screenParams.put("nature", model.getChildId());
                                                sortActive[3] = true;
                                                break;
                                        }
                                    }
                                }

                                // Several groups may feed one column, so an active filter shows 多选
                                // instead of a single choice.
                                sortLabels[3] = sortActive[3] ? "多选" : defaultLabels[3];
                                reloadList();
                            });
                        }

                        @Override
                        public void onDismiss() {
                            screenDialog.setOnGoodsListScreenClickListener(null);
                        }
                    }).asCustom(new GoodsListScreenDialog(this));
        }

        // Each popup helper toggles: a second tap on the same control closes an open popup instead
        // of reopening it.
        if (screenDialog.isShow()) {
            screenDialog.dismiss();
        } else {
            screenDialog.show();
        }
    }

    /**
     * 排序dialog
     */
    private void showSortTypeDialog() {
        if (sortTypeDialog == null) {
            // Anchored at the divider line under the filter bar, as are the location, area and
            // price popups.
            sortTypeDialog = (GoodsListSortDialog) new XPopup.Builder(SearchMyOfficeBuildingListActivity.this).atView(dividerLine).isCenterHorizontal(false).dismissOnTouchOutside(Boolean.valueOf(true))
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            sortTypeDialog.setOnGoodsListPriceClickListener((parent, model) -> {
                                priceParams.clear();
                                // Id -1 stands for the no-sort choice: the sortType key is left
                                // out and the sort icon goes back to black.
                                if (model.getId() != -1) {
                                    priceParams.put("sortType", model.getId());
                                }

                                sortActive[4] = model.getId() != -1;
                                reloadList();
                            });
                        }

                        @Override
                        public void onDismiss() {
                            sortTypeDialog.setOnGoodsListPriceClickListener(null);
                        }
                    }).asCustom(new GoodsListSortDialog(this));
        }

        if (sortTypeDialog.isShow()) {
            sortTypeDialog.dismiss();
        } else {
            sortTypeDialog.show();
        }
    }

    /**
     * 输入看房码dialog
     */
    private void showViewingCodeDialog() {
        if (viewingCodeDialog == null) {
            // Shown centred; the entered code is handed, together with searchType, to
            // RoomInformationWholeRentActivity.startByViewingCode.
            viewingCodeDialog = (EnterViewingCodeDialog) new XPopup.Builder(SearchMyOfficeBuildingListActivity.this).isCenterHorizontal(true).dismissOnTouchOutside(Boolean.valueOf(true))
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            viewingCodeDialog.setOnInputResultListener(code -> {
                                RoomInformationWholeRentActivity.startByViewingCode(SearchMyOfficeBuildingListActivity.this, searchType, code);
                            });
                        }

                        @Override
                        public void onDismiss() {
                            viewingCodeDialog.setOnInputResultListener(null);
                        }
                    }).asCustom(new EnterViewingCodeDialog(this));
        }

        if (viewingCodeDialog.isShow()) {
            viewingCodeDialog.dismiss();
        } else {
            viewingCodeDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Each column layout and the add button map to one action; their click listeners are set
        // in initView.
        switch (v.getId()) {
            case R.id.ll_search_my_office_building_sort_address:    // 位置
                showSortDialog(0);
                break;
            case R.id.ll_search_my_office_building_sort_area:       // 面积
                showSortDialog(1);
                break;
            case R.id.ll_search_my_office_building_sort_price:      // 价格
                showSortDialog(2);
                break;
            case R.id.ll_search_my_office_building_sort_screen:     // 筛选
                showSortDialog(3);
                break;
            case R.id.ll_search_my_office_building_sort_sort:       // 排序
                showSortDialog(4);
                break;
            case R.id.tv_search_my_office_building_add:             // 添加写字楼
                showViewingCodeDialog();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every row in the adapter is a SocialListModel list item, as filled by
        // requestList; the row id opens the detail page.
        if (adapter instanceof HomeGoodsAdapter) {
            HomeGoodsAdapter divrAdapter = (HomeGoodsAdapter) adapter;
            SocialListModel.DataBean.ListBean item = (SocialListModel.DataBean.ListBean) divrAdapter.getData().get(position);
            RoomInformationWholeRentActivity.start(this, item.getId());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before requesting so the response replaces the list rather than appending;
        // reloadList reaches here through autoRefresh.
        pageNumber = 1;
        requestList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No increment here: pageNumber was already advanced by the previous successful page, so
        // this fetches the following one.
        requestList();
    }

    /**
     * 刷新列表
     */
    private void reloadList() {
        // Styles the bar first so new captions show while the refresh runs; the refresh is skipped
        // if the layout is not yet bound.
        updateSortViews();
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }

    /**
     * 请求列表
     */
    private void requestList() {
        // A fresh bag is built on each call: paging and type first, then every filter bag. The
        // shown filter keys do not overlap, so merge order changes no value. Example: page 2 with
        // a price from 3000 and no upper bound sends pageNumber=2, pageSize=10, model=4,
        // minRent=3000.
        HttpParams params = new HttpParams();
        params.put("pageNumber", pageNumber);       // 页码
        params.put("pageSize", 10);       // 分页
        params.put("model", searchType);

        if (!StringUtils.isEmpty(keyword)) {
            params.put("theme", keyword);
        }

        params.put(addressParams);

        params.put(sortParams);

        params.put(areaParams);

        params.put(screenParams);

        params.put(priceParams);

        ApiRequest request = new ApiRequest(this);
        request.get("/rentmanage/app/social/workRented/v1", null, params, SocialListModel.class, new HttpStringCallBack() {
            @Override
            public void onSuccess(Object t) {
                // Header and footer are closed first so the spinner stops even when the body is
                // unusable or carries an error code.
                refreshLayout.closeHeaderOrFooter();
                if (t instanceof SocialListModel) {
                    SocialListModel socialModel = (SocialListModel) t;
                    if (socialModel.getCode() == 0) {
                        SocialListModel.DataBean data = socialModel.getData();
                        // With no data body, the list and pageNumber stay as they were.
                        if (data == null) return;
                        List<SocialListModel.DataBean.ListBean> dataList = data.getList();

                        // Page 1 means a refresh, so the list is replaced; later pages are
                        // appended.
                        if (pageNumber == 1) {
                            adapter.setNewData(dataList);
                        } else {
                            adapter.addData(dataList);
                        }

                        // Example: after page 1 with more pages, pageNumber becomes 2 and load
                        // more stays enabled; on the last page it stays put and the footer shows
                        // no more data.
                        if (data.isHasNextPage()) {
                            pageNumber++;
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        ToastUtil.showShort(SearchMyOfficeBuildingListActivity.this, socialModel.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // A failed request leaves the list and pageNumber unchanged, so the next load more
                // asks for the same page again.
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    /**
     * 更新筛选文本
     */
    private void updateSortViews() {
        // Loops over the five icons; indices 0 to 3 update only their caption text and weight, and
        // only index 4 changes an image.
        for (int i = 0; i < sortIcons.length; i++) {
            if (i == 4) {
                sortIcons[i].setImageResource(sortActive[i] ? R.mipmap.ic_sort_blue : R.mipmap.ic_sort_black);
            } else {
                TextView textView = sortTexts[i];
                String sort = sortLabels[i];
                // A blank label falls back to the default caption, e.g. when a picked item has no
                // scope or message text.
                textView.setText(StringUtils.isBlank(sort) ? defaultLabels[i] : sort);
                textView.setTypeface(Typeface.defaultFromStyle(sortActive[i] ? Typeface.BOLD : Typeface.NORMAL));
            }
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearDividerDecoration(this, 1, 1,
                getResources().getDimensionPixelOffset(R.dimen.dp_5),
                getResources().getDimensionPixelOffset(R.dimen.dp_5),
                R.color.color_EBEBEB));
        // The adapter starts with an empty list, so view_empty shows until the first page arrives.
        adapter = new HomeGoodsAdapter(R.layout.item_home_goods, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(R.layout.view_empty, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 位置popup
     */
    private void showAddressDialog() {
        if (addressDialog == null) {
            addressDialog = (GoodsListAddressDialog) new XPopup.Builder(SearchMyOfficeBuildingListActivity.this).atView(dividerLine).isCenterHorizontal(false).dismissOnTouchOutside(Boolean.valueOf(true))
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            // The cast assumes rows in the address popup are
                            // GoodsListAddressContentModel items.
                            addressDialog.setOnItemClickListener((adapter, view, position) -> {
                                if (adapter instanceof AddressContentAdapter) {
                                    AddressContentAdapter divrAdapter = (AddressContentAdapter) adapter;
                                    GoodsListAddressContentModel model = (GoodsListAddressContentModel) divrAdapter.getData().get(position);
                                    addressParams.clear();

                                    // Id -1 is the clear choice: no scope or coordinates are sent
                                    // and the caption returns to 位置; otherwise scope, longitude
                                    // and latitude are always sent together.
                                    if (model.getId() != -1) {
                                        addressParams.put("scope", model.getId());   // 范围
                                        addressParams.put("longitude", model.getLongitude());   // 经度
                                        addressParams.put("latitude", model.getLatitude());   // 纬度
                                    }

                                    sortActive[0] = model.getId() != -1;
                                    sortLabels[0] = sortActive[0] ? model.getScope() : defaultLabels[0];
                                    reloadList();
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            addressDialog.setOnItemClickListener(null);
                        }
                    }).asCustom(new GoodsListAddressDialog(this));
        }

        if (addressDialog.isShow()) {
            addressDialog.dismiss();
        } else {
            addressDialog.show();
        }
    }

    /**
     * 面积 popup
     */
    private void showAreaSortDialog() {
        if (areaSortDialog == null) {
            // Unlike the sort-type popup, this one is constructed with searchType.
            areaSortDialog = (GoodsListSortDialog) new XPopup.Builder(SearchMyOfficeBuildingListActivity.this).atView(dividerLine).isCenterHorizontal(false).dismissOnTouchOutside(Boolean.valueOf(true))
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            areaSortDialog.setOnGoodsListPriceClickListener((parent, model) -> {
                                sortParams.clear();
                                // The area popup reports its bounds through getMinRent and
                                // getMaxRent, which are sent as minArea and maxArea; -1 on either
                                // side leaves that bound out. Example: 100 and -1 send only
                                // minArea=100.
                                if (model.getId() != -1) {
                                    if (model.getMinRent() != -1) {
                                        sortParams.put("minArea", model.getMinRent());
                                    }

                                    if (model.getMaxRent() != -1) {
                                        sortParams.put("maxArea", model.getMaxRent());
                                    }
                                }

                                sortActive[1] = model.getId() != -1;
                                // While active, the caption shows the chosen item's message text.
                                sortLabels[1] = sortActive[1] ? model.getMsg() : defaultLabels[1];
                                reloadList();
                            });
                        }

                        @Override
                        public void onDismiss() {
                            areaSortDialog.setOnGoodsListPriceClickListener(null);
                        }
                    }).asCustom(new GoodsListSortDialog(this, searchType));
        }

        if (areaSortDialog.isShow()) {
            areaSortDialog.dismiss();
        } else {
            areaSortDialog.show();
        }
    }

    /**
     * 价格 popup
     */
    private void showPriceDialog() {
        if (priceDialog == null) {
            priceDialog = (GoodsListPriceDialog) new XPopup.Builder(SearchMyOfficeBuildingListActivity.this).atView(dividerLine).isCenterHorizontal(false).dismissOnTouchOutside(Boolean.valueOf(true))
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            priceDialog.setOnGoodsListPriceClickListener((parent, model) -> {
                                areaParams.clear();
                                // Price bounds go into areaParams as minRent and maxRent, with -1
                                // on either side meaning no bound on that side.
                                if (model.getId() != -1) {
                                    if (model.getMinRent() != -1) {
                                        areaParams.put("minRent", model.getMinRent());
                                    }

                                    if (model.getMaxRent() != -1) {
                                        areaParams.put("maxRent", model.getMaxRent());
                                    }
                                }

                                sortActive[2] = model.getId() != -1;
                                sortLabels[2] = sortActive[2] ? model.getMsg() : defaultLabels[2];
                                reloadList();
                            });
                        }

                        @Override
                        public void onDismiss() {
                            priceDialog.setOnGoodsListPriceClickListener(null);
                        }
                    }).asCustom(new GoodsListPriceDialog(this));
        }

        if (priceDialog.isShow()) {
            priceDialog.dismiss();
        } else {
            priceDialog.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_my_office_building_list;
    }

    @Override
    public void initIntent() {
        super.initIntent();
        // Defaults to 4 when started without the extra.
        searchType = getIntent().getIntExtra("SEARCH_TYPE", 4);
    }

    @Override
    public void initTitle() {
        // Values other than 4, 5 and 6 set no title here.
        switch (searchType) {
            case 4:
                setTitleText("我的写字楼");
                break;
            case 6:
                setTitleText("我的商铺");
                break;
            case 5:
                setTitleText("我的厂房");
                break;
        }
    }

    @Override
    public void initView() {
        // Every clickable column and the add button route to onClick.
        addButton = (TextView) findViewById(R.id.tv_search_my_office_building_add);
        addButton.setOnClickListener(this);

        sortAddressText = (TextView) findViewById(R.id.tv_search_my_office_building_sort_address);
        sortAddressIcon = (ImageView) findViewById(R.id.iv_search_my_office_building_sort_address);
        sortAddressLayout = (LinearLayout) findViewById(R.id.ll_search_my_office_building_sort_address);
        sortAddressLayout.setOnClickListener(this);

        sortAreaText = (TextView) findViewById(R.id.tv_search_my_office_building_sort_area);
        sortAreaIcon = (ImageView) findViewById(R.id.iv_search_my_office_building_sort_area);
        sortAreaLayout = (LinearLayout) findViewById(R.id.ll_search_my_office_building_sort_area);
        sortAreaLayout.setOnClickListener(this);

        sortPriceText = (TextView) findViewById(R.id.tv_search_my_office_building_sort_price);
        sortPriceIcon = (ImageView) findViewById(R.id.iv_search_my_office_building_sort_price);
        sortPriceLayout = (LinearLayout) findViewById(R.id.ll_search_my_office_building_sort_price);
        sortPriceLayout.setOnClickListener(this);

        sortScreenText = (TextView) findViewById(R.id.tv_search_my_office_building_sort_screen);
        sortScreenIcon = (ImageView) findViewById(R.id.iv_search_my_office_building_sort_screen);
        sortScreenLayout = (LinearLayout) findViewById(R.id.ll_search_my_office_building_sort_screen);
        sortScreenLayout.setOnClickListener(this);

        sortSortIcon = (ImageView) findViewById(R.id.iv_search_my_office_building_sort_sort);
        sortSortLayout = (LinearLayout) findViewById(R.id.ll_search_my_office_building_sort_sort);
        sortSortLayout.setOnClickListener(this);

        dividerLine = findViewById(R.id.v_search_my_office_building_line);
        recyclerView = (RecyclerView) findViewById(R.id.rv_search_my_office_building_list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        // This activity receives both pull-to-refresh and load more from the refresh layout.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // 判断是否显示筛选数据
        sortScreenLayout.setVisibility(searchType == 5 ? View.GONE : View.VISIBLE);
        sortSortLayout.setVisibility(searchType == 5 ? View.GONE : View.VISIBLE);

        // Must be filled before any popup choice calls updateSortViews, which reads every slot.
        sortTexts[0] = sortAddressText;
        sortTexts[1] = sortAreaText;
        sortTexts[2] = sortPriceText;
        sortTexts[3] = sortScreenText;

        sortIcons[0] = sortAddressIcon;
        sortIcons[1] = sortAreaIcon;
        sortIcons[2] = sortPriceIcon;
        sortIcons[3] = sortScreenIcon;
        sortIcons[4] = sortSortIcon;

        // Clearing all bags makes the first request unfiltered.
        addressParams.clear();
        sortParams.clear();
        areaParams.clear();
        priceParams.clear();
        screenParams.clear();

        // The adapter must exist before requestList, whose success handler writes into it;
        // refreshLayout is bound above for the same reason.
        initRecyclerView();
        requestList();
    }

    @Override
    public void initData() {

    }
}
