/*
 * Drives a rental-listing home screen: a banner, a navigation row, a map shortcut, five filter
 * tabs and a paged listing list. initView finds the views, wires the click and refresh listeners,
 * clears the filter maps and builds the static lists through setupLists. Each filter popup
 * rewrites its own HttpMap and its entries in selectedFlags and titles, then calls refreshList.
 * refreshList starts the refresh layout, whose onRefresh resets pageNumber to 1 and calls
 * loadSocialList. loadSocialList merges all five maps into one POST request and repaints the tabs
 * through updateTabs. The first two navigation entries chain server status checks, and the
 * response code picks which activity opens.
 */
package app.index.fragment;

import androidx.annotation.NonNull;

import android.Manifest;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.LazyLoadFragment;
import com.alralin.shop.Interface.OnPermissionLinstener;
import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.home.adapter.AddressContentAdapter;
import app.ui.home.callback.GoodsListPriceListener;
import app.ui.home.callback.GoodsListScreenListener;
import app.ui.home.callback.GoodsListTypeListener;
import app.home.adapter.HomeGoodsAdapter;
import app.home.adapter.HomeNavigationAdapter;
import app.home.adapter.HomeRecommendAdapter;
import app.util.PermissionHelper;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.ui.widget.LinearDividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.enums.PopupPosition;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.home.activity.MapRoomSelectionActivity;
import com.alralin.shop.ui.home.activity.MessageCenterActivity;
import com.alralin.shop.ui.home.activity.RoomInformationWholeRentActivity;
import com.alralin.shop.ui.home.activity.SearchGoodsListActivity;
import com.alralin.shop.ui.home.activity.SearchRecordActivity;
import com.alralin.shop.ui.home.dialog.GoodsListAddressDialog;
import com.alralin.shop.ui.home.dialog.GoodsListPriceDialog;
import com.alralin.shop.ui.home.dialog.GoodsListScreenDialog;
import com.alralin.shop.ui.home.dialog.GoodsListSortDialog;
import com.alralin.shop.ui.home.dialog.GoodsListTypeDialog;
import com.alralin.shop.ui.home.model.GoodsListAddressContentModel;
import com.alralin.shop.ui.home.model.GoodsListPriceModel;
import com.alralin.shop.ui.home.model.GoodsListScreenModel;
import com.alralin.shop.ui.home.model.GoodsListTypeModel;
import com.alralin.shop.ui.main.model.HomeNavigationModel;
import com.alralin.shop.ui.main.model.HomeRecommendModel;
import com.alralin.shop.ui.main.model.SocialListModel;
import com.alralin.shop.ui.my.activity.AddRoomPublicRentalActivity;
import com.alralin.shop.ui.my.activity.CertificationAuditActivity;
import com.alralin.shop.ui.my.activity.MyContractListActivity;
import com.alralin.shop.ui.my.activity.PublicRentalDetailsActvity;
import com.alralin.shop.ui.my.activity.PublicRentalManagementActivity;
import com.alralin.shop.ui.my.model.ContractRentstatusModel;
import com.alralin.shop.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * description ：首页
 */
