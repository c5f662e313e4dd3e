/*
 * Shows rental listings on an AMap view in two modes chosen by zoom level. Below zoom 11 it shows
 * one marker per area with its house count, and at 11 or more it shows one marker per community.
 * initMap wires the camera and marker listeners and starts the area load; onCameraChangeFinish
 * then switches mode through loadAdcodes or loadCommunities, and tapping an area marker loads only
 * that area's communities. requestAdcodes and requestCommunities share the markers list and the
 * two bean lists, and each successful response replaces every marker. Each marker's title stores
 * the index of its bean, and the filter drawer edits queryParams and reruns the request for the
 * current mode.
 */
package com.alralin.shop.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.home.callback.GoodsListScreenListener;
import app.util.PermissionHelper;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.Interface.OnPermissionLinstener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseActivity;
import com.alralin.shop.ui.home.dialog.GoodsListMapScreenDialog;
import com.alralin.shop.ui.home.dialog.MapRoomSelectionDialog;
import com.alralin.shop.ui.home.model.GoodsListPriceModel;
import com.alralin.shop.ui.home.model.GoodsListScreenModel;
import com.alralin.shop.ui.home.model.SocialMapAdcodeModel;

import java.util.ArrayList;
import java.util.List;

public class MapRoomSelectionActivity extends BaseActivity implements View.OnClickListener{

    public TextView screenButton, searchButton;
    public AMap aMap;
    public ImageView backButton;
    public RelativeLayout topLayout;
    public MapView mapView;
    public GoodsListMapScreenDialog screenDialog;//筛选对话框
    public MapRoomSelectionDialog roomSelectionDialog;
    /**
     * Set at the start of requestAdcodes (false) and requestCommunities (true), before any
     * response arrives, and read by the camera listener and the filter dialog to choose which
     * request to run.
     */
    public boolean inCommunityMode=false;//是否是小区模式；false，则是区域模式；
   /**
    * Every marker currently on the map, from either mode; each successful request removes all of
    * them from the map before adding new ones.
    */
   public List<Marker>markers=new ArrayList<>();
   /**
    * Area beans from the latest area response; a marker with period 1 looks up its bean here by
    * the index stored in its title.
    */
   public List<SocialMapAdcodeModel.DataBean>adcodeBeans=new ArrayList<>();
   /**
    * Community beans from the latest community response, looked up by markers with period 2.
    */
   public List<SocialMapAdcodeModel.DataBean>communityBeans=new ArrayList<>();
    /**
     * Starts true. The first area load whose entry 0 has a valid latitude moves the camera there
     * at zoom 10 and clears the flag. The next community load with a valid entry 0 moves to zoom
     * 13 and sets the flag again, so the camera jump alternates between the two modes.
     */
    public boolean firstLoad=true;
    /**
     * Holds the same object passed to the latest requestCommunities call, which the filter dialog
     * edits in place so that a tapped area's quCode survives filtering.
     */
    public HttpParams queryParams=new HttpParams();


