/*
 * Shows a contract's details and lets the tenant sign a renewal application. The contract id
 * arrives in the launching intent. A GET request fills the header card and the tenant fields.
 * Tapping the sign button toggles a handwritten-signature popup. The saved signature file is
 * uploaded first, and the value the upload returns is then posted, with the contract id, to the
 * renewal endpoint. The static helper methods route the anonymous callbacks back into the private
 * instance methods. The view fields are looked up in initData2 and must exist before a response
 * reaches bindContractInfo, which writes to them.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.alralin.shop.Interface.OnHandwrittenSignatureListener;
import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.util.AreaUtils;
import app.util.RentLabels;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.my.dialog.HandwrittenSignatureDialog;
import com.alralin.shop.ui.my.model.ContractInfoModel;
import com.alralin.shop.ui.my.model.SingleImageUploadModel;

import java.io.File;

public class ContractApplicationRenewalActivity
        extends BaseTooBarActivity
        implements View.OnClickListener {

    /**
     * Toggles the signature popup; it is the only click target this screen registers.
     */
    public TextView signButton;
    public LinearLayout bottomLayout;
    /**
     * Built lazily on the first tap and reused afterwards, so its listener wiring is set up only
     * once.
     */
    public HandwrittenSignatureDialog signatureDialog;

    public TextView clientName;
    public TextView idNumber;
    public TextView propertyAddress;
    public TextView housingArea;
    public TextView monthlyRent;
    public TextView bond;
    public TextView paymentType;

    /**
     * These three views live inside the included header card, so they are looked up through that
     * card's view rather than the activity.
     */
    public TextView addressDetails;
    public TextView apartment;
    public TextView rent;

    /**
     * Read from the intent; it is 0 when the extra is missing, and 0 is then sent as the id in
     * both requests.
     */
    public int contractId;
    /**
     * Stays null until a contract loads successfully; it is set only in bindContractInfo.
     */
    public ContractInfoModel.DataBean contractData;

    /**
     * 跳转
     *
     * @param context
     */
    public static void start(Context context, int contractId) {

        // The extra key must match the one read in initBeforeLayout, or the screen falls back to
        // id 0.
        Intent intent = new Intent(context, ContractApplicationRenewalActivity.class);
        intent.putExtra("CONTRACT_ID", contractId);
        context.startActivity(intent);
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        contractId = getIntent().getIntExtra("CONTRACT_ID", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_the_contract;
    }

    @Override
    public void initData() {
        loadContractDetails();
    }

    @Override
    public void onClick(View v) {
        // Only the sign button is handled; clicks from any other view fall through with no effect.
        switch (v.getId()) {
            case R.id.tv_sign_the_contract_sign:
                showSignatureDialog();//签名申请续约合同
                break;
        }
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

        View headerView = findViewById(R.id.icd_sign_the_contract_basic_information);

        addressDetails = headerView.findViewById(R.id.tv_room_basic_information_address_details);

        apartment = headerView.findViewById(R.id.tv_room_basic_information_apartment);

        rent = headerView.findViewById(R.id.tv_room_basic_information_rent);

        clientName = (TextView) findViewById(R.id.tv_sign_the_contract_name);
        idNumber = (TextView) findViewById(R.id.tv_sign_the_contract_id);
        propertyAddress = (TextView) findViewById(R.id.tv_sign_the_contract_property_address);
        housingArea = (TextView) findViewById(R.id.tv_sign_the_contract_housing_area);

        monthlyRent = (TextView) findViewById(R.id.tv_sign_the_contract_monthly_rent);

        bond = (TextView) findViewById(R.id.tv_sign_the_contract_bond);
        paymentType = (TextView) findViewById(R.id.tv_sign_the_contract_payment_type);
    }

    /**
     * Fetches the contract by id and binds it only when the response code is 0 and data is
     * non-null. A non-zero code shows the server message as a toast, while null data is dropped
     * silently.
     */
    private void loadContractDetails() {

        HttpParams params = new HttpParams();
        params.put("id", contractId);

        new HttpClient(this)
                .getWithParams("/rentmanage/app/contract/info/v1", null,
                        params, ContractInfoModel.class, new ApiModelCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // Responses of any other type are ignored, which also guards the cast
                        // below.
                        if (response instanceof ContractInfoModel) {

                            ContractInfoModel model = (ContractInfoModel) response;

                            if (0 != model.getCode()) {
                                ToastUtil.showShort(ContractApplicationRenewalActivity.this, model.getMsg());
                                return;
                            }

                            ContractInfoModel.DataBean data = model.getData();

                            if (data == null) return;

                            showContractInfo(ContractApplicationRenewalActivity.this, data);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
    }

    /**
     * Creates the popup once, then toggles it, so a second tap while it is showing closes it. The
     * save listener is attached in onShow and cleared in onDismiss, so a saved signature starts an
     * upload only while the popup is visible.
     */
    private void showSignatureDialog() {

        if (signatureDialog == null) {

            // Focus is not requested when the popup opens; the dialog instance is what asCustom
            // returns, cast back to its concrete type.
            signatureDialog = (HandwrittenSignatureDialog)
                    new XPopup.Builder(this)
                            .isRequestFocus(false)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onShow() {
                                    // The static getter is used because the field is assigned only
                                    // after the builder chain returns; by the time onShow runs, it
                                    // is set.
                                    getSignatureDialog(ContractApplicationRenewalActivity.this)
                                            .setSignatureListener(new OnHandwrittenSignatureListener() {
                                                @Override
                                                public void onSignatureSave(String filePath) {
                                                    startSignatureUpload(ContractApplicationRenewalActivity.this, filePath);
                                                }
                                            });
                                }

                                @Override
                                public void onDismiss() {
                                    getSignatureDialog(ContractApplicationRenewalActivity.this)
                                            .setSignatureListener(null);
                                }
                            })
                            .asCustom(new HandwrittenSignatureDialog(this));
        }

        if (signatureDialog.isShow()) {
            signatureDialog.dismiss();
        } else {
            signatureDialog.show();
        }
    }

    /**
     * Returns null until showSignatureDialog has run once.
     */
    public static HandwrittenSignatureDialog getSignatureDialog(ContractApplicationRenewalActivity activity) {
        return activity.signatureDialog;
    }

    public static void showContractInfo(ContractApplicationRenewalActivity activity, ContractInfoModel.DataBean model) {
        activity.bindContractInfo(model);
    }

    /**
     * Copies the contract into the header and the tenant rows. For example, community A, building
     * 3 and room 101 give the address line "A·3栋·101". Rent, area and deposit all go through the
     * same AreaUtils.formatArea formatter, and only the area gets the ㎡ suffix.
     */
    private void bindContractInfo(ContractInfoModel.DataBean model) {

        if (model == null) return;

        contractData = model;

        addressDetails.setText(contractData.getCommunityName() +
                "·" + contractData.getBuildingCode() +
                "栋·" + contractData.getRoomCode());

        // Joins the room, hall and toilet counts with their unit characters, followed by the
        // orientation label mapped from the towards code.
        String apartmentText = contractData.getRoomNum() + "室" +
                contractData.getLobbyNum() + "厅" +
                contractData.getToiletNum() + "卫·" +
                RentLabels.getOrientationLabel(contractData.getTowards());
        apartment.setText(apartmentText);

        // The header rent and the monthlyRent row show the same formatted value.
        rent.setText(AreaUtils.formatArea(contractData.getMonthlyRent()));

        clientName.setText(contractData.getClientName());
        idNumber.setText(contractData.getIdNumber());
        propertyAddress.setText(contractData.getAddress());
        housingArea.setText(AreaUtils.formatArea(contractData.getArea()) + "㎡");
        monthlyRent.setText(AreaUtils.formatArea(contractData.getMonthlyRent()));
        bond.setText(AreaUtils.formatArea(contractData.getDeposit()));
        paymentType.setText(RentLabels.getPaymentLabel(contractData.getPayType()));
    }

    public static void startSignatureUpload(ContractApplicationRenewalActivity activity, String filePath) {
        activity.uploadSignature(filePath);
    }

    private void uploadSignature(String filePath) {

        // An empty or null path ends the flow with no request and no message.
        if (StringUtils.isEmpty(filePath)) return;

        // Sends the signature image as a multipart part named "file"; the response is parsed as
        // SingleImageUploadModel.
        new HttpClient(this).postFile("/externalgateway/app/share/sendpic",
                "", "file", new File(filePath), SingleImageUploadModel.class,
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {

                        if (response instanceof SingleImageUploadModel) {

                            SingleImageUploadModel model = (SingleImageUploadModel) response;
                            // Only code 0 moves on; its data string becomes the signature value in
                            // the renewal request.
                            if (0 == model.getCode()) {//上传成功

                                startRenewalSubmit(ContractApplicationRenewalActivity.this, model.getData());

                            } else {
                                ToastUtil.showShort(ContractApplicationRenewalActivity.this, model.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
    }

    public static void startRenewalSubmit(ContractApplicationRenewalActivity activity, String image) {
        activity.submitRenewal(image);
    }

    /**
     * Posts the renewal with contractType fixed at 2, the uploaded signature value and the
     * contract id. On code 0 it opens CertificationAuditActivity with the argument 16; this screen
     * itself is not finished.
     */
    private void submitRenewal(String image) {

        HttpMap params = new HttpMap();
        params.put("contractType", 2);
        params.put("signature", image);
        params.put("id", contractId);

        new HttpClient(this)
                .postMap("/rentmanage/app/contract/relet/v1", null, params, BaseModel.class, new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {

                        if (response instanceof BaseModel) {

                            BaseModel model = (BaseModel) response;

                            if (0 != model.getCode()) {
                                ToastUtil.showShort(ContractApplicationRenewalActivity.this, model.getMsg());
                                return;
                            }

                            CertificationAuditActivity.start(ContractApplicationRenewalActivity.this, 16);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
    }
}
