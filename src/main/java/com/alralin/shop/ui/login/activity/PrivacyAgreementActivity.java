/*
 * Shows the privacy policy as rich text fetched from the server. initData2 looks up the text view,
 * initializes RichText's cache directory and then requests /userorg/app/user/saas. The privacy
 * value from the response is rendered into the view. It reuses the registration agreement layout
 * and view id.
 */
package com.alralin.shop.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.login.model.UserSaasModel;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

/**
 * 类描述：隐私协议界面
 */
public class PrivacyAgreementActivity extends BaseTooBarActivity {

    public TextView agreementView = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacyAgreementActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_agreement;
    }

    @Override
    public void initViews() {
        // 标题
        setTitleText("隐私协议");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initData2() {
        agreementView = findViewById(R.id.tv_register_agreement);
        // The cache directory is set up before the request starts, ahead of any rendering.
        RichText.initCacheDir(this);
        loadPrivacyAgreement();
    }

    private void loadPrivacyAgreement() {
        // 隐私协议接口
        new HttpClient(this).getWithParams("/userorg/app/user/saas", null, new HttpParams(), UserSaasModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof UserSaasModel) {
                    UserSaasModel saasModel = (UserSaasModel) model;
                    // A nonzero code, a null data block or a transport error all leave the view
                    // empty with no message.
                    if (saasModel.getCode() != 0) {
                        return;
                    }
                    UserSaasModel.DataBean data = saasModel.getData();
                    if (data == null) {
                        return;
                    }
                    // The view is fetched through the static accessor when the response arrives.
                    RichText.from(data.getPrivacy()).scaleType(ImageHolder.ScaleType.fit_auto).into(getAgreementView(PrivacyAgreementActivity.this));
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Static accessor used by the callback to reach this instance's view.
     */
    public static TextView getAgreementView(PrivacyAgreementActivity v) {
        return v.agreementView;
    }
}
