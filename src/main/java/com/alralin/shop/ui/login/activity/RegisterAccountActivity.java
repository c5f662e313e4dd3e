/*
 * Registers an account from phone, SMS code and password, then logs straight in with the same
 * phone and password. onClick routes both the register button and the code button through
 * submitForm. That method stores and validates the phone, then either starts the countdown and
 * code request or submits the registration. A successful register POST chains into a type 2
 * password login whose result data goes to UserLoginHelper.saveTokenAndLoadUser. The timer is
 * created on first use and discarded in onStop, and callbacks reach it and the phone through
 * static accessors.
 */
package com.alralin.shop.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.base.UserLoginHelper;
import app.util.CodeCountDownTimer;
import app.util.KeyboardUtils;
import app.util.ToastUtil;
import app.util.Validator;

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseGsonModel;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.login.model.LoginModel;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterAccountActivity extends BaseTooBarActivity implements View.OnClickListener {

    public ImageView closeIcon = null;
    public EditText phoneInput = null;
    public EditText codeInput = null;
    public TextView codeButton = null;
    public EditText passwordInput = null;
    public TextView registerButton = null;
    public TextView agreementButton = null;
    public TextView privacyButton = null;
    /**
     * Null until the first code request and again after onStop; callbacks check for null before
     * resetting.
     */
    public CodeCountDownTimer countDownTimer = null;
    /**
     * Holds the PHONE extra at start, then the trimmed input from each submitForm, assigned before
     * validation. The code request and the post-registration login both read this field rather
     * than the input.
     */
    public String phone = "";

    /**
     * The argument becomes the PHONE extra; an empty string opens the form with a blank phone
     * field.
     */
    public static void start(Context context, String code) {
        Intent intent = new Intent(context, RegisterAccountActivity.class);
        intent.putExtra("PHONE", code);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_account;
    }

    @Override
    public void initViews() {
        // 关闭图标和标题
        setLeftIconResource(R.mipmap.ic_close);
        setTitleText("注册账号");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initData2() {
        // Without the extra the field keeps its empty default.
        if (getIntent().hasExtra("PHONE")) {
            phone = getIntent().getStringExtra("PHONE");
        }
        phoneInput = findViewById(R.id.et_register_account_phone);
        codeInput = findViewById(R.id.et_register_account_verification_code);
        codeButton = findViewById(R.id.tv_register_account_verification_code);
        codeButton.setOnClickListener(this);
        passwordInput = findViewById(R.id.et_register_account_password);
        registerButton = findViewById(R.id.tv_register_account);
        registerButton.setOnClickListener(this);
        agreementButton = findViewById(R.id.tv_register_account_register);
        agreementButton.setOnClickListener(this);
        privacyButton = findViewById(R.id.tv_register_account_privacy);
        privacyButton.setOnClickListener(this);
        // 设置手机号
        phoneInput.setText(phone);
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(this);
        // Both the register and code buttons go through submitForm, so the phone is checked the
        // same way for each.
        switch (v.getId()) {
            // 注册账号
            case R.id.tv_register_account:
                submitForm(false);
                break;
            // 验证码
            case R.id.tv_register_account_verification_code:
                submitForm(true);
                break;
            // 注册协议
            case R.id.tv_register_account_register:
                RegisterAgreementActivity.start(this);
                break;
            // 隐私协议
            case R.id.tv_register_account_privacy:
                PrivacyAgreementActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * 校验手机号后获取验证码或注册
     *
     * @param isSubmit true=验证码 false=注册
     */
    private void submitForm(boolean isSubmit) {
        // 手机号
        phone = phoneInput.getText().toString().trim();
        if (!Validator.isPhoneValid(phone)) {
            return;
        }
        if (isSubmit) {
            // 获取手机验证码
            startCountDown();
        } else {
            // 注册账号
            KeyboardUtils.hideKeyboard(this);
            submitRegistration();
        }
    }

    /**
     * 定时器获取验证码
     */
    private void startCountDown() {
        // The phone was validated by submitForm, so no check is repeated. The timer is built once
        // with codeButton, 60000 and 1000 and started before the request goes out.
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(codeButton, 1000 * 60, 1000);
        }
        countDownTimer.start();
        requestVerificationCode();
    }

    /**
     * 获取手机验证码
     */
    private void requestVerificationCode() {
        HttpParams params = new HttpParams();
        // Uses the phone field stored by submitForm rather than rereading the input.
        params.put("phone", phone);
        // 请求服务器
        new HttpClient(this).getWithParams("/userorg/app/login/code", "", params, BaseModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object model) {
                // The server message is toasted whether or not the code is zero; only a nonzero
                // code also resets the code button.
                if (model instanceof BaseGsonModel) {
                    BaseModel gutModel = (BaseGsonModel) model;
                    if (gutModel.getCode() != 0) {
                        if (getCountDownTimer(RegisterAccountActivity.this) != null) {
                            getCountDownTimer(RegisterAccountActivity.this).resetButton();
                        }
                    }
                    ToastUtil.showShort(RegisterAccountActivity.this, gutModel.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Transport errors are only printed, and the countdown is left running.
                System.out.println("code:msg = " + code + ":" + msg);
            }
        });
    }

    /**
     * 注册账号
     */
    private void submitRegistration() {
        // Code, then password, are checked; each failure returns before any request. password is
        // final so the callback can reuse it for the login.
        final String code = codeInput.getText().toString().trim();
        if (!Validator.isVerifyCodeValid(code)) {
            return;
        }
        final String password = passwordInput.getText().toString().trim();
        if (!Validator.isPasswordLengthValid(password)) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("phone", phone);
            object.put("code", code);
            object.put("password", password);
            // 请求服务器
            new HttpClient(this).postJson("/userorg/app/login/register", "", object, BaseModel.class, new ApiCallback() {
                @Override
                public void onSuccess(Object model) {
                    if (model instanceof BaseModel) {
                        BaseModel gutModel = (BaseModel) model;
                        if (gutModel.getCode() == 0) {
                            // On code 0 it logs in with the phone field as it stands when the
                            // response arrives and the password captured above.
                            loginAfterRegister(RegisterAccountActivity.this, getPhone(RegisterAccountActivity.this), password);
                        } else {
                            ToastUtil.showShort(RegisterAccountActivity.this, gutModel.getMsg());
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        } catch (JSONException e) {
            // A JSONException while building the body is only printed, and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Static helpers the callbacks use to read the current phone field and to call login.
     */
    public static String getPhone(RegisterAccountActivity v) {
        return v.phone;
    }

    public static void loginAfterRegister(RegisterAccountActivity v, String phone, String password) {
        v.login(phone, password);
    }

    /**
     * On success, UserLoginHelper.saveTokenAndLoadUser completes the session with the returned token.
     */
    private void login(String phone, String password) {
        try {
            JSONObject object = new JSONObject();
            object.put("phone", phone);
            // Type 2 is password login, sent with the phone and password just used to register.
            object.put("type", 2);
            object.put("password", password);

            new HttpClient(this).postJson("/userorg/app/login", "", object, LoginModel.class, new ApiCallback() {
                @Override
                public void onSuccess(Object model) {
                    if (model instanceof LoginModel) {
                        LoginModel loginModel = (LoginModel) model;
                        // Only code 0 passes the returned data to UserLoginHelper; otherwise the
                        // server message is shown and the user stays on this screen.
                        if (loginModel.getCode() == 0) {
                            UserLoginHelper.saveTokenAndLoadUser(RegisterAccountActivity.this, loginModel.getData());
                        } else {
                            ToastUtil.showShort(RegisterAccountActivity.this, loginModel.getMsg());
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets and drops the timer on every stop, so a code response arriving afterwards sees
        // null and skips its reset.
        if (countDownTimer != null) {
            countDownTimer.resetButton();
            countDownTimer = null;
        }
    }

    public static CodeCountDownTimer getCountDownTimer(RegisterAccountActivity v) {
        return v.countDownTimer;
    }
}
