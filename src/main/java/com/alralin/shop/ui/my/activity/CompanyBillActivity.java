/*
 * Shows one company bill with its line items and lets the user upload a payment proof for it.
 * start passes the bill id and status as extras, and initIntentData reads them back, defaulting to
 * 0. initView binds the views, sets up the list and makes the first loadBillInfo request;
 * pull-to-refresh repeats that request. Tapping the certificate button opens the image upload
 * screen, and its result goes to loadBillpay. On success loadBillpay calls loadBillInfo again, so
 * the page shows the new state.
 */
package com.alralin.shop.ui.my.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.shared.lib.net.ApiRequest;
import core.shared.lib.net.RequestParams;
import app.ui.adapter.RentBillTypeAdapter;
import app.ui.widget.LinearDividerDecoration;
import app.util.AreaUtils;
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
import com.alralin.shop.ui.home.activity.UploadCompanyInfoImgActivity;
import com.alralin.shop.ui.my.model.CompanyBillInfoModel;

import java.util.ArrayList;

public class CompanyBillActivity extends BaseTooBarActivity implements View.OnClickListener, OnRefreshListener {

    public ImageView backButton;
    public TextView addressView;
    public TextView priceStateView;
    public TextView priceView;
    public TextView totalView;
    public TextView nameView;
    public LinearLayout payButtonLayout;
    public TextView certificateView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView billList;

    public RentBillTypeAdapter adapter;

    /**
     * Sent unchanged as the billId and status query parameters of loadBillInfo; billId is also the
     * id of the pay request.
     */
    public int billId;
    public int status;

    public static void start(Context context, int billId, int status) {
        Intent intent = new Intent(context, CompanyBillActivity.class);
        intent.putExtra("BILL_ID", billId);
        intent.putExtra("STATUS", status);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_bill;
    }

    @Override
    public void initIntentData() {
        super.initIntentData();

        billId = getIntent().getIntExtra("BILL_ID", 0);
        status = getIntent().getIntExtra("STATUS", 0);
    }

    @Override
    public void initTitleBar() {
        // The layout has its own back view, iv_company_bill_back, which onClick handles in place
        // of the toolbar.
        hideTitleBar();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.iv_company_bill_back);
        backButton.setOnClickListener(this);
        addressView = findViewById(R.id.tv_company_bill_card_address_details);
        nameView = findViewById(R.id.tv_company_bill_card_name);
        priceStateView = findViewById(R.id.tv_company_bill_card_price_state);
        priceView = findViewById(R.id.tv_company_bill_card_price);
        billList = findViewById(R.id.rv_company_bill_card_list);
        totalView = findViewById(R.id.tv_company_bill_card_total);
        certificateView = findViewById(R.id.tv_company_bill_card_certificate);
        certificateView.setOnClickListener(this);
        payButtonLayout = findViewById(R.id.ll_company_bill_card_pay_button);
        refreshLayout = findViewById(R.id.smartLayout);
        refreshLayout.setOnRefreshListener(this);

