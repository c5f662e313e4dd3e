/*
 * Shows one invoice reminder message. The caller passes the message in as a Serializable extra
 * under "DATABEAN". initData2 reads it back and binds the views. bindInvoice formats the creation
 * date, then splits the content on "&" into user, address, amount and company, in that order.
 */
package com.alralin.shop.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.util.DateUtil;

import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.home.model.GzfMessageModel;

/**
 * 开票提醒详情
 */
public class InvoiceDetailsActivity extends BaseTooBarActivity {
    
    public GzfMessageModel.DataBean.ListBean invoice;
    
    public TextView titleText;
    public TextView createTimeText;
    public TextView userText;
    public TextView addressText;
    public TextView moneyText;
    public TextView companyText;
    
    public static void start(Context context, GzfMessageModel.DataBean.ListBean invoice) {
        Intent intent = new Intent(context, InvoiceDetailsActivity.class);
        // The extra key "DATABEAN" must match the key read in initData2.
        intent.putExtra("DATABEAN", invoice);
        context.startActivity(intent);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_details;
    }
    
    @Override
    public void initViews() {
        setTitleText("详情");
    }
    
    @Override
    public void initData2() {
        Intent intent = getIntent();
        // The result is null when the activity is started without this extra. bindInvoice then
        // returns early and the views keep their layout text.
        invoice = (GzfMessageModel.DataBean.ListBean) intent.getSerializableExtra("DATABEAN");
        
        titleText = findViewById(R.id.tv_invoice_details_title);
        createTimeText = findViewById(R.id.tv_invoice_details_create_time);
        userText = findViewById(R.id.tv_invoice_details_user);
        addressText = findViewById(R.id.tv_invoice_details_address);
        moneyText = findViewById(R.id.tv_invoice_details_money);
        companyText = findViewById(R.id.tv_invoice_details_company);
        
        bindInvoice();
    }
    
    private void bindInvoice() {
        if (invoice == null) {
            return;
        }
        
        // DateUtil reformats the creation date into the pattern yyyy年MM月dd日, with the prefix 出据日期.
        createTimeText.setText("出据日期：" + DateUtil.convertDateFormat(invoice.getCreateDate(), "yyyy年MM月dd日"));
        
        // Each part fills one view by position. For example, "A&B&C&D" gives user A, address B,
        // amount C and company D. Parts after the fourth are ignored. split drops trailing empty
        // strings, so "A&B&&" gives only A and B, and the amount and company views stay unchanged.
        String[] contentArray = invoice.getContent().split("&");
        for (int i = 0; i < contentArray.length; i++) {
            String str = contentArray[i];
            switch (i) {
                case 0:
                    userText.setText(str);
                    break;
                case 1:
                    addressText.setText(str);
                    break;
                case 2:
                    moneyText.setText(str);
                    break;
                case 3:
                    companyText.setText(str);
                    break;
            }
        }
        
    }
    
    @Override
    public void initData() {}
}
