/*
 * Shows a park client's details for signing a lease contract and takes a handwritten signature to
 * sign it. The client id and contract type arrive as intent extras. loadClientDetail runs when the
 * views are set up and on pull-to-refresh; it fills the contract and basic-info views and stores
 * roomId, status and contractId. The sign button opens or closes a signature popup that is built
 * once. Saving a signature uploads the image, and the returned image path is posted with the
 * stored fields to one of two signing endpoints chosen by contractType; on success it opens
 * CertificationAuditActivity and finishes.
 */
package com.alralin.shop.ui.my.activity;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.shared.lib.net.ApiRequest;
import core.shared.lib.net.RequestParams;
import app.util.AreaUtils;
import app.util.RentLabels;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alralin.shop.Interface.OnHandwrittenSignatureListener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpPostCallBack;
import com.alralin.shop.http.HttpStringCallBack;
import com.alralin.shop.ui.my.dialog.HandwrittenSignatureDialog;
import com.alralin.shop.ui.my.model.SingleImageUploadModel;
import com.alralin.shop.ui.my.model.WorkClientDetailModel;

import java.io.File;

/**
 * 园区街铺续租签约、入驻签约
 */
public class ParkSignContractActivity extends BaseTooBarActivity implements View.OnClickListener, OnRefreshListener {
    public int clientId = 0;//客户id
    /**
     * Read from the TYPE extra, defaulting to 1; it chooses the signing endpoint and whether
     * contractId is sent.
     */
    public int contractType = 1;//合同类型（2为续租）
    /**
     * Set from the detail response and sent as roomId when signing; it stays 0 until
     * loadClientDetail succeeds.
     */
    public int roomId = 0;//房间id
    /**
     * Replaced by the detail's model value. It decides whether the basic-info block is filled (4,
     * 5 or 6), and status plus 40 is passed to CertificationAuditActivity after signing.
     */
    public int status = 4;//房间状态
    /**
     * Sent as id only when contractType is 2.
     */
    public int contractId = 0;//合同id

    public SmartRefreshLayout refreshLayout;//刷新列表
    public LinearLayout bottomLayout;//底部布局
    public TextView signButton;//签字按钮

    //基本信息布局
    public TextView basicInfoAddressDetails;
    public TextView basicInfoApartment;//公寓
    public LinearLayout basicInfoRentLayout;//租金容器
    public TextView basicInfoRent;//租金
    public TextView basicInfoRentCompany;//租金单位
    public TextView basicInfoRentType;//租金类型
    public LinearLayout basicInfoAreaLayout;//面积容器
    public TextView basicInfoArea;//面积
    public TextView basicInfoAreaCompany;//面积单位
    public TextView basicInfoAreaType;//面积类型

    //合同布局
    public TextView contractCompany;//企业名称
    public TextView contractPhone;//联系电话
    public TextView contractPropertyAddress;//物业地址
    public TextView contractHousingArea;//房屋面积
    public TextView contractRentCompany;//租金单位
    public TextView contractMonthlyRent;//月租金
    public TextView contractBond;//保证金
    public TextView contractPaymentType;//付款方式

