/*
 * Shows a paged list of rental listings fetched from the server, narrowed by a search keyword and
 * by five popups (location, type, price, multi-criteria filter and sort order). Each popup clears
 * and refills its own HttpMap, flags its tab index in sortActive, then calls refreshList, which
 * triggers the refresh layout. onRefresh resets pageNumber to 1 and loadGoods merges every map,
 * the keyword and the paging fields into one POST. Responses replace the list for page 1 and
 * append for later pages. pageNumber advances only while the server reports a next page.
 */
package com.alralin.shop.ui.home.activity;

import androidx.annotation.NonNull;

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

import app.api.http.ApiCallback;
import app.api.http.HttpClient;
import app.ui.home.adapter.AddressContentAdapter;
import app.ui.home.callback.GoodsListPriceListener;
import app.ui.home.callback.GoodsListScreenListener;
import app.ui.home.callback.GoodsListTypeListener;
import app.home.adapter.HomeGoodsAdapter;
import app.util.PermissionHelper;
import app.util.RentLabels;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.ui.widget.LinearDividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.Interface.OnPermissionLinstener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.home.dialog.GoodsListAddressDialog;
import com.alralin.shop.ui.home.dialog.GoodsListPriceDialog;
import com.alralin.shop.ui.home.dialog.GoodsListScreenDialog;
import com.alralin.shop.ui.home.dialog.GoodsListSortDialog;
import com.alralin.shop.ui.home.dialog.GoodsListTypeDialog;
import com.alralin.shop.ui.home.model.GoodsListAddressContentModel;
import com.alralin.shop.ui.home.model.GoodsListPriceModel;
import com.alralin.shop.ui.home.model.GoodsListScreenModel;
import com.alralin.shop.ui.home.model.GoodsListTypeModel;
import com.alralin.shop.ui.main.model.SocialListModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The activity registers itself for clicks, IME actions, list item taps and refresh/load-more, so
 * every one of those callbacks reads and writes the same filter fields declared below.
 */
