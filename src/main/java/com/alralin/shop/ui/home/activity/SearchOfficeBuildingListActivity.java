/*
 * Shows a paged, filterable search list of rental listings whose kind comes from an int search
 * type passed in the launch intent. Five filter tabs (location, area, price, multi-filter and
 * sort) each open a popup that is built on first use. A choice in a popup rewrites that tab's own
 * HttpParams group, updates the tab's title and bold or icon state, and starts a pull-to-refresh.
 * Each request in loadData rebuilds its parameters from the page number, page size, search type,
 * keyword and all five groups, so those groups are the state shared between the popups and the
 * network call. Page 1 replaces the list and later pages append to it.
 */
package com.alralin.shop.ui.home.activity;

import androidx.annotation.NonNull;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.shared.lib.net.ApiRequest;
import app.home.adapter.HomeGoodsAdapter;
import app.ui.home.adapter.AddressContentAdapter;
import app.ui.home.callback.GoodsListPriceListener;
import app.ui.home.callback.GoodsListScreenListener;
import app.ui.widget.LinearDividerDecoration;
import app.util.PermissionHelper;
import app.util.StringUtils;
import app.util.ToastUtil;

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
import com.alralin.shop.ui.home.dialog.GoodsListAddressDialog;
import com.alralin.shop.ui.home.dialog.GoodsListPriceDialog;
import com.alralin.shop.ui.home.dialog.GoodsListScreenDialog;
import com.alralin.shop.ui.home.dialog.GoodsListSortDialog;
import com.alralin.shop.ui.home.model.GoodsListAddressContentModel;
import com.alralin.shop.ui.home.model.GoodsListPriceModel;
import com.alralin.shop.ui.home.model.GoodsListScreenModel;
import com.alralin.shop.ui.main.model.SocialListModel;

import java.util.ArrayList;
import java.util.List;

//写字楼搜索列表
public class SearchOfficeBuildingListActivity extends BaseTooBarActivity implements View.OnClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener, TextView.OnEditorActionListener {
    /**
     * Launches this screen with the given search type under the "SEARCH_TYPE" extra. The key must
     * match the one read in readIntentExtras, where a missing extra falls back to 4.
     */
    public static void actionStart(Context context, int searchType) {
        Intent intent = new Intent(context, SearchOfficeBuildingListActivity.class);
        intent.putExtra("SEARCH_TYPE", searchType);
        context.startActivity(intent);
    }

    //返回的小箭头图片
    public ImageView backIcon;
    //消息图标
    public ImageView messageIcon;
    //编辑框
    public EditText searchEdit;
    // 排序按钮, 这里的4个按钮文字
    public TextView sortAddressText, sortAreaText, sortPriceText, sortScreenText;
    // 排序按钮, 这里布局
    public LinearLayout sortAddressLayout, sortAreaLayout, sortPriceLayout, sortScreenLayout, sortSortLayout;
    // 排序按钮, 上面的5个icon
    public ImageView sortAddressIcon, sortAreaIcon, sortPriceIcon, sortScreenIcon, sortSortIcon;
    // 弹框的定位线
    public View dividerLine;
    // 列表数据
    public RecyclerView listRecyclerView;
    // 刷新控件
    public SmartRefreshLayout refreshLayout;
    // 4个文字的title
    public String[] defaultTitles = {"位置", "面积", "价格", "筛选"};
    // 4个文字, 然后定义成TextView数组形式的
    public TextView[] sortTextViews = new TextView[4];
    // 4个文字, 然后定义成String数组形式的
    public String[] currentTitles = {"位置", "面积", "价格", "筛选"};
    // 5个icon, 然后定义成icon数组的
    public ImageView[] sortIconViews = new ImageView[5];
    // 这里是5项的选中状态
    public boolean[] filterSelected = {false, false, false, false, false};
    // 选择"位置"搜索的参数
    public HttpParams addressParams = new HttpParams();
    // 选择"面积"搜索的参数
    public HttpParams areaParams = new HttpParams();
    // 选择"价格"搜索的参数
    public HttpParams priceParams = new HttpParams();
    // 选择"筛选"搜索的参数
    public HttpParams screenParams = new HttpParams();
    // 选择"排序"搜索的参数
    public HttpParams sortParams = new HttpParams();
    // 写字楼 / 厂房 / 商铺 的搜索类型
    public int searchType = 4;

