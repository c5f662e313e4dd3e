/*
 * Shows a drop-down that picks a distance range around the device's current position, with a
 * one-row title list on the left and distance options on the right. onCreate binds both lists,
 * starts an AMap location request and then builds the adapters. The content list first shows only
 * a 定位中... placeholder. locationListener replaces that placeholder with four distance rows
 * carrying the fix's coordinates, or changes its text on error. A tap on a distance row is passed
 * to itemClickListener and closes the popup. contentAdapter is the state shared between the
 * location callback and the click path.
 */
package com.alralin.shop.ui.home.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.home.adapter.AddressContentAdapter;
import app.ui.home.adapter.AddressTitleAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GoodsListAddressContentModel;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAddressDialog extends PartShadowPopupView implements BaseQuickAdapter.OnItemClickListener {

    public RecyclerView titleRecyclerView;
    public AddressTitleAdapter titleAdapter;
    public RecyclerView contentRecyclerView;
    /**
     * Written by setupAdapters and read by locationListener, which checks it for null before
     * touching it.
     */
    public AddressContentAdapter contentAdapter;
    /**
     * Set through setOnItemClickListener; when null, a distance tap only updates the selection and
     * closes the popup.
     */
    public BaseQuickAdapter.OnItemClickListener itemClickListener;

    public GoodsListAddressDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_goods_list_address;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleRecyclerView = findViewById(R.id.rv_goods_list_address_title);
        contentRecyclerView = findViewById(R.id.rv_goods_list_address_content);
        // The request starts before setupAdapters creates contentAdapter, so a result that arrives
        // while contentAdapter is still null is dropped by the listener.
        getLocation();
        setupAdapters();
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void setupAdapters() {
        // 标题适配器
        List<String> titleList = new ArrayList<>();
        // Only this single title row is added, and a title tap only moves its selection, so it
        // never changes the content list.
        titleList.add("附近");
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        titleAdapter = new AddressTitleAdapter(R.layout.item_goods_list_address_title, titleList);
        titleAdapter.setOnItemClickListener(this);
        titleRecyclerView.setAdapter(titleAdapter);
        // 内容适配器
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        // This placeholder stays on screen until the listener supplies rows; on a location error
        // the listener looks it up again through getEmptyView and rewrites its text.
        textView.setText("定位中...");
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list so that setNewData can later replace it with the four distance
        // rows.
        contentAdapter = new AddressContentAdapter(R.layout.item_goods_list_address_content, new ArrayList<GoodsListAddressContentModel>());
        contentAdapter.setOnItemClickListener(this);
        contentAdapter.setEmptyView(emptyView);
        contentRecyclerView.setAdapter(contentAdapter);
    }

    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient locationClient = null;
    /**
     * 声明定位回调监听器
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null result changes nothing, so the placeholder keeps showing 定位中....
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    Log.d("Location", "aMapLocation.getAddress(): " + aMapLocation.getAddress() + "坐标" + aMapLocation.getLatitude());
                    double longitude = aMapLocation.getLongitude(); // 经度
                    double latitude = aMapLocation.getLatitude(); // 纬度
                    if (contentAdapter == null) {
                        return;
                    }
                    // Every row carries the same coordinates, and the first argument pairs with
                    // its label: 1 with 1000m内, 3 with 3000m内, 5 with 5000m内, and -1 with 不限.
                    List<GoodsListAddressContentModel> sealProvinceModels = new ArrayList<>();
                    sealProvinceModels.add(new GoodsListAddressContentModel(-1, "不限", longitude, latitude));
                    sealProvinceModels.add(new GoodsListAddressContentModel(1, "1000m内", longitude, latitude));
                    sealProvinceModels.add(new GoodsListAddressContentModel(3, "3000m内", longitude, latitude));
                    sealProvinceModels.add(new GoodsListAddressContentModel(5, "5000m内", longitude, latitude));
                    contentAdapter.setNewData(sealProvinceModels);
                } else {
                    // 定位失败
                    Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    if (contentAdapter == null) {
                        return;
                    }
                    // On error the list stays empty, and only the placeholder text is changed.
                    View emptyView = contentAdapter.getEmptyView();
                    if (emptyView == null) {
                        return;
                    }
                    TextView textView = emptyView.findViewById(R.id.tv_empty);
                    textView.setText("定位失败");
                }
            }
        }
    };

    /**
     * 声明AMapLocationClientOption对象
     */
    public AMapLocationClientOption locationOption = null;

    /**
     * 获取本地位置
     */
    public void getLocation() {
        // A new client is built on each call, and the listener is attached before any start.
        locationClient = new AMapLocationClient(getContext());
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        locationOption.setMockEnable(false);
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose
                .SignIn);
        if (null != locationClient) {
            locationClient.setLocationOption(locationOption);
            locationClient.stopLocation();
            locationClient.startLocation();
        }
        // The client is first started with mock locations off and the SignIn purpose. The mode is
        // then switched to high accuracy, the option is applied again and start is called a second
        // time.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Title and content adapters both report clicks here. Only a content click reaches
        // itemClickListener and runs dismiss().
        if (adapter instanceof AddressTitleAdapter) {
            AddressTitleAdapter titleAdapter = (AddressTitleAdapter) adapter;
            titleAdapter.setSelectedPosition(position);
        }
        if (adapter instanceof AddressContentAdapter) {
            AddressContentAdapter contentAdapter = (AddressContentAdapter) adapter;
            contentAdapter.setSelectedPosition(position);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(adapter, view, position);
            }
            dismiss();
        }
    }
}
