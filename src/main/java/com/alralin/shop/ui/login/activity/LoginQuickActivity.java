/*
 * Drives phone-plus-code login, with side routes to registration, password login, the two
 * agreement screens and WeChat authorization. Taps land in onClick, which hides the keyboard and
 * then dispatches. The code button starts the countdown timer and asks the server for a code. The
 * login button validates phone and code and hands a type 1 map to UserLoginHelper.login. The
 * WeChat icon requests permissions, then authorizes and logs in with type 3. The phone field is
 * filled from the PHONE extra in initData2, and countDownTimer is created lazily and discarded in
 * onStop.
 */
package com.alralin.shop.ui.login.activity;

import androidx.annotation.Nullable;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.base.UserLoginHelper;
import app.ui.base.UserSession;
import app.util.CodeCountDownTimer;
import app.util.KeyboardUtils;
import app.util.PermissionHelper;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.util.Validator;

import com.lzy.okgo.model.HttpParams;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.alralin.shop.Interface.OnPermissionLinstener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;

import java.util.List;
import java.util.Map;

/**
 * 类描述：快捷登录界面
 */
public class LoginQuickActivity extends BaseTooBarActivity implements View.OnClickListener {

    /**
     * View references stay null until initData2 looks them up, so nothing that touches them may
     * run before it.
     */
    public ImageView iconView = null;
    public EditText phoneInput = null;
    public EditText codeInput = null;
    public TextView codeButton = null;
    public TextView loginButton = null;
    public TextView registerButton = null;
    public TextView privacyButton = null;
    public TextView passwordButton = null;
    public ImageView wechatIcon = null;

    /**
     * Holds the PHONE extra until initData2 copies it into phoneInput; onRightClick, login and the
     * password-login branch later overwrite it with the trimmed input.
     */
    public String phone = "";