    /**
     * Null until the first sign click builds it; the same popup is reused after that.
     */
    public HandwrittenSignatureDialog signatureDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_sign_contract;
    }

    @Override
    public void initParams() {
        super.initParams();
        // Must run before initView, because initView starts the detail request that formats
        // clientId into its URL.
        contractType = getIntent().getIntExtra("TYPE", 1);
        clientId = getIntent().getIntExtra("ID", 0);
    }

    @Override
    public void initTitle() {
        setTitleText("签署合同");
    }

    @Override
    public void initView() {
        signButton = findViewById(R.id.tv_pink_sign_contract_sign);
        signButton.setOnClickListener(this);

        bottomLayout = findViewById(R.id.ll_pink_sign_contract_bottom);
        refreshLayout = findViewById(R.id.smartLayout);
        refreshLayout.setOnRefreshListener(this);

        //基本信息布局
        View basicInformationView = findViewById(R.id.icd_pink_sign_contract_basic_information);
        basicInfoAddressDetails = basicInformationView.findViewById(R.id.tv_room_basic_information_address_details);//地址
        basicInfoApartment = basicInformationView.findViewById(R.id.tv_room_basic_information_apartment);//公寓
        basicInfoRentLayout = basicInformationView.findViewById(R.id.ll_room_basic_information_rent);//租金容器
        basicInfoRent = basicInformationView.findViewById(R.id.tv_room_basic_information_rent);//租金
        basicInfoRentCompany = basicInformationView.findViewById(R.id.tv_room_basic_information_rent_company);//租金单位
        basicInfoRentType = basicInformationView.findViewById(R.id.tv_room_basic_information_rent_type);//租金类型
        basicInfoAreaLayout = basicInformationView.findViewById(R.id.ll_room_basic_information_area);//面积容器
        basicInfoArea = basicInformationView.findViewById(R.id.tv_room_basic_information_area);//面积
        basicInfoAreaCompany = basicInformationView.findViewById(R.id.tv_room_basic_information_area_company);//面积单位
        basicInfoAreaType = basicInformationView.findViewById(R.id.tv_room_basic_information_area_type);//面积类型

        //合同布局
        contractCompany = findViewById(R.id.tv_pink_sign_contract_company);//企业名称
        contractPhone = findViewById(R.id.tv_pink_sign_contract_phone);//联系电话
        contractPropertyAddress = findViewById(R.id.tv_pink_sign_contract_property_address);//物业地址
        contractHousingArea = findViewById(R.id.tv_pink_sign_contract_housing_area);//房屋面积
        contractRentCompany = findViewById(R.id.tv_pink_sign_contract_rent_company);//租金单位
        contractMonthlyRent = findViewById(R.id.tv_pink_sign_contract_monthly_rent);//月租金
        contractBond = findViewById(R.id.tv_pink_sign_contract_bond);//保证金
        contractPaymentType = findViewById(R.id.tv_pink_sign_contract_payment_type);//付款方式

        // Requests data right after every view is bound, since the success callback writes into
        // all of them.
        loadClientDetail();
    }

    /**
     * Puts contractType under TYPE and clientId under ID, the keys that initParams reads back.
     */
    public static void start(Context context, int contractType, int clientId) {
        Intent intent = new Intent(context, ParkSignContractActivity.class);
        intent.putExtra("TYPE", contractType);
        intent.putExtra("ID", clientId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pink_sign_contract_sign:
                showSignatureDialog();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reruns the same request; both callbacks end the refresh indicator.
        loadClientDetail();
    }

    /**
     * 查询公寓作业-客户-客户详情
     */
    private void loadClientDetail() {
        // The client id is formatted into the path, e.g. clientId 15 gives
        // /rentmanage/app/workClient/detail/15; no query parameters are sent.
        new ApiRequest(this).get(String.format("/rentmanage/app/workClient/detail/%d", clientId), "", new HttpParams(), WorkClientDetailModel.class, new HttpStringCallBack() {
            @Override
            public void onSuccess(Object model) {
                // Ends the refresh before any checks, so the indicator stops even when the
                // response carries no data.
                refreshLayout.finishRefresh();
                if (model instanceof WorkClientDetailModel) {
                    WorkClientDetailModel.DataBean bean = ((WorkClientDetailModel) model).getData();
                    // With no data bean, the views and stored ids keep their previous values.
                    if (bean == null) {
                        return;
                    }

                    roomId = bean.getRoomId();
                    status = bean.getModel();
                    contractId = bean.getContractId();
                    contractCompany.setText(bean.getCompanyName());
                    contractPhone.setText(bean.getCompanyPhone());
                    contractPropertyAddress.setText(bean.getAddress());
                    contractHousingArea.setText(AreaUtils.format(bean.getArea()) + "㎡");
                    // A dirent type of 1 labels the rent as daily per square metre; any other
                    // value labels it monthly in yuan.
                    contractRentCompany.setText(bean.getDirentType() == 1 ? "日租金(㎡/天)：" : "月租金(元)：");
                    contractMonthlyRent.setText(AreaUtils.format(bean.getMonthlyRent()));
                    contractPaymentType.setText(RentLabels.getPaymentLabel(bean.getPayment()));

                    // The basic-info block and the deposit are filled only for status 4, 5 or 6;
                    // for any other status they keep what they showed before.
                    if (ParkSignContractActivity.this.status == 4 ||
                            ParkSignContractActivity.this.status == 5 ||
                            ParkSignContractActivity.this.status == 6) {
                        basicInfoApartment.setVisibility(View.GONE);
                        basicInfoRentType.setVisibility(View.VISIBLE);
                        basicInfoAreaLayout.setVisibility(View.VISIBLE);

                        basicInfoAddressDetails.setMaxLines(2);
                        basicInfoAddressDetails.setText(bean.getTheme());//地址
                        basicInfoRent.setText(AreaUtils.format(bean.getMonthlyRent()));//租金
                        basicInfoRentCompany.setText(RentLabels.getRentUnitLabel(bean.getDirentType()));//租金单位
                        basicInfoRentType.setText(RentLabels.getRentTypeLabel(bean.getDirentType()));//租金类型
                        basicInfoArea.setText(AreaUtils.format(bean.getArea()));//面积
                        // The pledge count gets a month suffix, e.g. a pledge of 3 shows as 3个月.
                        contractBond.setText(bean.getPledge() + "个月");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 显示手签
     */
    private void showSignatureDialog() {
        // Built once. The callback reads the signatureDialog field only when the popup shows or
        // dismisses, and by then asCustom has assigned it.
        if (signatureDialog == null) {
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.moveUpToKeyboard(false);
            builder.setPopupCallback(new SimpleCallback() {
                @Override
                public void onShow() {
                    // The save listener is attached only while the popup is shown and is cleared
                    // on dismiss, so only a visible dialog can trigger an upload.
                    signatureDialog.setSignatureListener(new OnHandwrittenSignatureListener() {
                        @Override
                        public void onSignatureSave(String path) {
                            loadSendPic(path);
                        }
                    });
                }

                @Override
                public void onDismiss() {
                    signatureDialog.setSignatureListener(null);
                }
            });
            signatureDialog = (HandwrittenSignatureDialog) builder.asCustom(new HandwrittenSignatureDialog(this));
        }

        // The same button both opens and closes the popup.
        if (signatureDialog.isShow()) {
            signatureDialog.dismiss();
        } else {
            signatureDialog.show();
        }
    }

    /**
     * 上传签名图片
     */
    private void loadSendPic(String picPath) {
        // An empty path stops here, so neither the upload nor the signing request is made.
        if (StringUtils.isEmpty(picPath)) {
            return;
        }

        // The signature file is sent as the multipart field named file.
        new ApiRequest(this).uploadFile("/externalgateway/app/share/sendpic", "", "file", new File(picPath), SingleImageUploadModel.class, new HttpPostCallBack() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof SingleImageUploadModel) {
                    SingleImageUploadModel uploadModel = (SingleImageUploadModel) model;
                    // A code of 0 means the upload worked, and its data is used as the signature
                    // image path for signing; any other code shows the server message.
                    if (uploadModel.getCode() == 0) {
                        loadContractPrh(uploadModel.getData());
                    } else {
                        ToastUtil.showShort(ParkSignContractActivity.this, uploadModel.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 签署合同
     */
    private void loadContractPrh(String imagePath) {
        // Sends the ids held from the last detail load, so signing before that load succeeds posts
        // roomId 0.
        RequestParams params = new RequestParams();
        params.put("contractType", contractType);
        params.put("signature", imagePath);//手签图片
        params.put("roomId", roomId);//房间id
        params.put("clientId", clientId);
        // Only contract type 2 carries the existing contract id and goes to the relet endpoint;
        // every other type uses the plain contract endpoint.
        if (contractType == 2) {
            params.put("id", contractId);
        }

        new ApiRequest(this).postParams(contractType == 2 ? "/rentmanage/app/workContract/relet/v1" : "/rentmanage/app/workContract/v1", null, params, BaseModel.class, new HttpPostCallBack() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof BaseModel) {
                    BaseModel baseModel = (BaseModel) model;
                    if (baseModel.getCode() == 0) {
                        // The audit screen receives status plus 40, e.g. status 4 gives 44, and
                        // this screen then finishes so that back navigation skips it.
                        CertificationAuditActivity.start(ParkSignContractActivity.this, status + 40);
                        finish();
                    } else {
                        ToastUtil.showShort(ParkSignContractActivity.this, baseModel.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }
}
