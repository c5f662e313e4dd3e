/*
 * Shows one rental room's details page: it loads the room from an HTTP endpoint, fills the
 * summary, charges, tag and equipment views, and places the room on a fixed map through AMap
 * reverse geocoding. initView finds every view, sets up the map and the empty equipment grid, then
 * starts loadRoomData. A successful response flows into bindRoomData, which stores the shared
 * roomData field and calls searchAddressAt, whose async result lands in onRegeocodeSearched. The
 * signing and phone buttons do nothing useful until roomData is set. Scrolling feeds the
 * transparent toolbar, whose listener fades the title, divider and back icon in.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.recyclerview.widget.RecyclerView;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.adapter.PublicRentalEquipmentAdapter;
import app.util.AreaUtils;
import app.util.DensityUtils;
import app.util.PermissionHelper;
import app.util.RentLabels;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.alralin.shop.Interface.OnPermissionLinstener;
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
import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseActivity;
import com.alralin.shop.ui.my.model.PrhClientRoomModel;
import com.alralin.shop.ui.my.model.PublicRentalDetailsEquipmentModel;
import com.alralin.shop.widget.MyRelativeLayout;
import com.alralin.shop.widget.TranslucentScrollView;
import com.alralin.shop.widget.TransparentToolBar;
import com.lxj.xpopup.XPopup;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 租房 - 房间信息
 */

