/*
 * Shows a room's details with the signer's name and ID number, and signs a rental contract for
 * that room using a handwritten signature. The room arrives as a serialized extra read in
 * initBeforeLayout; initData2 binds the views and fills them. Name and ID come from UserSession
 * when it holds a real name, and otherwise from a server request whose result is also saved into
 * the session. Tapping sign shows or hides a signature dialog. A saved signature file is uploaded,
 * and the value returned is sent with the room id in the contract request; on success that request
 * opens CertificationAuditActivity.
 */
package com.alralin.shop.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.base.UserSession;
import app.util.AreaUtils;
import app.util.RentLabels;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.Interface.OnHandwrittenSignatureListener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.home.model.SocialInfoModel;
import com.alralin.shop.ui.home.model.UserPicModel;
import com.alralin.shop.ui.my.activity.CertificationAuditActivity;
import com.alralin.shop.ui.my.dialog.HandwrittenSignatureDialog;
import com.alralin.shop.ui.my.model.SingleImageUploadModel;

import java.io.File;

public class SocialHousingSignTheContractActivity extends BaseTooBarActivity implements View.OnClickListener {

    public TextView signButton;
    public LinearLayout bottomLayout;
    /**
     * Room passed in by start under ROOM_DATA; when the extra is absent it is null, and
     * fillRoomDetails then leaves every field empty.
     */
    public SocialInfoModel.DataBean roomData;
    public TextView addressDetailsText;
    public TextView apartmentText;
    public TextView rentText;
    public TextView nameText;
    public TextView idText;
    public TextView propertyAddressText;
    public TextView areaText;
    public TextView monthlyRentText;
    public TextView bondText;
    public TextView paymentTypeText;