public class HomeFragment extends LazyLoadFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    /**
     * Bundle key under which newInstance stores its single string argument.
     */
    private static final String MY_TAG = "TAG";
    public TextView locationText;
    public ImageView msgIcon;
    public TextView searchText;
    public RelativeLayout searchLayout;
    public RelativeLayout homeLayout;
    public Banner banner;
    public RecyclerView navigationRecycler;
    public RecyclerView recommendRecycler;

    public HomeNavigationAdapter navigationAdapter;
    public HomeRecommendAdapter recommendAdapter;
    public SmartRefreshLayout refreshLayout;

    public AppBarLayout appBarLayout;

    /**
     * Filter tab containers, clicked in onClick and mapped to filter indexes 0 (region) to 4
     * (sort).
     */
    public LinearLayout regionLayout, typeLayout, priceLayout, screenLayout, sortLayout;
    public TextView regionText, typeText, priceText, screenText;
    public ImageView regionIcon, typeIcon, priceIcon, screenIcon, sortIcon;
    /**
     * Fallback labels, index-aligned with titles and titleViews; used whenever a filter is cleared
     * or its title is empty.
     */
    public String[] defaultTitles = new String[]{"位置", "类型", "价格", "筛选"};
    /**
     * Label views for filters 0 to 3, filled by initView in the order region, type, price, screen;
     * updateTabs writes titles into them.
     */
    public TextView[] titleViews = new TextView[4];
    /**
     * Current tab labels; a filter callback stores the chosen option's text here, or the default
     * when the filter's map ends up empty.
     */
    public String[] titles = new String[]{"位置", "类型", "价格", "筛选"};
    /**
     * Icons for all five tabs in filter-index order; updateTabs only touches index 4, the sort
     * icon.
     */
    public ImageView[] sortIcons = new ImageView[5];
    /**
     * One flag per filter index 0 to 4, true when that filter's parameter map is non-empty after a
     * selection; updateTabs bolds labels 0 to 3 from it.
     */
    public boolean[] selectedFlags = new boolean[]{false, false, false, false, false};
    /**
     * Anchor view below which the region, type, price and sort popups are placed through atView.
     */
    public View titleLine;
    /**
     * Popups are built lazily on first open and then reused, so each keeps its own state between
     * openings.
     */
    public GoodsListAddressDialog addressDialog;
    public GoodsListTypeDialog typeDialog;
    public GoodsListPriceDialog priceDialog;
    public GoodsListSortDialog sortDialog;
    public GoodsListScreenDialog screenDialog;

    /**
     * One request-parameter map per filter. Each callback clears only its own map before refilling
     * it, so an earlier choice for that filter leaves no keys behind, while the other filters stay
     * as they were. loadSocialList merges all five.
     */
    public HttpMap locationParams = new HttpMap(), typeParams = new HttpMap(), priceParams = new HttpMap(),
            screenParams = new HttpMap(), sortParams = new HttpMap();
    /**
     * Next page to request. onResume and onRefresh reset it to 1, and it grows only after a
     * successful response that reports a next page.
     */
    public int pageNumber = 1;
    /**
     * Created empty in setupLists and filled by loadSocialList's callback; onItemClick reads its
     * rows by position.
     */
    public HomeGoodsAdapter goodsAdapter;
    public RecyclerView goodsRecycler;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_home;
    }

    /**
     * Empty lazy-load hook; reloading is done in onResume instead.
     */
    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {
    }

    /**
     * Creates the fragment with param1 stored in its arguments under MY_TAG.
     */
    public static HomeFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString(MY_TAG, param1);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // The views must be found before the listener setup, the index arrays and setupLists
        // below, all of which dereference them.
        locationText = view.findViewById(R.id.tv_home_location);
        msgIcon = view.findViewById(R.id.iv_home_msg);
        searchText = view.findViewById(R.id.tv_home_search);
        searchLayout = view.findViewById(R.id.rl_home_search);
        homeLayout = view.findViewById(R.id.rl_home);
        banner = view.findViewById(R.id.bn_home_banner);
        navigationRecycler = view.findViewById(R.id.rv_home_navigation);
        recommendRecycler = view.findViewById(R.id.rv_home_recommend);
        appBarLayout = view.findViewById(R.id.app_bar_layout);

        regionLayout = view.findViewById(R.id.ll_home_sort_region);
        typeLayout = view.findViewById(R.id.ll_home_sort_type);
        priceLayout = view.findViewById(R.id.ll_home_sort_price);
        screenLayout = view.findViewById(R.id.ll_home_sort_screen);
        sortLayout = view.findViewById(R.id.ll_home_sort_sort);

        regionText = view.findViewById(R.id.tv_home_sort_region);
        typeText = view.findViewById(R.id.tv_home_sort_type);
        priceText = view.findViewById(R.id.tv_home_sort_price);
        screenText = view.findViewById(R.id.tv_home_sort_screen);

        regionIcon = view.findViewById(R.id.iv_home_sort_region);
        typeIcon = view.findViewById(R.id.iv_home_sort_type);
        priceIcon = view.findViewById(R.id.iv_home_sort_price);
        screenIcon = view.findViewById(R.id.iv_home_sort_screen);
        sortIcon = view.findViewById(R.id.iv_home_sort_sort);

        titleLine = view.findViewById(R.id.v_home_title_line);
        goodsRecycler = view.findViewById(R.id.rv_home_goods);
        refreshLayout = view.findViewById(R.id.smartLayout);

        // All eight clickable views share onClick, which dispatches on the view id.
        locationText.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        msgIcon.setOnClickListener(this);
        regionLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        screenLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        // Registers this fragment as the refresh/load-more listener, whose callbacks below reload the
        // goods list.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // Array positions must match the filter indexes used by showFilterDialog, selectedFlags
        // and titles, because updateTabs walks them by the same index.
        titleViews[0] = regionText;
        titleViews[1] = typeText;
        titleViews[2] = priceText;
        titleViews[3] = screenText;
        sortIcons[0] = regionIcon;
        sortIcons[1] = typeIcon;
        sortIcons[2] = priceIcon;
        sortIcons[3] = screenIcon;
        sortIcons[4] = sortIcon;

        // Clears every filter map so the first request from this view carries no filter keys.
        locationParams.clear();
        typeParams.clear();
        priceParams.clear();
        screenParams.clear();
        sortParams.clear();
        setupLists();
    }

    /**
     * Runs on each resume, including a return from a detail or search activity. Page 1 is
     * requested again, so the response replaces the list through setNewData rather than appending
     * to it.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNumber = 1;
        loadSocialList();
    }

    @Override
    public void onClick(View v) {
        // Filter tabs map to indexes 0 to 4. The location label has a case but does nothing.
        switch (v.getId()) {
            case R.id.iv_home_msg:
                MessageCenterActivity.start(getActivity());
                break;
            case R.id.rl_home_search:
                // Opens search with an empty string argument.
                SearchRecordActivity.start(getActivity(),"");
                break;
            case R.id.tv_home_location:
                break;
            case R.id.ll_home_sort_region:
                showFilterDialog(0);
                break;
            case R.id.ll_home_sort_type:
                showFilterDialog(1);
                break;
            case R.id.ll_home_sort_price:
                showFilterDialog(2);
                break;
            case R.id.ll_home_sort_screen:
                showFilterDialog(3);
                break;
            case R.id.ll_home_sort_sort:
                showFilterDialog(4);
                break;
            default:
                break;
        }
    }

    /**
     * 公租房申请检测
     */
    private void checkRentStatus(int type) {
        // Checks the public-rental application status and opens a screen based on it. It sends a
        // GET with "model" set to type. On response code 0 the data value chooses the target: 1
        // opens certification audit with 16, 2 the contract list, 0 the rental details, and 3
        // management with the same type; any other value does nothing. A non-zero code shows the
        // server message. Network errors are ignored silently. The only caller is
        // checkAuditStatus.
        final int modelType = type;
        HttpParams params = new HttpParams();
        params.put("model", type);
        ApiModelCallback apiModelCallback = new ApiModelCallback() {
            @Override
            public void onSuccess(Object o) {
                // Any other response object is ignored, so the screen simply does not change.
                if (o instanceof ContractRentstatusModel) {
                    ContractRentstatusModel model = (ContractRentstatusModel) o;
                    if (model.getCode() == 0) {
                        switch (model.getData()) {
                            case 1:
                                CertificationAuditActivity.start(getActivity(), 16);
                                break;
                            case 2:
                                MyContractListActivity.start(getActivity());
                                break;
                            case 0:
                                PublicRentalDetailsActvity.startActivity2(getActivity());
                                break;
                            case 3:
                                PublicRentalManagementActivity.start(getActivity(), modelType);
                                break;
                        }
                    } else {
                        // Only a non-zero code shows feedback; a code-0 response with an unlisted
                        // data value shows nothing.
                        ToastUtil.showShort(getActivity(), model.getMsg());
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {

            }
        };
        // A new client is built per request from the current activity.
        HttpClient client = new HttpClient(getActivity());
        String postJsonUrl = "/rentmanage/app/contract/rentstatus/v1";
        client.getWithParams(postJsonUrl, "", params, ContractRentstatusModel.class, apiModelCallback);
    }

    /**
     * 房源发布申请检测
     */
    private void checkAuditStatus(int type) {
        // Checks the listing-publication audit status for model type 1 or 2, as passed by
        // onItemClick. On code 0: 1 opens certification audit with 11, 2 chains to checkRentStatus
        // with the same type, 0 and 3 open the add-room screen, and 4 opens management. Example:
        // tapping 公租房 sends model=1; audit status 2 then leads to checkRentStatus(1), and rent
        // status 3 there opens PublicRentalManagementActivity with 1.
        final int modelType = type;
        HttpParams params = new HttpParams();
        params.put("model", type);
        ApiModelCallback apiModelCallback = new ApiModelCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof ContractRentstatusModel) {
                    ContractRentstatusModel model = (ContractRentstatusModel) o;
                    if (model.getCode() == 0) {
                        switch (model.getData()) {
                            case 1:
                                CertificationAuditActivity.start(getActivity(), 11);
                                break;
                            case 2:
                                // A second request is needed here, so one tap can trigger two
                                // round trips before any screen opens.
                                checkRentStatus(modelType);
                                break;
                            case 0:
                            case 3:
                                AddRoomPublicRentalActivity.launch(getActivity(), modelType);
                                break;
                            case 4:
                                PublicRentalManagementActivity.start(getActivity(), modelType);
                                break;
                        }
                    } else {
                        ToastUtil.showShort(getActivity(), model.getMsg());
                    }
                }
            }

            // Failures are swallowed; the tap has no visible effect.
            @Override
            public void onError(int errCode, String errMsg) {

            }
        };
        HttpClient client = new HttpClient(getActivity());
        String postJsonUrl = "/rentmanage/app/prh/auditstatus";
        client.getWithParams(postJsonUrl, "", params, ContractRentstatusModel.class, apiModelCallback);
    }

    /**
     * 筛选
     */
    private void showFilterDialog(int index) {
        // Collapses the app bar first so the tab row sits at the top and the popups anchored at
        // titleLine open just below it.
        setAppBarExpanded(false);
        switch (index) {
            case 0:
                // The region filter needs fine location permission before its popup opens. On
                // denial a toast is shown and no popup appears.
                String[] mPermission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                PermissionHelper.request(getActivity(), mPermission, new OnPermissionLinstener() {
                    @Override
                    public void onSuccess() {
                        showAddressDialog();
                    }

                    @Override
                    public void onCancel(List<String> noGrantedPermissions) {
                        ToastUtil.showShort(getActivity(), "权限申请被取消");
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
     * 位置
     */
    private void showAddressDialog() {
        // Builds the region popup once. Its item listener is attached on each onShow and removed
        // on onDismiss, so taps only take effect while it is visible. A second tap on the tab
        // while it is open closes it.
        if (addressDialog == null) {
            addressDialog = (GoodsListAddressDialog) new XPopup.Builder(getActivity())
                    .atView(titleLine)
                    .isCenterHorizontal(false)
                    .dismissOnTouchOutside((Boolean) true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            addressDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    if (adapter instanceof AddressContentAdapter) {
                                        // position indexes the popup adapter's own data list.
                                        GoodsListAddressContentModel model = (GoodsListAddressContentModel) ((AddressContentAdapter) adapter).getData().get(position);
                                        locationParams.clear();
                                        // An entry with id -1 means no location: the map stays
                                        // empty, the flag becomes false and the title falls back
                                        // to the default. Example: an entry with id 3 sets scope=3
                                        // plus its longitude and latitude, marks the flag and uses
                                        // its scope text as the label.
                                        if (model.getId() != -1) {
                                            locationParams.put("scope", model.getId());
                                            locationParams.put("longitude", model.getLongitude());
                                            locationParams.put("latitude", model.getLatitude());
                                        }
                                        selectedFlags[0] = locationParams.size() > 0 ? true : false;
                                        titles[0] = selectedFlags[0] ? model.getScope() : defaultTitles[0];
                                        // Triggers the refresh layout, which calls onRefresh and
                                        // so reloads from page 1 with the new parameters.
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
                    .asCustom(new GoodsListAddressDialog(getActivity()));
        }
        // Toggle: a click while shown dismisses the popup, which also detaches its listener.
        if (addressDialog.isShow()) {
            addressDialog.dismiss();
        } else {
            addressDialog.show();
        }
    }

    /**
     * 价格
     */
    private void showPriceDialog() {
        // Same lazy build and toggle pattern as the region popup. Minimum and maximum are checked
        // separately, and -1 leaves either one out. Example: min 1000 and max -1 sends only
        // minRent=1000, sets the flag and shows the model's message as the label. Both -1 clears
        // the filter.
        if (priceDialog == null) {
            priceDialog = (GoodsListPriceDialog) new XPopup.Builder(getActivity())
                    .atView(titleLine)
                    .isCenterHorizontal(false)
                    .dismissOnTouchOutside((Boolean) true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            priceDialog.setOnGoodsListPriceClickListener(new GoodsListPriceListener() {
                                @Override
                                public void onPriceClick(View view, GoodsListPriceModel model) {
                                    priceParams.clear();
                                    if (model.getMinRent() != -1) {
                                        priceParams.put("minRent", model.getMinRent());
                                    }
                                    if (model.getMaxRent() != -1) {
                                        priceParams.put("maxRent", model.getMaxRent());
                                    }
                                    selectedFlags[2] = priceParams.size() > 0 ? true : false;
                                    titles[2] = selectedFlags[2] ? model.getMsg() : defaultTitles[2];
                                    refreshList();
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            priceDialog.setOnGoodsListPriceClickListener(null);
                        }
                    })
                    .asCustom(new GoodsListPriceDialog(getActivity()));
        }
        if (priceDialog.isShow()) {
            priceDialog.dismiss();
        } else {
            priceDialog.show();
        }
    }

    /**
     * 筛选
     */
    private void showScreenDialog() {
        // Unlike the anchored dropdowns, this popup slides in from the right. One callback
        // delivers the whole list of option groups. Each chosen group writes one key picked by its
        // id, or two for the area group. The label becomes a fixed multi-select text whenever any
        // key is set.
        if (screenDialog == null) {
            screenDialog = (GoodsListScreenDialog) new XPopup.Builder(getActivity())
                    .popupPosition(PopupPosition.Right)
                    .hasStatusBarShadow(true)
                    .dismissOnTouchOutside((Boolean) true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            screenDialog.setOnGoodsListScreenClickListener(new GoodsListScreenListener() {
                                @Override
                                public void onScreenClick(
                                        View view, List<GoodsListScreenModel> list) {
                                    screenParams.clear();
                                    // 1.身份 2.户型 3.面积 4.朝向 5.装修 6.电梯
                                    GoodsListScreenModel screenModel;
                                    for (int i = 0; i < list.size(); i++) {
                                        screenModel = list.get(i);
                                        // A group with a negative childId was not chosen and adds
                                        // nothing.
                                        if (screenModel.getChildId() > -1) {
                                            switch (screenModel.getId()) {
                                                case 1:
                                                    screenParams.put("identity",
                                                            screenModel.getChildId());
                                                    break;
                                                case 2:
                                                    screenParams.put("apartmentType",
                                                            screenModel.getChildId());
                                                    break;
                                                case 3:
                                                    // Precondition: group 3's list holds
                                                    // GoodsListPriceModel items and childPosition is a
                                                    // valid index, or the cast or get throws. Its rent
                                                    // fields are sent as area bounds.
                                                    GoodsListPriceModel priceModel
                                                            = (GoodsListPriceModel) screenModel.getList()
                                                            .get(screenModel.getChildPosition());
                                                    if (priceModel.getMinRent() != -1) {
                                                        screenParams.put("minArea",
                                                                priceModel.getMinRent());
                                                    }
                                                    if (priceModel.getMaxRent() != -1) {
                                                        screenParams.put("maxArea",
                                                                priceModel.getMaxRent());
                                                    }
                                                    break;
                                                case 4:
                                                    screenParams.put("towards",
                                                            screenModel.getChildId());
                                                    break;
                                                case 5:
                                                    screenParams.put("decorate",
                                                            screenModel.getChildId());
                                                    break;
                                                case 6:
                                                    screenParams.put("elevator",
                                                            screenModel.getChildId());
                                                    break;
                                            }
                                        }
                                    }
                                    // The flag reflects whether any group produced a key; unknown
                                    // group ids add nothing.
                                    selectedFlags[3] = screenParams.size() > 0 ? true : false;
                                    titles[3] = selectedFlags[3] ? "多选" : defaultTitles[3];
                                    refreshList();
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            screenDialog.setOnGoodsListScreenClickListener(null);
                        }
                    })
                    .asCustom(new GoodsListScreenDialog(getActivity()));
        }
        if (screenDialog.isShow()) {
            screenDialog.dismiss();
        } else {
            screenDialog.show();
        }
    }

    /**
     * 排序
     */
    private void showSortDialog() {
        // Reuses the price listener type. Only the option id is sent as sortType, and -1 removes
        // sorting. titles has no fifth entry, so the sort tab shows no label; updateTabs only
        // resets its icon.
        if (sortDialog == null) {
            sortDialog = (GoodsListSortDialog) new XPopup.Builder(getActivity())
                    .atView(titleLine)
                    .isCenterHorizontal(false)
                    .dismissOnTouchOutside((Boolean) true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            sortDialog.setOnGoodsListPriceClickListener(new GoodsListPriceListener() {
                                @Override
                                public void onPriceClick(View view, GoodsListPriceModel model) {
                                    sortParams.clear();
                                    if (model.getId() != -1) {
                                        sortParams.put("sortType", model.getId());
                                    }
                                    selectedFlags[4] = sortParams.size() > 0 ? true : false;
                                    refreshList();
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            sortDialog.setOnGoodsListPriceClickListener(null);
                        }
                    })
                    .asCustom(new GoodsListSortDialog(getActivity()));
        }
        if (sortDialog.isShow()) {
            sortDialog.dismiss();
        } else {
            sortDialog.show();
        }
    }

    /**
     * 类型
     */
    private void showTypeDialog() {
        // Same lazy build and toggle pattern. The callback gives both a type and a room-count
        // option, each left out when its id is -1.
        if (typeDialog == null) {
            typeDialog = (GoodsListTypeDialog) new XPopup.Builder(getActivity())
                    .atView(titleLine)
                    .isCenterHorizontal(false)
                    .dismissOnTouchOutside((Boolean) true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            //商品类型选择
                            typeDialog.setOnGoodsListTypeClickListener(new GoodsListTypeListener() {
                                @Override
                                public void onTypeClick(
                                        View view, GoodsListTypeModel typeModel,
                                        GoodsListTypeModel roomModel) {
                                    // Example: type id -1 with room id 2 sends only roomNum=2. The
                                    // flag becomes true, and the label still takes the type
                                    // model's name.
                                    typeParams.clear();
                                    if (typeModel.getId() != -1) {
                                        typeParams.put("model", typeModel.getId());
                                    }
                                    if (roomModel.getId() != -1) {
                                        typeParams.put("roomNum", roomModel.getId());
                                    }
                                    selectedFlags[1] = typeParams.size() > 0 ? true : false;
                                    titles[1] = selectedFlags[1] ? typeModel.getName()
                                            : defaultTitles[1];
                                    refreshList();
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            typeDialog.setOnGoodsListTypeClickListener(null);
                        }
                    })
                    .asCustom(new GoodsListTypeDialog(getActivity()));
        }
        if (typeDialog.isShow()) {
            typeDialog.dismiss();
        } else {
            typeDialog.show();
        }
    }

    /**
     * 排序项如有发生变化，重新加载数据
     */
    private void refreshList() {
        // Guards against being called before initView has assigned refreshLayout. Loading goes
        // through autoRefresh and the listener from initView rather than a direct call, so the
        // refresh state is shown and pageNumber is reset in onRefresh.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 获取社区列表
     */
    private void loadSocialList() {
        // Repaints the tabs first so the labels match the filters being requested before the
        // response arrives. Each call sends pageSize 10 and rentStatus 0, then the five filter
        // maps, and posts them. The callback reads pageNumber again when the response arrives, so
        // the field, not a captured copy, decides between replace and append.
        updateTabs();
        HttpMap params = new HttpMap();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 10);
        params.put("rentStatus", 0);
        // putAll copies each filter's current keys into this request's own map. Clearing a filter
        // map later does not affect a request already built.
        params.putAll(locationParams);
        params.putAll(typeParams);
        params.putAll(priceParams);
        params.putAll(screenParams);
        params.putAll(sortParams);
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                // finishRefresh() runs before any parsing, on success and on error alike, so the layout's busy
                // state is ended even when the body is unusable.
                refreshLayout.finishRefresh();
                if (o instanceof SocialListModel) {
                    SocialListModel model = (SocialListModel) o;
                    if (model.getCode() == 0) {
                        SocialListModel.DataBean data = model.getData();
                        // Missing data ends load-more as failed and leaves the list unchanged.
                        if (data == null) {
                            refreshLayout.finishLoadMore(false);
                            return;
                        }
                        List<SocialListModel.DataBean.ListBean> list = data.getList();
                        // Page 1 replaces the data with setNewData; later pages go through addData. Request 1 with 10 items and then page 2 with
                        // 10 ends with 20 rows.
                        if (pageNumber == 1) {
                            goodsAdapter.setNewData(list);
                        } else {
                            goodsAdapter.addData((Collection) list);
                        }
                        // With another page available, pageNumber is advanced so the next
                        // onLoadMore fetches it. Example: page 1 with hasNextPage true leaves
                        // pageNumber at 2. Otherwise load-more is switched off with a no-more-data
                        // state.
                        if (data.isHasNextPage()) {
                            pageNumber++;
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // A non-zero response code ends load-more as failed and keeps the rows
                        // already shown.
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Both states end as failed on a network error, and the list and pageNumber are
                // left untouched so a retry asks for the same page.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
            }
        };
        HttpClient client = new HttpClient(getActivity());
        String url = "/rentmanage/app/social/list/v1";
        client.postMap(url, null, params, SocialListModel.class, callback);
    }

    /**
     * 切换视图构成
     */
    private void updateTabs() {
        // For indexes 0 to 3 it sets the title, or the default when the title is empty, and bolds
        // labels whose filter is active. Index 4 only has its sort icon reset to the same black
        // image on each call.
        for (int i = 0; i < 5; i++) {
            if (i == 4) {
                sortIcons[i].setImageResource(R.mipmap.ic_sort_black);
            } else {
                titleViews[i].setText(StringUtils.isEmpty(titles[i]) ? defaultTitles[i] : titles[i]);
                titleViews[i].setTypeface(Typeface.defaultFromStyle(
                        selectedFlags[i] ? Typeface.BOLD : Typeface.NORMAL));
            }
        }
    }

    /**
     * Fills the static home sections: one banner image, five navigation entries, one shortcut
     * entry and an empty goods adapter. This fragment is the item click listener for all three
     * adapters, and onItemClick() dispatches on the adapter's type.
     */
    private void setupLists() {
        //轮播
        List<Integer> bannerViews = new ArrayList<>();
        // A single local image is shown, loaded through GlideImageLoader.
        bannerViews.add(R.mipmap.ic_home_top_one);
        banner.setImageLoader(new GlideImageLoader());
        // Pages change every 5000 ms.
        banner.setDelayTime(5000);
        // Banner taps are registered but have no effect.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        // Images must be set before start, which begins the display and autoplay.
        banner.setImages(bannerViews).start();

        //导航
        List<HomeNavigationModel> navigationList = new ArrayList<>();
        // The first argument is the id that onItemClick() switches on: 0 and 1 lead to audit checks, 2 to 4
        // to the search list.
        navigationList.add(new HomeNavigationModel(0, R.mipmap.ic_home_gongzf, "公租房"));
        navigationList.add(new HomeNavigationModel(1, R.mipmap.ic_home_rencgy, "人才公寓"));
        navigationList.add(new HomeNavigationModel(2, R.mipmap.ic_home_zhaozz, "找整租"));
        navigationList.add(new HomeNavigationModel(3, R.mipmap.ic_home_zhaohz, "找合租"));
        navigationList.add(new HomeNavigationModel(4, R.mipmap.ic_home_zhaogy, "找公寓"));
        // Navigation entries scroll horizontally.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,
                false);
        navigationRecycler.setLayoutManager(manager);
        navigationAdapter
                = new HomeNavigationAdapter(R.layout.item_home_navigation, navigationList);
        navigationAdapter.setOnItemClickListener(this);
        navigationRecycler.setAdapter(navigationAdapter);

        //快捷搜索
        List<HomeRecommendModel> recommendList = new ArrayList<>();
        // Id 1 is the value onItemClick matches to open the map-based room selection.
        recommendList.add(new HomeRecommendModel(1, "地图找房", "快捷搜索优质好房源",
                R.mipmap.ic_home_dituzz, true));
        LinearLayoutManager recommendManager = new LinearLayoutManager(getActivity());
        recommendRecycler.setLayoutManager(recommendManager);
        // Turns off nested scrolling for this list so it does not take part in the coordinated
        // scrolling of its parent.
        recommendRecycler.setNestedScrollingEnabled(false);
        recommendAdapter = new HomeRecommendAdapter(R.layout.item_home_recommend, recommendList);
        recommendAdapter.setOnItemClickListener(this);
        recommendRecycler.setAdapter(recommendAdapter);

        //房源
        goodsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsRecycler.addItemDecoration(new LinearDividerDecoration(getActivity(), LinearLayout.VERTICAL, 1,
                getActivity().getResources().getDimensionPixelOffset(R.dimen.dp_5),
                getActivity().getResources().getDimensionPixelOffset(R.dimen.dp_5),
                R.color.color_EBEBEB));
        // Starts empty; loadSocialList fills it and the empty view below covers the time before
        // data arrives.
        goodsAdapter = new HomeGoodsAdapter(R.layout.item_home_goods, new ArrayList<>());
        goodsAdapter.setOnItemClickListener(this);
        goodsAdapter.setEmptyView(R.layout.view_empty, goodsRecycler);
        goodsRecycler.setAdapter(goodsAdapter);
    }

    /**
     * Shared item click handler. The adapter's concrete type decides the action, and position
     * indexes that adapter's own getData() list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Navigation ids 0 and 1 start the audit-check chain with model 1 or 2. Ids 2, 3 and 4
        // open the search list with type ids 1, 2 and 3.
        if (adapter instanceof HomeNavigationAdapter) {
            HomeNavigationModel model = (HomeNavigationModel) ((HomeNavigationAdapter) adapter)
                    .getData().get(position);
            switch (model.getId()) {
                case 0:
                    //公租房
                    checkAuditStatus(1);
                    break;
                case 1:
                    //人才公寓
                    checkAuditStatus(2);
                    break;
                case 2:
                    SearchGoodsListActivity.startWithTypeId(getActivity(), 1);
                    break;
                case 3:
                    SearchGoodsListActivity.startWithTypeId(getActivity(), 2);
                    break;
                case 4:
                    SearchGoodsListActivity.startWithTypeId(getActivity(), 3);
                    break;
            }
        }
        // Separate checks rather than else-if; each adapter is a different class, so only one
        // branch runs per click.
        if (adapter instanceof HomeRecommendAdapter) {
            HomeRecommendModel model = (HomeRecommendModel) ((HomeRecommendAdapter) adapter)
                    .getData().get(position);
            switch (model.getId()) {
                case 1:
                    MapRoomSelectionActivity.start(getActivity());
                    break;
            }
        }
        // A listing row opens its detail screen with the row's id.
        if (adapter instanceof HomeGoodsAdapter) {
            SocialListModel.DataBean.ListBean model = (SocialListModel.DataBean.ListBean)
                    ((HomeGoodsAdapter) adapter).getData().get(position);
            RoomInformationWholeRentActivity.start(getActivity(), model.getId());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reached by a pull-down or by refreshList's autoRefresh; resetting to 1 makes the
        // response replace the list.
        pageNumber = 1;
        loadSocialList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the page that the last successful response advanced pageNumber to.
        loadSocialList();
    }

    public void setAppBarExpanded(boolean expanded) {
        // Only takes effect when the app bar uses AppBarLayout.Behavior; otherwise the call does
        // nothing.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = lp.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (expanded) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            } else {
                // Moves the bar up by its height minus homeLayout's top. Example: height 600 and
                // top 120 give an offset of -480. The file itself only calls this with false, from
                // showFilterDialog.
                int topAndBottomOffset = -(appBarLayout.getHeight() - homeLayout.getTop());
                appBarLayoutBehavior.setTopAndBottomOffset(topAndBottomOffset);
            }
        }
    }
}
