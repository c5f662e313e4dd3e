/*
 * Binds a phone number to a third-party login. The user enters a phone number and requests a
 * verification code, which also starts a 60-second countdown on the send button. Submitting posts
 * the phone and code to "/userorg/app/login/bind", together with the openId, unionId, name and
 * icon URL held by UserSession. A response code of 0 saves the token through UserLoginHelper and
 * closes the screen, and any other code shows the server message. startCountDown, the code-request
 * callback and onStop share countDownTimer, and onStop resets the button and drops the timer.
 */
package com.alralin.shop.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.base.UserLoginHelper;
import app.ui.base.UserSession;
import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.util.CodeCountDownTimer;
import app.util.KeyboardUtils;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.util.Validator;

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.login.model.LoginModel;

public class BindPhoneActivity extends BaseTooBarActivity implements View.OnClickListener {

    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView sendCodeView;
    public TextView bindView;
    public TextView registerView;
    public TextView privacyView;

    /**
     * Created on the first valid send and reused after that. onStop sets it to null, so the next
     * send after the screen stops builds a fresh one.
     */
    public CodeCountDownTimer countDownTimer;

    @Override
    public void initViews() {
        setTitleText("绑定手机号");
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData2() {
        phoneEdit = findViewById(R.id.et_bind_phone_phone);
        codeEdit = findViewById(R.id.et_bind_phone_verification_code);
        sendCodeView = findViewById(R.id.tv_bind_phone_verification_code);
        sendCodeView.setOnClickListener(this);
        bindView = findViewById(R.id.tv_bind_phone_bind);
        bindView.setOnClickListener(this);
        registerView = findViewById(R.id.tv_bind_phone_register);
        registerView.setOnClickListener(this);
        privacyView = findViewById(R.id.tv_bind_phone_privacy);
        privacyView.setOnClickListener(this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, BindPhoneActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any click is handled, including clicks that fail
        // validation.
        KeyboardUtils.hideSoftInput(this);
        switch (v.getId()) {
            case R.id.tv_bind_phone_verification_code:
                startCountDown();
                break;
            case R.id.tv_bind_phone_bind:
                submitBinding();
                break;
            case R.id.tv_bind_phone_register:
                RegisterAgreementActivity.start(BindPhoneActivity.this);
                break;
            case R.id.tv_bind_phone_privacy:
                PrivacyAgreementActivity.start(BindPhoneActivity.this);
                break;
            default:
                break;
        }
    }

    private void submitBinding() {
        String phone = phoneEdit.getText().toString().trim();

        // Same phone check as the other two methods: empty input toasts "请输入手机号" (please enter a
        // phone number), and non-empty input that is not a mobile number toasts the format error.
        // Either way nothing is sent.
        if (!StringUtils.isMobile(phone)) {
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.showShort(this, "请输入手机号");
            } else {
                ToastUtil.showShort(this, "手机号格式错误，请重新输入");
            }
            return;
        }

        String code = codeEdit.getText().toString().trim();

        // An invalid code ends the submit here without this method showing any toast.
        if (!Validator.isVerifyCodeValid(code)) {
            return;
        }
        UserSession userSession = UserSession.getInstance();
        HttpMap params = new HttpMap();
        params.put("phone", phone);
        params.put("code", code);
        // These session values are sent as stored. The key "namez" is the one the request uses.
        params.put("openId", userSession.getOpenId());
        params.put("unionId", userSession.getUnionId());
        params.put("namez", userSession.getName());
        params.put("photo", userSession.getIconUrl());

        new HttpClient(this).postMap("/userorg/app/login/bind", null,
                params, LoginModel.class, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if (!(data instanceof LoginModel)) {
                            return;
                        }
                        LoginModel model = (LoginModel) data;
                        if (model.getCode() == 0) {
                            // The payload of a successful response goes to UserLoginHelper before
                            // finish, so the token is stored before the screen closes.
                            UserLoginHelper.saveTokenAndLoadUser(BindPhoneActivity.this, model.getData());
                            finish();
                        } else {
                            ToastUtil.showShort(BindPhoneActivity.this, model.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    /**
     * Called only from startCountDown, after the same phone check has already passed. The check
     * here repeats it.
     */
    private void requestVerificationCode() {
        String phone = phoneEdit.getText().toString().trim();

        if (!StringUtils.isMobile(phone)) {
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.showShort(this, "请输入手机号");
            } else {
                ToastUtil.showShort(this, "手机号格式错误，请重新输入");
            }
            return;
        }

        HttpParams params = new HttpParams();
        params.put("phone", phone);
        new HttpClient(this).getWithParams("/userorg/app/login/code", ""
                , params, BaseModel.class, new ApiModelCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        if (object instanceof BaseModel) {
                            BaseModel model = (BaseModel) object;
                            // Any non-zero code shows the server message.
                            if (model.getCode() != 0) {
                                ToastUtil.showShort(BindPhoneActivity.this, model.getMsg());
                                // Server refusal re-enables the send button. If onStop has already
                                // set the timer to null, the button was reset there.
                                if (countDownTimer != null) {
                                    countDownTimer.resetButton();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A transport error is only printed, and the countdown started by
                        // startCountDown keeps running.
                        System.out.println("code:msg = " + code + ":" + msg);
                    }
                });
    }

    private void startCountDown() {
        String phone = phoneEdit.getText().toString().trim();

        if (!StringUtils.isMobile(phone)) {
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.showShort(this, "请输入手机号");
            } else {
                ToastUtil.showShort(this, "手机号格式错误，请重新输入");
            }
            return;
        }

        if (countDownTimer == null){
            // 60000 ms total with a 1000 ms tick gives 60 ticks of one second each.
            countDownTimer = new CodeCountDownTimer(sendCodeView, 60000, 1000);
        }
        // The countdown starts before the request is sent, so a refused request has to undo it
        // with resetButton in the callback.
        countDownTimer.start();
        requestVerificationCode();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen resets the send button and discards the timer. The null check matters
        // because the timer exists only after a valid send.
        if (countDownTimer != null) {
            countDownTimer.resetButton();
            countDownTimer = null;
        }
    }
}
