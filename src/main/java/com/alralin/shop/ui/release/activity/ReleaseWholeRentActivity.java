/*
 * Collects the first page of a rental listing (photos, community, size, layout, orientation,
 * floors, amenities, rent terms and contact details), checks it, and forwards it as an HttpMap to
 * ReleaseWholeRentTwoActivity. The ROOM_MODEL launch extra sets the title, whether the
 * bedroom-type row is shown, and whether bedroomType is sent. Every row click goes through
 * onClick, which opens a reusable XPopup picker or another activity. Picker choices write an int
 * field plus its label, while photo and community results return through onActivityResult. The
 * picker fields start at -1, meaning not chosen, and submitForm checks everything in a fixed order
 * and stops at the first gap with a toast.
 */
package com.alralin.shop.ui.release.activity;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ImageUploader;
import app.util.KeyboardUtils;
import app.util.RentOptions;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.alralin.shop.Interface.OnMultipleChoiceImageListener;
import com.alralin.shop.ui.release.Interface.OnWholeRentApartmentClickListener;
import com.alralin.shop.ui.release.Interface.OnWholeRentChoiceStatusListener;
import com.alralin.shop.ui.release.Interface.OnWholeRentOrientationClickListener;
import com.youth.banner.listener.OnBannerListener;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.release.dialog.WholeRentApartmentDialog;
import com.alralin.shop.ui.release.dialog.WholeRentChoiceStatusDialog;
import com.alralin.shop.ui.release.dialog.WholeRentSingleRowDialog;
import com.alralin.shop.ui.release.model.WholeRentChoiceStatusModel;
import com.alralin.shop.ui.release.model.WholeRentSingleRowModel;
import com.alralin.shop.ui.release.widget.GlideReleaseRentImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own View.OnClickListener, so the next button and every clickable row share
 * the one onClick dispatcher.
 */
public class ReleaseWholeRentActivity extends BaseTooBarActivity implements View.OnClickListener {

    public TextView nextTextView;
    public RelativeLayout bottomLayout;
    public Banner imageBanner;
    public TextView editTipsText;
    /**
     * Backs the banner. setupBanner puts the "-1" placeholder here when it is empty, and a
     * finished upload replaces the whole list with the uploader's result.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Request code for the picture-editing screen; onActivityResult matches it to route the
     * returned image list.
     */
    public static final int REQUEST_CODE_IMAGES = 0x01;
    public TextView nameText;
    public LinearLayout nameLayout;
    /**
     * Request code for the community screen, whose result carries a PoiItem under the ADDRESS_NAME
     * extra.
     */
    public static final int REQUEST_CODE_ADDRESS = 0x09;
    public EditText measureAreaEdit;
    public TextView apartmentText;
    public LinearLayout apartmentLayout;
    /**
     * roomNum, lobbyNum and toiletNum are set together by the apartment picker; -1 in any one of
     * them fails the layout check in submitForm.
     */
    public int roomNum = -1;
    public int lobbyNum = -1;
    public int toiletNum = -1;
    public TextView orientationText;
    public LinearLayout orientationLayout;
    /**
     * Id of the chosen orientation from the picker's model, or -1 until a row has been tapped.
     */
    public int towards = -1;
    public TextView bedroomTypeText;
    public LinearLayout bedroomTypeLayout;
    public EditText floorEdit;
    public EditText totalFloorEdit;
    public TextView elevatorText;
    public LinearLayout elevatorLayout;
    /**
     * elevator and heating hold ids from their yes/no style pickers, with -1 meaning no choice
     * yet.
     */
    public int elevator = -1;
    public TextView heatingText;
    public LinearLayout heatingLayout;
    public int heating = -1;
    public EditText monthlyRentEdit;
    public EditText depositEdit;
    public TextView payTypeText;
    public LinearLayout payTypeLayout;
    public EditText agencyEdit;
    public LinearLayout agencyLayout;
    public EditText contactNameEdit;
    public TextView choiceStatusText;
    public LinearLayout choiceStatusLayout;
    public EditText phoneEdit;
    /**
     * payment, identity and bedroomType follow the same rule: a picker id, or -1 while unchosen.
     */
    public int payment = -1;
    public int identity = -1;
    public int bedroomType = -1;
    /**
     * Listing mode from the ROOM_MODEL extra, defaulting to 1; submitForm sends it as "model" and
     * only mode 2 needs a bedroom type.
     */
    public int roomModel = 1;
    /**
     * Each picker is null until its first use and is then kept for the life of the activity.
     */
    public WholeRentSingleRowDialog orientationDialog;
    public WholeRentSingleRowDialog bedroomTypeDialog;
    public WholeRentSingleRowDialog elevatorDialog;
    public WholeRentSingleRowDialog heatingDialog;
    public WholeRentSingleRowDialog payTypeDialog;
    public WholeRentChoiceStatusDialog choiceStatusDialog;
    /**
     * Community chosen on the address screen; it stays null until a result arrives, and submitForm
     * will not proceed while it is null.
     */
    public PoiItem poiItem;
    public WholeRentApartmentDialog apartmentDialog;

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // initViews and initData2 both branch on roomModel, so it has to be read from the intent
        // before they run. A missing extra gives 1.
        roomModel = getIntent().getIntExtra("ROOM_MODEL", 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_whole_rent;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // Only modes 1 to 3 set a title; any other value leaves the toolbar title as the base
        // class set it.
        switch (roomModel) {
            case 1:
                setTitleText("整租发布");
                break;
            case 2:
                setTitleText("合租发布");
                break;
            case 3:
                setTitleText("公寓发布");
                break;
        }
    }