public class SearchGoodsListActivity extends BaseTooBarActivity
        implements View.OnClickListener, TextView.OnEditorActionListener,
        BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    /**
     * 布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_goods_list;
    }

    /**
     * Comes from the SEARCH_KEY extra and is replaced by the trimmed search field text on each IME
     * search; it is sent as communityName only when not empty.
     */
    public String searchKeyword;

    public ImageView backIcon;
    public ImageView msgIcon;
    public EditText searchEdit;
    public LinearLayout sortAddressLayout;
    public TextView sortAddressText;
    public ImageView sortAddressIcon;
    public LinearLayout sortTypeLayout;
    public TextView sortTypeText;
    public ImageView sortTypeIcon;
    public LinearLayout sortPriceLayout;
    public TextView sortPriceText;
    public ImageView sortPriceIcon;
    public LinearLayout sortScreenLayout;
    public TextView sortScreenText;
    public ImageView sortScreenIcon;
    public LinearLayout sortSortLayout;
    public ImageView sortSortIcon;
    public View dividerView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView goodsRecyclerView;
    public GoodsListAddressDialog addressDialog;
    public GoodsListTypeDialog typeDialog;
    public GoodsListPriceDialog priceDialog;
    public GoodsListScreenDialog screenDialog;
    public GoodsListSortDialog sortDialog;

    /**
     * Default tab captions for indexes 0 to 3, in the same order as sortTextViews; a tab falls
     * back to its title when its label is blank or its filter is cleared.
     */
    public String[] sortTitles = {"位置", "类型", "价格", "筛选"};
    public TextView[] sortTextViews = new TextView[4];
    /**
     * Current caption per tab; starts equal to the titles and is replaced with the name of the
     * option chosen in the matching popup.
     */
    public String[] sortLabels = {"位置", "类型", "价格", "筛选"};
    /**
     * Holds one more slot than the caption array because index 4, the sort tab, has an icon but no
     * caption.
     */
    public ImageView[] sortIcons = new ImageView[5];
    /**
     * One flag per tab index 0 to 4, set to true whenever that tab's HttpMap holds at least one
     * entry; updateTabs uses it to bold the caption.
     */
    public boolean[] sortActive = {false, false, false, false, false};
    /**
     * One map per tab, each cleared and refilled only by its own popup and merged into every
     * request by loadGoods in this field order, so a later map would overwrite an equal key from
     * an earlier one.
     */
    public HttpMap addressParams = new HttpMap();
    public HttpMap typeParams = new HttpMap();
    public HttpMap priceParams = new HttpMap();
    public HttpMap screenParams = new HttpMap();
    public HttpMap sortParams = new HttpMap();
    public HomeGoodsAdapter goodsAdapter;

    /**
     * Page to request next; onRefresh resets it to 1 and a successful response increments it only
     * when hasNextPage is true.
     */
    public int pageNumber = 1;
    /**
     * -1 means no preset type; any other value comes from the TYPE_ID extra and is applied as the
     * initial type filter in initData2.
     */
    public int typeId = -1;

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // The layout supplies its own back icon, search field and message icon, so the base class
        // toolbar is hidden.
        hideToolbar();
    }

    /**
     * 初始化控件或者事件
     */
    @Override
    public void initData2() {
        backIcon = findViewById(R.id.iv_search_goods_back);
        msgIcon = findViewById(R.id.iv_search_goods_msg);
        searchEdit = findViewById(R.id.et_search_goods_search);
        sortAddressLayout = findViewById(R.id.ll_search_goods_sort_address);
        sortAddressText = findViewById(R.id.tv_search_goods_sort_address);
        sortAddressIcon = findViewById(R.id.iv_search_goods_sort_address);
        sortTypeLayout = findViewById(R.id.ll_search_goods_sort_type);
        sortTypeText = findViewById(R.id.tv_search_goods_sort_type);
        sortTypeIcon = findViewById(R.id.iv_search_goods_sort_type);
        sortPriceLayout = findViewById(R.id.ll_search_goods_sort_price);
        sortPriceText = findViewById(R.id.tv_search_goods_sort_price);
        sortPriceIcon = findViewById(R.id.iv_search_goods_sort_price);
        sortScreenLayout = findViewById(R.id.ll_search_goods_sort_screen);
        sortScreenText = findViewById(R.id.tv_search_goods_sort_screen);
        sortScreenIcon = findViewById(R.id.iv_search_goods_sort_screen);
        sortSortLayout = findViewById(R.id.ll_search_goods_sort_sort);
        sortSortIcon = findViewById(R.id.iv_search_goods_sort_sort);
        dividerView = findViewById(R.id.v_search_goods_line);
        goodsRecyclerView = findViewById(R.id.rv_search_goods_list);
        refreshLayout = findViewById(R.id.smartLayout);

        // All five tab layouts share this activity's onClick, which maps each view id to a tab
        // index.
        backIcon.setOnClickListener(this);
        msgIcon.setOnClickListener(this);
        sortAddressLayout.setOnClickListener(this);
        sortTypeLayout.setOnClickListener(this);
        sortPriceLayout.setOnClickListener(this);
        sortScreenLayout.setOnClickListener(this);
        sortSortLayout.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // Shows the launch keyword in the field so the text on screen matches the filter sent by
        // the first request.
        searchEdit.setText(searchKeyword);
        // These arrays let updateTabs and the popup callbacks address a tab by index; the order
        // must match sortTitles and the indexes used in onClick.
        sortTextViews[0] = sortAddressText;
        sortTextViews[1] = sortTypeText;
        sortTextViews[2] = sortPriceText;
        sortTextViews[3] = sortScreenText;
        sortIcons[0] = sortAddressIcon;
        sortIcons[1] = sortTypeIcon;
        sortIcons[2] = sortPriceIcon;
        sortIcons[3] = sortScreenIcon;
        sortIcons[4] = sortSortIcon;

        // Every filter map starts empty, so the first request carries only the keyword and any
        // preset type.
        addressParams.clear();
        typeParams.clear();
        priceParams.clear();
        screenParams.clear();
        sortParams.clear();

        // A preset type from startWithTypeId uses the same "model" key the type popup writes,
        // captions tab 1 with the RentLabels text, and marks the tab active because the map now
        // has one entry.
        if (typeId != -1) {
            typeParams.clear();
            typeParams.put("model", typeId);
            sortLabels[1] = RentLabels.getLeaseTypeLabel(typeId);
            sortActive[1] = typeParams.size() > 0;
        }

        // The adapter must exist before loadGoods runs, since the response callback writes its
        // results into goodsAdapter.
        initRecyclerView();
        // The first page is requested directly rather than through autoRefresh; pageNumber is
        // still 1 at this point.
        loadGoods();
    }

    /**
     * Builds a vertical list with a divider decoration and an empty view that the adapter shows
     * while its data list is empty.
     */
    private void initRecyclerView() {
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsRecyclerView.addItemDecoration(new LinearDividerDecoration(this,
                1, 1,
                getResources().getDimensionPixelOffset(R.dimen.dp_5),
                getResources().getDimensionPixelOffset(R.dimen.dp_5),
                R.color.color_EBEBEB));
        goodsAdapter = new HomeGoodsAdapter(R.layout.item_home_goods, new ArrayList<>());
        goodsAdapter.setOnItemClickListener(this);
        goodsAdapter.setEmptyView(R.layout.view_empty, goodsRecyclerView);
        goodsRecyclerView.setAdapter(goodsAdapter);
    }

    /**
     * Every filter change and keyword search goes through here; autoRefresh fires onRefresh, which
     * restarts paging from page 1, so old pages are never mixed with new filters.
     */
    private void refreshList() {
        if (null != refreshLayout) {
            refreshLayout.autoRefresh();
        }
    }

    private void loadGoods() {
        // Tab captions and bold states are redrawn first so they reflect the filters this request
        // is about to use.
        updateTabs();

        // Page size is fixed at 10 and rentStatus at 0; the five filter maps are merged on top of
        // these paging fields.
        HttpMap params = new HttpMap();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 10);
        params.put("rentStatus", 0);
        params.putAll(addressParams);
        params.putAll(typeParams);
        params.putAll(priceParams);
        params.putAll(screenParams);
        params.putAll(sortParams);
        // With an empty keyword the communityName key is left out entirely, so results are not
        // limited by name.
        if (!StringUtils.isEmpty(searchKeyword)) {
            params.put("communityName", searchKeyword);
        }
        // The reply is parsed into SocialListModel; each branch below must finish the refresh or
        // load-more so the layout stops its loading state.
        new HttpClient(this).postMap("/rentmanage/app/social/list/v1", null, params, SocialListModel.class,
                new ApiCallback() {
                    @Override
                    public void onError(int statusCode, String error) {
                        // On error both refresh and load-more end, the second as failed.
                        // pageNumber is unchanged, so the next load-more asks for the same page
                        // again.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        refreshLayout.finishRefresh();
                        // A reply of any other type only ends the refresh and leaves the load-more
                        // state as it was.
                        if (response instanceof SocialListModel) {
                            SocialListModel model = (SocialListModel) response;
                            // Code 0 is treated as success; any other code or a missing data body
                            // ends load-more as failed without touching the list.
                            if (model.getCode() == 0) {
                                SocialListModel.DataBean dataBean = model.getData();
                                if (null == dataBean) {
                                    refreshLayout.finishLoadMore(false);
                                    return;
                                }
                                List<SocialListModel.DataBean.ListBean> list = dataBean.getList();
                                // For example, a refresh requests page 1 and replaces the list; if
                                // hasNextPage is true, pageNumber becomes 2, and the next
                                // load-more fetches page 2 and appends it.
                                if (pageNumber == 1) {
                                    goodsAdapter.setNewData(list);
                                } else {
                                    // The raw Collection cast is used to pass the typed list to
                                    // the adapter's addData.
                                    goodsAdapter.addData((Collection) list);
                                }
                                // The page counter moves forward only when more data exists.
                                // Otherwise the footer is marked as having no more data, and
                                // pageNumber keeps the last page fetched.
                                if (dataBean.isHasNextPage()) {
                                    pageNumber++;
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

    /**
     * Tabs 0 to 3 show their label, or their title when the label is blank, in bold while active.
     * Index 4 has no caption, so only its icon is set.
     */
    private void updateTabs() {
        for (int i = 0; i < 5; i++) {
            if (i == 4) {
                sortIcons[i].setImageResource(sortActive[i] ? R.mipmap.ic_sort_black : R.mipmap.ic_sort_black);
            } else {
                sortTextViews[i].setText(StringUtils.isBlank(sortLabels[i]) ? sortTitles[i] : sortLabels[i]);
                sortTextViews[i].setTypeface(Typeface.defaultFromStyle(sortActive[i] ? Typeface.BOLD : Typeface.NORMAL));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tab layouts map to indexes 0 to 4 in the same order as the sortIcons array.
        switch (v.getId()) {
            case R.id.iv_search_goods_back:
                finish();
                break;
            case R.id.iv_search_goods_msg:
                MessageCenterActivity.start(this);
                break;
            case R.id.ll_search_goods_sort_address:
                onSortTabClicked(0);
                break;
            case R.id.ll_search_goods_sort_type:
                onSortTabClicked(1);
                break;
            case R.id.ll_search_goods_sort_price:
                onSortTabClicked(2);
                break;
            case R.id.ll_search_goods_sort_screen:
                onSortTabClicked(3);
                break;
            case R.id.ll_search_goods_sort_sort:
                onSortTabClicked(4);
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data; the listing's id opens its detail screen.
        if (adapter instanceof HomeGoodsAdapter) {
            HomeGoodsAdapter goodsAdapter = (HomeGoodsAdapter) adapter;
            SocialListModel.DataBean.ListBean goodsModel = goodsAdapter.getData().get(position);
            RoomInformationWholeRentActivity.start(SearchGoodsListActivity.this, goodsModel.getId());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled. It hides the keyboard, stores the trimmed
        // text, and restarts paging; an all-space entry becomes empty and drops the keyword
        // filter.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            searchKeyword = searchEdit.getText().toString().trim();
            refreshList();
            // Returning true consumes the search action; any other action returns false and keeps
            // its default handling.
            return true;
        }
        return false;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadGoods();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging before loading so the response replaces the list instead of appending to
        // it.
        pageNumber = 1;
        loadGoods();
    }

    private void onSortTabClicked(int index) {
        switch (index) {
            case 0:
                // The location popup opens only after fine location permission is granted; if the
                // request is cancelled, a short toast is shown and no popup appears.
                PermissionHelper.request(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new OnPermissionLinstener() {
                    @Override
                    public void onSuccess() {
                        openAddressDialog();
                    }

                    @Override
                    public void onCancel(List<String> permissions) {
                        ToastUtil.showShort(SearchGoodsListActivity.this, "权限申请被取消");
                    }
                });
                break;
            case 1:
                showTypeDialog();
                break;
            case 2:
                showPriceDialog();
                break;
            case 3:
                showScreenDialog();
                break;
            case 4:
                showSortDialog();
                break;
        }
    }

    /**
     * The popup is built once, anchored under dividerView, and reused; calling this while it is
     * showing dismisses it, so the tab works as a toggle.
     */
    private void openAddressDialog() {
        if (null == addressDialog) {
            addressDialog = (GoodsListAddressDialog) new XPopup.Builder(SearchGoodsListActivity.this)
                    .atView(dividerView)
                    .isCenterHorizontal(false)
                    .dismissOnTouchOutside(Boolean.valueOf(true))
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            // The item listener is attached on show and removed on dismiss, so
                            // selections are handled only while the popup is visible.
                            addressDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    if (adapter instanceof AddressContentAdapter) {
                                        GoodsListAddressContentModel model = ((AddressContentAdapter) adapter).getData().get(position);
                                        addressParams.clear();
                                        // An option with id -1 leaves the map empty, so the tab
                                        // turns inactive and its caption reverts to the title. Any
                                        // other option sends scope, longitude and latitude
                                        // together, and the caption shows the option's scope text.
                                        if (model.getId() != -1) {
                                            addressParams.put("scope", model.getId());
                                            addressParams.put("longitude", model.getLongitude());
                                            addressParams.put("latitude", model.getLatitude());
                                        }
                                        sortActive[0] = addressParams.size() > 0;
                                        sortLabels[0] = sortActive[0] ? model.getScope() : sortTitles[0];
                                        refreshList();
                                    }
                                }
                            });

                        }

                        @Override
                        public void onDismiss() {
                            addressDialog.setOnItemClickListener(null);
                        }
                    })
                    .asCustom(new GoodsListAddressDialog(SearchGoodsListActivity.this));
        }
        if (addressDialog.isShow()) {
            addressDialog.dismiss();
        } else {
            addressDialog.show();
        }
    }

    /**
     * Same lazy build, anchoring and toggle pattern as the location popup, with the listener bound
     * only while the popup is shown.
     */
    private void showTypeDialog() {
        if (null == typeDialog) {
            typeDialog = (GoodsListTypeDialog) new XPopup.Builder(SearchGoodsListActivity.this)
                    .atView(dividerView)
                    .isCenterHorizontal(false)
                    .dismissOnTouchOutside(Boolean.valueOf(true))
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            typeDialog.setOnGoodsListTypeClickListener(new GoodsListTypeListener() {
                                @Override
                                public void onTypeClick(View v, GoodsListTypeModel model, GoodsListTypeModel childModel) {
                                    // Clearing here also drops any type preset from TYPE_ID. The
                                    // parent id goes under "model" and the child id under
                                    // "roomNum", and each is skipped when -1. For example, parent
                                    // 2 with child -1 gives just model=2; the caption always comes
                                    // from the parent's name.
                                    typeParams.clear();
                                    if (model.getId() != -1) {
                                        typeParams.put("model", model.getId());
                                    }
                                    if (childModel.getId() != -1) {
                                        typeParams.put("roomNum", childModel.getId());
                                    }
                                    sortActive[1] = typeParams.size() > 0;
                                    sortLabels[1] = sortActive[1] ? model.getName() : sortTitles[1];
                                    refreshList();
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            typeDialog.setOnGoodsListTypeClickListener(null);
                        }
                    })
                    .asCustom(new GoodsListTypeDialog(SearchGoodsListActivity.this));
        }
        if (typeDialog.isShow()) {
            typeDialog.dismiss();
        } else {
            typeDialog.show();
        }
    }

    /**
     * Same lazy build, anchoring and toggle pattern, writing only priceParams.
     */
    private void showPriceDialog() {
        if (null == priceDialog) {
            priceDialog = (GoodsListPriceDialog) new XPopup.Builder(SearchGoodsListActivity.this)
                    .atView(dividerView)
                    .isCenterHorizontal(false)
                    .dismissOnTouchOutside(Boolean.valueOf(true))
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            priceDialog.setOnGoodsListPriceClickListener(new GoodsListPriceListener() {
                                @Override
                                public void onPriceClick(View v, GoodsListPriceModel model) {
                                    // Each bound is sent only when not -1. For example, min 1000
                                    // with max -1 sends only minRent=1000, marks the tab active
                                    // and captions it with the option's message text.
                                    priceParams.clear();
                                    if (model.getMinRent() != -1) {
                                        priceParams.put("minRent", model.getMinRent());
                                    }
                                    if (model.getMaxRent() != -1) {
                                        priceParams.put("maxRent", model.getMaxRent());
                                    }
                                    sortActive[2] = priceParams.size() > 0;
                                    sortLabels[2] = sortActive[2] ? model.getMsg() : sortTitles[2];
                                    refreshList();
                                }
                            });

                        }

                        @Override
                        public void onDismiss() {
                            priceDialog.setOnGoodsListPriceClickListener(null);
                        }
                    })
                    .asCustom(new GoodsListPriceDialog(SearchGoodsListActivity.this));
        }
        if (priceDialog.isShow()) {
            priceDialog.dismiss();
        } else {
            priceDialog.show();
        }
    }

    /**
     * Unlike the other popups, this one opens as a drawer from the right with a status bar shadow
     * instead of being anchored under the tab row.
     */
    private void showScreenDialog() {
        if (null == screenDialog) {
            screenDialog = (GoodsListScreenDialog) new XPopup.Builder(SearchGoodsListActivity.this)
                    .popupPosition(PopupPosition.Right)
                    .hasStatusBarShadow(true)
                    .dismissOnTouchOutside(Boolean.valueOf(true))
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            screenDialog.setOnGoodsListScreenClickListener(new GoodsListScreenListener() {
                                @Override
                                public void onScreenClick(View v, List<GoodsListScreenModel> list) {
                                    // Each group with childId above -1 has a selection, and the
                                    // group id picks the request key; groups with other ids are
                                    // ignored. Group 3 takes the price-style option at
                                    // childPosition in its own list and sends its min and max rent
                                    // values as minArea and maxArea. For example, selections only
                                    // in groups 1 and 4 give identity and towards.
                                    screenParams.clear();
                                    for (int i = 0; i < list.size(); i++) {
                                        GoodsListScreenModel model = list.get(i);
                                        if (model.getChildId() > -1) {
                                            switch (model.getId()) {
                                                case 1:
                                                    screenParams.put("identity", model.getChildId());
                                                    break;
                                                case 2:
                                                    screenParams.put("apartmentType", model.getChildId());
                                                    break;
                                                case 3:
                                                    GoodsListPriceModel priceModel = model.getList().get(model.getChildPosition());
                                                    if (priceModel.getMinRent() != -1) {
                                                        screenParams.put("minArea", priceModel.getMinRent());
                                                    }
                                                    if (priceModel.getMaxRent() != -1) {
                                                        screenParams.put("maxArea", priceModel.getMaxRent());
                                                    }
                                                    break;
                                                case 4:
                                                    screenParams.put("towards", model.getChildId());
                                                    break;
                                                case 5:
                                                    screenParams.put("decorate", model.getChildId());
                                                    break;
                                                case 6:
                                                    screenParams.put("elevator", model.getChildId());
                                                    break;
                                            }
                                        }
                                    }
                                    sortActive[3] = screenParams.size() > 0;
                                    // Several criteria can be active at once, so the caption
                                    // becomes a single fixed label rather than an option name.
                                    sortLabels[3] = sortActive[3] ? "多选" : sortTitles[3];
                                    refreshList();
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            screenDialog.setOnGoodsListScreenClickListener(null);
                        }
                    })
                    .asCustom(new GoodsListScreenDialog(SearchGoodsListActivity.this));
        }
        if (screenDialog.isShow()) {
            screenDialog.dismiss();
        } else {
            screenDialog.show();
        }
    }

    /**
     * Reuses the price listener type; the option id becomes sortType, and an id of -1 clears it.
     * Sorting has no caption, so only sortActive[4] changes.
     */
    private void showSortDialog() {
        if (null == sortDialog) {
            sortDialog = (GoodsListSortDialog) new XPopup.Builder(SearchGoodsListActivity.this)
                    .atView(dividerView)
                    .isCenterHorizontal(false)
                    .dismissOnTouchOutside(Boolean.valueOf(true))
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            sortDialog.setOnGoodsListPriceClickListener(new GoodsListPriceListener() {
                                @Override
                                public void onPriceClick(View v, GoodsListPriceModel model) {
                                    sortParams.clear();
                                    if (model.getId() != -1) {
                                        sortParams.put("sortType", model.getId());
                                    }
                                    sortActive[4] = sortParams.size() > 0;
                                    refreshList();
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            sortDialog.setOnGoodsListPriceClickListener(null);
                        }
                    })
                    .asCustom(new GoodsListSortDialog(SearchGoodsListActivity.this));
        }
        if (sortDialog.isShow()) {
            sortDialog.dismiss();
        } else {
            sortDialog.show();
        }
    }


    @Override
    public void initBeforeLayout() {
        // Reads the launch extras into fields that initData2 later applies; a missing TYPE_ID
        // becomes -1 and a missing SEARCH_KEY becomes null.
        super.initBeforeLayout();

        searchKeyword = getIntent().getStringExtra("SEARCH_KEY");
        typeId = getIntent().getIntExtra("TYPE_ID", -1);
    }

    /**
     * Sets only the keyword, so typeId stays -1 and no type filter is preset.
     */
    public static void startWithKeyword(Context context, String keyword) {
        Intent intent = new Intent(context, SearchGoodsListActivity.class);
        intent.putExtra("SEARCH_KEY", keyword);
        context.startActivity(intent);
    }

    /**
     * Sets only the type id, so the activity starts with the type filter active and no keyword
     * extra.
     */
    public static void startWithTypeId(Context context, int typeId) {
        Intent intent = new Intent(context, SearchGoodsListActivity.class);
        intent.putExtra("TYPE_ID", typeId);
        context.startActivity(intent);
    }
}
