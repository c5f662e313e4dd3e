/*
 * Shows the rental details of a room passed in as a serializable extra and lets the client sign
 * the contract by hand. The sign button toggles a HandwrittenSignatureDialog that is built once
 * and reused. Its popup callback attaches a save listener each time it opens and detaches it on
 * dismiss. A saved signature arrives as a local file path and is uploaded as a multipart file. The
 * address returned by that upload is then posted as the signature of a type-1 contract. Code 0 on
 * that post opens the certification audit screen with 16; a non-zero code at either step toasts
 * the server message and stops the chain.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.http.ApiCallback;
import app.api.http.HttpClient;
import app.util.AreaUtils;
import app.util.RentLabels;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

import com.alralin.shop.Interface.OnHandwrittenSignatureListener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.my.dialog.HandwrittenSignatureDialog;
import com.alralin.shop.ui.my.model.PrhClientRoomModel;
import com.alralin.shop.ui.my.model.SingleImageUploadModel;

import java.io.File;

/**
 * ================================================
 * 签订合同
 * =============================================
 */
public class SignTheContractActivity extends BaseTooBarActivity implements View.OnClickListener {
    public HandwrittenSignatureDialog signatureDialog;
    public TextView signButton;
    public LinearLayout bottomLayout;
    /**
     * The model given to start; every text on the screen is derived from it in bindRoomData.
     */
    public PrhClientRoomModel.DataBean roomData;
    public TextView addressDetailsText;
    public TextView apartmentText;
    public TextView basicRentText;
    public TextView nameText;
    public TextView idText;
    public TextView propertyAddressText;
    public TextView areaText;
    public TextView monthlyRentText;
    public TextView bondText;
    public TextView paymentTypeText;

    /**
     * DataBean must be Serializable for putExtra to accept it here and for getSerializableExtra to
     * read it back.
     */
    public static void start(Context context, PrhClientRoomModel.DataBean model) {
        Intent intent = new Intent(context, SignTheContractActivity.class);
        intent.putExtra("ROOM_DATA", model);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_the_contract;
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // May be null if the extra is missing; bindRoomData then leaves all fields blank.
        roomData = (PrhClientRoomModel.DataBean) getIntent().getSerializableExtra("ROOM_DATA");
    }

    @Override
    public void initViews() {
        setTitleText("签署合同");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initData2() {
        signButton = findViewById(R.id.tv_sign_the_contract_sign);
        signButton.setOnClickListener(this);
        bottomLayout = findViewById(R.id.ll_sign_the_contract_bottom);
        // The three basic-information texts sit inside an included layout, so they are looked up
        // within that view.
        View basicInformationView = findViewById(R.id.icd_sign_the_contract_basic_information);
        addressDetailsText = basicInformationView.findViewById(R.id.tv_room_basic_information_address_details);
        apartmentText = basicInformationView.findViewById(R.id.tv_room_basic_information_apartment);
        basicRentText = basicInformationView.findViewById(R.id.tv_room_basic_information_rent);
        nameText = findViewById(R.id.tv_sign_the_contract_name);
        idText = findViewById(R.id.tv_sign_the_contract_id);
        propertyAddressText = findViewById(R.id.tv_sign_the_contract_property_address);
        areaText = findViewById(R.id.tv_sign_the_contract_housing_area);
        monthlyRentText = findViewById(R.id.tv_sign_the_contract_monthly_rent);
        bondText = findViewById(R.id.tv_sign_the_contract_bond);
        paymentTypeText = findViewById(R.id.tv_sign_the_contract_payment_type);
        // Must follow every findViewById above, because it writes into these views.
        bindRoomData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sign_the_contract_sign:
                showSignatureDialog();
                break;
        }
    }