    @Override
    public void initData2() {
        // Rows that get setOnClickListener here are dispatched by id in onClick; the EditTexts are
        // only read when submitForm runs.
        nextTextView = findViewById(R.id.tv_release_rent_next);
        nextTextView.setOnClickListener(this);
        bottomLayout = findViewById(R.id.rl_release_rent_bottom);
        imageBanner = findViewById(R.id.banner_release_rent_img);
        editTipsText = findViewById(R.id.tv_release_rent_edit_tips);
        nameText = findViewById(R.id.tv_release_rent_name);
        nameLayout = findViewById(R.id.ll_release_rent_name);
        nameLayout.setOnClickListener(this);
        measureAreaEdit = findViewById(R.id.et_release_rent_measure_area);
        apartmentText = findViewById(R.id.tv_release_rent_apartment);
        apartmentLayout = findViewById(R.id.ll_release_rent_apartment);
        apartmentLayout.setOnClickListener(this);
        orientationText = findViewById(R.id.tv_release_rent_orientation);
        orientationLayout = findViewById(R.id.ll_release_rent_orientation);
        orientationLayout.setOnClickListener(this);
        bedroomTypeText = findViewById(R.id.tv_release_rent_bedroom_type);
        bedroomTypeLayout = findViewById(R.id.ll_release_rent_bedroom_type);
        bedroomTypeLayout.setOnClickListener(this);
        floorEdit = findViewById(R.id.et_release_rent_floor);
        totalFloorEdit = findViewById(R.id.et_release_rent_total_floor);
        elevatorText = findViewById(R.id.tv_release_rent_elevator);
        elevatorLayout = findViewById(R.id.ll_release_rent_elevator);
        elevatorLayout.setOnClickListener(this);
        heatingText = findViewById(R.id.tv_release_rent_heating);
        heatingLayout = findViewById(R.id.ll_release_rent_heating);
        heatingLayout.setOnClickListener(this);
        monthlyRentEdit = findViewById(R.id.et_release_rent_monthly_rent);
        depositEdit = findViewById(R.id.et_release_rent_deposit);
        payTypeText = findViewById(R.id.tv_release_rent_pay_type);
        payTypeLayout = findViewById(R.id.ll_release_rent_pay_type);
        payTypeLayout.setOnClickListener(this);
        agencyEdit = findViewById(R.id.et_release_rent_agency);
        agencyLayout = findViewById(R.id.ll_release_rent_agency);
        contactNameEdit = findViewById(R.id.et_release_rent_user_name);
        choiceStatusText = findViewById(R.id.tv_release_rent_choice_status);
        choiceStatusLayout = findViewById(R.id.ll_release_rent_choice_status);
        choiceStatusLayout.setOnClickListener(this);
        phoneEdit = findViewById(R.id.et_release_rent_phone);
        // 初始化是否显示卧室类型视图（仅合租）
        bedroomTypeLayout.setVisibility(roomModel == 2 ?
                View.VISIBLE : View.GONE);

        // Runs last because it needs imageBanner to be bound already.
        setupBanner();
    }

