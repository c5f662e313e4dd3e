/*
 * Collects a company's certification details as text inputs plus eight document-image strings,
 * then posts them to the workClient endpoint. The image fields are shared state: the upload
 * screen's result (onActivityResult) or the latest server record (loadLatestClientInfo) fills
 * them, onClick hands them back to the upload screen, and submitCompanyInfo checks and sends them.
 * The start helper puts a room id and model into the intent, and initData reads them back so
 * submission can include them. The form is prefilled from the server when the views are set up and
 * again on each pull-to-refresh. A successful submit opens the audit screen and closes this one.
 */
package com.alralin.shop.ui.home.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import core.shared.lib.net.ApiRequest;
import core.shared.lib.net.RequestParams;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpPostCallBack;
import com.alralin.shop.http.HttpStringCallBack;
import com.alralin.shop.ui.home.model.WorkClientLatestClientModel;
import com.alralin.shop.ui.my.activity.CertificationAuditActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 公司信息页面
 *
 */
public class SubmitCompanyInformationActivity extends BaseTooBarActivity implements View.OnClickListener, OnRefreshListener {

    /**
     * Read from the "ROOM_ID" and "ROOM_MODEL" extras in initData, defaulting to 0. Both are sent
     * unchanged with the submission, and model plus 40 is passed on to the audit screen after
     * success.
     */
    private int roomId;
    private int model;

    /**
     * Each image field holds a string returned by the upload screen or by the server record. An
     * empty or null value means "not uploaded": the matching label shows 请上传, otherwise 已上传, and
     * submitCompanyInfo refuses to send when a required one is empty.
     */
    private String companyLicense;//营业执照照片
    private String corporationIdPhotoFront;//法人身份证正面
    private String corporationIdPhotoBack;//法人身份证反面
    private String principalIdPhotoFront;//被委托人身份证正面
    private String principalIdPhotoBack;//被委托人身份证反面
    private String companySeal;//公司公章
    private String principalBook;//委托人证书
    private String companyOther;//其它附件

    /**
     * Used only for pull-to-refresh; load-more is switched off in initView.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private EditText companyNameInput;
    private EditText companyAddressInput;
    private EditText legalPersonNameInput;
    private EditText legalPersonPhoneInput;
    private EditText legalPersonIdCardInput;
    private EditText companyPhoneInput;
    private EditText companyTaxNumInput;
    private EditText accountBankInput;
    private EditText clientNameInput;
    private EditText clientPhoneInput;
    private EditText clientIdCardInput;
    private EditText bankCardNumInput;
    private TextView businessLicenseView;//营业执照
    private TextView corporateIdCardView;//法人身份证
    private TextView principalIdCardView;//负责人身份证
    private TextView corporateSealView;//企业公章
    private TextView powerAttorneyView;//授权委托书
    private TextView companyAttachmentView;//公司附件
    private TextView completeView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_company_information;
    }

    @Override
    public void initTitle() {
        setTitle("公司信息");
    }

    @Override
    public void initView() {
        smartRefreshLayout = findViewById(R.id.smartLayout);
        // Inputs are read and filled by the view id each one is bound to here, not by the field
        // name. For example, legalPersonNameInput is bound to the company-phone view, is sent as
        // companyPhone and is filled from getCompanyPhone. Keep this binding, the submit keys and
        // the prefill getters in step when changing any of them.
        companyNameInput = findViewById(R.id.et_submit_company_info_company_name);
        companyAddressInput = findViewById(R.id.et_submit_company_info_company_address);
        legalPersonNameInput = findViewById(R.id.et_submit_company_info_company_phone);
        legalPersonPhoneInput = findViewById(R.id.et_submit_company_info_company_taxnum);
        legalPersonIdCardInput = findViewById(R.id.et_submit_company_info_account_bank);
        companyPhoneInput = findViewById(R.id.et_submit_company_info_bank_card_num);
        companyTaxNumInput = findViewById(R.id.et_submit_company_info_legalperson_name);
        accountBankInput = findViewById(R.id.et_submit_company_info_legalperson_phone);
        clientNameInput = findViewById(R.id.et_submit_company_info_legalperson_idcard);
        clientPhoneInput = findViewById(R.id.et_submit_company_info_clients_name);
        clientIdCardInput = findViewById(R.id.et_submit_company_info_clients_phone);
        bankCardNumInput = findViewById(R.id.et_submit_company_info_clients_idcard);
        businessLicenseView = findViewById(R.id.tv_submit_company_info_business_license);
        corporateIdCardView = findViewById(R.id.tv_submit_company_info_corporate_idcard);
        principalIdCardView = findViewById(R.id.tv_submit_company_info_principal_idcard);
        corporateSealView = findViewById(R.id.tv_submit_company_info_corporate_seal);
        powerAttorneyView = findViewById(R.id.tv_submit_company_info_power_attorney);
        companyAttachmentView = findViewById(R.id.tv_submit_company_info_company_attachment);
        completeView = findViewById(R.id.tv_submit_company_info_complete);

        // The refresh listener is this activity, so a pull calls onRefresh, which reloads the
        // latest record.
        smartRefreshLayout.setEnableLoadMore(false).setOnRefreshListener(this);

        // Every view registered here is dispatched by id in onClick: six image labels open the
        // upload screen, and the complete view submits.
        businessLicenseView.setOnClickListener(this);
        corporateIdCardView.setOnClickListener(this);
        principalIdCardView.setOnClickListener(this);
        corporateSealView.setOnClickListener(this);
        powerAttorneyView.setOnClickListener(this);
        companyAttachmentView.setOnClickListener(this);
        completeView.setOnClickListener(this);

        // The load runs asynchronously. When it returns with data, it overwrites every input and
        // image field, so anything typed before the response arrives is replaced.
        loadLatestClientInfo();//请求历史编辑信息
    }

    /**
     * The extra keys must match the ones read in initData; otherwise roomId and model silently
     * become 0.
     */
    public static void start(Context context, int roomId, int model) {
        Intent intent = new Intent(context, SubmitCompanyInformationActivity.class);
        intent.putExtra("ROOM_ID", roomId);
        intent.putExtra("ROOM_MODEL", model);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        roomId = getIntent().getIntExtra("ROOM_ID", 0);
        model = getIntent().getIntExtra("ROOM_MODEL", 0);
    }