    /**
     * The activity starts only after fine location permission is granted; on cancel, a toast is
     * shown and nothing is launched.
     */
    public static void start(Context context) {
        PermissionHelper.request(context, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new OnPermissionLinstener() {
            @Override
            public void onSuccess() {
                Intent homeIntent = new Intent(context, MapRoomSelectionActivity.class);
                context.startActivity(homeIntent);
            }

            @Override
            public void onCancel(List<String> permissions) {
                ToastUtil.showShort(context, "权限申请被取消");
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_map_room_selection;
    }

    @Override
    public void initView() {
       mapView=findViewById(R.id.mv_map_room_selection);
        // AMap's MapView must receive the activity lifecycle; this call pairs with the onResume,
        // onPause, onSaveInstanceState and onDestroy forwards below, and it must run before
        // initMap calls getMap.
        mapView.onCreate(getSavedState());
        backButton = findViewById(R.id.iv_map_room_selection_back);
        backButton.setOnClickListener(this);
        screenButton = findViewById(R.id.tv_map_room_selection_screen);
        screenButton.setOnClickListener(this);
        searchButton = findViewById(R.id.tv_map_room_selection_search);
        searchButton.setOnClickListener(this);
        topLayout = findViewById(R.id.ll_map_room_selection_top);
        initMap();

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The null check stops the listeners and the first area request from being set up a second
        // time.
        if (aMap == null) {
            // 获取地图对象
            aMap = mapView.getMap();
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            //设置地图缩放
            UiSettings mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);
            // The built-in zoom buttons are hidden, so zooming happens only by gesture, centred on
            // the screen.
            mUiSettings.setZoomInByScreenCenter(true);
            mUiSettings.setZoomGesturesEnabled(true);
            //地图移动和结束回调
            aMap.setOnCameraChangeListener(cameraListener);
            //添加Marker点击监听
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // The title holds the bean index as text, written by addAdcodeMarker or
                    // addCommunityMarker; toInt falls back to 0 when the text does not parse, so a
                    // title of "3" gives index 3.
                    String indexStr=marker.getTitle();
                    if(!StringUtils.isEmpty(indexStr)){
                        int index=StringUtils.toInt(indexStr,0);
                      // Period 1 marks an area marker and period 2 a community marker, as set when
                      // the marker was added; an area tap narrows the map to that area's
                      // communities, and a community tap opens its room list.
                      if(marker.getPeriod()==1){//区域模式
                          SocialMapAdcodeModel.DataBean bean=adcodeBeans.get(index);
                          loadCommunitiesByArea(bean.getAdCode());
                      }else{//小区模式
                          SocialMapAdcodeModel.DataBean bean=communityBeans.get(index);
                          showRoomSelectionDialog(bean);
                      }
                    }
                    // Returning true tells AMap the click is handled, so its default marker-click
                    // behaviour does not run.
                    return true;
                }
            });
            //加载区域数据
            loadAdcodes();
        }
    }

    /**
     * 加载区域数据
     */
    private void loadAdcodes(){
        HttpParams httpParams=new HttpParams();
        // rentStatus 0 is the only parameter here, so a zoom-driven return to area mode shows all
        // areas regardless of earlier filters.
        httpParams.put("rentStatus",0);
        requestAdcodes(httpParams);
    }

    /**
     * 加载小区数据
     */
    private void loadCommunities(){
        HttpParams httpParams=new HttpParams();
        httpParams.put("rentStatus",0);
        // Loads every community with no quCode; this runs when the user zooms past level 11 rather
        // than tapping an area.
        requestCommunities(httpParams);
    }

    /**
     * 显示筛选对话框
     */
    private void showScreenDialog() {
        // The drawer is built once and reused; later calls only toggle it open or closed.
        if(screenDialog==null){
            screenDialog=(GoodsListMapScreenDialog)new XPopup.Builder(this)
                    .popupPosition(PopupPosition.Right)
                    .hasStatusBarShadow(true)
                    .isCenterHorizontal(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            // The filter listener is attached on each show and cleared on dismiss,
                            // so only an open drawer can trigger requests.
                            screenDialog.setOnGoodsListScreenClickListener(new GoodsListScreenListener() {
                                @Override
                                public void onScreenClick(View view, List<GoodsListScreenModel> mData) {
                                    //服务器调用
                                    if(queryParams==null){
                                        queryParams=new HttpParams();
                                    }
                                    // In area mode the filters start from empty. In community mode
                                    // they are added on top of the current community query, so
                                    // quCode remains while earlier filter values are removed.
                                    if(!inCommunityMode){
                                        queryParams.clear();
                                    }else{
                                        queryParams.remove("model");
                                        queryParams.remove("startRent");
                                        queryParams.remove("endRent");
                                        queryParams.remove("identity");
                                        queryParams.remove("decorate");
                                    }
                                    for (int i = 0; i < mData.size(); i++) {
                                        GoodsListScreenModel goodsListScreenModel=mData.get(i);
                                        // A childId of -1 means nothing is selected in that group,
                                        // so that group adds no parameter.
                                        if(goodsListScreenModel.getChildId()>-1){
                                            // Group ids map to query keys: 1 to model, 2 to the
                                            // rent range, 3 to identity and 4 to decorate; any
                                            // other id is ignored.
                                            switch (goodsListScreenModel.getId()){
                                                case 1:
                                                    queryParams.put("model",goodsListScreenModel.getChildId());
                                                    break;
                                                case 2:
                                                    // The price group stores GoodsListPriceModel
                                                    // options, and childPosition picks the chosen one. A
                                                    // bound of -1 leaves that side open, so min 1000
                                                    // with max -1 sends only startRent=1000.
                                                    GoodsListPriceModel goodsListPriceModel=(GoodsListPriceModel)goodsListScreenModel.getList().get(goodsListScreenModel.getChildPosition());
                                                    if(goodsListPriceModel.getMinRent()!=-1){
                                                        queryParams.put("startRent",goodsListPriceModel.getMinRent());
                                                    }
                                                    if(goodsListPriceModel.getMaxRent()!=-1){
                                                        queryParams.put("endRent",goodsListPriceModel.getMaxRent());
                                                    }
                                                    break;
                                                case 3:
                                                    queryParams.put("identity",goodsListScreenModel.getChildId());
                                                    break;
                                                case 4:
                                                    queryParams.put("decorate",goodsListScreenModel.getChildId());
                                                    break;

                                            }
                                        }
                                    }
                                    // The request runs in whichever mode the map is already in;
                                    // requestCommunities keeps this object as queryParams, so the
                                    // next filter run edits the same parameter set.
                                    if(inCommunityMode){
                                        requestCommunities(queryParams);
                                    }else{
                                        requestAdcodes(queryParams);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            screenDialog.setOnGoodsListScreenClickListener(null);
                        }
                    })
                    .asCustom(new GoodsListMapScreenDialog(this));
        }
        if(screenDialog.isShow()){
            screenDialog.dismiss();
        }else{
            screenDialog.show();
        }

    }

    /**
     * 地图位置和缩放变化回调
     */
    public AMap.OnCameraChangeListener cameraListener=new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            float mapLevel=aMap.getCameraPosition().zoom;
            if(mapLevel<11&&inCommunityMode){//从小区模式切换到区域模式
                loadAdcodes();
            }else if(mapLevel>=11&&!inCommunityMode){//从区域模式切换到小区模式
                loadCommunities();
            }

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_map_room_selection_back:
                finish();
                break;
            case R.id.tv_map_room_selection_screen:
                showScreenDialog();
                break;
            case R.id.tv_map_room_selection_search:
                // Opens search with an empty keyword.
                SearchRecordActivity.start(MapRoomSelectionActivity.this,"");
                break;
        }
    }

    /**
     * 添加区域标点
     */
    public void addAdcodeMarker(String title, LatLng latLng,int index) {
        // The layout is inflated with no parent because it is only rendered into a bitmap, never
        // added to the screen.
        View view= LayoutInflater.from(this).inflate(R.layout.item_map_room_selection_marker_one,null);
        TextView titleView=view.findViewById(R.id.tv_map_room_selection_marker);
        titleView.setText(title);
        Bitmap bitmap=createMarkerBitmap(view);
        // period(1) tags this as an area marker for the click listener, and the title carries the
        // list index rather than the displayed name.
        Marker marker = aMap.addMarker(new MarkerOptions()
                .position(latLng).period(1)
                .title(""+index)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .draggable(false));
        markers.add(marker);
    }

    /**
     * 添加小区标点
     */
     public void addCommunityMarker(String title, LatLng latLng,int index) {
        View view= LayoutInflater.from(this).inflate(R.layout.item_map_room_selection_marker_two,null);
        TextView titleView=view.findViewById(R.id.tv_map_room_selection_marker);
        titleView.setText(title);
        Bitmap bitmap=createMarkerBitmap(view);
        // period(2) tags this as a community marker, and its index refers to communityBeans.
        Marker marker = aMap.addMarker(new MarkerOptions()
                .position(latLng).period(2)
                .title(""+index)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .draggable(false));
        markers.add(marker);
    }

    public static Bitmap createMarkerBitmap(View view) {
        int width, height;
        // UNSPECIFIED specs let the view take its natural wrap-content size. It is then laid out
        // at the origin so the drawing cache has exactly that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        width = view.getMeasuredWidth();
        height = view.getMeasuredHeight();
        view.layout(0, 0, width, height);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 显示房源列表
     */
    private void showRoomSelectionDialog(SocialMapAdcodeModel.DataBean bean) {
        if(roomSelectionDialog==null){
            // Built once and anchored below topLayout; the offset is the top bar's bottom edge,
            // read when the first community is tapped (for example, top 0 and height 120 give
            // 120).
            roomSelectionDialog=(MapRoomSelectionDialog)new XPopup.Builder(this)
                    .atView(topLayout)
                    .asCustom(new MapRoomSelectionDialog(this,topLayout.getTop()+topLayout.getHeight()));
        }
        // A tap while the list is open closes it instead of switching communities; the bean is set
        // only after show.
        if(roomSelectionDialog.isShow()){
            roomSelectionDialog.dismiss();
        }else{
            roomSelectionDialog.show();
            roomSelectionDialog.setBean(bean);
        }

    }

    /**
     * 请求所有区域数据
     * @param httpParams
     */
    private void requestAdcodes(HttpParams httpParams) {
        // The mode flips before the response arrives, so the camera listener will not start a
        // second area request while this one is pending.
        inCommunityMode=false;
        new HttpClient(this).getWithParams("/rentmanage/app/social/map/adcode/v1", null,httpParams, SocialMapAdcodeModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object model) {
                if(model instanceof SocialMapAdcodeModel){
                    SocialMapAdcodeModel socialMapAdcodeModel=(SocialMapAdcodeModel)model;
                    // On a non-zero code, or in onError, nothing changes and the old markers stay.
                    if(socialMapAdcodeModel.getCode()==0){
                        //清除原有的标点，并删除原有的数据
                        for (int i=0;i<markers.size();i++){
                            markers.get(i).remove();
                        }
                        markers.clear();
                        communityBeans.clear();
                        adcodeBeans=socialMapAdcodeModel.getData();
                        // Indices follow the full response list, so an entry skipped for its
                        // latitude leaves a gap in the marker indices, but clicks still map to the
                        // right bean.
                        for (int i=0;i<adcodeBeans.size();i++){
                            SocialMapAdcodeModel.DataBean dataBean=adcodeBeans.get(i);
                            if(-90<=dataBean.getLatitude()&&dataBean.getLatitude()<=90){//如果经纬范围在合法范围内，添加标点
                                String title=dataBean.getName()+"\n"+dataBean.getHouseNum()+"套";
                                LatLng latLng=new LatLng(dataBean.getLatitude(),dataBean.getLongitude());
                                addAdcodeMarker(title,latLng,i);
                                // The camera moves only when entry 0 itself passes the latitude
                                // check; no later entry moves it.
                                if(i==0&&firstLoad){
                                    firstLoad=false;
                                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 10, 0, 0)));
                                }
                            }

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
     * 请求某区域所有小区数据
     * @param adcode
     */
    private void loadCommunitiesByArea(String adcode) {
        HttpParams httpParams=new HttpParams();
        httpParams.put("rentStatus",0);
        // An empty adcode falls back to the all-community query.
        if(!StringUtils.isEmpty(adcode)){
            httpParams.put("quCode",adcode);
        }
        requestCommunities(httpParams);
    }

        /**
         * 请求全部小区数据
         */
    private void requestCommunities(HttpParams httpParams) {
        // Community mode is set before the response arrives, and this params object becomes
        // queryParams, so later filters build on this area's quCode.
        inCommunityMode=true;
        this.queryParams=httpParams;
        new HttpClient(this).getWithParams("/rentmanage/app/social/map/community/v1",null,httpParams, SocialMapAdcodeModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object model) {
               if(model instanceof SocialMapAdcodeModel){
                   SocialMapAdcodeModel socialMapAdcodeModel=(SocialMapAdcodeModel)model;
                   if(socialMapAdcodeModel.getCode()==0){
                       //清除原有的标点，并删除原有的数据
                       for (int i=0;i<markers.size();i++){
                           markers.get(i).remove();
                       }
                       markers.clear();
                       adcodeBeans.clear();
                       communityBeans=socialMapAdcodeModel.getData();
                       for (int i=0;i<communityBeans.size();i++){
                           SocialMapAdcodeModel.DataBean dataBean=communityBeans.get(i);
                           if(-90<=dataBean.getLatitude()&&dataBean.getLatitude()<=90){//如果经纬范围在合法范围内，添加标点
                               String title=dataBean.getCommunityName()+"("+dataBean.getHouseNum()+"套)";
                               LatLng latLng=new LatLng(dataBean.getLatitude(),dataBean.getLongitude());
                               addCommunityMarker(title,latLng,i);
                               // Counterpart of the firstLoad check in requestAdcodes: the camera
                               // goes to zoom 13 on the first community only when the last area
                               // load had cleared the flag.
                               if(i==0&&!firstLoad){
                                   firstLoad=true;
                                   aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 13, 0, 0)));
                               }
                           }

                       }
                   }
               }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }






}
