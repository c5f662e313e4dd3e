/*
 * Edits an existing rental listing. It reads the model and listing id from the launch intent,
 * loads the listing from the server and fills the form, lets the user change fields through popups
 * and picker activities, then validates the form and passes the collected values to a second-step
 * screen. Chosen options live in int fields where -1 means unset, and the image list uses a "-1"
 * entry as a banner placeholder. Each option popup is built on its first tap, toggled on later
 * taps, and writes back through the static setters. The launch extras must be read before the view
 * and load steps that depend on roomModel and roomId.
 */
package com.alralin.shop.ui.release.activity;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import com.youth.banner.listener.OnBannerListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.alralin.shop.ui.release.Interface.OnWholeRentApartmentClickListener;
import com.alralin.shop.ui.release.Interface.OnWholeRentChoiceStatusListener;
import com.alralin.shop.ui.release.Interface.OnWholeRentOrientationClickListener;
import app.util.AreaUtils;
import app.util.ImageUploader;
import app.util.KeyboardUtils;
import app.util.RentLabels;
import app.util.RentOptions;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.home.model.SocialInfoModel;
import com.alralin.shop.ui.release.dialog.WholeRentApartmentDialog;
import com.alralin.shop.ui.release.dialog.WholeRentChoiceStatusDialog;
import com.alralin.shop.ui.release.dialog.WholeRentSingleRowDialog;
import com.alralin.shop.ui.release.model.WholeRentChoiceStatusModel;
import com.alralin.shop.ui.release.model.WholeRentSingleRowModel;
import com.alralin.shop.ui.release.widget.GlideReleaseRentImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class UpDataWholeRentActivity extends BaseTooBarActivity implements View.OnClickListener {
    /**
     * Every popup field starts null and is built by its matching show method on first use, then
     * kept and reused for every later toggle.
     */
    public WholeRentApartmentDialog apartmentDialog; // 户型弹窗
    /**
     * Image addresses shown in the banner. When there are none, it holds a single "-1" entry so
     * the banner has one page to draw, and submitForm leaves that entry out when counting images.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Request codes passed to the picker activities and matched in onActivityResult to decide
     * which extras to read from the returned intent.
     */
    public static final int REQUEST_PICK_IMAGES = 1; // 请求上传图片
    public static final int REQUEST_PICK_ADDRESS = 9; // 请求地址
    public WholeRentSingleRowDialog orientationDialog; // 朝向弹窗
    public WholeRentSingleRowDialog bedroomTypeDialog; // 卧室类型弹窗
    public WholeRentSingleRowDialog elevatorDialog; // 有无电梯弹窗
    public WholeRentSingleRowDialog heatingDialog; // 有无供暖弹窗
    public WholeRentSingleRowDialog payTypeDialog; // 支付方式弹窗
    public WholeRentChoiceStatusDialog choiceStatusDialog; // 身份选择

    public RelativeLayout bottomLayout;
    public Banner imageBanner;
    public TextView editTipsText;
    public TextView communityNameText;
    public LinearLayout communityLayout;
    public EditText measureAreaEdit;
    public TextView apartmentText;
    public LinearLayout apartmentLayout;
    public TextView orientationText;
    public LinearLayout orientationLayout;
    public TextView bedroomTypeText;
    public LinearLayout bedroomTypeLayout;
    public EditText floorEdit;
    public EditText totalFloorEdit;
    public TextView elevatorText;
    public LinearLayout elevatorLayout;
    public TextView heatingText;
    public LinearLayout heatingLayout;
    public EditText monthlyRentEdit;
    public EditText depositEdit;
    public TextView payTypeText;
    public LinearLayout payTypeLayout;
    public EditText agencyEdit;
    public LinearLayout agencyLayout;
    public EditText userNameEdit;
    public TextView choiceStatusText; // 身份选择
    public LinearLayout choiceStatusLayout;
    public EditText phoneEdit;

    public TextView submitText;

    // 地址选择返回信息
    public PoiItem communityItem;
    /**
     * In each of these int fields, -1 means nothing chosen yet. submitForm refuses to continue
     * while a required one is still -1, and fillForm overwrites them with the loaded values.
     */
    public int roomNum = -1; // 几室
    public int lobbyNum = -1; // 几厅
    public int toiletNum = -1; // 几卫
    public int towards = -1; // 朝向
    public int elevator = -1; // 有无电梯
    public int heating = -1; // 有无供暖
    public int payment = -1; // 支付方式
    public int identity = -1; // 身份选择
    public int bedroomType = -1; // 卧室类型
    /**
     * Read from the ROOM_MODEL extra, with 1 as the default. It picks the title in initViews. Only
     * the value 2 shows the bedroom type row, makes bedroomType required in submitForm and adds it
     * to the form map.
     */
    public int roomModel = 1; // 房源模式
    /**
     * The listing data last passed to fillForm; it is handed on unchanged to the second step.
     */
    public SocialInfoModel.DataBean socialInfo;
    /**
     * Read from the ROOM_ID extra, with 0 as the default. It fills the load request path and is
     * sent as the "id" field of the form.
     */
    public int roomId = 0;

    /**
     * Builds the bedroom type popup once, with outside taps ignored, then toggles it: a call while
     * it shows dismisses it, otherwise it shows. The pick listener is attached in onShow and
     * cleared in onDismiss, so picks reach the activity only while the popup is open. Each pick
     * stores the option id in bedroomType and the option text in the row.
     */
    private void showBedroomTypeDialog() {
        if (bedroomTypeDialog == null) {
            // The cast relies on asCustom returning the popup object passed to it, which here is a
            // WholeRentSingleRowDialog.
            bedroomTypeDialog = (WholeRentSingleRowDialog) new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            // The callback reads the field. By the time the popup shows, the field
                            // is set, because the assignment finishes before show is called below.
                            bedroomTypeDialog.setOnOrientationClickListener(new OnWholeRentOrientationClickListener() {
                                @Override
                                public void OnWholeRentOrientationonClick(View view, WholeRentSingleRowModel model) {
                                    UpDataWholeRentActivity.setBedroomType(UpDataWholeRentActivity.this, model.getId());
                                    bedroomTypeText.setText(model.getMsg());
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            bedroomTypeDialog.setOnOrientationClickListener(null);
                        }
                    })
                    .asCustom(new WholeRentSingleRowDialog(this, "卧室类型", RentOptions.listRoomTypes()));
        }
        // Toggle on the current state, so a second tap on the row while the popup is open closes
        // it instead of showing it again.
        if (bedroomTypeDialog.isShow()) {
            bedroomTypeDialog.dismiss();
        } else
            bedroomTypeDialog.show();
    }

    /**
     * Same lazy build and toggle as the bedroom type popup. A pick stores the model id in identity
     * and shows the model's title, not a message text, in the status row.
     */
    private void showChoiceStatusDialog() {
        if (choiceStatusDialog == null) {
            choiceStatusDialog = (WholeRentChoiceStatusDialog) new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            choiceStatusDialog.setOnChoiceStatusListener(new OnWholeRentChoiceStatusListener() {
                                @Override
                                public void OnWholeRentChoiceStatusClick(View view, WholeRentChoiceStatusModel model) {
                                    UpDataWholeRentActivity.setIdentity(UpDataWholeRentActivity.this, model.getId());
                                    choiceStatusText.setText(model.getTitle());
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            choiceStatusDialog.setOnChoiceStatusListener(null);
                        }
                    })
                    .asCustom(new WholeRentChoiceStatusDialog(this));
        }
        if (choiceStatusDialog.isShow()) {
            choiceStatusDialog.dismiss();
        } else
            choiceStatusDialog.show();
    }

    /**
     * Same build-once-and-toggle pattern. A pick stores its id in elevator through setElevator and
     * copies its text to the elevator row.
     */
    private void showElevatorDialog() {
        if (elevatorDialog == null) {
            elevatorDialog = (WholeRentSingleRowDialog) new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            elevatorDialog.setOnOrientationClickListener((view, model) -> {
                                UpDataWholeRentActivity.setElevator(UpDataWholeRentActivity.this, model.getId());
                                elevatorText.setText(model.getMsg());
                            });
                        }

                        @Override
                        public void onDismiss() {
                            elevatorDialog.setOnOrientationClickListener(null);
                        }
                    })
                    .asCustom(new WholeRentSingleRowDialog(this, "有无电梯", RentOptions.listPresenceOptions()));
        }
        if (elevatorDialog.isShow()) {
            elevatorDialog.dismiss();
        } else
            elevatorDialog.show();
    }

    /**
     * Same build-once-and-toggle pattern, filled from the availability options. A pick stores its
     * id in heating and its text in the heating row.
     */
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
                                    UpDataWholeRentActivity.setHeating(UpDataWholeRentActivity.this, model.getId());
                                    heatingText.setText(model.getMsg());
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            heatingDialog.setOnOrientationClickListener(null);
                        }
                    })
                    .asCustom(new WholeRentSingleRowDialog(this, "有无供暖", RentOptions.listAvailabilityOptions()));
        }
        if (heatingDialog.isShow()) {
            heatingDialog.dismiss();
        } else
            heatingDialog.show();
    }

    /**
     * Same build-once-and-toggle pattern for orientation. A pick stores its id in towards, which
     * submitForm sends under that key.
     */
    private void showOrientationDialog() {
        if (orientationDialog == null) {
            orientationDialog = (WholeRentSingleRowDialog) new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            orientationDialog.setOnOrientationClickListener((view, model) -> {
                                UpDataWholeRentActivity.setTowards(UpDataWholeRentActivity.this, model.getId());
                                orientationText.setText(model.getMsg());
                            });
                        }

                        @Override
                        public void onDismiss() {
                            orientationDialog.setOnOrientationClickListener(null);
                        }
                    })
                    .asCustom(new WholeRentSingleRowDialog(this, "选择朝向", RentOptions.listOrientationOptions()));
        }
        if (orientationDialog.isShow()) {
            orientationDialog.dismiss();
        } else
            orientationDialog.show();
    }

    /**
     * Same build-once-and-toggle pattern for the payment options. A pick stores its id in payment
     * and its text in the pay type row.
     */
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
                                    UpDataWholeRentActivity.setPayment(UpDataWholeRentActivity.this, model.getId());
                                    payTypeText.setText(model.getMsg());
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            payTypeDialog.setOnOrientationClickListener(null);
                        }
                    })
                    .asCustom(new WholeRentSingleRowDialog(this, "选择付款方式", RentOptions.listPaymentOptions()));
        }
        if (payTypeDialog.isShow()) {
            payTypeDialog.dismiss();
        } else
            payTypeDialog.show();
    }

    /**
     * Here one pick carries three counts, and all three fields are set together. The row joins
     * them with unit characters: for example, 3, 2 and 1 give "3室2厅1卫".
     */
    private void showApartmentDialog() {
        if (apartmentDialog == null) {
            apartmentDialog = (WholeRentApartmentDialog) new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            apartmentDialog.setOnApartmentClickListener(new OnWholeRentApartmentClickListener() {
                                @Override
                                public void OnWholeRentApartmentClick(View view, int roomNum, int lobbyNum, int toiletNum) {
                                    UpDataWholeRentActivity.setRoomNum(UpDataWholeRentActivity.this, roomNum);
                                    UpDataWholeRentActivity.setLobbyNum(UpDataWholeRentActivity.this, lobbyNum);
                                    UpDataWholeRentActivity.setToiletNum(UpDataWholeRentActivity.this, toiletNum);
                                    apartmentText.setText(roomNum + "室" + lobbyNum + "厅" + toiletNum + "卫");
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            apartmentDialog.setOnApartmentClickListener(null);
                        }
                    })
                    .asCustom(new WholeRentApartmentDialog(this));
        }
        if (apartmentDialog.isShow()) {
            apartmentDialog.dismiss();
        } else apartmentDialog.show();
    }

    /**
     * Static accessors take the activity explicitly and return its field. getImageUrls returns the
     * list object itself, so a caller sees later changes to that same list. It does not follow a
     * replacement of the field.
     */
    public static ArrayList getImageUrls(UpDataWholeRentActivity instance) {
        return instance.imageUrls;
    }

    public static TextView getBedroomTypeText(UpDataWholeRentActivity instance) {
        return instance.bedroomTypeText;
    }

    public static WholeRentSingleRowDialog getBedroomTypeDialog(UpDataWholeRentActivity instance) {
        return instance.bedroomTypeDialog;
    }

    public static WholeRentSingleRowDialog getElevatorDialog(UpDataWholeRentActivity instance) {
        return instance.elevatorDialog;
    }

    public static TextView getElevatorText(UpDataWholeRentActivity instance) {
        return instance.elevatorText;
    }

    public static TextView getHeatingText(UpDataWholeRentActivity instance) {
        return instance.heatingText;
    }

    public static WholeRentSingleRowDialog getHeatingDialog(UpDataWholeRentActivity instance) {
        return instance.heatingDialog;
    }

    public static TextView getPayTypeText(UpDataWholeRentActivity instance) {
        return instance.payTypeText;
    }

    public static WholeRentSingleRowDialog getPayTypeDialog(UpDataWholeRentActivity instance) {
        return instance.payTypeDialog;
    }

    public static TextView getChoiceStatusText(UpDataWholeRentActivity instance) {
        return instance.choiceStatusText;
    }

    public static WholeRentChoiceStatusDialog getChoiceStatusDialog(UpDataWholeRentActivity instance) {
        return instance.choiceStatusDialog;
    }

    public static TextView getApartmentText(UpDataWholeRentActivity instance) {
        return instance.apartmentText;
    }

    public static WholeRentApartmentDialog getApartmentDialog(UpDataWholeRentActivity instance) {
        return instance.apartmentDialog;
    }

    public static WholeRentSingleRowDialog getOrientationDialog(UpDataWholeRentActivity instance) {
        return instance.orientationDialog;
    }

    public static TextView getOrientationText(UpDataWholeRentActivity instance) {
        return instance.orientationText;
    }

    /**
     * Each setter writes the value into the given activity and returns the same value. For
     * example, setRoomNum(a, 3) sets a.roomNum to 3 and returns 3. The popup callbacks ignore the
     * return value.
     */
    public static int setRoomNum(UpDataWholeRentActivity instance, int roomNum) {
        instance.roomNum = roomNum;
        return roomNum;
    }

    public static int setElevator(UpDataWholeRentActivity instance, int elevator) {
        instance.elevator = elevator;
        return elevator;
    }

    public static int setHeating(UpDataWholeRentActivity instance, int heating) {
        instance.heating = heating;
        return heating;
    }

    public static int setPayment(UpDataWholeRentActivity instance, int payment) {
        instance.payment = payment;
        return payment;
    }

    public static int setLobbyNum(UpDataWholeRentActivity instance, int lobbyNum) {
        instance.lobbyNum = lobbyNum;
        return lobbyNum;
    }

    public static int setIdentity(UpDataWholeRentActivity instance, int identity) {
        instance.identity = identity;
        return identity;
    }

    public static int setToiletNum(UpDataWholeRentActivity instance, int toiletNum) {
        instance.toiletNum = toiletNum;
        return toiletNum;
    }

    public static int setTowards(UpDataWholeRentActivity instance, int towards) {
        instance.towards = towards;
        return towards;
    }

    public static int setBedroomType(UpDataWholeRentActivity instance, int bedroomType) {
        instance.bedroomType = bedroomType;
        return bedroomType;
    }

    /**
     * Checks the fields in screen order and stops at the first missing one with a toast, so each
     * tap reports one problem. The checks test presence only: an empty string or a -1 option
     * fails, and any other text or id passes. When every check passes, it builds the form map and
     * opens the second step.
     */
    private void submitForm() {
        // Trimming makes whitespace-only input count as empty in the checks below.
        String area = measureAreaEdit.getText().toString().trim();
        String floor = floorEdit.getText().toString().trim();
        String totalFloor = totalFloorEdit.getText().toString().trim();
        String monthlyRent = monthlyRentEdit.getText().toString().trim();
        String deposit = depositEdit.getText().toString().trim();
        String agency = agencyEdit.getText().toString().trim();
        String userName = userNameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();

        /*
         * 验证图片
         */
        List<String> images = new ArrayList<>();
        // Leaves out the "-1" placeholder, so a banner that shows only the placeholder counts as
        // zero images. For example, ["-1"] leaves images empty and stops the submit.
        for (int i = 0; i < imageUrls.size(); i++) {
            if (!"-1".equals(imageUrls.get(i))) {
                images.add(imageUrls.get(i));
            }
        }
        if (images.size() == 0) {
            ToastUtil.showShort(this, "请上传图片");
            return;
        }
        // communityItem is set either by fillForm from the loaded listing or by the address picker
        // result.
        if (communityItem == null) {
            ToastUtil.showShort(this, "请选择小区");
            return;
        }
        if (StringUtils.isEmpty(area)) {
            ToastUtil.showShort(this, "请填写建筑面积");
            return;
        }
        // All three counts must be chosen. Both the apartment popup and fillForm set them
        // together.
        if (roomNum == -1 || lobbyNum == -1 || toiletNum == -1) {
            ToastUtil.showShort(this, "请选择户型");
            return;
        }
        if (towards == -1) {
            ToastUtil.showShort(this, "请选择朝向");
            return;
        }
        // Bedroom type is required only for model 2, the same model for which bindViews makes its
        // row visible.
        if (roomModel == 2) {
            if (bedroomType == -1) {
                ToastUtil.showShort(this, "请选择卧室类型");
                return;
            }
        }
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
        if (StringUtils.isEmpty(userName)) {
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

        // The community PoiItem carries the location: its title is sent as communityName, its ad
        // code as quCode and its city name as address. The coordinates come from its LatLonPoint.
        String communityName = communityItem.getTitle();
        String district = communityItem.getAdCode();
        String address = communityItem.getCityName(); // 城市
        LatLonPoint latLonPoint = communityItem.getLatLonPoint();
        double longitude = latLonPoint.getLongitude();
        double latitude = latLonPoint.getLatitude();
        HttpMap httpMap = new HttpMap();
        // roomId goes out as "id", next to every edited field.
        httpMap.put("id", roomId);
        httpMap.put("communityName", communityName);
        httpMap.put("address", address);
        httpMap.put("quCode", district);
        httpMap.put("longitude", longitude);
        httpMap.put("latitude", latitude);
        httpMap.put("area", area);
        httpMap.put("roomNum", roomNum);
        httpMap.put("lobbyNum", lobbyNum);
        httpMap.put("toiletNum", toiletNum);
        httpMap.put("towards", towards);
        httpMap.put("floor", floor);
        httpMap.put("totalFloor", totalFloor);
        httpMap.put("elevator", elevator);
        httpMap.put("heating", heating);
        httpMap.put("monthlyRent", monthlyRent);
        httpMap.put("deposit", deposit);
        httpMap.put("payment", payment);
        httpMap.put("fee", agency);
        httpMap.put("contactsName", userName);
        httpMap.put("identity", identity);
        httpMap.put("phone", phone);
        httpMap.put("model", roomModel);
        // type is always 1 from this screen, whatever roomModel is.
        httpMap.put("type", 1);
        // bedroomType is added only for model 2. Other models send no such key at all, rather than
        // -1.
        if (roomModel == 2) {
            httpMap.put("bedroomType", bedroomType);
        }
        // Hands the map, the image list and the loaded listing data to the second step. This
        // method itself sends nothing to the server.
        UpDataWholeRentTwoActivity.start(UpDataWholeRentActivity.this, httpMap, imageUrls, socialInfo);
    }

    /**
     * Fetches the listing by roomId with an empty parameter set; roomId fills the %d, so the
     * default 0 requests a path ending in /v1/0. The lint suppression covers String.format without
     * a Locale. A result with code 0 goes through applySocialInfo into fillForm, and any other
     * code shows the server's message as a toast.
     */
    @SuppressLint("DefaultLocale")
    private void loadSocialInfo() {
        new HttpClient(this).getWithParams(String.format("/rentmanage/app/social/info/v1/%d", roomId), "", new HttpParams(), SocialInfoModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object model) {
                // Only a SocialInfoModel result is handled; a result of any other type changes
                // nothing.
                if (model instanceof SocialInfoModel) {
                    SocialInfoModel socialInfoModel = (SocialInfoModel) model;
                    if (socialInfoModel.getCode() == 0) {
                        SocialInfoModel.DataBean data = socialInfoModel.getData();
                        UpDataWholeRentActivity.applySocialInfo(UpDataWholeRentActivity.this, data);
                    } else {
                        ToastUtil.showShort(UpDataWholeRentActivity.this, socialInfoModel.getMsg());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Forwards the data to the given activity's fillForm; this is how the load callback reaches
     * the form.
     */
    public static void applySocialInfo(UpDataWholeRentActivity instance, SocialInfoModel.DataBean data) {
        instance.fillForm(data);
    }

    /**
     * Reads the launch extras. roomModel and roomId must be set here, before initViews, bindViews
     * and loadSocialInfo read them.
     */
    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        roomModel = getIntent().getIntExtra("ROOM_MODEL", 1);
        roomId = getIntent().getIntExtra("ROOM_ID", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_whole_rent;
    }

    /**
     * Sets the title by roomModel. A value other than 1, 2 or 3 leaves the title unchanged.
     */
    @Override
    public void initViews() {
        switch (roomModel) {
            case 1:
                setTitleText("整租修改");
                break;
            case 2:
                setTitleText("合租修改");
                break;
            case 3:
                setTitleText("公寓修改");
                break;
        }
    }

    /**
     * Looks up every form view and makes this activity the click handler for the rows that open a
     * popup or picker and for the next button. The plain text inputs get no click handler.
     * initBanner runs last, so imageBanner is bound before it is configured.
     */
    @Override
    public void bindViews() {
        submitText = (TextView) findViewById(R.id.tv_release_rent_next);
        submitText.setOnClickListener(this);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_release_rent_bottom);
        imageBanner = (Banner) findViewById(R.id.banner_release_rent_img);
        editTipsText = (TextView) findViewById(R.id.tv_release_rent_edit_tips);
        communityNameText = (TextView) findViewById(R.id.tv_release_rent_name);
        communityLayout = (LinearLayout) findViewById(R.id.ll_release_rent_name);
        communityLayout.setOnClickListener(this);
        measureAreaEdit = (EditText) findViewById(R.id.et_release_rent_measure_area);
        apartmentText = (TextView) findViewById(R.id.tv_release_rent_apartment);
        apartmentLayout = (LinearLayout) findViewById(R.id.ll_release_rent_apartment);
        apartmentLayout.setOnClickListener(this);
        orientationText = (TextView) findViewById(R.id.tv_release_rent_orientation);
        orientationLayout = (LinearLayout) findViewById(R.id.ll_release_rent_orientation);
        orientationLayout.setOnClickListener(this);
        bedroomTypeText = (TextView) findViewById(R.id.tv_release_rent_bedroom_type);
        bedroomTypeLayout = (LinearLayout) findViewById(R.id.ll_release_rent_bedroom_type);
        bedroomTypeLayout.setOnClickListener(this);
        floorEdit = (EditText) findViewById(R.id.et_release_rent_floor);
        totalFloorEdit = (EditText) findViewById(R.id.et_release_rent_total_floor);
        elevatorText = (TextView) findViewById(R.id.tv_release_rent_elevator);
        elevatorLayout = (LinearLayout) findViewById(R.id.ll_release_rent_elevator);
        elevatorLayout.setOnClickListener(this);
        heatingText = (TextView) findViewById(R.id.tv_release_rent_heating);
        heatingLayout = (LinearLayout) findViewById(R.id.ll_release_rent_heating);
        heatingLayout.setOnClickListener(this);
        monthlyRentEdit = (EditText) findViewById(R.id.et_release_rent_monthly_rent);
        depositEdit = (EditText) findViewById(R.id.et_release_rent_deposit);
        payTypeText = (TextView) findViewById(R.id.tv_release_rent_pay_type);
        payTypeLayout = (LinearLayout) findViewById(R.id.ll_release_rent_pay_type);
        payTypeLayout.setOnClickListener(this);
        agencyEdit = (EditText) findViewById(R.id.et_release_rent_agency);
        agencyLayout = (LinearLayout) findViewById(R.id.ll_release_rent_agency);
        userNameEdit = (EditText) findViewById(R.id.et_release_rent_user_name);
        choiceStatusText = (TextView) findViewById(R.id.tv_release_rent_choice_status);
        choiceStatusLayout = (LinearLayout) findViewById(R.id.ll_release_rent_choice_status);
        choiceStatusLayout.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.et_release_rent_phone);
        // The bedroom type row shows only for model 2, matching the check in submitForm.
        bedroomTypeLayout.setVisibility(roomModel == 2 ? View.VISIBLE : View.GONE);
        initBanner();
    }

    /**
     * The form stays at its defaults until the load's success callback fills it.
     */
    @Override
    public void initData() {
        loadSocialInfo();
    }

    /**
     * Hides the keyboard on every tap, then dispatches by view id. The community row opens the
     * address picker for a result, the option rows toggle their popup, and the next button runs
     * submitForm.
     */
    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.ll_release_rent_name:
                ReleaseEditAddressActivity.start(this, REQUEST_PICK_ADDRESS);
                break;
            case R.id.ll_release_rent_apartment:
                showApartmentDialog();
                break;
            case R.id.ll_release_rent_orientation:
                showOrientationDialog();
                break;
            case R.id.ll_release_rent_bedroom_type:
                showBedroomTypeDialog();
                break;
            case R.id.ll_release_rent_elevator:
                showElevatorDialog();
                break;
            case R.id.ll_release_rent_heating:
                showHeatingDialog();
                break;
            case R.id.ll_release_rent_pay_type:
                showPayTypeDialog();
                break;
            case R.id.ll_release_rent_choice_status:
                showChoiceStatusDialog();
                break;
            case R.id.tv_release_rent_next:
                submitForm();
                break;
        }
    }

    /**
     * Configures the banner: an image loader, 5000 ms between slides, style 1, and auto play. A
     * tap on any slide opens the picture editor with REQUEST_PICK_IMAGES.
     */
    public void initBanner() {
        // 设置图片加载器
        imageBanner.setImageLoader(new GlideReleaseRentImageLoader());
        // 设置时间间隔
        imageBanner.setDelayTime(5000);
        // 设置样式
        imageBanner.setBannerStyle(1);
        imageBanner.isAutoPlay(true);
        // 设置事件
        imageBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The list is read at tap time, so the editor gets whatever list imageUrls holds
                // then, including one set by fillForm or by an upload.
                ReleaseRentEditPictureActivity.start(UpDataWholeRentActivity.this, getImageUrls(UpDataWholeRentActivity.this), REQUEST_PICK_IMAGES);

            }
        });
        // With no images yet, the placeholder gives the banner one page; submitForm filters it out
        // again.
        if (imageUrls.size() == 0) {
            imageUrls.add("-1");

        }
        imageBanner.setImages(imageUrls).start();
    }

    /**
     * Ignores any result other than RESULT_OK. REQUEST_PICK_IMAGES hands the returned addresses to
     * onImagesPicked. REQUEST_PICK_ADDRESS replaces communityItem with the picked PoiItem and
     * shows its title. A result without the expected extra changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK_IMAGES:
                if (data.hasExtra("IMAGE_URLS")) {
                    // This local list hides the field of the same name; the field changes only
                    // once the upload finishes.
                    List<String> imageUrls = data.getStringArrayListExtra("IMAGE_URLS");
                    onImagesPicked(imageUrls);
                }
                break;
            case REQUEST_PICK_ADDRESS:
                if (data.hasExtra("ADDRESS_NAME")) {
                    communityItem = (PoiItem) data.getParcelableExtra("ADDRESS_NAME");
                    communityNameText.setText(communityItem.getTitle());
                }
                break;
        }
    }

    /**
     * A null or empty pick keeps the current images. Otherwise the picked list is uploaded, and
     * the callback replaces imageUrls and refreshes the banner. Until then, the previous list
     * stays in place, and a submit in the meantime uses it.
     */
    private void onImagesPicked(List<String> imageUrls) {
        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }

        ImageUploader.uploadImages(this, imageUrls, (uploadedImageUrls) -> {
            // The uploaded images' addresses are kept, so the banner and the later submit use
            // them. The cast assumes the uploader hands back an ArrayList, which it does.
            this.imageUrls = (ArrayList<String>) uploadedImageUrls;
            // The banner is restarted with the new list object, because the field now refers to a
            // different list than the one the banner was given.
            imageBanner.setImages(this.imageUrls).start();
        });

    }

    /**
     * Copies the loaded listing into both the state fields and the views, so submitForm sees the
     * loaded values as already chosen. A null data leaves the form as it was.
     */
    private void fillForm(SocialInfoModel.DataBean data) {
        if (data == null) {
            return;
        }

        socialInfo = data;

        // Replaces the list set up by initBanner, so the "-1" placeholder is added again when the
        // loaded list is empty.
        this.imageUrls = (ArrayList<String>) data.getUrlList();
        if (imageUrls.size() == 0) {
            imageUrls.add("-1");
        }
        imageBanner.setImages(imageUrls).start();

        // Rebuilds a PoiItem from the stored fields, so submitForm reads the same title, ad code,
        // city name and coordinates as it would from the address picker. The LatLonPoint takes
        // latitude first, then longitude; the first argument is the empty string and the snippet
        // is null.
        PoiItem item = new PoiItem("", new LatLonPoint(data.getLatitude(), data.getLongitude()), data.getCommunityName(), null);
        item.setCityName(data.getAddress());
        item.setAdCode(data.getQuCode());
        this.communityItem = item;
        this.communityNameText.setText(data.getCommunityName());

        // Area, monthly rent, deposit and fee all pass through AreaUtils.format before they are
        // shown.
        this.measureAreaEdit.setText(AreaUtils.format(data.getArea()));

        int roomNum = data.getRoomNum();
        int lobbyNum = data.getLobbyNum();
        int toiletNum = data.getToiletNum();
        this.roomNum = roomNum;
        this.lobbyNum = lobbyNum;
        this.toiletNum = toiletNum;
        this.apartmentText.setText(roomNum + "室" + lobbyNum + "厅" + toiletNum + "卫");

        this.towards = data.getTowards();
        this.orientationText.setText(RentLabels.getOrientationLabel(this.towards));

        // Concatenating with "" turns the value into text. A bare int passed to setText would be
        // taken as a string resource id.
        this.floorEdit.setText("" + data.getFloor());
        this.totalFloorEdit.setText("" + data.getTotalFloor());


        this.elevator = data.getElevator();
        this.elevatorText.setText(RentLabels.getAvailabilityLabel(this.elevator));

        this.heating = data.getHeating();
        this.heatingText.setText(RentLabels.getStatusLabel(this.heating));

        this.monthlyRentEdit.setText(AreaUtils.format(data.getMonthlyRent()));
        this.depositEdit.setText(AreaUtils.format(data.getDeposit()));

        this.payment = data.getPayment();
        this.payTypeText.setText(RentLabels.getPaymentLabel(data.getPayment()));
        this.agencyEdit.setText(AreaUtils.format(data.getFee()));

        this.userNameEdit.setText(data.getContactsName());
        this.identity = data.getIdentity();
        String idLabel = "";
        // Only identities 1 and 2 get a label here. Any other value shows empty text, while
        // identity keeps that value and passes the identity check in submitForm.
        switch (this.identity) {
            case 1:
                idLabel = "个人房东";
                break;
            case 2:
                idLabel = "经纪人";
                break;

        }
        this.choiceStatusText.setText(idLabel);
        this.phoneEdit.setText(data.getPhone());


        // bedroomType is read only for model 2, the only model that shows and sends it.
        if (this.roomModel == 2) {
            this.bedroomType = data.getBedroomType();
        }
    }

    /**
     * Launch helper. The ROOM_MODEL and ROOM_ID extras it puts are the ones initBeforeLayout reads
     * back into roomModel and roomId.
     */
    public static void start(Context context, int roomModel, int roomId) {
        Intent intent = new Intent(context, UpDataWholeRentActivity.class);
        intent.putExtra("ROOM_MODEL", roomModel);
        intent.putExtra("ROOM_ID", roomId);
        context.startActivity(intent);
    }
}
