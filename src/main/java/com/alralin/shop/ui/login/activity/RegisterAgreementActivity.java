/*
 * Shows the registration agreement as rich text loaded from the server. initData2 finds the text
 * view, initializes RichText's cache directory and requests /userorg/app/user/saas, the same
 * endpoint PrivacyAgreementActivity uses. Here the value from getRegistrationAgreement is
 * rendered. A nonzero code, a null data block or a transport error leave the view empty.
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

public class RegisterAgreementActivity extends BaseTooBarActivity {

    public TextView agreementView = null;

    /**
     * Takes no extras; the content comes only from the network.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterAgreementActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_agreement;
    }

    @Override
    public void initViews() {
        // 标题
        setTitleText("注册协议");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initData2() {
        agreementView = findViewById(R.id.tv_register_agreement);
        // The cache directory is initialized before loading starts, so it is ready when the text
        // is rendered.
        RichText.initCacheDir(this);
        loadRegistrationAgreement();
    }

    private void loadRegistrationAgreement() {
        // 用户协议接口
        new HttpClient(this).getWithParams("/userorg/app/user/saas", null, new HttpParams(), UserSaasModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof UserSaasModel) {
                    UserSaasModel saasModel = (UserSaasModel) model;
                    if (saasModel.getCode() != 0) {
                        return;
                    }
                    UserSaasModel.DataBean data = saasModel.getData();
                    if (data == null) {
                        return;
                    }
                    // The view is read through getAgreementView when the response arrives.
                    RichText.from(data.getRegistrationAgreement()).scaleType(ImageHolder.ScaleType.fit_auto).into(getAgreementView(RegisterAgreementActivity.this));
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    public static TextView getAgreementView(RegisterAgreementActivity v) {
        return v.agreementView;
    }
}