    private void bindRoomData() {
        if (roomData == null) return;
        // For example, community "Sunrise", building "3" and room "1202" give "Sunrise·3栋·1202".
        addressDetailsText.setText(roomData.getCommunityName() + "·" + roomData.getBuildingCode() + "栋·" + roomData.getRoomCode());
        // For example, 2 rooms, 1 lobby and 1 toilet with orientation label L give "2室1厅1卫·L"; the
        // raw orientation value is turned into L by RentLabels.
        apartmentText.setText(roomData.getRoomNum() + "室" + roomData.getLobbyNum() + "厅" + roomData.getToiletNum() + "卫·"
                + RentLabels.getOrientationLabel(roomData.getTowards()));
        // The monthly rent appears twice: here in the summary block and again in monthlyRentText.
        basicRentText.setText(AreaUtils.formatNumber(roomData.getMonthlyRent()));
        nameText.setText(roomData.getClientName());
        // idText receives the client phone value from the model.
        idText.setText(roomData.getClientPhone());
        propertyAddressText.setText(roomData.getAddress());
        // Only the area gets a unit, ㎡, appended after formatting; rent and deposit are shown as
        // bare numbers.
        areaText.setText(AreaUtils.formatNumber(roomData.getArea()) + "㎡");
        monthlyRentText.setText(AreaUtils.formatNumber(roomData.getMonthlyRent()));
        bondText.setText(AreaUtils.formatNumber(roomData.getDeposit()));
        paymentTypeText.setText(RentLabels.getPaymentLabel(roomData.getPayType()));
    }

    private void showSignatureDialog() {
        // Built only on the first tap; later taps reuse the same dialog and callback.
        if (signatureDialog == null) {
            signatureDialog = (HandwrittenSignatureDialog) new XPopup.Builder(this).isRequestFocus(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            // The dialog is read through the field, which holds it by the time
                            // onShow runs, because the callback is created before asCustom
                            // returns.
                            getSignatureDialog(SignTheContractActivity.this).setSignatureListener(new OnHandwrittenSignatureListener() {
                                @Override
                                public void onSignatureSave(String url) {
                                    uploadSignature(SignTheContractActivity.this, url);
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            // Clearing the listener on dismiss keeps a closed dialog from starting
                            // uploads.
                            getSignatureDialog(SignTheContractActivity.this).setSignatureListener(null);
                        }
                    }).asCustom(new HandwrittenSignatureDialog(this));
        }
        // A tap while the dialog is showing closes it, so the button works as a toggle.
        if (signatureDialog.isShow()) {
            signatureDialog.dismiss();
        } else {
            signatureDialog.show();
        }
    }

    /**
     * Static bridges that let the anonymous callbacks reach the private instance methods.
     */
    public static HandwrittenSignatureDialog getSignatureDialog(SignTheContractActivity activity) {
        return activity.signatureDialog;
    }

    public static void uploadSignature(SignTheContractActivity activity, String url) {
        activity.uploadSignatureImage(url);
    }

    public static void submitSignature(SignTheContractActivity activity, String url) {
        activity.submitContract(url);
    }

    private void uploadSignatureImage(String url) {
        // An empty path means no signature file was produced, so nothing is uploaded.
        if (StringUtils.isEmpty(url)) return;
        HttpClient postFileClient = new HttpClient(this);
        postFileClient.postFile("/externalgateway/app/share/sendpic", "", "file", new File(url), SingleImageUploadModel.class, new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof SingleImageUploadModel) {
                    SingleImageUploadModel result = (SingleImageUploadModel) model;
                    if (result.getCode() == 0) {
                        // The data of the upload result is the remote address that is submitted as
                        // the signature.
                        submitSignature(SignTheContractActivity.this, result.getData());
                    } else {
                        ToastUtil.showShort(SignTheContractActivity.this, result.getMsg());
                    }
                }
            }

            // Upload errors get no handling here; the screen stays open and the user can sign
            // again.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void submitContract(String url) {
        HttpMap params = new HttpMap();
        // Only contractType 1 and the signature address are sent; nothing from roomData is
        // included.
        params.put("contractType", 1);
        params.put("signature", url);
        HttpClient httpClient = new HttpClient(this);
        httpClient.postMap("/rentmanage/app/contract/prh/v1", null, params, BaseModel.class, new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof BaseModel) {
                    BaseModel result = (BaseModel) model;
                    if (result.getCode() == 0) {
                        //提交成功后跳转到认证审核页
                        CertificationAuditActivity.start(SignTheContractActivity.this, 16);
                    } else {
                        ToastUtil.showShort(SignTheContractActivity.this, result.getMsg());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

}
