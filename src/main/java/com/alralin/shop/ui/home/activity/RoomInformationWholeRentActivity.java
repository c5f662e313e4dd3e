/*
 * Shows the details of one whole-rent room and lets the user contact the landlord, book or sign a
 * contract, save the room to favourites, and navigate to it. The room is loaded either by numeric
 * id or by viewing code. A successful load fills a single roomData record, which the click
 * handlers, the landlord lookup and the favourite toggle all read later. bindRoomInfo fills every
 * section, starts the landlord lookup for room type 1, and starts a reverse geocode that centres
 * the static map. Scroll events drive the toolbar's opacity, which in turn fades the overlay icons
 * and swaps them between light and dark sets.
 */
package com.alralin.shop.ui.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.home.adapter.HomeGoodsAdapter;
import app.ui.adapter.PublicRentalEquipmentAdapter;
import app.ui.base.UserLoginHelper;
import app.ui.base.UserSession;
import app.ui.home.adapter.InfrastructureAdapter;
import app.ui.widget.GridSpacingDecoration;
import app.ui.widget.LinearDividerDecoration;
import app.util.AreaUtils;
import app.util.DateUtil;
import app.util.DensityUtils;
import app.util.ImageLoader2;
import app.util.MapNavigationUtils;
import app.util.PermissionHelper;
import app.util.RentLabels;
import app.util.StringUtils;
import app.util.ToastUtil;
import com.alralin.shop.ui.home.dialog.RoomErrorMessageTipDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.Interface.OnPermissionLinstener;
import com.alralin.shop.Interface.OnUserStatusListener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseActivity;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.home.model.RoomInformationInfrastructureModel;
import com.alralin.shop.ui.home.model.SocialInfoModel;
import com.alralin.shop.ui.home.model.UserCompanyModel;
import com.alralin.shop.ui.main.model.SocialListModel;
import com.alralin.shop.ui.my.activity.CertificationAuditActivity;
import com.alralin.shop.ui.my.activity.RealNameAuthenticationOneActivity;
import com.alralin.shop.ui.my.model.PublicRentalDetailsEquipmentModel;
import com.alralin.shop.utils.GlideImageLoader;
import com.alralin.shop.widget.TranslucentScrollView;
import com.alralin.shop.widget.TransparentToolBar;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, scroll, list-item and geocode listener, so each callback below is wired
 * to a view or service by passing this.
 */