    public HandwrittenSignatureDialog signatureDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_the_contract;
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        roomData = (SocialInfoModel.DataBean) getIntent().getSerializableExtra("ROOM_DATA");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setTitleText("签署合同");
    }

    @Override
    public void initData2() {
        signButton = (TextView) findViewById(R.id.tv_sign_the_contract_sign);
        signButton.setOnClickListener(this);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_sign_the_contract_bottom);
        // The three basic-information fields sit inside an included layout, so they are looked up
        // under that view rather than under the activity.
        View v = findViewById(R.id.icd_sign_the_contract_basic_information);
        addressDetailsText = (TextView) v.findViewById(R.id.tv_room_basic_information_address_details);
        apartmentText = (TextView) v.findViewById(R.id.tv_room_basic_information_apartment);
        rentText = (TextView) v.findViewById(R.id.tv_room_basic_information_rent);
        nameText = (TextView) findViewById(R.id.tv_sign_the_contract_name);
        idText = (TextView) findViewById(R.id.tv_sign_the_contract_id);
        propertyAddressText = (TextView) findViewById(R.id.tv_sign_the_contract_property_address);
        areaText = (TextView) findViewById(R.id.tv_sign_the_contract_housing_area);
        monthlyRentText = (TextView) findViewById(R.id.tv_sign_the_contract_monthly_rent);
        bondText = (TextView) findViewById(R.id.tv_sign_the_contract_bond);
        paymentTypeText = (TextView) findViewById(R.id.tv_sign_the_contract_payment_type);
        fillRoomDetails();
    }

    //从服务器加载用户姓名与身份证号码
    private void loadUserInfo() {
        // Asks for the current user's details by user id; only a reply with code 0 and non-null
        // data fills the fields and is saved into the session.
        HttpParams params = new HttpParams();
        params.put("id", UserSession.getInstance().getUserId());
        new HttpClient(this).getWithParams("/userorg/app/user/pic", null, params, UserPicModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof UserPicModel) {
                    UserPicModel model = (UserPicModel) obj;
                    if (model.getCode() == 0) {
                        UserPicModel.DataBean dataBean = model.getData();
                        if (dataBean == null) return;
                        UserSession.getInstance().savePicInfo(dataBean);
                        nameText.setText(dataBean.getRealName());
                        idText.setText(dataBean.getNumber());
                    }
                }
            }

            // Errors are ignored, so the name and ID fields simply stay blank.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * The apartment line joins the room, hall and toilet counts with an orientation label, e.g.
     * counts 2, 1, 1 give 2室1厅1卫· followed by the label. The header rent and the monthly-rent row
     * both show the same formatted monthly rent.
     */
    private void fillRoomDetails() {
        if (roomData == null) return;
        addressDetailsText.setText(roomData.getCommunityName() + "·" + roomData.getBuildingCode() + "栋·" + roomData.getRoomCode());
        apartmentText.setText(roomData.getRoomNum() + "室" + roomData.getLobbyNum() + "厅" + roomData.getToiletNum() + "卫·" + RentLabels.getOrientationLabel(roomData.getTowards()));
        rentText.setText(AreaUtils.format(roomData.getMonthlyRent()));
        // An empty real name in the session triggers a fetch of the user's details; otherwise name
        // and ID are taken from the session and no request is made.
        if (StringUtils.isEmpty(UserSession.getInstance().getRealName()))
            loadUserInfo();
        else {
            nameText.setText(UserSession.getInstance().getRealName());
            idText.setText(UserSession.getInstance().getIdCardNum());
        }
        propertyAddressText.setText(roomData.getAddress());
        areaText.setText(AreaUtils.format(roomData.getArea()) + "㎡");
        monthlyRentText.setText(AreaUtils.format(roomData.getMonthlyRent()));
        bondText.setText(AreaUtils.format(roomData.getDeposit()));
        paymentTypeText.setText(RentLabels.getPaymentLabel(roomData.getPayment()));
    }

    public static void start(Context context, SocialInfoModel.DataBean roomData) {
        Intent intent = new Intent(context, SocialHousingSignTheContractActivity.class);
        intent.putExtra("ROOM_DATA", roomData);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sign_the_contract_sign:
                showSignatureDialog();
                break;
        }
    }

    //签名
    private void showSignatureDialog() {
        // Built once and reused. The signature listener is attached on each show and removed on
        // each dismiss, so a saved signature is handled only while the dialog is open.
        if (signatureDialog == null) {
            signatureDialog = (HandwrittenSignatureDialog) new XPopup.Builder(this).isRequestFocus(false).setPopupCallback(new SimpleCallback() {
                @Override
                public void onShow() {
                    signatureDialog.setSignatureListener(new OnHandwrittenSignatureListener() {
                        @Override
                        public void onSignatureSave(String url) {
                            uploadSignatureFile(url);
                        }
                    });
                }

                @Override
                public void onDismiss() {
                    signatureDialog.setSignatureListener(null);
                }
            }).asCustom(new HandwrittenSignatureDialog(this));
        }
        // The same button either hides or shows the dialog, depending on its current state.
        if (signatureDialog.isShow()) {
            signatureDialog.dismiss();
        } else signatureDialog.show();
    }

    //上传签名文件到服务器
    private void uploadSignatureFile(String url) {
        // An empty path means no signature file was produced, so nothing is uploaded.
        if (StringUtils.isEmpty(url)) return;
        // Uploads the local file under the form field file; with code 0, the reply's data string
        // becomes the signature value for the contract.
        new HttpClient(this).postFile("/externalgateway/app/share/sendpic", "", "file", new File(url),
                SingleImageUploadModel.class, new ApiCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        if (obj instanceof SingleImageUploadModel) {
                            SingleImageUploadModel model = (SingleImageUploadModel) obj;
                            if (model.getCode() == 0) {
                                submitContract(model.getData());
                            } else ToastUtil.showShort(SocialHousingSignTheContractActivity.this, model.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showShort(SocialHousingSignTheContractActivity.this, msg);
                    }
                });
    }

    /**
     * roomData is read here without a null check, so the screen must have been given a room for
     * signing to go through.
     */
    private void submitContract(String s) {
        HttpMap params = new HttpMap();
        params.put("contractType", 1);
        params.put("signature", s);
        params.put("roomId", roomData.getId());
        new HttpClient(this).postMap("/rentmanage/app/contract/social/v1", null, params, BaseModel.class, new ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof BaseModel) {
                    BaseModel model = (BaseModel) obj;
                    if (model.getCode() == 0) {
                        // On success the audit screen opens with a fixed type value; this screen
                        // does not call finish and stays on the back stack.
                        CertificationAuditActivity.start(SocialHousingSignTheContractActivity.this, 21);
                    } else ToastUtil.showShort(SocialHousingSignTheContractActivity.this, model.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showShort(SocialHousingSignTheContractActivity.this, msg);
            }
        });
    }
}