    public void setupBanner() {
        // 设置图片加载器
        imageBanner.setImageLoader(new GlideReleaseRentImageLoader());
        // 其余轮播参数
        imageBanner.setDelayTime(5000);
        imageBanner.setBannerStyle(1);
        imageBanner.isAutoPlay(true);
        // 设置图片点击事件
        imageBanner.setOnBannerListener(new OnBannerListener() {

            @Override
            public void OnBannerClick(int position) {
                // Every page, the placeholder included, opens the picture editor with the current
                // list, and its result comes back under REQUEST_CODE_IMAGES.
                ReleaseRentEditPictureActivity.start(ReleaseWholeRentActivity.this, imageUrls, REQUEST_CODE_IMAGES);
            }
        });
        // 设置默认添加事件
        if (imageUrls.size() == 0) {
            imageUrls.add("-1");
        }
        imageBanner.setImages(imageUrls).start();
    }

    /**
     * Each picker dialog is built once and reused. A later click runs the isShow() check again on the
     * same instance rather than creating a new one.
     */
    private void showOrientationDialog() {
        if (orientationDialog == null) {
            // asCustom returns the popup built around the given dialog, so the cast recovers the
            // WholeRentSingleRowDialog to call its listener setter later.
            orientationDialog = (WholeRentSingleRowDialog) new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            // The selection listener is attached in onShow() and cleared again in
                            // onDismiss, so it is only set between those two callbacks.
                            orientationDialog.setOnOrientationClickListener(new OnWholeRentOrientationClickListener() {
                                @Override
                                public void OnWholeRentOrientationonClick(View view, WholeRentSingleRowModel model) {
                                    // The id is what submitForm sends, and the message is only
                                    // shown in the row, so both have to be set together.
                                    towards = model.getId(); // 选择的朝向
                                    orientationText.setText(model.getMsg());
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            orientationDialog.setOnOrientationClickListener(null);
                        }
                    }).asCustom(new WholeRentSingleRowDialog(this, "选择朝向", RentOptions.listOrientationOptions()));
        }

        // A tap on the row while the picker is open closes it instead of reopening it.
        if (orientationDialog.isShow()) {
            orientationDialog.dismiss();
        } else {
            orientationDialog.show();
        }
    }

    /**
     * Only reachable in mode 2, because the bedroom-type row is hidden in other modes.
     */
    private void showBedroomTypeDialog() {
        if (bedroomTypeDialog == null) {
            bedroomTypeDialog = (WholeRentSingleRowDialog) new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            bedroomTypeDialog.setOnOrientationClickListener(new OnWholeRentOrientationClickListener() {
                                @Override
                                public void OnWholeRentOrientationonClick(View view, WholeRentSingleRowModel model) {
                                    // Stored id goes out as "bedroomType" only when roomModel is
                                    // 2.
                                    bedroomType = model.getId(); // 选择的卧室类型
                                    bedroomTypeText.setText(model.getMsg());
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            bedroomTypeDialog.setOnOrientationClickListener(null);
                        }
                    }).asCustom(new WholeRentSingleRowDialog(this, "卧室类型", RentOptions.listRoomTypes()));
        }

        if (bedroomTypeDialog.isShow()) {
            bedroomTypeDialog.dismiss();
        } else {
            bedroomTypeDialog.show();
        }
    }

    private void showElevatorDialog() {
        if (elevatorDialog == null) {
            elevatorDialog = (WholeRentSingleRowDialog) new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            elevatorDialog.setOnOrientationClickListener(new OnWholeRentOrientationClickListener() {
                                @Override
                                public void OnWholeRentOrientationonClick(View view, WholeRentSingleRowModel model) {
                                    // Stores the chosen id, and the elevator check in submitForm
                                    // then passes.
                                    elevator = model.getId(); // 选择的电梯
                                    elevatorText.setText(model.getMsg());
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            elevatorDialog.setOnOrientationClickListener(null);
                        }
                    }).asCustom(new WholeRentSingleRowDialog(this, "有无电梯", RentOptions.listPresenceOptions()));
        }

        if (elevatorDialog.isShow()) {
            elevatorDialog.dismiss();
        } else {
            elevatorDialog.show();
        }
    }