    /**
     * Only RESULT_OK with a non-null intent is handled. A missing "TAG_TYPE_IMG" is treated as
     * type 1, the business license. The image array must have at least two entries even for
     * single-image types; with fewer, a failure toast is shown and the current values stay as they
     * were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            int type = data.getIntExtra("TAG_TYPE_IMG", 1);
            String[] imgs = data.getStringArrayExtra("TAG_UPLOAD_IMG");
            if (imgs.length < 2) {
                ToastUtil.showShort(this, "图片上传失败");
                return;
            }
            // 33 is the request code every upload launch in onClick uses. The type codes 1 to 6
            // here mirror the ones onClick sends, so each result lands in the same fields that
            // were handed out.
            if (requestCode == 33) {
                switch (type) {
                    case 1: //营业执照
                        companyLicense = imgs[0];
                        // The label is recomputed from the returned value, so an empty string
                        // coming back turns the entry into "not uploaded" again.
                        businessLicenseView.setText(StringUtils.isEmpty(companyLicense) ? "请上传" : "已上传");
                        break;
                    case 2://身份证
                        corporationIdPhotoFront = imgs[0];
                        corporationIdPhotoBack = imgs[1];
                        // Both sides are needed for 已上传: for example, front set and back empty
                        // shows 请上传.
                        String hit = StringUtils.isEmpty(corporationIdPhotoFront) || StringUtils.isEmpty(corporationIdPhotoBack) ? "请上传" : "已上传";
                        corporateIdCardView.setText(hit);
                        break;
                    case 3:
                        principalIdPhotoFront = imgs[0];
                        principalIdPhotoBack = imgs[1];
                        String hitP = StringUtils.isEmpty(principalIdPhotoFront) || StringUtils.isEmpty(principalIdPhotoBack) ? "请上传" : "已上传";
                        principalIdCardView.setText(hitP);
                        break;
                    case 4:
                        companySeal = imgs[0];
                        corporateSealView.setText(StringUtils.isEmpty(companySeal) ? "请上传" : "已上传");
                        break;
                    case 5:
                        principalBook = imgs[0];
                        powerAttorneyView.setText(StringUtils.isEmpty(principalBook) ? "请上传" : "已上传");
                        break;
                    case 6:
                        companyOther = imgs[0];
                        companyAttachmentView.setText(StringUtils.isEmpty(companyOther) ? "请上传" : "已上传");
                        break;
                }
            }
        }
    }

    /**
     * Each image view opens the upload screen with its type code and a two-slot array of the
     * current values, so existing images are carried over. Single-image types put null in the
     * second slot. The result returns to onActivityResult with request code 33.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit_company_info_complete://完成
                submitCompanyInfo();
                break;
            case R.id.tv_submit_company_info_business_license://营业执照
                UploadCompanyInfoImgActivity.startWithImages(this, 1, new String[]{companyLicense, null}, 33);
                break;
            case R.id.tv_submit_company_info_corporate_idcard://法人身份证
                UploadCompanyInfoImgActivity.startWithImages(this, 2, new String[]{corporationIdPhotoFront, corporationIdPhotoBack}, 33);
                break;
            case R.id.tv_submit_company_info_principal_idcard://负责人身份证
                UploadCompanyInfoImgActivity.startWithImages(this, 3, new String[]{principalIdPhotoFront, principalIdPhotoBack}, 33);
                break;
            case R.id.tv_submit_company_info_corporate_seal://企业公章
                UploadCompanyInfoImgActivity.startWithImages(this, 4, new String[]{companySeal, null}, 33);
                break;
            case R.id.tv_submit_company_info_power_attorney://授权委托书
                UploadCompanyInfoImgActivity.startWithImages(this, 5, new String[]{principalBook, null}, 33);
                break;
            case R.id.tv_submit_company_info_company_attachment://公司附件
                UploadCompanyInfoImgActivity.startWithImages(this, 6, new String[]{companyOther, null}, 33);
                break;
        }
    }

    /**
     * Reloads the latest record. Both callbacks of that request end the refresh animation.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //拉取公司信息
        loadLatestClientInfo();
    }

    /**
     * 认证：提交公司信息
     */
    private void submitCompanyInfo() {
        // Validation stops at the first missing required value and shows a toast naming it. The
        // order is nine text inputs, then the business license, both sides of the legal-person ID,
        // and the seal. Principal data and companyOther are not required here.
        String companyName = companyNameInput.getText().toString().trim();
        if (StringUtils.isEmpty(companyName)) {
            ToastUtil.showShort(SubmitCompanyInformationActivity.this, "请输入 公司名");
            return;
        }

        String companyAddress = companyAddressInput.getText().toString().trim();
        if (StringUtils.isEmpty(companyAddress)) {
            ToastUtil.showShort(SubmitCompanyInformationActivity.this, "请输入 公司地址");
            return;
        }

        // Reads the view bound to the company-phone id, despite the field name; the same applies
        // to the eight reads that follow.
        String companyPhone = legalPersonNameInput.getText().toString().trim();
        if (StringUtils.isEmpty(companyPhone)) {
            ToastUtil.showShort(SubmitCompanyInformationActivity.this, "请输入 公司电话");
            return;
        }

        String companyTax = legalPersonPhoneInput.getText().toString().trim();
        if (StringUtils.isEmpty(companyTax)) {
            ToastUtil.showShort(SubmitCompanyInformationActivity.this, "请输入 公司税号");
            return;
        }

        String companyOpenBank = legalPersonIdCardInput.getText().toString().trim();
        if (StringUtils.isEmpty(companyOpenBank)) {
            ToastUtil.showShort(SubmitCompanyInformationActivity.this, "请输入 公司开户行");
            return;
        }

        String companyBankCard = companyPhoneInput.getText().toString().trim();
        if (StringUtils.isEmpty(companyBankCard)) {
            ToastUtil.showShort(SubmitCompanyInformationActivity.this, "请输入 公司银行卡号");
            return;
        }

        String legalPersonName = companyTaxNumInput.getText().toString().trim();
        if (StringUtils.isEmpty(legalPersonName)) {
            ToastUtil.showShort(SubmitCompanyInformationActivity.this, "请输入 法人姓名");
            return;
        }

        String legalPersonPhone = accountBankInput.getText().toString().trim();
        if (StringUtils.isEmpty(legalPersonPhone)) {
            ToastUtil.showShort(SubmitCompanyInformationActivity.this, "请输入 法人电话");
            return;
        }

        String legalPersonIdCard = clientNameInput.getText().toString().trim();
        if (StringUtils.isEmpty(legalPersonIdCard)) {
            ToastUtil.showShort(SubmitCompanyInformationActivity.this, "请输入 法人身份证号");
            return;
        }

        if (StringUtils.isEmpty(companyLicense)) { //营业执照
            ToastUtil.showShort(SubmitCompanyInformationActivity.this, "请上传 营业执照");
            return;
        }

        if (StringUtils.isEmpty(corporationIdPhotoFront) || StringUtils.isEmpty(corporationIdPhotoBack)) { //法人身份证
            ToastUtil.showShort(SubmitCompanyInformationActivity.this, "请上传 法人身份证");
            return;
        }

        if (StringUtils.isEmpty(companySeal)) {//企业公章
            ToastUtil.showShort(SubmitCompanyInformationActivity.this, "请上传 企业公章");
            return;
        }

        // These six entries form the principal group: three text values, both principal ID photos
        // and the authorization document.
        String clientName = clientPhoneInput.getText().toString().trim();
        String clientPhone = clientIdCardInput.getText().toString().trim();
        String clientIdCard = bankCardNumInput.getText().toString().trim();
        List<String> clientInfo = new ArrayList<>();
        clientInfo.add(clientName);
        clientInfo.add(clientPhone);
        clientInfo.add(clientIdCard);
        clientInfo.add(principalIdPhotoFront);
        clientInfo.add(principalIdPhotoBack);
        clientInfo.add(principalBook);
        // Each empty entry subtracts 1 and each filled one adds 1. All six filled gives 6 and all
        // empty gives -6; four filled and two empty gives 2.
        int ko = 0;

        // the principal's information must be either all filled in or all left empty
        for (String s : clientInfo) {
            if (StringUtils.isEmpty(s)) {
                ko--;
            } else {
                ko++;
            }
        }

        // Passes only when the absolute value equals the group size, meaning all filled or all
        // empty. For example, with |2| < 6 the partial group is rejected with 委托人信息不完整.
        if (Math.abs(ko) < clientInfo.size()) {
            ToastUtil.showShort(SubmitCompanyInformationActivity.this, "委托人信息不完整");
            return;
        }

        // Every value added here has been checked non-empty above, apart from roomId and model,
        // which may be the default 0.
        RequestParams params = new RequestParams();//都是必传数据
        params.put("roomId", roomId);
        params.put("model", model);
        params.put("companyName", companyName);
        params.put("companyAddress", companyAddress);
        params.put("companyPhone", companyPhone);
        params.put("companyTax", companyTax);
        params.put("companyOpenBank", companyOpenBank);
        params.put("companyBankCard", companyBankCard);
        params.put("corporationName", legalPersonName);
        params.put("corporationPhone", legalPersonPhone);
        params.put("corporationIdNumber", legalPersonIdCard);
        params.put("corporationIdPhotoFront", corporationIdPhotoFront);
        params.put("corporationIdPhotoBack", corporationIdPhotoBack);
        params.put("companyLicense", companyLicense);
        params.put("companySeal", companySeal);

        /**非必传信息*/
        if (!StringUtils.isEmpty(clientName)) {
            // After the all-or-nothing check, the principal values are either all present or all
            // absent, so these keys are added together or not at all. companyOther is checked on
            // its own because it is outside that group.
            params.put("principalName", clientName);
        }
        if (!StringUtils.isEmpty(clientPhone)) {
            params.put("principalPhone", clientPhone);
        }
        if (!StringUtils.isEmpty(clientIdCard)) {
            params.put("principalIdNumber", clientIdCard);
        }
        if (!StringUtils.isEmpty(principalIdPhotoFront) && !StringUtils.isEmpty(principalIdPhotoBack)) {
            params.put("principalIdPhotoFront", principalIdPhotoFront);
            params.put("principalIdPhotoBack", principalIdPhotoBack);
        }
        if (!StringUtils.isEmpty(principalBook)) {
            params.put("principalBook", principalBook);
        }
        if (!StringUtils.isEmpty(companyOther)) {
            params.put("companyOther", companyOther);
        }

        // onFailure is empty, so a failed request leaves the form as it is and shows no message
        // from this screen.
        new ApiRequest(SubmitCompanyInformationActivity.this)
                .postParams("/rentmanage/app/workClient",
                        "",
                        params,
                        BaseModel.class,
                        new HttpPostCallBack() {
                            @Override
                            public void onSuccess(Object model) {
                                // The server message is shown whatever the result code. Only code
                                // 0 opens the audit screen and finishes this activity, so any
                                // other code keeps the form for correction.
                                if (model instanceof BaseModel) {
                                    BaseModel baseModel = (BaseModel) model;
                                    ToastUtil.showShort(SubmitCompanyInformationActivity.this, baseModel.getMsg());
                                    if (baseModel.getCode() == 0) {
                                        //跳转到审核页面内
                                        CertificationAuditActivity.start(SubmitCompanyInformationActivity.this, SubmitCompanyInformationActivity.this.model + 40);
                                        finish();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int code, String message) {
                            }
                        });
    }

    /**
     * 拉取历史编辑的公司信息
     */
    private void loadLatestClientInfo() {
        // A plain GET with empty parameters. The response is parsed as
        // WorkClientLatestClientModel, and only data of that type is applied.
        new ApiRequest(SubmitCompanyInformationActivity.this)
                .get("/rentmanage/app/workClient/latest/client",
                        "",
                        new HttpParams(),
                        WorkClientLatestClientModel.class,
                        new HttpStringCallBack() {

                            @Override
                            public void onFailure(int code, String message) {
                                // Ending the refresh on failure as well keeps the pull-to-refresh
                                // spinner from staying on.
                                smartRefreshLayout.finishRefresh();
                            }

                            @Override
                            public void onSuccess(Object model) {
                                smartRefreshLayout.finishRefresh();
                                if (model instanceof WorkClientLatestClientModel) {
                                    WorkClientLatestClientModel.DataBean dataBean = ((WorkClientLatestClientModel) model).getData();
                                    // With no stored record, the form and image fields are left
                                    // exactly as they were.
                                    if (dataBean == null) return;
                                    // Each getter fills the view whose value submitCompanyInfo
                                    // sends under the same key, so a loaded record can be
                                    // submitted again unchanged.
                                    companyNameInput.setText(dataBean.getCompanyName());
                                    companyAddressInput.setText(dataBean.getCompanyAddress());
                                    legalPersonNameInput.setText(dataBean.getCompanyPhone());
                                    legalPersonPhoneInput.setText(dataBean.getCompanyTax());
                                    legalPersonIdCardInput.setText(dataBean.getCompanyOpenBank());
                                    companyPhoneInput.setText(dataBean.getCompanyBankCard());
                                    companyTaxNumInput.setText(dataBean.getCorporationName());
                                    accountBankInput.setText(dataBean.getCorporationPhone());
                                    clientNameInput.setText(dataBean.getCorporationIdNumber());
                                    clientPhoneInput.setText(dataBean.getPrincipalName());
                                    clientIdCardInput.setText(dataBean.getPrincipalPhone());
                                    bankCardNumInput.setText(dataBean.getPrincipalIdNumber());
                                    // Server values replace the image fields outright. A record
                                    // lacking an image therefore clears any upload done earlier in
                                    // this session, and its label reverts to 请上传.
                                    companyLicense = dataBean.getCompanyLicense();//营业执照照片
                                    businessLicenseView.setText(StringUtils.isEmpty(companyLicense) ? "请上传" : "已上传");//营业执照
                                    corporationIdPhotoFront = dataBean.getCorporationIdPhotoFront();//法人身份证正面
                                    corporationIdPhotoBack = dataBean.getCorporationIdPhotoBack();//法人身份证反面
                                    corporateIdCardView.setText(StringUtils.isEmpty(corporationIdPhotoFront) || StringUtils.isEmpty(corporationIdPhotoBack) ? "请上传" : "已上传");//法人身份证
                                    principalIdPhotoFront = dataBean.getPrincipalIdPhotoFront();//被委托人身份证正面
                                    principalIdPhotoBack = dataBean.getPrincipalIdPhotoBack();//被委托人身份证反面
                                    principalIdCardView.setText(StringUtils.isEmpty(principalIdPhotoFront) || StringUtils.isEmpty(principalIdPhotoBack) ? "请上传" : "已上传");//负责人身份证
                                    companySeal = dataBean.getCompanySeal();//公司公章
                                    corporateSealView.setText(StringUtils.isEmpty(companySeal) ? "请上传" : "已上传");//企业公章
                                    principalBook = dataBean.getPrincipalBook();//委托人证书
                                    powerAttorneyView.setText(StringUtils.isEmpty(principalBook) ? "请上传" : "已上传");//授权委托书
                                    companyOther = dataBean.getCompanyOther();//其它附件
                                    companyAttachmentView.setText(StringUtils.isEmpty(companyOther) ? "请上传" : "已上传");//公司附件
                                }
                            }
                        });
    }
}
