/*
 * Shows one rental bill and lets the user pay it while it is unpaid. launch puts the bill id and
 * status into the intent. initBeforeLayout reads them, registers for pay results and creates the
 * PayHelper, and then initData2 binds the views and requests the bill details. showBill fills the
 * card and keeps the data in billData, which the pay flow needs. Paying opens a
 * SelectPayTypeDialog and posts a pay order, then hands the returned data to PayHelper; the
 * outcome comes back through onPaySuccess, onPayError and onPayCancel.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.pay.callback.PayCallbackManager;
import app.pay.callback.PayHelper;
import app.ui.adapter.RentBillTypeAdapter;
import app.util.AreaUtils;
import app.util.ToastUtil;
import app.ui.widget.LinearDividerDecoration;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.Interface.OnSelectPayTypeClickListener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.my.dialog.SelectPayTypeDialog;
import com.alralin.shop.ui.my.model.BillInfoModel;
import com.alralin.shop.ui.my.model.PayBillModel;
import com.alralin.shop.utils.pay.util.PayResultListener;

import java.util.ArrayList;

public class PublicRentalBillActivity extends BaseTooBarActivity implements View.OnClickListener, PayResultListener {

    public RecyclerView recyclerView;

    public RentBillTypeAdapter billAdapter;

    /**
     * billId goes to both the details query and the pay order, while billStatus is sent only with
     * the details query.
     */
    public int billId;
    public int billStatus;

    public ImageView backButton;
    public TextView addressText;
    public TextView nameText;
    public TextView priceStateText;
    public TextView priceText;
    public TextView totalText;
    public TextView payButton;
    public LinearLayout payButtonLayout;

    /**
     * Created on the first pay tap and reused afterwards.
     */
    public SelectPayTypeDialog payTypeDialog;

    /**
     * Stays null until a bill loads; until then the pay click is ignored, and pay reads the amount
     * from here.
     */
    public BillInfoModel.DataBean billData;

    public static void launch(Context context,int id,int status) {
        Intent intent = new Intent(context, PublicRentalBillActivity.class);
        // The keys "BILL_ID" and "STATUS" must match the ones read in initBeforeLayout.
        intent.putExtra("BILL_ID",id);
        intent.putExtra("STATUS",status);
        context.startActivity(intent);
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // A missing extra falls back to 0 for both the id and the status.
        billId = getIntent().getIntExtra("BILL_ID",0);
        billStatus = getIntent().getIntExtra("STATUS",0);

        // Registers this screen for pay results before the layout exists, so onPaySuccess,
        // onPayError and onPayCancel can reach it.
        PayCallbackManager.getInstance(this).register(PublicRentalBillActivity.this);
        // Created here, before any view exists, so it is ready whenever pay runs.
        payHelper = new PayHelper(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_rental_bill;
    }

    @Override
    public void initViews() {
        // The toolbar is hidden; the layout's own back image provides the way out through
        // finish().
        hideToolbar();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initData2() {
        backButton = findViewById(R.id.iv_public_rental_bill_back);
        backButton.setOnClickListener(this);
        addressText = findViewById(R.id.tv_public_rental_bill_card_address_details);
        nameText = findViewById(R.id.tv_public_rental_bill_card_name);
        priceStateText = findViewById(R.id.tv_public_rental_bill_card_price_state);
        priceText = findViewById(R.id.tv_public_rental_bill_card_price);
        recyclerView = findViewById(R.id.rv_public_rental_bill_card_list);
        totalText = findViewById(R.id.tv_public_rental_bill_card_total);
        payButton = findViewById(R.id.tv_public_rental_bill_card_pay);
        payButton.setOnClickListener(this);
        payButtonLayout = findViewById(R.id.ll_public_rental_bill_card_pay_button);
        // The pay bar stays hidden until showBill sees an unpaid status.
        payButtonLayout.setVisibility(View.GONE);

        // The adapter must exist before the details request, because its response writes into
        // billAdapter.
        initRecyclerView();

        loadBillDetails();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_public_rental_bill_back:
                finish();
                break;
            case R.id.tv_public_rental_bill_card_pay:
                // Ignores taps until bill details have loaded.
                if (billData ==null)return;
                showPayTypeDialog();
                break;
        }
    }

    /**
     * 初始化账单类型表格数据
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearDividerDecoration(this, LinearLayoutManager.VERTICAL,1.0F, R.color.line_color));
        recyclerView.setNestedScrollingEnabled(false);
        //设置Adapter
        billAdapter = new RentBillTypeAdapter(R.layout.item_public_rental_bill_type_card,new ArrayList<>());
        recyclerView.setAdapter(billAdapter);
    }

    private void loadBillDetails() {
        HttpParams params = new HttpParams();
        params.put("billId",billId);
        params.put("status",billStatus);
        new HttpClient(this).getWithParams("/rentmanage/app/bill/info/v1", null, params, BillInfoModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof BillInfoModel){
                    BillInfoModel bean = (BillInfoModel) model;
                    // Code 0 means success; a null payload is then ignored by showBill.
                    if (bean.getCode() == 0){
                        BillInfoModel.DataBean data = bean.getData();
                        showBill(data);
                    }else {
                        ToastUtil.showShort(PublicRentalBillActivity.this,bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }

    private void showBill(BillInfoModel.DataBean data) {
        // With null data the card stays blank and billData stays null, so the pay button does
        // nothing.
        if (data==null)return;
        billData = data;
        // For example, community "A", building "3" and room "201" display as "A·3栋·201".
        addressText.setText(data.getCommunityName()+"·"+data.getBuildingCode()+"栋·"+data.getRoomCode());
        nameText.setText(data.getClientName());
        priceText.setText(AreaUtils.formatMoney(data.getTotalMoney()));
        billAdapter.setNewData(data.getTbRentBillList());
        // Status 0 shows the pay bar and status 1 hides it. Any other value leaves the status text
        // unset and the pay bar as it was.
        switch (data.getStatus()){
            case 0:
                priceStateText.setText("未缴");
                priceStateText.setTextColor(getResources().getColor(R.color.color_FD442F));

                // With two bill rows the text reads "共2项应缴费项，合计" followed by the formatted total
                // and "元".
                totalText.setText("共"+data.getTbRentBillList().size()+"项应缴费项，合计"+AreaUtils.formatMoney(data.getTotalMoney())+"元");
                payButtonLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                priceStateText.setText("已缴");
                priceStateText.setTextColor(getResources().getColor(R.color.color_000000));

                payButtonLayout.setVisibility(View.GONE);
                break;
        }

    }

    private void showPayTypeDialog(){
        if (payTypeDialog==null){
            // isRequestFocus(false) is passed to the dialog builder before it is created.
            payTypeDialog = (SelectPayTypeDialog) new XPopup.Builder(this).isRequestFocus(false).setPopupCallback(new SimpleCallback() {
                @Override
                public void onShow() {
                    // The amount is set on every show, so it always matches the currently loaded
                    // billData.
                    payTypeDialog.setMoney(billData.getTotalMoney());
                    payTypeDialog.setOnSelectPayTypeClickListener(new OnSelectPayTypeClickListener() {
                        @Override
                        public void OnSelectPayTypeClick(int payType) {
                            pay(payType);
                            // The dialog is closed right after the request starts; the pay outcome
                            // arrives later through the PayResultListener methods.
                            payTypeDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onDismiss() {
                    // Detaching the listener on dismiss means a closed dialog can no longer start
                    // a payment.
                    payTypeDialog.setOnSelectPayTypeClickListener(null);
                }
            }).asCustom(new SelectPayTypeDialog(this));
        }

        // A repeated tap while the dialog is showing closes it instead of showing it again.
        if (payTypeDialog.isShow()){
            payTypeDialog.dismiss();
        }else {
            payTypeDialog.show();
        }
    }

    public PayHelper payHelper;
    /**
     * Posts an order with the bill id, the chosen payType and the loaded total. On code 0 the
     * returned data and the same payType go to payHelper.
     */
    private void pay(int payType){
        HttpMap params = new HttpMap();
        params.put("id",billId);
        params.put("payType",payType);
        // The amount is the total from the last loaded bill and is not recomputed here.
        params.put("amount",billData.getTotalMoney());
        new HttpClient(this).postMap("/rentmanage/app/pay/bill/v1", null, params, PayBillModel.class, new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof PayBillModel){
                    PayBillModel bean = (PayBillModel) model;
                    if (bean.getCode() == 0){
                        payHelper.pay(payType,bean.getData());
                    }else {
                        ToastUtil.showShort(PublicRentalBillActivity.this,bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Transport errors are shown here, unlike in the details request.
                ToastUtil.showShort(PublicRentalBillActivity.this, msg);
            }
        });
    }

    @Override
    public void onPaySuccess() {
        ToastUtil.showShort(PublicRentalBillActivity.this, "支付成功");
        // Opens the success screen; finish() is not called, so this screen is not closed here.
        SuccessfulPaymentActivity.start(PublicRentalBillActivity.this,1);
    }

    @Override
    public void onPayError() {
        ToastUtil.showShort(PublicRentalBillActivity.this, "支付失败");
    }

    @Override
    public void onPayCancel() {
        ToastUtil.showShort(PublicRentalBillActivity.this, "支付取消");
    }
}