public class RoomInformationWholeRentActivity extends BaseActivity implements View.OnClickListener,
        TranslucentScrollView.OnScrollChangedListener, BaseQuickAdapter.OnItemClickListener, GeocodeSearch.OnGeocodeSearchListener {

    private LinearLayout timeLayout;
    private TextView timeText, daysText;

    private LinearLayout phoneLayout;
    private TextView bookingButton;

    private LinearLayout bottomLayout;

    private Banner banner;

    private TextView addressDetailsText, apartmentText, rentText;

    private TagFlowLayout labelFlowLayout;
    private RecyclerView equipmentRecyclerView;
    private RecyclerView infrastructureRecyclerView;
    private TagFlowLayout requirementFlowLayout;

    private TextView payTypeText, chargeRentText, depositText, agencyFeeText;

    private CircularImageView landlordHead;
    private TextView landlordNameText, landlordCompanyText;
    private ImageView landlordLicenseOne, landlordLicenseTwo;

    private TextureMapView mapView;
    private TextView mapAddressText;
    private RelativeLayout mapAddressLayout;

    private TextView introduceText;

    private RecyclerView similarRecyclerView;

    private TranslucentScrollView scrollView;
    private RelativeLayout closeLayout;
    private RelativeLayout collectionLayout;
    private RelativeLayout shareLayout;

    private ImageView closeIcon, collectionIcon, shareIcon;
    private TransparentToolBar toolBar;

    private PublicRentalEquipmentAdapter equipmentAdapter;
    private InfrastructureAdapter infrastructureAdapter;

    private HomeGoodsAdapter homeGoodsAdapter;

    /**
     * Zero means the toolbar's scroll range has not been measured yet; onScrollChanged computes it
     * once, on the first scroll.
     */
    private int maxOffset = 0;

    private AMap aMap;

    /**
     * Taken from the ROOM_ID extra, or 0 if the extra is absent, and overwritten with the server's
     * id in bindRoomInfo so that the favourite request can use it.
     */
    private int roomId;
    /**
     * Non-null only when the screen was opened through startByViewingCode; it selects the load
     * path and the way load errors are shown.
     */
    private String viewingCode;
    /**
     * Stays null until a load succeeds, which is why the navigation, booking and favourite clicks
     * return early while it is null.
     */
    private SocialInfoModel.DataBean roomData;
    /**
     * Mirrors the server's isCollect flag (1 means collected) and is flipped after each successful
     * favourite request.
     */
    private boolean isCollected = false;

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // loadRoomInfo reads these two values, so they must already be set from the intent when
        // the load starts.
        roomId = getIntent().getIntExtra("ROOM_ID", 0);
        viewingCode = getIntent().getStringExtra("VIEWING_CODE");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_information_whole_rent;
    }

    @Override
    public void initData() {
        loadRoomInfo();
    }

    @Override
    public void initView() {
        timeLayout = findViewById(R.id.ll_room_information_time);
        timeText = findViewById(R.id.tv_room_information_time);
        daysText = findViewById(R.id.tv_room_information_days);

        phoneLayout = findViewById(R.id.ll_room_information_phone);
        phoneLayout.setOnClickListener(this);
        bookingButton = findViewById(R.id.tv_room_information_booking);
        bookingButton.setOnClickListener(this);

        bottomLayout = findViewById(R.id.ll_room_information_bottom);

        banner = findViewById(R.id.banner_room_information);

        View basicInformationView = findViewById(R.id.icd_room_information_address);
        addressDetailsText = basicInformationView.findViewById(R.id.tv_room_basic_information_address_details);
        apartmentText = basicInformationView.findViewById(R.id.tv_room_basic_information_apartment);
        rentText = basicInformationView.findViewById(R.id.tv_room_basic_information_rent);

        View detailsFacilitiesView = findViewById(R.id.icd_room_information_information);
        labelFlowLayout = detailsFacilitiesView.findViewById(R.id.rfl_room_information_label);
        equipmentRecyclerView = detailsFacilitiesView.findViewById(R.id.rv_room_information_equipment);
        infrastructureRecyclerView = findViewById(R.id.rv_room_information_infrastructure);

        requirementFlowLayout = findViewById(R.id.rfl_room_information_requirement);

        View detailsChargesView = findViewById(R.id.icd_room_information_charges);
        payTypeText = detailsChargesView.findViewById(R.id.tv_details_of_charges_pay_type);
        chargeRentText = detailsChargesView.findViewById(R.id.tv_details_of_charges_rent);
        depositText = detailsChargesView.findViewById(R.id.tv_details_of_charges_deposit);
        agencyFeeText = detailsChargesView.findViewById(R.id.tv_details_of_charges_agency_fee);

        landlordHead = findViewById(R.id.civ_room_information_landlord_head);
        landlordNameText = findViewById(R.id.tv_room_information_landlord_name);
        landlordCompanyText = findViewById(R.id.tv_room_information_landlord_company);

        landlordLicenseOne = findViewById(R.id.iv_room_information_landlord_license_one);
        landlordLicenseTwo = findViewById(R.id.iv_room_information_landlord_license_two);

        View mapView = findViewById(R.id.icd_room_information_map);
        // The local variable named mapView is the included layout and shadows the field;
        // this.mapView is the TextureMapView inside it, and the address views are found in the
        // same include.
        this.mapView = mapView.findViewById(R.id.mv_housing_location_map);
        mapAddressText = mapView.findViewById(R.id.tv_housing_location_address);
        mapAddressLayout = mapView.findViewById(R.id.rv_housing_location_address);
        mapAddressLayout.setOnClickListener(this);

        introduceText = findViewById(R.id.tv_room_information_introduce);

        similarRecyclerView = findViewById(R.id.rv_room_information_similar);

        scrollView = findViewById(R.id.tsv_room_information);
        scrollView.setOnScrollChangedListener(this);

        closeLayout = findViewById(R.id.rl_room_information_close);
        closeLayout.setOnClickListener(this);
        collectionLayout = findViewById(R.id.rl_room_information_collection);
        collectionLayout.setOnClickListener(this);
        shareLayout = findViewById(R.id.rl_room_information_share);
        shareLayout.setOnClickListener(this);

        closeIcon = findViewById(R.id.iv_room_information_close);
        collectionIcon = findViewById(R.id.iv_room_information_collection);
        shareIcon = findViewById(R.id.iv_room_information_share);

        toolBar = findViewById(R.id.ttb_public_rental_management_toolbar);
        toolBar.addOnScrollStateListener(toolbarScrollListener);

        // Both helpers use views found above, so they run last; initMap needs the map view and
        // initRecyclerViews needs the banner and the three lists.
        initMap();
        initRecyclerViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_housing_location_address: // 导航
                // Navigation targets the room's own coordinates and community name, so nothing
                // happens before the room has loaded.
                if (roomData == null) return;
                if (MapNavigationUtils.isAmapInstalled())
                    MapNavigationUtils.openAmapNavigation(this, 0, 0, null,
                            roomData.getLatitude(), roomData.getLongitude(), roomData.getCommunityName());
                else ToastUtil.showShort(RoomInformationWholeRentActivity.this, "您还未安装高德地图！");
                break;
            case R.id.ll_room_information_phone: // 拨打电话
                callLandlord();
                break;
            case R.id.tv_room_information_booking:
                if (roomData == null) return;
                // Only platform rooms (type 2) go through online booking; every other type,
                // including type 1 whose button reads as a booking, falls back to calling the
                // landlord.
                if (roomData.getType() == 2) {
                    bookOnline();
                } else {
                    callLandlord();
                }
                break;
            case R.id.rl_room_information_close: // 关闭
                finish();
                break;
            case R.id.rl_room_information_collection: // 收藏
                if (roomData == null) return;
                // Sends 2 when the room is already collected and 1 otherwise, so each tap toggles
                // the state on the server.
                collect(isCollected ? 2 : 1);
                break;
        }
    }

    /**
     * With no loaded room or an empty phone number, a one-button notice is shown and no permission
     * is asked for.
     */
    private void callLandlord() {
        if (roomData == null || StringUtils.isEmpty(roomData.getPhone())) {
            new XPopup.Builder(this)
                    .asConfirm("", "未找到联系电话", null, "知道了", null, null, false)
                    .hideCancelBtn().bindLayout(R.layout.dialog_prompt_single).show();
            return;
        }
        // The confirm dialog is shown only after the permission request succeeds; the number is
        // dialled only if the user then presses the dial button.
        PermissionHelper.request(
                RoomInformationWholeRentActivity.this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE},
                new OnPermissionLinstener() {
                    @Override
                    public void onSuccess() {
                        new XPopup.Builder(RoomInformationWholeRentActivity.this)
                                .asConfirm("联系电话:", roomData.getPhone(), "取消", "拨号", () -> {
                                    Intent intent = new Intent();
                                    // ACTION_CALL places the call directly without going through
                                    // the dialer, which is why CALL_PHONE is part of the
                                    // permission request above.
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + roomData.getPhone()));
                                    startActivity(intent);
                                }, null, false)
                                .bindLayout(R.layout.dialog_prompt).show();
                    }

                    @Override
                    public void onCancel(List<String> list) {
                        ToastUtil.showShort(RoomInformationWholeRentActivity.this, "权限申请被取消");
                    }
                }
        );
    }

    /**
     * Routes by the card value in the user session: 2 opens the audit screen in mode 1, 3 opens
     * contract signing for this room, and 1 or 4 opens real-name authentication. Any other value
     * does nothing.
     */
    private void checkAuthStatus() {
        switch (UserSession.getInstance().getCard()) {
            case 2:
                CertificationAuditActivity.start(this, 1);
                return;
            case 3:
                // 签合同
                SocialHousingSignTheContractActivity.start(this, roomData);
                return;
            case 1:
            case 4:
                RealNameAuthenticationOneActivity.start(this);
                return;
        }
    }

    /**
     * A session card of 3 goes straight to contract signing. Otherwise the user status is fetched
     * first and checkAuthStatus then reads the card again, so the refreshed value decides, and a
     * fresh 3 also reaches contract signing.
     */
    private void bookOnline() {
        if (UserSession.getInstance().getCard() == 3) {
            // 签合同
            SocialHousingSignTheContractActivity.start(this, roomData);
        } else {
            UserLoginHelper.fetchUserStatus(this, new OnUserStatusListener() {
                @Override
                public void OnUserStatus() {
                    checkAuthStatus();
                }
            });
        }
    }

    /**
     * TextureMapView needs the activity's lifecycle events passed on to it; this method and the
     * three below each forward one of them after the base class handles it.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void initMap() {
        // onCreate must be called on the map view before getMap is used; the saved state comes
        // from the base activity.
        mapView.onCreate(getSavedState());
        // 获取地图对象
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setZoomInByScreenCenter(false);
            uiSettings.setZoomGesturesEnabled(false);
            // All gestures and zoom controls are turned off, so the map serves as a fixed preview
            // that only searchAddress moves.
            uiSettings.setAllGesturesEnabled(false);
        }
    }

    @SuppressLint("DefaultLocale")
    private void loadRoomInfo() {
        HttpClient httpClient = new HttpClient(this);
        HttpParams params = new HttpParams();
        // The room id is part of the path. If the extra was missing, roomId defaults to 0. On a
        // non-zero code the server message is shown. Transport errors are silently ignored.
        // A room opened by its viewing code is asked for by that code.
        String path = viewingCode == null ? String.format("/rentmanage/app/social/info/v1/%d", roomId)
                : "/rentmanage/app/social/viewcode/v1/" + viewingCode;
        httpClient.getWithParams(path, "", params, SocialInfoModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof SocialInfoModel) {
                    SocialInfoModel model = (SocialInfoModel) response;
                    // Code 0 means success; bindRoomInfo also returns early if the data is null.
                    if (model.getCode() == 0) {
                        SocialInfoModel.DataBean data = model.getData();
                        bindRoomInfo(data);
                    } else if (viewingCode != null) {
                        showViewingCodeError(model.getMsg());
                    } else {
                        ToastUtil.showShort(RoomInformationWholeRentActivity.this, model.getMsg());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * The room id and the 1-or-2 action are both placed in the URL path, and the params map is
     * sent empty.
     */
    private void collect(int collect) {
        HttpClient httpClient = new HttpClient(this);
        HttpMap params = new HttpMap();
        httpClient.postMap(String.format("/rentmanage/app/collecthouse/%d/%d", roomId, collect), null, params, BaseModel.class, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof BaseModel) {
                    BaseModel model = (BaseModel) response;
                    if (model.getCode() == 0) {
                        // The flag is written to roomData from the value before the toggle, and
                        // then isCollected is flipped.
                        roomData.setIsCollect(isCollected ? 1 : 0);
                        isCollected = !isCollected;
                        // The icon set depends on the toolbar: light icons while it is still
                        // transparent, red icons once it is opaque, matching the choice made in
                        // the toolbar listener.
                        if (transparentState) {
                            collectionIcon.setImageResource(isCollected ? R.mipmap.ic_room_shouc_on : R.mipmap.ic_room_shouc_off);
                        } else {
                            collectionIcon.setImageResource(isCollected ? R.mipmap.ic_collection_red_on : R.mipmap.ic_collection_red_off);
                        }
                    } else {
                        ToastUtil.showShort(RoomInformationWholeRentActivity.this, model.getMsg());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void initRecyclerViews() {
        banner.setImageLoader(new GlideImageLoader());
        // The banner advances every 5000 ms once bindRoomInfo starts it with the room's images.
        banner.setDelayTime(5000);

        // Two columns of facts. Nested scrolling is off for all three lists so that they move with
        // the outer scroll view instead of scrolling on their own.
        equipmentRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        equipmentRecyclerView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_0), true, 1));
        equipmentRecyclerView.setNestedScrollingEnabled(false);
        equipmentAdapter = new PublicRentalEquipmentAdapter(R.layout.item_public_rental_details_equipment, new ArrayList<>());
        equipmentRecyclerView.setAdapter(equipmentAdapter);

        // Five columns of amenity icons with 20 dp spacing; the adapter starts empty and is filled
        // by bindRoomInfo.
        infrastructureRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        infrastructureRecyclerView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_20), true, 1));
        infrastructureRecyclerView.setNestedScrollingEnabled(false);
        infrastructureAdapter = new InfrastructureAdapter(R.layout.item_room_information_infrastructure, new ArrayList<>());
        infrastructureRecyclerView.setAdapter(infrastructureAdapter);

        similarRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        similarRecyclerView.addItemDecoration(new LinearDividerDecoration(this, 1, 1, R.color.color_EBEBEB));
        similarRecyclerView.setNestedScrollingEnabled(false);
        homeGoodsAdapter = new HomeGoodsAdapter(R.layout.item_home_goods, new ArrayList<>());
        // Only the similar-rooms list has an item click, handled by onItemClick below.
        homeGoodsAdapter.setOnItemClickListener(this);
        similarRecyclerView.setAdapter(homeGoodsAdapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof HomeGoodsAdapter){
            // Items in this adapter are cast to the social list bean; the tapped room opens as a
            // new instance of this screen through start, which asks for location permission first.
            SocialListModel.DataBean.ListBean item = (SocialListModel.DataBean.ListBean) ((HomeGoodsAdapter) adapter).getData().get(position);
            start(this, item.getId());
        }
    }

    /**
     * Receives the toolbar's opacity fraction from 0 (transparent) to 1 (opaque) and keeps the
     * overlay icons in step with it.
     */
    private TransparentToolBar.OnScrollStateListener toolbarScrollListener = new TransparentToolBar.OnScrollStateListener() {

        @Override
        public void onTransparentUpdateFraction(float offset) {
            // Example: at offset 0.5, progress is (int)(255 × 0.5) = 127, so each icon's alpha
            // becomes 128 and the icons fade out as the toolbar fills in.
            int progress = (int) (0xFF * offset);
            if (offset < 1) {
                closeIcon.setAlpha(0xFF - progress);
                collectionIcon.setAlpha(0xFF - progress);
                shareIcon.setAlpha(0xFF - progress);
            } else {
                // At offset 1 the icons are set back to full alpha, because at that point they
                // switch to the dark set and have to stay visible on the opaque bar.
                if (closeIcon.getAlpha() < 0xFF) {
                    closeIcon.setAlpha(0xFF);
                    collectionIcon.setAlpha(0xFF);
                    shareIcon.setAlpha(0xFF);
                }
            }
            // The image sets are swapped only when the state changes, not on every scroll event:
            // light icons for any offset below 1 and dark icons at exactly 1.
            if (!transparentState && offset < 1) {
                transparentState = true;
                closeIcon.setImageResource(R.mipmap.ic_room_close);
                collectionIcon.setImageResource(isCollected ? R.mipmap.ic_room_shouc_on : R.mipmap.ic_room_shouc_off);
                shareIcon.setImageResource(R.mipmap.ic_room_share);
            } else if (transparentState && offset == 1) {
                transparentState = false;
                closeIcon.setImageResource(R.mipmap.ic_close);
                collectionIcon.setImageResource(isCollected ? R.mipmap.ic_collection_red_on : R.mipmap.ic_collection_red_off);
                shareIcon.setImageResource(R.mipmap.ic_room_black_share);
            }
        }

        @Override
        public void onTransparentStart(float offset) {

        }

        @Override
        public void onTransparentEnd(float offset) {

        }
    };

    @Override
    public void onScrollChanged(NestedScrollView scrollView, int scrollX, int scrollY, int oldX, int oldY) {
        if (maxOffset == 0) {
            maxOffset = banner.getHeight() - DensityUtils.dp2px(this, 70);
            toolBar.setColorToBackGround(getResources().getColor(R.color.white));
            toolBar.setMaxOffset(maxOffset);
        }
        // Every scroll passes its Y position to the toolbar, which turns it into the fraction
        // delivered to the listener above.
        toolBar.setScrollOffset(scrollY);
    }

    /**
     * True while the toolbar is not fully opaque; it starts true because the page opens at the
     * top, and it selects which collection icon set is used.
     */
    private boolean transparentState = true;

    private void bindRoomInfo(SocialInfoModel.DataBean data) {
        if (data == null) return;
        roomData = data;
        // A room opened by its viewing code learns its id here, for collecting it.
        roomId = data.getId();
        // Any value other than 1 counts as not collected.
        isCollected = data.getIsCollect() == 1;
        if (transparentState) {
            collectionIcon.setImageResource(isCollected ? R.mipmap.ic_room_shouc_on : R.mipmap.ic_room_shouc_off);
        } else {
            collectionIcon.setImageResource(isCollected ? R.mipmap.ic_collection_red_on : R.mipmap.ic_collection_red_off);
        }

        // Type 1 loads the landlord's profile from the server; type 2 uses a fixed platform name,
        // icon and company label. Any other type leaves the landlord section and the booking text
        // as they are in the layout.
        switch (data.getType()) {
            case 1:
                loadLandlordInfo(roomData.getUserId());
                bookingButton.setText("在线预约");
                landlordNameText.setText(data.getContactsName());
                break;
            case 2: // 平台房源
                bookingButton.setText("签合同");
                landlordHead.setImageResource(R.mipmap.ic_home_on);
                landlordNameText.setText("平台房源");
                landlordCompanyText.setVisibility(View.VISIBLE);
                landlordCompanyText.setText("示例房产集团");
                break;
        }
        // The publish time is shown only when it falls on the current day; otherwise timeText
        // keeps its layout text.
        if (DateUtil.isToday(data.getPublishTime())) {
            timeText.setText(data.getPublishTime());
        }
        banner.setImages(data.getUrlList()).start();
        // Example: community X with 3 rooms, 2 halls and 1 toilet gives "X·3室2厅1卫".
        addressDetailsText.setText(data.getCommunityName() + "·" + data.getRoomNum() + "室" + data.getLobbyNum() + "厅" + data.getToiletNum() + "卫");
        apartmentText.setText(data.getRoomNum() + "室·" + AreaUtils.format(data.getArea()) + "㎡·" + RentLabels.getOrientationLabel(data.getTowards()));
        rentText.setText(AreaUtils.format(data.getMonthlyRent()));

        payTypeText.setText(RentLabels.getPaymentLabel(data.getPayment()));
        chargeRentText.setText(AreaUtils.format(data.getMonthlyRent()));
        depositText.setText(AreaUtils.format(data.getDeposit()));
        agencyFeeText.setText(AreaUtils.format(data.getFee()));

        // The map and its address line are filled later, in onRegeocodeSearched, once the
        // asynchronous reverse geocode returns.
        searchAddress(data.getLatitude(), data.getLongitude());

        introduceText.setText(data.getDescription());

        // Always three tags: payment, decoration, and orientation with a prefix.
        List<String> roomLabels = new ArrayList<>();
        roomLabels.add(RentLabels.getPaymentLabel(roomData.getPayment()));
        roomLabels.add(RentLabels.getDecorationLabel(roomData.getDecorate()));
        roomLabels.add("朝" + RentLabels.getOrientationLabel(data.getTowards()));

        labelFlowLayout.setAdapter(new TagAdapter<String>(roomLabels) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) LayoutInflater.from(RoomInformationWholeRentActivity.this).inflate(
                        R.layout.item_public_rental_details_label, labelFlowLayout, false);
                textView.setText(s);
                return textView;
            }
        });

        List<PublicRentalDetailsEquipmentModel> equipmentData = new ArrayList<>();
        equipmentData.add(new PublicRentalDetailsEquipmentModel("面积", AreaUtils.format(data.getArea()) + "㎡"));
        equipmentData.add(new PublicRentalDetailsEquipmentModel("户型", data.getRoomNum() + "室" + data.getLobbyNum() + "厅" + data.getToiletNum() + "卫"));
        // Shown as floor over total floors, for example 5/18 followed by the floor unit.
        equipmentData.add(new PublicRentalDetailsEquipmentModel("楼层", data.getFloor() + "/" + data.getTotalFloor() + "层"));
        equipmentData.add(new PublicRentalDetailsEquipmentModel("装修", RentLabels.getDecorationLabel(data.getDecorate())));
        // The elevator and heating rows treat 0 as absent and any other value as present.
        equipmentData.add(new PublicRentalDetailsEquipmentModel("电梯", data.getElevator() == 0 ? "无" : "有"));
        equipmentData.add(new PublicRentalDetailsEquipmentModel("朝向", RentLabels.getOrientationLabel(data.getTowards())));
        equipmentData.add(new PublicRentalDetailsEquipmentModel("供暖", data.getHeating() == 0 ? "无" : "有"));
        equipmentData.add(new PublicRentalDetailsEquipmentModel("小区", data.getCommunityName()));
        equipmentData.add(new PublicRentalDetailsEquipmentModel("看房时间", RentLabels.getViewingLabel(data.getCheckinTime())));
        equipmentAdapter.setNewData(equipmentData);

        // 房屋配置
        List<RoomInformationInfrastructureModel> infrastructureData = new ArrayList<>();
        // The thirteen amenities are fixed, with ids 1 to 13, and all start unchecked; the server
        // list only decides which of them are lit.
        infrastructureData.add(new RoomInformationInfrastructureModel(1, R.mipmap.ic_room_wifi_on, R.mipmap.ic_room_wifi_off, "WIFI", false));
        infrastructureData.add(new RoomInformationInfrastructureModel(2, R.mipmap.ic_room_chuang_on, R.mipmap.ic_room_chuang_off, "床", false));
        infrastructureData.add(new RoomInformationInfrastructureModel(3, R.mipmap.ic_room_yig_on, R.mipmap.ic_room_yig_off, "衣柜", false));
        infrastructureData.add(new RoomInformationInfrastructureModel(4, R.mipmap.ic_room_shaf_on, R.mipmap.ic_room_shaf_off, "沙发", false));
        infrastructureData.add(new RoomInformationInfrastructureModel(5, R.mipmap.ic_room_zhuoy_on, R.mipmap.ic_room_zhuoy_off, "桌椅", false));
        infrastructureData.add(new RoomInformationInfrastructureModel(6, R.mipmap.ic_room_xiyj_on, R.mipmap.ic_room_xiyj_off, "洗衣机", false));
        infrastructureData.add(new RoomInformationInfrastructureModel(7, R.mipmap.ic_room_bingx_on, R.mipmap.ic_room_bingx_off, "冰箱", false));
        infrastructureData.add(new RoomInformationInfrastructureModel(8, R.mipmap.ic_room_nuanq_on, R.mipmap.ic_room_nuanq_off, "暖气", false));
        infrastructureData.add(new RoomInformationInfrastructureModel(9, R.mipmap.ic_room_resq_on, R.mipmap.ic_room_resq_off, "热水器", false));
        infrastructureData.add(new RoomInformationInfrastructureModel(10, R.mipmap.ic_room_dians_on, R.mipmap.ic_room_dians_off, "电视", false));
        infrastructureData.add(new RoomInformationInfrastructureModel(11, R.mipmap.ic_room_kongt_on, R.mipmap.ic_room_kongt_off, "空调", false));
        infrastructureData.add(new RoomInformationInfrastructureModel(12, R.mipmap.ic_room_tianrq_on, R.mipmap.ic_room_tianrq_off, "天然气", false));
        infrastructureData.add(new RoomInformationInfrastructureModel(13, R.mipmap.ic_room_yangt_on, R.mipmap.ic_room_yangt_off, "阳台", false));
        // Each server entry is matched by id against all thirteen; ids outside 1 to 13 match
        // nothing and are ignored, and a repeated id just checks the same item again.
        for (int i = 0; i < data.getHouseConfigurationList().size(); i++) {
            SocialInfoModel.DataBean.HouseConfigurationListBean infrastructure = data.getHouseConfigurationList().get(i);
            for (int j = 0; j < infrastructureData.size(); j++) {
                RoomInformationInfrastructureModel info = infrastructureData.get(j);
                if (infrastructure.getId() == info.getId()) {
                    info.setCheck(true);
                }
            }
        }
        infrastructureAdapter.setNewData(infrastructureData);

        // 入住要求
        requirementFlowLayout.setAdapter(new TagAdapter<SocialInfoModel.DataBean.HouseCheckinListBean>(data.getHouseCheckinList()) {

            @Override
            public View getView(FlowLayout parent, int position, SocialInfoModel.DataBean.HouseCheckinListBean s) {
                TextView textView = (TextView) LayoutInflater.from(RoomInformationWholeRentActivity.this).inflate(
                        R.layout.item_public_rental_details_requirement, requirementFlowLayout, false);
                textView.setText(s.getCheckinName());
                return textView;
            }
        });
    }

    /**
     * Called only for type 1 rooms, after roomData is set, so the identity switch below can read
     * it safely.
     */
    private void loadLandlordInfo(int id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        new HttpClient(this)
                .getWithParams("/userorg/app/user/company", null, params, UserCompanyModel.class, new ApiModelCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (response instanceof UserCompanyModel) {
                            UserCompanyModel model = (UserCompanyModel) response;
                            if (model.getCode() == 0) {
                                UserCompanyModel.DataBean data = model.getData();
                                if (data==null)return;
                                ImageLoader2.loadWithPlaceholder(RoomInformationWholeRentActivity.this, data.getPhoto(), R.mipmap.ic_head_gray_big, landlordHead);

                                // Identity 1 hides the company line; 2 shows the media name and 3
                                // shows the house name from the profile. Other values leave the
                                // line unchanged.
                                switch (roomData.getIdentity()) {
                                    case 1:
                                        landlordCompanyText.setVisibility(View.GONE);
                                        break;
                                    case 2:
                                        landlordCompanyText.setVisibility(View.VISIBLE);
                                        landlordCompanyText.setText(data.getMediaName());
                                        break;
                                    case 3:
                                        landlordCompanyText.setVisibility(View.VISIBLE);
                                        landlordCompanyText.setText(data.getHouseName());
                                        break;
                                }

                                // The two badges are only ever made visible here, never hidden;
                                // each one appears when the matching profile field equals 3.
                                if (data.getCard() == 3) {
                                    landlordLicenseOne.setVisibility(View.VISIBLE);
                                    landlordLicenseOne.setImageResource(R.mipmap.ic_label_shim);
                                }
                                if (data.getMedium() == 3 || data.getHouse() == 3) {
                                    landlordLicenseTwo.setVisibility(View.VISIBLE);
                                    landlordLicenseTwo.setImageResource(R.mipmap.ic_label_yingyzz);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * A new GeocodeSearch is created for each call; the result comes back to onRegeocodeSearched.
     * The query uses a 500 m radius and AMap coordinates.
     */
    public void searchAddress(double latitude, double longitude) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is the AMap services success code; any other code is passed to
        // ToastUtil.showShortResource.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                // The marker and camera use the point that was queried, not a point from the
                // geocoder's answer, so the pin stays on the room's exact coordinates.
                LatLonPoint laLonPoint = regeocodeResult.getRegeocodeQuery().getPoint();
                LatLng ll = new LatLng(laLonPoint.getLatitude(), laLonPoint.getLongitude());
                String address = regeocodeResult.getRegeocodeAddress().getFormatAddress() + "附近";
                mapAddressText.setText(address);

                // Zoom 14 with tilt 30 and bearing 30; clearing after the move removes any earlier
                // marker, so only one marker is ever shown.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(ll, 14f, 30, 30)));
                aMap.clear();

                MarkerOptions markerOptions = new MarkerOptions().position(ll).icon(BitmapDescriptorFactory.defaultMarker(0));
                aMap.addMarker(markerOptions);
            }
        } else {
            ToastUtil.showShortResource(RoomInformationWholeRentActivity.this, rCode);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /** A wrong viewing code: the tip shows the server's message, and its OK closes the screen. */
    private void showViewingCodeError(String message) {
        RoomErrorMessageTipDialog tipDialog = new RoomErrorMessageTipDialog(this);
        tipDialog.setMessage(message);
        // The dialog cannot be dismissed by touching outside it, so the user has to press its
        // button, which finishes the activity.
        tipDialog.setOnMyClickListener(v -> finish());
        new XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(tipDialog).show();
    }

    /** Opens the room that a viewing code names, from the list of the given search type. */
    public static void startByViewingCode(Activity activity, int type, String code) {
        // VIEWING_CODE is the extra that switches loadRoomInfo to the code path; the search type
        // is passed along as SEARCH_TYPE.
        Intent intent = new Intent(activity, RoomInformationWholeRentActivity.class);
        intent.putExtra("VIEWING_CODE", code);
        intent.putExtra("SEARCH_TYPE", type);
        activity.startActivity(intent);
    }

    /**
     * The room screen is started only after location permission is granted; if the user cancels, a
     * toast is shown and nothing opens.
     */
    public static void start(Context context, int id) {
        PermissionHelper.request(
                context,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new OnPermissionLinstener() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(context, RoomInformationWholeRentActivity.class);
                        intent.putExtra("ROOM_ID", id);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onCancel(List<String> list) {
                        ToastUtil.showShort(context, "权限申请被取消");
                    }
                }
        );
    }
}
