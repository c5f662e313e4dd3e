/*
 * Password login screen that also links to registration, quick login, password retrieval, the two
 * agreements and WeChat login. The phone field is prefilled from the "PHONE" extra, and a checkbox
 * toggles whether the password is visible. Password login sends type 2 with phone and password to
 * UserLoginHelper.login. The WeChat path first requests permissions, then fetches platform info
 * through UMShareAPI, stores it in UserSession and logs in with type 3 and the openId and unionId.
 * Every activity result is forwarded to UMShareAPI so the SDK can process the authorization
 * result.
 */
package com.alralin.shop.ui.login.activity;

import androidx.annotation.Nullable;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base.UserLoginHelper;
import app.ui.base.UserSession;
import app.util.KeyboardUtils;
import app.util.PermissionHelper;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.util.Validator;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.alralin.shop.Interface.OnPermissionLinstener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;

import java.util.List;
import java.util.Map;

public class LoginPasswordActivity extends BaseTooBarActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener  {

    public EditText phoneEdit;
    public EditText passwordEdit;
    public CheckBox eyesCheckBox;
    public TextView loginView;
    public TextView quickLoginView;
    public TextView registerView;
    public TextView privacyView;
    public TextView forgetView;
    public ImageView wxView;

    /**
     * Last phone value read from the intent or the field. Several handlers overwrite it just
     * before use.
     */
    public String phone = "";

    @Override
    public void initViews() {
        // Close icon on the left, and "注册" (register) as right text, which onRightClick handles.
        setLeftIconResource(R.mipmap.ic_close);
        setRightText("注册");
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_password;
    }


    @Override
    public void initData2() {
        // Without the extra this is null, and setText below shows null as empty text.
        phone = getIntent().getStringExtra("PHONE");
        phoneEdit = findViewById(R.id.et_login_password_phone);
        passwordEdit = findViewById(R.id.et_login_password_password);
        eyesCheckBox = findViewById(R.id.cb_login_password_eyes);
        eyesCheckBox.setOnCheckedChangeListener(this);
        loginView = findViewById(R.id.tv_login_password_login);
        loginView.setOnClickListener(this);
        registerView = findViewById(R.id.tv_login_password_register);
        registerView.setOnClickListener(this);
        privacyView = findViewById(R.id.tv_login_password_privacy);
        privacyView.setOnClickListener(this);
        quickLoginView = findViewById(R.id.tv_login_password_quick);
        quickLoginView.setOnClickListener(this);
        forgetView = findViewById(R.id.tv_login_password_forget);
        forgetView.setOnClickListener(this);
        wxView = findViewById(R.id.iv_login_password_wx);
        wxView.setOnClickListener(this);
        phoneEdit.setText(phone);
    }

    // Right title button: open registration, passing the phone number if it is valid
    @Override
    public void onRightClick() {
        phone = phoneEdit.getText().toString().trim();

        // Only a valid mobile number is passed on. Anything else becomes an empty string, so the
        // registration screen is not prefilled with a malformed number.
        if (StringUtils.isMobile(phone)) {
            RegisterAccountActivity.start(LoginPasswordActivity.this, phone);
        } else {
            RegisterAccountActivity.start(LoginPasswordActivity.this, "");
        }
    }

    public static void start(Context context, String phone) {
        Intent starter = new Intent(context, LoginPasswordActivity.class);
        starter.putExtra("PHONE", phone);
        context.startActivity(starter);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checked shows the password as plain text, and unchecked masks it again.
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput(this);
        switch (v.getId()) {
            case R.id.tv_login_password_login:
                login();
                break;
            case R.id.tv_login_password_register:
                RegisterAgreementActivity.start(LoginPasswordActivity.this);
                break;
            case R.id.tv_login_password_privacy:
                PrivacyAgreementActivity.start(LoginPasswordActivity.this);
                break;
            case R.id.tv_login_password_quick:
                phone = phoneEdit.getText().toString().trim();

                // Same rule as onRightClick: quick login and password retrieval receive the phone
                // only when it is a valid mobile number, otherwise "".
                if (StringUtils.isMobile(phone)) {
                    LoginQuickActivity.start(LoginPasswordActivity.this, phone);
                } else {
                    LoginQuickActivity.start(LoginPasswordActivity.this, "");
                }
                break;
            case R.id.tv_login_password_forget:
                phone = phoneEdit.getText().toString().trim();

                if (StringUtils.isMobile(phone)) {
                    RetrievePasswordActivity.start(LoginPasswordActivity.this, phone);
                } else {
                    RetrievePasswordActivity.start(LoginPasswordActivity.this, "");
                }
                break;
            case R.id.iv_login_password_wx:
                loginWithWeChat();
                break;
            default:
                break;
        }
    }

    private void login() {
        phone = phoneEdit.getText().toString().trim();

        // An invalid phone ends the login here without any toast from this method.
        if (!Validator.isPhoneValid(phone)) {
            return;
        }

        // Trimmed, so a password of only spaces counts as empty, and leading or trailing spaces
        // are never sent.
        String password = passwordEdit.getText().toString().trim();

        if (StringUtils.isEmpty(password)) {
            ToastUtil.showShort(LoginPasswordActivity.this, "请输入密码");
            return;
        }

        HttpMap params = new HttpMap();
        // type 2 goes with phone and password here, while the WeChat path sends type 3 with openId
        // and unionId through the same UserLoginHelper.login.
        params.put("type", 2);
        params.put("phone", phone);
        params.put("password", password);
        UserLoginHelper.login(this, params);
    }

    private void loginWithWeChat() {

        // Authorization starts only from the onSuccess callback. onCancel receives the denied
        // permissions but only shows a toast.
        PermissionHelper.request(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new OnPermissionLinstener() {
            @Override
            public void onSuccess() {
                startWeChatAuthorization();
            }

            @Override
            public void onCancel(List<String> deniedList) {
                ToastUtil.showShort(LoginPasswordActivity.this, "权限申请被取消");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode,
                resultCode, data);
    }

    public void startWeChatAuthorization() {

        UMShareConfig config = new UMShareConfig();
        // The SDK is asked to authorize when fetching user info instead of relying on an earlier
        // authorization.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    /**
     * Created with the activity and passed to getPlatformInfo. Its callbacks refer to this
     * activity for toasts and login.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e(TAG, "onStart授权开始: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            try {
                // The whole returned map is stored in the session before the login request is
                // sent.
                UserSession.getInstance().saveThirdPartyInfo(data);
                // The SDK map uses the lowercase keys "openid" and "unionid". A missing key yields
                // null, which is then sent as the parameter value.
                String openId = data.get("openid");
                String unionId = data.get("unionid");
                HttpMap params = new HttpMap();
                params.put("type", 3);
                params.put("openId", openId);
                params.put("unionId", unionId);
                UserLoginHelper.login(LoginPasswordActivity.this, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showShort(LoginPasswordActivity.this, "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showShort(LoginPasswordActivity.this, "授权取消");
        }
    };
}