    /**
     * Created on the first code request and set back to null in onStop; callbacks read it through
     * getCountDownTimer, so a response arriving after onStop finds null and skips the reset.
     */
    public CodeCountDownTimer countDownTimer = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginQuickActivity.class);
        context.startActivity(intent);
    }

    /**
     * The argument is put under the PHONE extra, which initData2 writes into the phone field.
     */
    public static void start(Context context, String code) {
        Intent intent = new Intent(context, LoginQuickActivity.class);
        intent.putExtra("PHONE", code);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_quick;
    }

    @Override
    public void initViews() {
        // 关闭图标和注册按钮
        setLeftIconResource(R.mipmap.ic_close);
        // The right toolbar text leads to registration through onRightClick.
        setRightText("注册");
    }

    /**
     * 获取验证码按钮
     */
    private void startCountDown() {
        // Blank input and malformed input get different toasts; isEmpty is only consulted after
        // isPhone has failed.
        String phone = phoneInput.getText().toString().trim();
        if (!StringUtils.isPhone(phone)) {
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.showShort(this, "请输入手机号");
            } else {
                ToastUtil.showShort(this, "手机号格式错误，请重新输入");
            }
            return;
        }
        // The timer is built once with codeButton, 1000 * 60 = 60000 and 1000, then reused; start
        // runs on each valid tap before the request is sent, and the request's failure paths undo
        // it with resetButton.
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(codeButton, 1000 * 60, 1000);
        }
        countDownTimer.start();
        // requestVerificationCode checks the phone again, so this call cannot send an empty or malformed
        // number.
        requestVerificationCode();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initData2() {
        // Without the extra, phone keeps its initial empty string, so the field starts blank.
        if (getIntent().hasExtra("PHONE")) {
            phone = getIntent().getStringExtra("PHONE");
        }
        phoneInput = findViewById(R.id.et_login_quick_phone);
        codeInput = findViewById(R.id.et_login_quick_verification_code);
        codeButton = findViewById(R.id.tv_login_quick_verification_code);
        codeButton.setOnClickListener(this);
        loginButton = findViewById(R.id.tv_login_quick_login);
        loginButton.setOnClickListener(this);
        registerButton = findViewById(R.id.tv_login_quick_register);
        registerButton.setOnClickListener(this);
        privacyButton = findViewById(R.id.tv_login_quick_privacy);
        privacyButton.setOnClickListener(this);
        passwordButton = findViewById(R.id.tv_login_quick_password);
        passwordButton.setOnClickListener(this);
        wechatIcon = findViewById(R.id.iv_login_quick_wx);
        wechatIcon.setOnClickListener(this);
        // 设置手机号
        phoneInput.setText(phone);
    }

    /* 注册按钮
     */
    @Override
    public void onRightClick() {
        // A valid number is passed on to registration; anything else, including blank input, opens
        // it with an empty number.
        phone = phoneInput.getText().toString().trim();
        if (StringUtils.isPhone(phone)) {
            RegisterAccountActivity.start(this, phone);
        } else {
            RegisterAccountActivity.start(this, "");
        }
    }

    /**
     * 登录按钮
     */
    private void login() {
        // 手机号
        phone = phoneInput.getText().toString().trim();
        // Each failed check returns before any request is built.
        if (!Validator.isPhoneValid(phone)) {
            return;
        }
        // 验证码
        String code = codeInput.getText().toString().trim();
        if (!Validator.isVerifyCodeValid(code)) {
            return;
        }
        // 登录
        HttpMap params = new HttpMap();
        // Type 1 marks phone-and-code login, next to type 3 used for WeChat below.
        params.put("type", 1);
        params.put("phone", phone);
        params.put("code", code);
        UserLoginHelper.login(this, params);
    }

    /**
     * Static accessor so the anonymous callbacks read the field's value at response time rather
     * than when the request was made.
     */
    public static CodeCountDownTimer getCountDownTimer(LoginQuickActivity v) {
        return v.countDownTimer;
    }

    /**
     * 获取验证码
     */
    private void requestVerificationCode() {
        // 手机号
        String phone = phoneInput.getText().toString().trim();
        if (!StringUtils.isPhone(phone)) {
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.showShort(this, "请输入手机号");
            } else {
                ToastUtil.showShort(this, "手机号格式错误，请重新输入");
            }
            return;
        }
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        // 请求服务器
        new HttpClient(this).getWithParams("/userorg/app/login/code", "", params, BaseModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof BaseModel) {
                    BaseModel gutModel = (BaseModel) model;
                    // Any nonzero code shows the server message and resets the button so the user
                    // can ask again.
                    if (gutModel.getCode() != 0) {
                        ToastUtil.showShort(LoginQuickActivity.this, gutModel.getMsg());
                        if (getCountDownTimer(LoginQuickActivity.this) != null) {
                            getCountDownTimer(LoginQuickActivity.this).resetButton();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Transport errors also reset the button, but only print the code and message
                // instead of showing them.
                if (getCountDownTimer(LoginQuickActivity.this) != null) {
                    getCountDownTimer(LoginQuickActivity.this).resetButton();
                }
                System.out.println("code:msg = " + code + ":" + msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding every result to UMShareAPI lets the WeChat authorization started by
        // startWeChatAuthorization finish and reach its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Every tap hides the keyboard first, whichever view was pressed.
        KeyboardUtils.hideKeyboard(this);
        switch (v.getId()) {
            // 获取验证码
            case R.id.tv_login_quick_verification_code:
                startCountDown();
                break;
            // 登录
            case R.id.tv_login_quick_login:
                login();
                break;
            // 注册
            case R.id.tv_login_quick_register:
                RegisterAgreementActivity.start(this);
                break;
            // 隐私协议
            case R.id.tv_login_quick_privacy:
                PrivacyAgreementActivity.start(this);
                break;
            // 密码登录
            case R.id.tv_login_quick_password:
                // As in onRightClick, only a valid number is carried to password login; otherwise
                // an empty one is passed.
                phone = phoneInput.getText().toString().trim();
                if (StringUtils.isPhone(phone)) {
                    LoginPasswordActivity.start(this, phone);
                } else {
                    LoginPasswordActivity.start(this, "");
                }
                break;
            // 微信
            case R.id.iv_login_quick_wx:
                loginWithWeChat();
                break;
            default:
                break;
        }
    }

    /**
     * 申请权限后进行微信授权登录
     */
    private void loginWithWeChat() {
        // PermissionHelper's onSuccess starts the WeChat authorization; onCancel receives the
        // refused permissions and only shows a toast.
        PermissionHelper.request(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE}, new OnPermissionLinstener() {
            @Override
            public void onSuccess() {
                startWeChatAuthorization();
            }

            @Override
            public void onCancel(List<String> permissions) {
                ToastUtil.showShort(LoginQuickActivity.this, "权限申请被取消");
            }
        });
    }

    public void startWeChatAuthorization() {
        UMShareConfig shareConfig = new UMShareConfig();
        // The config is set on UMShareAPI before getPlatformInfo so the profile request for WeChat
        // goes through authorization.
        shareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(shareConfig);
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
                Log.e(className, "onStart授权开始: ");
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                try {
                    // 微信信息
                    UserSession.getInstance().saveThirdPartyInfo(data);
                    String openId = data.get("openid");
                    String unionId = data.get("unionid");
                    HttpMap params = new HttpMap();
                    // 登录类型(1=手机号,2=密码,3=微信)
                    params.put("type", 3);
                    params.put("openId", openId);
                    params.put("unionId", unionId);
                    UserLoginHelper.login(LoginQuickActivity.this, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
                // Authorization errors and cancels end with a toast and no login request.
                ToastUtil.showShort(LoginQuickActivity.this, "授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                ToastUtil.showShort(LoginQuickActivity.this, "授权取消");
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        // Resetting and dropping the timer on every stop means the screen comes back with a usable
        // code button, and the next tap builds a new timer.
        if (countDownTimer != null) {
            countDownTimer.resetButton();
            countDownTimer = null;
        }
    }
}