public class PublicRentalDetailsActvity extends BaseActivity implements View.OnClickListener,
        TranslucentScrollView.OnScrollChangedListener, GeocodeSearch.OnGeocodeSearchListener {

    public TextView consultationTelephone, onlineSigning, addressDetails, apartment, rent, payType, rentCharge, deposit,
            agencyFee, introduce, addressText;
    public MyRelativeLayout topLayout;
    public LinearLayout bottomLayout;
    public ImageView backIcon, topBackground;
    public RelativeLayout addressLayout, backLayout;
    public TransparentToolBar toolbar;
    public TagFlowLayout labelLayout;
    public RecyclerView equipmentList;
    public TextureMapView mapView;
    public TranslucentScrollView scrollView;
    public PublicRentalEquipmentAdapter equipmentAdapter;
    /**
     * Scroll distance at which the toolbar becomes fully opaque. Zero means not yet measured;
     * onScrollChanged fills it in on the first scroll event.
     */
    public int maxScrollOffset = 0;
    /**
     * Tracks which back-icon image is showing, so the image is swapped only when the toolbar
     * crosses full opacity, not on every scroll event.
     */
    public boolean closeIconShown = true;
    public TextView titleView;
    public View toolLine;
    public AMap map;
    /**
     * Room loaded by loadRoomData; null until a response with code 0 and non-null data arrives,
     * and every action that needs the room checks it first.
     */
    public PrhClientRoomModel.DataBean roomData;

    /**
     * Asks for both fine location and phone-call permissions before opening the screen. If any are
     * denied, the activity is not started and only a short toast is shown.
     */
    public static void startActivity2(Context context) {
        PermissionHelper.request(context,
                new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.CALL_PHONE"},
                new OnPermissionLinstener() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(context, PublicRentalDetailsActvity.class);
                context.startActivity(intent);
            }

            @Override
            public void onCancel(List<String> deniedPermissions) {
                ToastUtil.showShort(context, "权限申请被取消");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_rental_details;
    }

    /**
     * Order matters here: all views must be found before initMap and initEquipmentList use them.
     * loadRoomData runs last because its callback writes into these views.
     */
    @Override
    public void initView() {
        consultationTelephone = this.findViewById(R.id.tv_public_rental_details_consultation_telephone);
        consultationTelephone.setOnClickListener(this);
        onlineSigning = this.findViewById(R.id.tv_public_rental_details_online_signing);
        onlineSigning.setOnClickListener(this);
        bottomLayout = this.findViewById(R.id.ll_public_rental_details_bottom);
        topBackground = this.findViewById(R.id.iv_public_rental_details_top_bg);

        View room_information_top = this.findViewById(R.id.icd_public_rental_details_top);
        addressDetails = room_information_top.findViewById(R.id.tv_room_basic_information_address_details);
        apartment = room_information_top.findViewById(R.id.tv_room_basic_information_apartment);
        rent = room_information_top.findViewById(R.id.tv_room_basic_information_rent);
        topLayout = this.findViewById(R.id.mrl_public_rental_details_top);

        View room_information_information = this.findViewById(R.id.icd_public_rental_details_information);
        labelLayout = room_information_information.findViewById(R.id.rfl_room_information_label);
        equipmentList = room_information_information.findViewById(R.id.rv_room_information_equipment);

        View room_information_charges = this.findViewById(R.id.icd_public_rental_details_charges);
        payType = room_information_charges.findViewById(R.id.tv_details_of_charges_pay_type);
        rentCharge = room_information_charges.findViewById(R.id.tv_details_of_charges_rent);
        deposit = room_information_charges.findViewById(R.id.tv_details_of_charges_deposit);
        agencyFee = room_information_charges.findViewById(R.id.tv_details_of_charges_agency_fee);

        View room_location = this.findViewById(R.id.icd_public_rental_details_location);
        mapView = room_location.findViewById(R.id.mv_housing_location_map);
        addressLayout = room_location.findViewById(R.id.rv_housing_location_address);
        addressText = room_location.findViewById(R.id.tv_housing_location_address);
        addressLayout.setOnClickListener(this);

        introduce = this.findViewById(R.id.tv_public_rental_details_introduce);

        scrollView = this.findViewById(R.id.tsv_public_rental_details);
        scrollView.setOnScrollChangedListener(this);
        backIcon = this.findViewById(R.id.iv_public_rental_details_back);
        backLayout = this.findViewById(R.id.rl_public_rental_details_back);
        backLayout.setOnClickListener(this);
        titleView = this.findViewById(R.id.tv_public_rental_details_title);
        toolbar = this.findViewById(R.id.ttb_public_rental_details_toolbar);
        // toolbarScrollListener is a field initializer, so it already exists when it is registered
        // here during initView.
        toolbar.addOnScrollStateListener(toolbarScrollListener);
        toolLine = this.findViewById(R.id.v_public_rental_details_tool_line);
        titleView.setText("房间信息");
        // The title starts fully transparent (alpha 0). The toolbar listener raises its alpha as
        // the page scrolls.
        titleView.setTextColor(Color.argb(0, 0, 0, 0));

        initMap();
        initEquipmentList();
        loadRoomData();
    }

    /**
     * TextureMapView needs the activity lifecycle forwarded to it; this method and the next three
     * pass destroy, resume, pause and saved state through after the superclass call.
     */
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void initMap() {
        // The map view must receive onCreate before getMap is used below, so this call comes
        // first.
        mapView.onCreate(getSavedState());
        // The null check keeps the map settings from being applied a second time if initMap runs
        // again.
        if (map == null) {
            map = mapView.getMap();
            map.setMapType(AMap.MAP_TYPE_NORMAL);
            //设置地图的缩放控制等
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setZoomInByScreenCenter(false);
            uiSettings.setZoomGesturesEnabled(false);
            // With every gesture turned off, the map is a non-interactive preview; only
            // onRegeocodeSearched moves the camera.
            uiSettings.setAllGesturesEnabled(false);
        }
    }

    private void loadRoomData() {
        // Plain GET with empty params. The callback ignores responses of the wrong type and null
        // data, toasts the server message when code is not 0, and does nothing on network error,
        // so the views keep their layout defaults.
        new HttpClient(this)
                .getWithParams("/rentmanage/app/prh/client/room/v1", null, new HttpParams(), PrhClientRoomModel.class, new ApiModelCallback() {

                    @Override
                    public void onSuccess(Object model) {
                        if (!(model instanceof PrhClientRoomModel)) {
                            return;
                        }
                        PrhClientRoomModel roomModel = (PrhClientRoomModel) model;
                        if (roomModel.getCode() == 0) {
                            PrhClientRoomModel.DataBean roomData = roomModel.getData();
                            if (roomData == null) {
                                return;
                            }
                            bindRoomData(roomData);
                        } else {
                            ToastUtil.showShort(PublicRentalDetailsActvity.this, roomModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    private void initEquipmentList() {
        // Two columns, so the seven equipment entries fill four rows, the last holding one item.
        // Nested scrolling is off so the grid scrolls with the outer scroll view instead of on its
        // own.
        equipmentList.setLayoutManager(new GridLayoutManager(this, 2));
        equipmentList.setNestedScrollingEnabled(false);
        // The adapter starts with an empty list; bindRoomData replaces it through setNewData once
        // data arrives.
        equipmentAdapter = new PublicRentalEquipmentAdapter(R.layout.item_public_rental_details_equipment, new ArrayList<
                PublicRentalDetailsEquipmentModel>());
        equipmentList.setAdapter(equipmentAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_public_rental_details_back:
                finish();
                break;
            case R.id.tv_public_rental_details_consultation_telephone://联系电话:  拨打联系电话
                callLeadingPhone();
                break;
            case R.id.tv_public_rental_details_online_signing:
                //在线签约
                if (roomData == null) {
                    return;
                }
                SignTheContractActivity.start(this, roomData);
                break;
            default:
                break;
        }
    }

    //绑定房间信息
    private void bindRoomData(PrhClientRoomModel.DataBean roomData) {
        if (roomData == null) {
            return;
        }
        // Stored first because the equipment entries below read this.roomData, and the click
        // handlers rely on it afterwards.
        this.roomData = roomData;
        // Builds a line like community·3栋·room code, joining the community name, building code
        // with the building suffix, and room code.
        addressDetails.setText(roomData.getCommunityName() + "·" + roomData.getBuildingCode() + "栋" + "·" + roomData.getRoomCode());
        apartment.setText(roomData.getRoomNum() + "室" + roomData.getLobbyNum() + "厅" + roomData.getToiletNum() + "卫" + "·" + RentLabels.getOrientationLabel(roomData.getTowards()));
        // Monthly rent is formatted the same way for the top summary and, below, for the charges
        // section.
        rent.setText(AreaUtils.format(roomData.getMonthlyRent()));
        payType.setText(RentLabels.getPaymentLabel(roomData.getPayType()));
        rentCharge.setText(AreaUtils.format(roomData.getMonthlyRent()));
        deposit.setText(AreaUtils.format(roomData.getDeposit()));
        // The agency fee is always shown as none; the room data is not consulted for it.
        agencyFee.setText("无");
        // The lookup is asynchronous, so the address text and map marker are filled later by
        // onRegeocodeSearched.
        searchAddressAt(roomData.getLatitude(), roomData.getLongitude());
        introduce.setText(roomData.getRecord());
        //标签加载
        List<String> labels = new ArrayList<>();
        labels.add(RentLabels.getPaymentLabel(roomData.getPayType()));
        labels.add(RentLabels.getDecorationLabel(roomData.getDecorateStatus()));
        labels.add("朝" + RentLabels.getOrientationLabel(roomData.getTowards()));
        labelLayout.setAdapter(new TagAdapter<String>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag inflates its own TextView against labelLayout without attaching it; the
                // flow layout adds it itself.
                TextView labelView = (TextView) LayoutInflater.from(PublicRentalDetailsActvity.this).inflate(R.layout.item_public_rental_details_label,
                        labelLayout, false);
                labelView.setText(s);
                return labelView;
            }
        });
        //设备
        List<PublicRentalDetailsEquipmentModel> equipmentLibrary = new ArrayList<>();
        equipmentLibrary.add(new PublicRentalDetailsEquipmentModel("面积", AreaUtils.format(roomData.getArea()) + "㎡"));
        equipmentLibrary.add(new PublicRentalDetailsEquipmentModel("户型", roomData.getRoomNum() + "室" + roomData.getLobbyNum() + "厅" + roomData.getToiletNum() + "卫"));
        equipmentLibrary.add(new PublicRentalDetailsEquipmentModel("楼层", roomData.getFloor() + "/" + roomData.getTotalFloor() + "层"));
        equipmentLibrary.add(new PublicRentalDetailsEquipmentModel("装修", RentLabels.getDecorationLabel(this.roomData.getDecorateStatus())));
        equipmentLibrary.add(new PublicRentalDetailsEquipmentModel("电梯", roomData.getElevator() == 0 ? "无" : "有"));
        equipmentLibrary.add(new PublicRentalDetailsEquipmentModel("朝向", RentLabels.getOrientationLabel(this.roomData.getTowards())));
        equipmentLibrary.add(new PublicRentalDetailsEquipmentModel("供暖", roomData.getHeating() == 0 ? "无" : "有"));
        equipmentAdapter.setNewData(equipmentLibrary);
    }

    /**
     * With no room or an empty lead phone, a single-button notice is shown. Otherwise permissions
     * are requested first, because the confirm button places the call directly with ACTION_CALL
     * rather than opening the dialer.
     */
    private void callLeadingPhone() {
        if (roomData == null || StringUtils.isEmpty(roomData.getLeadingPhone())) {
            new XPopup.Builder(this).asConfirm("", "未找到联系电话", null, "知道了", null, null, false)
                    .hideCancelBtn()
                    .bindLayout(R.layout.dialog_prompt_single)
                    .show();
        } else {
            PermissionHelper.request(this,
                    new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.CALL_PHONE"},
                    new OnPermissionLinstener() {
                @Override
                public void onSuccess() {
                    // The dialog shows the number; only the dial button triggers the call intent,
                    // and cancel just closes the dialog.
                    new XPopup.Builder(PublicRentalDetailsActvity.this).asConfirm("联系电话:", roomData.getLeadingPhone(), "取消", "拨号", () -> {
                        Intent dialIntent = new Intent();
                        dialIntent.setAction("android.intent.action.CALL");
                        dialIntent.setData(Uri.parse("tel:" + roomData.getLeadingPhone()));
                        startActivity(dialIntent);
                    }, null, false)
                            .bindLayout(R.layout.dialog_prompt)
                            .show();
                }

                @Override
                public void onCancel(List<String> deniedPermissions) {
                    ToastUtil.showShort(PublicRentalDetailsActvity.this, "权限申请被取消");
                }
            });

        }
    }

    /**
     * The offset is measured lazily on the first scroll because by then the background image has
     * been laid out and has a real height. For example, a 300 px background with 70 dp at density
     * 2 (140 px) gives a max offset of 160 px. If the difference comes out as exactly 0, it is
     * measured again on each scroll.
     */
    @Override
    public void onScrollChanged(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (maxScrollOffset == 0) {
            maxScrollOffset = topBackground.getHeight() - DensityUtils.dp2px(this, 70.0F);
            toolbar.setColorToBackGround(getResources().getColor(R.color.white));
            toolbar.setMaxOffset(maxScrollOffset);
        }
        // The raw scrollY is passed on each event; the toolbar turns it into the fraction reported
        // to toolbarScrollListener.
        toolbar.setScrollOffset(scrollY);
    }

    // 实现逆地理编码操作
    public void searchAddressAt(double latitude, double longitude) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 500,
                GeocodeSearch.AMAP);// 设置解析经纬度，范围，坐标系类型
        // 异步查询
        geocodeSearch.getFromLocationAsyn(query);
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is the AMap success code. Any other code is handed to the toast helper, and the map
        // and address stay unchanged.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                // The marker uses the coordinates that were sent in the query, not a geocoded
                // point, so it sits exactly on the room's stored position.
                LatLonPoint latLonPoint = regeocodeResult.getRegeocodeQuery().getPoint();
                LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                //房间中心位置
                String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress()
                        + "附近";
                addressText.setText(addressName);
                // Zoom 14, tilt 30 and bearing 30 degrees around the room.
                map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 14, 30, 30)));
                //添加标记点
                map.clear();
                map.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.defaultMarker(0.0F)));

            }
        } else {
            ToastUtil.showShortResource(this, rCode);
        }
    }

    /**
     * Only reverse queries are issued in this activity, so there is nothing to handle for forward
     * geocoding.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    //滑动渐变监听
    public TransparentToolBar.OnScrollStateListener toolbarScrollListener = new TransparentToolBar.OnScrollStateListener() {

        @Override
        public void onTransparentUpdateFraction(float percent) {
            // The fraction becomes a 0–255 alpha. For example, percent 0.4 gives alpha 102: the
            // back icon is drawn at 153 while the title and divider are drawn at 102.
            int alpha = (int) (255 * percent);
            if (percent < 1) {
                backIcon.setAlpha(255 - alpha);
                titleView.setTextColor(Color.argb(alpha, 0, 0, 0));
                toolLine.setBackgroundColor(Color.argb(alpha, 234, 234, 234));
            } else {
                // At full opacity the final values are set only once, skipped while the icon
                // already reports full alpha.
                if (backIcon.getAlpha() < 255) {
                    backIcon.setAlpha(255);
                    titleView.setTextColor(Color.argb(255, 0, 0, 0));
                    toolLine.setBackgroundColor(Color.argb(255, 234, 234, 234));
                }

            }
            // Below full opacity the room-close image shows; at exactly 1 it switches to the plain
            // close image. The flag starts true, so the first swap happens only when the toolbar
            // first reaches full opacity.
            if (!closeIconShown && percent < 1) {
                closeIconShown = true;
                backIcon.setImageResource(R.mipmap.ic_room_close);
            } else if (closeIconShown && percent == 1) {
                closeIconShown = false;
                backIcon.setImageResource(R.mipmap.ic_close);
            }
        }

        @Override
        public void onTransparentStart(float percent) {

        }

        @Override
        public void onTransparentEnd(float percent) {

        }
    };

}