    /**
     * Redraws the five filter tabs from currentTitles and filterSelected. Indices 0 to 3 get their
     * title and a bold or normal typeface, while index 4 (sort) has no text view and only swaps
     * its icon. The icons for indices 0 to 3 are not touched here. It relies on the sortTextViews
     * and sortIconViews arrays that initView fills, so it must not run before initView.
     */
    private void updateSortViews() {
        // 5个选项
        for (int index = 0; index < 5; index++) {
            // 刷新 "排序" 选项的图标
            if (index == 4) {
                // 如果 "排序" 的状态是选中的, 则用蓝色箭头
                sortIconViews[index].setImageResource(filterSelected[index] ? R.mipmap.ic_sort_blue : R.mipmap.ic_sort_black);
                // Skipping here is required, because sortTextViews holds only four entries and
                // reading index 4 would go out of bounds.
                continue;
            }
            // "位置","面积","价格","筛选" 的文字
            TextView sortTextView = sortTextViews[index];
            // 如果 "位置","面积","价格","筛选" 的字符串没赋值, 则设置成默认的字符串
            sortTextView.setText(StringUtils.isNullOrEmpty(currentTitles[index]) ? defaultTitles[index] : currentTitles[index]);
            // 如果 "位置","面积","价格","筛选" 的状态是选中的, 则字体老粗了
            sortTextView.setTypeface(Typeface.defaultFromStyle(filterSelected[index] ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    /**
     * The 1-based page that the next loadData call will request. onRefresh resets it to 1, and it
     * only advances after a successful response that reports another page.
     */
    public int pageNumber = 1;
    /**
     * Trimmed text from the search box, set when the keyboard search action fires. When it is
     * empty, loadData leaves out the "theme" parameter, so the list is not narrowed by keyword.
     */
    public String keyword = "";

    /**
     * Shared by initRecyclerView, which creates it, loadData, which fills it, and onItemClick,
     * which reads rows back from it by position.
     */
    public HomeGoodsAdapter listAdapter;

    /**
     * All five popups stay null until their tab is first tapped. After that each one is cached and
     * reused, so its callbacks and any state held inside the dialog survive between openings.
     */
    public GoodsListAddressDialog addressDialog;   //选择"位置"搜索的弹框
    public GoodsListSortDialog areaDialog;         //选择"面积"搜索的弹框
    public GoodsListPriceDialog priceDialog;       //选择"价格"搜索的弹框
    public GoodsListScreenDialog screenDialog;     //选择"筛选"搜索的弹框
    public GoodsListSortDialog sortDialog;         //选择"排序"搜索的弹框

    /**
     * Takes the search type before the views are set up. initView reads searchType for the hint,
     * for hiding tabs and for the first request, so this assumes the base class calls it earlier.
     */
    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        // 搜索类型, 默认写字楼
        searchType = getIntent().getIntExtra("SEARCH_TYPE", 4);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_office_building_list;
    }

    @Override
    public void initStatusBar() {

    }

    /**
     * Delegates to the base class setup. This screen's own initialisation happens in initView.
     */
    @Override
    public void initData() {
        initBaseData();
    }

    /**
     * Finds and wires every view, applies the search-type rules, fills the tab arrays, clears the
     * five filter groups, prepares the list and then fires the first request for page 1. The array
     * fill must come before any call to updateSortViews.
     */
    @Override
    public void initView() {
        backIcon = (ImageView) findViewById(R.id.iv_search_office_building_back);
        backIcon.setOnClickListener(this);
        messageIcon = (ImageView) findViewById(R.id.iv_search_office_building_msg);
        messageIcon.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.et_search_office_building_search);
        searchEdit.setOnEditorActionListener(this);
        sortAddressText = (TextView) findViewById(R.id.tv_search_office_building_sort_address);
        sortAddressIcon = (ImageView) findViewById(R.id.iv_search_office_building_sort_address);
        sortAddressLayout = (LinearLayout) findViewById(R.id.ll_search_office_building_sort_address);
        sortAddressLayout.setOnClickListener(this);
        sortAreaText = (TextView) findViewById(R.id.tv_search_office_building_sort_area);
        sortAreaIcon = (ImageView) findViewById(R.id.iv_search_office_building_sort_area);
        sortAreaLayout = (LinearLayout) findViewById(R.id.ll_search_office_building_sort_area);
        sortAreaLayout.setOnClickListener(this);
        sortPriceText = (TextView) findViewById(R.id.tv_search_office_building_sort_price);
        sortPriceIcon = (ImageView) findViewById(R.id.iv_search_office_building_sort_price);
        sortPriceLayout = (LinearLayout) findViewById(R.id.ll_search_office_building_sort_price);
        sortPriceLayout.setOnClickListener(this);
        sortScreenText = (TextView) findViewById(R.id.tv_search_office_building_sort_screen);
        sortScreenIcon = (ImageView) findViewById(R.id.iv_search_office_building_sort_screen);
        sortScreenLayout = (LinearLayout) findViewById(R.id.ll_search_office_building_sort_screen);
        sortScreenLayout.setOnClickListener(this);
        sortSortIcon = (ImageView) findViewById(R.id.iv_search_office_building_sort_sort);
        sortSortLayout = (LinearLayout) findViewById(R.id.ll_search_office_building_sort_sort);
        sortSortLayout.setOnClickListener(this);
        dividerLine = findViewById(R.id.v_search_office_building_line);
        listRecyclerView = (RecyclerView) findViewById(R.id.rv_search_office_building_list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // 按照searchType设置 搜索框的hint内容
        switch (searchType) {
            // Only types 4, 5 and 6 set a hint. Any other value keeps the layout's default hint,
            // but it is still sent as "model" in every request.
            case 4:
                searchEdit.setHint("请搜索写字楼");
                break;
            case 5:
                searchEdit.setHint("请搜索厂房");
                break;
            case 6:
                searchEdit.setHint("请搜索商铺");
                break;
            default:
                break;
        }
        // 如果是 厂房 隐藏 "筛选" 和 "排序"
        sortScreenLayout.setVisibility(searchType != 5 ? View.VISIBLE : View.GONE);
        // For type 5 both the multi-filter and sort tabs are hidden, so their dialogs cannot open
        // and screenParams and sortParams stay empty. They are still merged into each request, but
        // they add nothing.
        sortSortLayout.setVisibility(searchType != 5 ? View.VISIBLE : View.GONE);
        // 4个文字
        sortTextViews[0] = sortAddressText;
        sortTextViews[1] = sortAreaText;
        sortTextViews[2] = sortPriceText;
        sortTextViews[3] = sortScreenText;
        // 5个icon
        sortIconViews[0] = sortAddressIcon;
        sortIconViews[1] = sortAreaIcon;
        sortIconViews[2] = sortPriceIcon;
        sortIconViews[3] = sortScreenIcon;
        sortIconViews[4] = sortSortIcon;
        // 为搜索参数清空
        addressParams.clear();
        // Resetting all five groups makes the first request carry no filters, even though the
        // fields are created empty anyway.
        areaParams.clear();
        priceParams.clear();
        screenParams.clear();
        sortParams.clear();
        // 这里配置recycleView
        initRecyclerView();
        // 加载搜索数据
        loadData();
    }

    /**
     * Sets up a vertical list with a divider, an adapter that starts empty, and an empty-state
     * view. The adapter shows that empty view whenever a response leaves it with no rows.
     */
    private void initRecyclerView() {
        // 使用线性的layout
        listRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 分割线
        listRecyclerView.addItemDecoration(new LinearDividerDecoration(this, 1, 1,
                getResources().getDimensionPixelOffset(R.dimen.dp_5), getResources().getDimensionPixelOffset(R.dimen.dp_5), R.color.color_EBEBEB));
        // Starts with an empty list. Data arrives only through setNewData and addData in loadData.
        listAdapter = new HomeGoodsAdapter(R.layout.item_home_goods, new ArrayList<SocialListModel.DataBean.ListBean>());
        listAdapter.setOnItemClickListener(this);
        listAdapter.setEmptyView(R.layout.view_empty, listRecyclerView);
        // 设置适配器
        listRecyclerView.setAdapter(listAdapter);
    }

    /**
     * Opens the detail screen for the tapped row. The position indexes the adapter's current data,
     * and the row's id is passed on. The instanceof check limits this to the listing adapter.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof HomeGoodsAdapter) {
            RoomInformationWholeRentActivity.start(this,
                    ((SocialListModel.DataBean.ListBean) ((HomeGoodsAdapter) adapter).getData().get(position)).getId());
        }
    }

    /**
     * A pull-down, or autoRefresh from a filter change or keyword search, always restarts at page
     * 1, so loadData replaces the list instead of appending to it.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        loadData();
    }

    /**
     * Requests whatever page pageNumber already points to. It advances only on success, so a
     * failed load-more asks for the same page again next time.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * Sends one GET for the current page and handles the result. Example: the first call sends
     * page 1 and the server says there is a next page, so the list is replaced and pageNumber
     * becomes 2. The next load-more asks for page 2, appends its rows and, if no next page is
     * reported, marks the footer as having no more data.
     */
    private void loadData() {
        // A new params object per call ensures that a filter cleared since the last request cannot
        // linger in the query.
        HttpParams params = new HttpParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 10);
        params.put("model", searchType);
        // A keyword of only spaces was trimmed to empty in onEditorAction, so it is treated the
        // same as no keyword.
        if (!StringUtils.isEmpty(keyword)) {
            params.put("theme", keyword);
        }
        // Each of the five groups holds only the keys of its own tab. Each dialog callback clears
        // its group before refilling it, so merging all five gives the current combined filter.
        params.put(addressParams);
        params.put(areaParams);
        params.put(priceParams);
        params.put(screenParams);
        params.put(sortParams);
        // The response is parsed into SocialListModel. Both callbacks first stop the header or
        // footer spinner, so the refresh indicator never stays stuck.
        new ApiRequest(this).get("/rentmanage/app/social/work/v1", null, params, SocialListModel.class, new HttpStringCallBack() {
            @Override
            public void onSuccess(Object data) {
                refreshLayout.closeHeaderOrFooter();
                if (data instanceof SocialListModel) {
                    SocialListModel model = (SocialListModel) data;
                    // A code of 0 counts as success. Any other code leaves the list as it is and
                    // shows the server's message.
                    if (model.getCode() == 0) {
                        SocialListModel.DataBean dataBean = model.getData();
                        // With no data body, the list and pageNumber stay as they are and the
                        // footer state is not updated.
                        if (dataBean == null) {
                            return;
                        }
                        List<SocialListModel.DataBean.ListBean> list = dataBean.getList();
                        // Page 1 means a fresh search (first load, pull-down or filter change), so
                        // the old rows are replaced instead of appended.
                        if (pageNumber == 1) {
                            listAdapter.setNewData(list);
                        } else {
                            listAdapter.addData(list);
                        }
                        // Only a reported next page moves pageNumber forward and re-enables
                        // load-more. Otherwise the footer switches to its no-more-data state.
                        if (dataBean.isHasNextPage()) {
                            pageNumber++;
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        ToastUtil.showShort(SearchOfficeBuildingListActivity.this, model.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the list and pageNumber are left unchanged, so the same request can
                // simply be repeated.
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    /**
     * Routes taps by view id. The five filter tabs map to indices 0 to 4, which match the slots in
     * filterSelected, currentTitles and sortIconViews.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_office_building_back: //返回图
                finish();
                break;
            case R.id.iv_search_office_building_msg:
                MessageCenterActivity.start(this);
                break;
            //后面的代码都是根据 索引{0, 1, 2, 3, 4} 来确定 "位置","面积","价格","筛选","排序"的点击事件
            case R.id.ll_search_office_building_sort_address:
                showSortDialog(0);
                break;
            case R.id.ll_search_office_building_sort_area:
                showSortDialog(1);
                break;
            case R.id.ll_search_office_building_sort_price:
                showSortDialog(2);
                break;
            case R.id.ll_search_office_building_sort_screen:
                showSortDialog(3);
                break;
            case R.id.ll_search_office_building_sort_sort:
                showSortDialog(4);
                break;
            default:
                break;
        }
    }

    /**
     * Only the keyboard's search action is handled. It hides the keyboard, stores the trimmed text
     * as the keyword and starts a refresh, which resets to page 1. Returning true consumes the
     * action, and any other action is passed back with false.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //点击回车键
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
            // The hide call uses the window token of whichever view currently has focus.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            keyword = searchEdit.getText().toString().trim();
            // This goes through the refresh layout instead of calling loadData directly, so the
            // header animation shows and onRefresh resets pageNumber first.
            refreshLayout.autoRefresh();
            return true;
        }
        return false;
    }

    /**
     * Opens or closes the location popup, anchored under the divider line. The item listener is
     * attached on show and removed on dismiss, so a selection is acted on only while the popup is
     * visible. Each tap toggles the popup's visibility.
     */
    private void showAddressDialog() {
        // The popup is built once and cached. Later taps only toggle the existing instance.
        if (addressDialog == null) {
            addressDialog = (GoodsListAddressDialog) new XPopup.Builder(this)
                    .atView(dividerLine)
                    .isCenterHorizontal(false)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            // The listener is installed from onShow because the callback refers to
                            // addressDialog, which is assigned only after the builder returns.
                            addressDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    if (adapter instanceof AddressContentAdapter) {
                                        GoodsListAddressContentModel contentModel = ((AddressContentAdapter) adapter).getData().get(position);
                                        // Clearing first means that choosing a different area, or
                                        // the "no restriction" item, never keeps the previous
                                        // scope or coordinates.
                                        addressParams.clear();
                                        // An id of -1 marks the entry that removes the location
                                        // filter. Any other id sends scope together with that
                                        // item's longitude and latitude.
                                        if (contentModel.getId() != -1) {
                                            addressParams.put("scope", contentModel.getId());
                                            addressParams.put("longitude", contentModel.getLongitude());
                                            addressParams.put("latitude", contentModel.getLatitude());
                                        }
                                        // Example: picking an item with id 3 sets slot 0 to
                                        // selected and shows that item's scope text as the tab
                                        // title. Picking id -1 unselects it and puts back the
                                        // default title. Either way refreshFilter redraws the tabs
                                        // and reloads page 1.
                                        filterSelected[0] = contentModel.getId() != -1;
                                        currentTitles[0] = filterSelected[0] ? contentModel.getScope() : defaultTitles[0];
                                        refreshFilter();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            // Detaching the listener here pairs with attaching it in onShow, so a
                            // reopened popup does not stack a second handler.
                            addressDialog.setOnItemClickListener(null);
                        }
                    })
                    .asCustom(new GoodsListAddressDialog(this));
        }
        // Tapping the tab while the popup is open closes it instead of opening another.
        if (addressDialog.isShow()) {
            addressDialog.dismiss();
        } else {
            addressDialog.show();
        }
    }

    /**
     * Opens or closes the area popup. A chosen range is sent as minArea and maxArea. The dialog is
     * built with searchType, and its listener lives only between show and dismiss.
     */
    private void showAreaDialog() {
        if (areaDialog == null) {
            areaDialog = (GoodsListSortDialog) new XPopup.Builder(this)
                    .atView(dividerLine)
                    .isCenterHorizontal(false)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            areaDialog.setOnGoodsListPriceClickListener(new GoodsListPriceListener() {
                                @Override
                                public void onPriceClick(View view, GoodsListPriceModel model) {
                                    areaParams.clear();
                                    // Within a chosen range, -1 on either bound leaves that side
                                    // open. Example: min 100 and max -1 sends only minArea=100,
                                    // while an id of -1 sends neither bound.
                                    if (model.getId() != -1) {  //全部
                                        if (model.getMinRent() != -1) {
                                            areaParams.put("minArea", model.getMinRent());
                                        }
                                        if (model.getMaxRent() != -1) {
                                            areaParams.put("maxArea", model.getMaxRent());
                                        }
                                    }
                                    // The tab shows the option's own message while a range is
                                    // active, and the default title when the "all" option is
                                    // chosen.
                                    filterSelected[1] = model.getId() != -1;
                                    currentTitles[1] = filterSelected[1] ? model.getMsg() : defaultTitles[1];
                                    refreshFilter();
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            areaDialog.setOnGoodsListPriceClickListener(null);
                        }
                    })
                    .asCustom(new GoodsListSortDialog(this, searchType));
        }
        if (areaDialog.isShow()) {
            areaDialog.dismiss();
        } else {
            areaDialog.show();
        }
    }

    /**
     * Opens or closes the price popup. It works like the area popup, but its bounds go out as
     * minRent and maxRent and it updates slot 2.
     */
    private void showPriceDialog() {
        if (priceDialog == null) {
            priceDialog = (GoodsListPriceDialog) new XPopup.Builder(this)
                    .atView(dividerLine)
                    .isCenterHorizontal(false)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            priceDialog.setOnGoodsListPriceClickListener(new GoodsListPriceListener() {
                                @Override
                                public void onPriceClick(View view, GoodsListPriceModel model) {
                                    priceParams.clear();
                                    if (model.getId() != -1) {
                                        if (model.getMinRent() != -1) {
                                            priceParams.put("minRent", model.getMinRent());
                                        }
                                        if (model.getMaxRent() != -1) {
                                            priceParams.put("maxRent", model.getMaxRent());
                                        }
                                    }
                                    filterSelected[2] = model.getId() != -1;
                                    currentTitles[2] = filterSelected[2] ? model.getMsg() : defaultTitles[2];
                                    refreshFilter();
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            priceDialog.setOnGoodsListPriceClickListener(null);
                        }
                    })
                    .asCustom(new GoodsListPriceDialog(this));
        }
        if (priceDialog.isShow()) {
            priceDialog.dismiss();
        } else {
            priceDialog.show();
        }
    }

    /**
     * Opens or closes the multi-filter drawer, which slides in from the right. Each confirmation
     * rebuilds screenParams from every group in the returned list, so the drawer's full current
     * state replaces the previous one.
     */
    private void showScreenDialog() {
        if (screenDialog == null) {
            screenDialog = (GoodsListScreenDialog) new XPopup.Builder(this)
                    .popupPosition(PopupPosition.Right)
                    .hasStatusBarShadow(false)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            screenDialog.setOnGoodsListScreenClickListener(new GoodsListScreenListener() {
                                @Override
                                public void onScreenClick(View view, List<GoodsListScreenModel> list) {
                                    screenParams.clear();
                                    GoodsListScreenModel screenModel;
                                    for (int index = 0; index < list.size(); index++) {
                                        screenModel = list.get(index);
                                        // A group whose child id is -1 or lower has nothing chosen
                                        // and adds no key. The group id below picks which request
                                        // key the child id is sent under.
                                        if (screenModel.getChildId() <= -1) {
                                            continue;
                                        }
                                        switch (screenModel.getId()) {
                                            case 1:
                                                screenParams.put("identity", screenModel.getChildId());
                                                break;
                                            case 2:
                                                screenParams.put("apartmentType", screenModel.getChildId());
                                                break;
                                            case 3:
                                                // Group 3 sends the range of the chosen option
                                                // instead of its child id, using the option at
                                                // childPosition. A -1 bound is left out, just as in
                                                // the area popup.
                                                GoodsListPriceModel priceModel = (GoodsListPriceModel) screenModel.getList().get(screenModel.getChildPosition());
                                                if (priceModel.getMinRent() != -1) {
                                                    screenParams.put("minArea", priceModel.getMinRent());
                                                }
                                                if (priceModel.getMaxRent() != -1) {
                                                    screenParams.put("maxArea", priceModel.getMaxRent());
                                                }
                                                break;
                                            case 4:
                                                screenParams.put("towards", screenModel.getChildId());
                                                break;
                                            case 5:
                                                screenParams.put("decorate", screenModel.getChildId());
                                                break;
                                            case 6:
                                                screenParams.put("elevator", screenModel.getChildId());
                                                break;
                                            case 7:
                                                screenParams.put("officeType", screenModel.getChildId());
                                                break;
                                            case 8:
                                                screenParams.put("register", screenModel.getChildId());
                                                break;
                                            case 9:
                                                screenParams.put("nature", screenModel.getChildId());
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    // The tab counts as selected when at least one key was added.
                                    // Example: choosing only an orientation adds "towards", so
                                    // slot 3 turns bold and shows the fixed multi-select title. If
                                    // every group is unset, the map is empty and the default title
                                    // returns.
                                    filterSelected[3] = screenParams.urlParamsMap.size() > 0;
                                    currentTitles[3] = filterSelected[3] ? "多选" : defaultTitles[3];
                                    refreshFilter();
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            screenDialog.setOnGoodsListScreenClickListener(null);
                        }
                    })
                    .asCustom(new GoodsListScreenDialog(this));
        }
        if (screenDialog.isShow()) {
            screenDialog.dismiss();
        } else {
            screenDialog.show();
        }
    }

    /**
     * Opens or closes the sort popup. The chosen option's id is sent as sortType, and an id of -1
     * sends no sort key.
     */
    private void showSortTypeDialog() {
        if (sortDialog == null) {
            sortDialog = (GoodsListSortDialog) new XPopup.Builder(this)
                    .atView(dividerLine)
                    .isCenterHorizontal(false)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            sortDialog.setOnGoodsListPriceClickListener(new GoodsListPriceListener() {
                                @Override
                                public void onPriceClick(View view, GoodsListPriceModel model) {
                                    sortParams.clear();
                                    if (model.getId() != -1) {  //全部
                                        sortParams.put("sortType", model.getId());
                                    }
                                    // The sort tab has no title text, so only its selected flag
                                    // changes, and updateSortViews shows it as the blue or black
                                    // icon.
                                    filterSelected[4] = model.getId() != -1;
                                    refreshFilter();
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            sortDialog.setOnGoodsListPriceClickListener(null);
                        }
                    })
                    .asCustom(new GoodsListSortDialog(this));
        }
        if (sortDialog.isShow()) {
            sortDialog.dismiss();
        } else {
            sortDialog.show();
        }
    }

    /**
     * Every filter change goes through here: redraw the tabs from the updated state, then start a
     * refresh, which resets to page 1 and reloads with the new parameters.
     */
    private void refreshFilter() {
        updateSortViews();
        // The null check guards calls that could arrive before initView has assigned the refresh
        // layout.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Opens the popup for tab index 0 to 4. Indices outside that range do nothing.
     */
    private void showSortDialog(int index) {
        switch (index) {
            case 0:
                // The location popup opens only after fine-location permission is granted. If the
                // request is cancelled, a toast is shown and the location filter stays as it was.
                PermissionHelper.request(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new OnPermissionLinstener() {
                    @Override
                    public void onSuccess() {
                        showAddressDialog();
                    }

                    @Override
                    public void onCancel(List<String> list) {
                        ToastUtil.showShort(SearchOfficeBuildingListActivity.this, "权限申请被取消");
                    }
                });
                break;
            case 1:
                showAreaDialog();
                break;
            case 2:
                showPriceDialog();
                break;
            case 3:
                showScreenDialog();
                break;
            case 4:
                showSortTypeDialog();
                break;
            default:
                break;
        }
    }
}