    private void showHeatingDialog() {
        if (heatingDialog == null) {
            heatingDialog = (WholeRentSingleRowDialog) new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            heatingDialog.setOnOrientationClickListener(new OnWholeRentOrientationClickListener() {
                                @Override
                                public void OnWholeRentOrientationonClick(View view, WholeRentSingleRowModel model) {
                                    // Stores the chosen id; heating stays -1 and blocks submission
                                    // until this runs.
                                    heating = model.getId(); // 选择的供暖
                                    heatingText.setText(model.getMsg());
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            heatingDialog.setOnOrientationClickListener(null);
                        }
                    }).asCustom(new WholeRentSingleRowDialog(this, "有无供暖", RentOptions.listAvailabilityOptions()));
        }

        if (heatingDialog.isShow()) {
            heatingDialog.dismiss();
        } else {
            heatingDialog.show();
        }
    }

    private void showPayTypeDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = (WholeRentSingleRowDialog) new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            payTypeDialog.setOnOrientationClickListener(new OnWholeRentOrientationClickListener() {
                                @Override
                                public void OnWholeRentOrientationonClick(View view, WholeRentSingleRowModel model) {
                                    // The id is sent as "payment". The label text only confirms
                                    // the choice on screen.
                                    payment = model.getId(); // 选择的付款方式
                                    payTypeText.setText(model.getMsg());
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            payTypeDialog.setOnOrientationClickListener(null);
                        }
                    }).asCustom(new WholeRentSingleRowDialog(this, "选择付款方式", RentOptions.listPaymentOptions()));
        }

        if (payTypeDialog.isShow()) {
            payTypeDialog.dismiss();
        } else {
            payTypeDialog.show();
        }
    }

    private void showChoiceStatusDialog() {
        if (choiceStatusDialog == null) {
            // Built the same lazy way as the single-row pickers, but with its own dialog type and
            // its own listener interface.
            choiceStatusDialog = (WholeRentChoiceStatusDialog) new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            choiceStatusDialog.setOnChoiceStatusListener(new OnWholeRentChoiceStatusListener() {
                                @Override
                                public void OnWholeRentChoiceStatusClick(View view, WholeRentChoiceStatusModel model) {
                                    // identity takes the model id while the row shows the model's
                                    // title; submitForm requires identity to be set.
                                    identity = model.getId();
                                    choiceStatusText.setText(model.getTitle());
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            choiceStatusDialog.setOnChoiceStatusListener(null);
                        }
                    }).asCustom(new WholeRentChoiceStatusDialog(this));
        }

        if (choiceStatusDialog.isShow()) {
            choiceStatusDialog.dismiss();
        } else {
            choiceStatusDialog.show();
        }
    }

    private void showApartmentDialog() {
        if (apartmentDialog == null) {
            // The apartment picker reports three numbers at once instead of a single model.
            apartmentDialog = (WholeRentApartmentDialog) new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            apartmentDialog.setOnApartmentClickListener(new OnWholeRentApartmentClickListener() {
                                @Override
                                public void OnWholeRentApartmentClick(View view, int r, int l, int t) {
                                    roomNum = r;
                                    lobbyNum = l;
                                    toiletNum = t;
                                    // Builds the label from the three counts, for example r=3,
                                    // l=2, t=1 gives "3室2厅1卫".
                                    apartmentText.setText(r + "室" + l + "厅" + t + "卫");
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            apartmentDialog.setOnApartmentClickListener(null);
                        }
                    }).asCustom(new WholeRentApartmentDialog(this));
        }

        if (apartmentDialog.isShow()) {
            apartmentDialog.dismiss();
        } else {
            apartmentDialog.show();
        }
    }

    /**
     * Reads every text field trimmed, runs the checks in screen order and stops at the first
     * failure with a short toast. Only when all pass does it build the request map and move to the
     * second step.
     */
    private void submitForm() {
        String measureArea = measureAreaEdit.getText().toString().trim(); // 建筑面积
        String floor = floorEdit.getText().toString().trim(); // 楼层
        String totalFloor = totalFloorEdit.getText().toString().trim(); // 总楼层
        String monthlyRent = monthlyRentEdit.getText().toString().trim(); // 月租金
        String deposit = depositEdit.getText().toString().trim(); // 押金
        String agency = agencyEdit.getText().toString().trim(); // 中介费
        String contactName = contactNameEdit.getText().toString().trim(); // 姓名
        String phone = phoneEdit.getText().toString().trim(); // 手机号

        // Copies every entry except the "-1" placeholder, so a list of just ["-1"] leaves this
        // empty and triggers the image toast.
        ArrayList<String> noEmptyImages = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            if (!"-1".equals(imageUrls.get(i))) {
                noEmptyImages.add(imageUrls.get(i));
            }
        }
        if (noEmptyImages.size() == 0) {
            ToastUtil.showShort(this, "请上传图片");
            return;
        }

        if (poiItem == null) {
            ToastUtil.showShort(this, "请选择小区");
            return;
        }

        if (StringUtils.isEmpty(measureArea)) {
            ToastUtil.showShort(this, "请填写建筑面积");
            return;
        }

        // Any one of the three layout counts still at -1 means the apartment picker never
        // reported.
        if (roomNum == -1 || lobbyNum == -1 || toiletNum == -1) {
            ToastUtil.showShort(this, "请选择户型");
            return;
        }

        if (towards == -1) {
            ToastUtil.showShort(this, "请选择朝向");
            return;
        }

        // The bedroom type is required only in mode 2; in the other modes bedroomType may stay -1.
        if (roomModel == 2 && bedroomType == -1) {
            ToastUtil.showShort(this, "请选择卧室类型");
            return;
        }

        // StringUtils.isEmpty is applied to trimmed text, so a field holding only spaces fails
        // here as well.
        if (StringUtils.isEmpty(floor)) {
            ToastUtil.showShort(this, "请填写楼层");
            return;
        }

        if (StringUtils.isEmpty(totalFloor)) {
            ToastUtil.showShort(this, "请填写总楼层");
            return;
        }

        if (elevator == -1) {
            ToastUtil.showShort(this, "请选择有无电梯");
            return;
        }

        if (heating == -1) {
            ToastUtil.showShort(this, "请选择有无供暖");
            return;
        }

        if (StringUtils.isEmpty(monthlyRent)) {
            ToastUtil.showShort(this, "请填写月租金");
            return;
        }

        if (StringUtils.isEmpty(deposit)) {
            ToastUtil.showShort(this, "请填写押金");
            return;
        }

        if (payment == -1) {
            ToastUtil.showShort(this, "请选择付款方式");
            return;
        }

        if (StringUtils.isEmpty(agency)) {
            ToastUtil.showShort(this, "请填写中介费");
            return;
        }

        if (StringUtils.isEmpty(contactName)) {
            ToastUtil.showShort(this, "请填写姓名");
            return;
        }

        if (identity == -1) {
            ToastUtil.showShort(this, "请选择身份");
            return;
        }

        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShort(this, "请填写手机号");
            return;
        }

        if (imageUrls.size() == 0) {
            ToastUtil.showShort(this, "请上传图片");
            return;
        }

        // poiItem is known to be non-null here because of the earlier check.
        String communityName = poiItem.getTitle();
        String quCode = poiItem.getAdCode();
        // Joins city, district name and snippet with dashes, for example "A", "B", "C" gives
        // "A-B-C".
        String address = poiItem.getCityName() + "-" + poiItem.getAdName() + "-" + poiItem.getSnippet();
        LatLonPoint point = poiItem.getLatLonPoint();
        double longitude = point.getLongitude();
        double latitude = point.getLatitude();

        // Text fields go in as their trimmed strings, while picker choices and coordinates go in
        // as numbers.
        HttpMap httpMap = new HttpMap();
        httpMap.put("communityName", communityName); // 小区名称
        httpMap.put("address", address); // 房屋地址
        httpMap.put("quCode", quCode); // 区域代码
        httpMap.put("longitude", longitude); // 经度
        httpMap.put("latitude", latitude); // 纬度
        httpMap.put("area", measureArea); // 建筑面积
        httpMap.put("roomNum", roomNum); // 户型 “几室”
        httpMap.put("lobbyNum", lobbyNum); // 户型 “几厅”
        httpMap.put("toiletNum", toiletNum); // 户型 “几卫”
        httpMap.put("towards", towards); // 房源朝向
        httpMap.put("floor", floor); // 楼层
        httpMap.put("totalFloor", totalFloor); // 楼层总数
        httpMap.put("elevator", elevator); // 电梯
        httpMap.put("heating", heating); // 供暖
        httpMap.put("monthlyRent", monthlyRent); // 租金
        httpMap.put("deposit", deposit); // 押金
        httpMap.put("payment", payment); // 支付方式
        httpMap.put("fee", agency); // 中介费
        httpMap.put("contactsName", contactName); // 联系人
        httpMap.put("identity", identity); // 身份
        httpMap.put("phone", phone); // 手机号
        httpMap.put("model", roomModel); // 房源模式（1整租 2合租 3公寓）
        // Sent as the constant 1 in every mode.
        httpMap.put("type", 1);
        // bedroomType is added only in shared mode, so the map has no such key for modes 1 and 3.
        if (roomModel == 2) {
            httpMap.put("bedroomType", bedroomType); // 卧室类型，仅合租房源传
        }

        // Hands the map and the image list to the second step, which starts as a new screen; this
        // activity stays on the back stack.
        ReleaseWholeRentTwoActivity.start(this, httpMap, imageUrls);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, so the current images and community are kept.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_IMAGES) {
                if (data.hasExtra("IMAGE_URLS")) {
                    // The edited list is not stored directly; previewImages uploads it first and
                    // the upload callback replaces imageUrls.
                    ArrayList<String> urls = data.getStringArrayListExtra("IMAGE_URLS");
                    previewImages(urls);
                }
            } else if (requestCode == REQUEST_CODE_ADDRESS) {
                if (data.hasExtra("ADDRESS_NAME")) {
                    // 小区名称
                    poiItem = data.getParcelableExtra("ADDRESS_NAME");
                    // Shows the community title in the name row; the full PoiItem is kept for the
                    // address and coordinates.
                    nameText.setText(poiItem.getTitle());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, before any picker or screen opens, so it does not
        // cover the popup.
        KeyboardUtils.hideKeyboard(this);

        int id = v.getId();
        // Branches on the clicked view's id; an id not listed does nothing beyond hiding the
        // keyboard.
        if (id == R.id.tv_release_rent_next) {
            submitForm();
        } else if (id == R.id.ll_release_rent_name) {
            ReleaseEditAddressActivity.start(this, REQUEST_CODE_ADDRESS);
        } else if (id == R.id.ll_release_rent_apartment) {
            showApartmentDialog();
        } else if (id == R.id.ll_release_rent_orientation) {
            showOrientationDialog();
        } else if (id == R.id.ll_release_rent_bedroom_type) {
            showBedroomTypeDialog();
        } else if (id == R.id.ll_release_rent_elevator) {
            showElevatorDialog();
        } else if (id == R.id.ll_release_rent_heating) {
            showHeatingDialog();
        } else if (id == R.id.ll_release_rent_pay_type) {
            showPayTypeDialog();
        } else if (id == R.id.ll_release_rent_choice_status) {
            showChoiceStatusDialog();
        }
    }

    /**
     * Launch entry point. roomModel becomes the ROOM_MODEL extra read in initBeforeLayout.
     */
    public static void start(Context context, int roomModel) {
        Intent intent = new Intent(context, ReleaseWholeRentActivity.class);
        intent.putExtra("ROOM_MODEL", roomModel);
        context.startActivity(intent);
    }

    /**
     * A null or empty list returns early without an upload, so imageUrls and the banner keep their
     * previous content.
     */
    private void previewImages(List<String> images) {
        if (images == null) {
            return;
        }
        if (images.size() == 0) {
            return;
        }

        // The upload reports through a listener, and the callback below is the only place that
        // updates imageUrls after editing.
        ImageUploader.uploadImages(this, images, new OnMultipleChoiceImageListener() {
            @Override
            public void OnMultipleChoiceImage(List<String> path) {
                // The stored list is the uploaded images' addresses, and it replaces the previous
                // list, placeholder included.
                imageUrls = new ArrayList<>(path);

                // Reloads the banner with the new list and restarts auto play.
                imageBanner.setImages(imageUrls).start();
            }
        });
    }
}