        // The adapter must exist before loadBillInfo, because its success callback puts the line
        // items into it.
        initRecyclerView();
        loadBillInfo();
    }

    private void loadBillInfo() {
        HttpParams params = new HttpParams();
        params.put("billId", billId);
        params.put("status", status);
        new ApiRequest(this).get("/rentmanage/app/workBill/info/v1", null, params, CompanyBillInfoModel.class, new HttpStringCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Ends the refresh animation first, on every response, whether or not the body
                // holds usable data.
                refreshLayout.finishRefresh();
                if (object instanceof CompanyBillInfoModel) {
                    CompanyBillInfoModel model = (CompanyBillInfoModel) object;
                    // Only code 0 counts as success. Other codes, or a null data block, leave the
                    // views as they were.
                    if (model.getCode() == 0) {
                        CompanyBillInfoModel.DataBean data = model.getData();
                        if (data == null) return;
                        addressView.setText(data.getTheme());
                        nameView.setText(data.getClientName());
                        priceView.setText(AreaUtils.formatMoney(data.getTotalMoney()));
                        adapter.setNewData(data.getTbWorkBillList());
                        // Status 0 shows the item count, the total and the pay area, and status 1
                        // hides the pay area. Any other value changes nothing beyond the fields
                        // set above.
                        switch (data.getStatus()) {
                            case 0:
                                priceStateView.setText("未缴");
                                priceStateView.setTextColor(getResources().getColor(R.color.color_FD442F));
                                totalView.setText("共" + data.getTbWorkBillList().size() + "项应缴费项，合计" + AreaUtils.formatMoney(data.getTotalMoney()) + "元");
                                payButtonLayout.setVisibility(View.VISIBLE);
                                //已经上传成功就置为不可用状态了
                                boolean submitTicket = false;
                                // submitTicket turns true once any item has an empty payTicket and
                                // then stays true. So the upload button is enabled while at least
                                // one item lacks a proof: items with a set ticket, an empty one
                                // and a set one enable it, while three set tickets show the review
                                // state.
                                for (CompanyBillInfoModel.DataBean.TbRentBillListBean bean : data.getTbWorkBillList()) {
                                    if (!submitTicket) {
                                        submitTicket = StringUtils.isEmpty(bean.getPayTicket());
                                    }
                                }
                                certificateView.setEnabled(submitTicket);
                                certificateView.setText(submitTicket ? "上传缴费凭证" : "审核中");
                                certificateView.setBackgroundResource(submitTicket ? R.drawable.solid_20_00b176 : R.drawable.solid_20_f6f6f6);
                                certificateView.setTextColor(getResources().getColor(submitTicket ? R.color.color_FFFFFF : R.color.color_999999));
                                break;
                            case 1:
                                priceStateView.setText("已缴");
                                priceStateView.setTextColor(getResources().getColor(R.color.color_000000));
                                payButtonLayout.setVisibility(View.GONE);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Sends the payment for this bill. The amount is parsed back from the displayed total, with
     * 0.0 as the fallback, and payTicket is the first uploaded image value.
     */
    private void loadBillpay(String payTicket) {
        RequestParams params = new RequestParams();
        params.put("id", billId);
        params.put("amount", StringUtils.toDouble((Object) priceView.getText().toString().trim(), 0.0));
        params.put("payTicket", payTicket);
        new ApiRequest(this).postParams("/rentmanage/app/workBill/pay/v1", null, params, BaseModel.class, new HttpPostCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof BaseModel) {
                    BaseModel model = (BaseModel) object;
                    // On code 0 the bill is reloaded, so the status and the certificate button
                    // reflect the submission.
                    if (model.getCode() == 0) {
                        loadBillInfo();
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {

            }
        });
    }

    private void initRecyclerView() {
        billList.setLayoutManager(new LinearLayoutManager(this));
        billList.addItemDecoration(new LinearDividerDecoration(this, LinearLayout.VERTICAL, 1.0F, R.color.line_color));
        billList.setNestedScrollingEnabled(false);
        // Starts empty; each successful loadBillInfo replaces its data through setNewData.
        adapter = new RentBillTypeAdapter(R.layout.item_public_rental_bill_type_card, new ArrayList<CompanyBillInfoModel.DataBean.TbRentBillListBean>());
        billList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_company_bill_back:
                finish();
                break;
            case R.id.tv_company_bill_card_certificate://上传交费凭证
                // onActivityResult acts only on request code 33, the same value passed here.
                UploadCompanyInfoImgActivity.start(this, 11, 33);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled upload, are ignored.
        if (resultCode == RESULT_OK) {
            data.getIntExtra("TAG_TYPE_IMG", 1);
            String[] uploadImg = data.getStringArrayExtra("TAG_UPLOAD_IMG");
            // Fewer than two image entries counts as a failed upload. Otherwise only the first
            // entry is sent as the payment ticket.
            if (uploadImg.length < 2) {
                ToastUtil.showShort(this, "图片上传失败");
                return;
            }
            if (requestCode == 33) {
                //上传交费凭证
                loadBillpay(uploadImg[0]);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh requests the same bill again; both callbacks end the refresh animation.
        loadBillInfo();
    }
}
