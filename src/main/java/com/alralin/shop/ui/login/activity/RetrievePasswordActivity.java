/*
 * Resets a forgotten password using phone, SMS code and a new password. The code button starts the
 * countdown and requests a code, rereading and validating the phone at each step. The submit
 * button validates phone, code and password in order and sends them in a PUT to
 * /userorg/app/login/password. On success it opens RetrievePasswordSuccessActivity with the phone
 * and finishes. countDownTimer is created lazily, reset by failed code responses and discarded in
 * onStop.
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
import app.util.CodeCountDownTimer;
import app.util.KeyboardUtils;
import app.util.ToastUtil;
import app.util.Validator;

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RetrievePasswordActivity extends BaseTooBarActivity implements View.OnClickListener {

    public ImageView closeIcon = null;
    public EditText phoneInput = null;
    public EditText codeInput = null;
    public TextView codeButton = null;
    public EditText passwordInput = null;
    public TextView submitButton = null;
    /**
     * Only carries the PHONE extra into the field; the other methods read the input into locals
     * instead.
     */
    public String phone = "";

    /**
     * Null before the first code request and after onStop; the callback reads it through
     * getCountDownTimer and skips the reset when it is null.
     */
    public CodeCountDownTimer countDownTimer = null;

    /**
     * The argument is put under PHONE and prefilled into the phone field.
     */
    public static void start(Context context, String code) {
        Intent intent = new Intent(context, RetrievePasswordActivity.class);
        intent.putExtra("PHONE", code);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public void initViews() {
        // 关闭图标和标题
        setLeftIconResource(R.mipmap.ic_close);
        setTitleText("找回密码");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initData2() {
        // Without the extra, the empty default stays in the field.
        if (getIntent().hasExtra("PHONE")) {
            phone = getIntent().getStringExtra("PHONE");
        }
        phoneInput = findViewById(R.id.et_retrieve_password_phone);
        codeInput = findViewById(R.id.et_retrieve_password_verification_code);
        codeButton = findViewById(R.id.tv_retrieve_password_verification_code);
        codeButton.setOnClickListener(this);
        passwordInput = findViewById(R.id.et_retrieve_password_password);
        submitButton = findViewById(R.id.tv_retrieve_password);
        submitButton.setOnClickListener(this);
        // 设置手机号
        phoneInput.setText(phone);
    }

    /**
     * 定时器获取验证码
     */
    private void startCountDown() {
        // 手机号
        String phone = phoneInput.getText().toString().trim();
        // The phone is checked here and again in requestVerificationCode, since both read the current
        // input.
        if (!Validator.isPhoneValid(phone)) {
            return;
        }
        // Built once with codeButton, 60000 and 1000 and reused; it starts before the request is
        // sent.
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
        String phone = phoneInput.getText().toString().trim();
        if (!Validator.isPhoneValid(phone)) {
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
                    // Nonzero codes show the server message and reset the button; code 0 leaves
                    // the countdown running with no message.
                    if (gutModel.getCode() != 0) {
                        ToastUtil.showShort(RetrievePasswordActivity.this, gutModel.getMsg());
                        CodeCountDownTimer timer = getCountDownTimer(RetrievePasswordActivity.this);
                        if (timer != null) {
                            timer.resetButton();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Transport errors are printed only; the timer is not reset here.
                System.out.println("code:msg = " + code + ":" + msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(this);
        switch (v.getId()) {
            // 获取验证码
            case R.id.tv_retrieve_password_verification_code:
                startCountDown();
                break;
            // 提交
            case R.id.tv_retrieve_password:
                submitNewPassword();
                break;
            default:
                break;
        }
    }

    private void submitNewPassword() {
        // 手机号
        String phone = phoneInput.getText().toString().trim();
        // Each failed check returns before any request; the trimmed locals go straight into the
        // JSON body.
        if (!Validator.isPhoneValid(phone)) {
            return;
        }
        // 验证码
        String code = codeInput.getText().toString().trim();
        if (!Validator.isVerifyCodeValid(code)) {
            return;
        }
        // 密码
        String password = passwordInput.getText().toString().trim();
        if (!Validator.isPasswordLengthValid(password)) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("phone", phone);
            object.put("code", code);
            object.put("password", password);
            // 请求服务器
            new HttpClient(this).putJson("/userorg/app/login/password", "", object, BaseModel.class, new ApiCallback() {
                @Override
                public void onSuccess(Object model) {
                    if (model instanceof BaseModel) {
                        BaseModel gutModel = (BaseModel) model;
                        if (gutModel.getCode() == 0) {
                            // After a successful reset, opens the success screen with the phone
                            // and closes this screen.
                            RetrievePasswordSuccessActivity.launch(RetrievePasswordActivity.this, phone);
                            RetrievePasswordActivity.this.finish();
                        } else {
                            // Nonzero codes keep the user on this screen with the server message;
                            // transport errors show nothing.
                            ToastUtil.showShort(RetrievePasswordActivity.this, gutModel.getMsg());
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        } catch (JSONException e) {
            // A JSONException while building the body is printed, and nothing is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping resets the button and drops the timer, so the next code tap creates a new one.
        if (countDownTimer != null) {
            countDownTimer.resetButton();
            countDownTimer = null;
        }
    }

    public static CodeCountDownTimer getCountDownTimer(RetrievePasswordActivity v) {
        return v.countDownTimer;
    }
}
