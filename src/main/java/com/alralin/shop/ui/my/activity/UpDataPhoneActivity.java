/*
 * Changes the account's phone number: the user requests an SMS code for the new number, then
 * submits the number, the code and a password. It reuses the set-password layout and changes only
 * the phone hint. A successful code request starts a CodeCountDownTimer bound to the send button.
 * A successful update returns RESULT_OK to the activity that launched this screen for a result. In
 * onStop the timer is reset and dropped.
 */
package com.alralin.shop.ui.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.util.CodeCountDownTimer;
import app.util.ToastUtil;
import app.util.Validator;
import core.shared.lib.net.ApiRequest;

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.http.HttpPostCallBack;
import com.alralin.shop.http.HttpStringCallBack;

/**
 * 手机号修改
 */

public class UpDataPhoneActivity extends BaseTooBarActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public EditText phoneInput;//手机号
    public EditText codeInput;//验证码
    public EditText passwordInput;//密码
    public TextView sendCodeButton;//发送验证码按钮
    public CheckBox passwordToggle;//密码显示开关
    public TextView confirmButton;//确定

    /**
     * Created on the first successful code request and set back to null in onStop.
     */
    public CodeCountDownTimer countDownTimer;

    /**
     * 启动器
     */
    public static void start(Activity activity, int requestCode) {
        // The caller receives the result under requestCode; only a successful update sets
        // RESULT_OK.
        Intent intent = new Intent(activity, UpDataPhoneActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initTitle() {
        setTitle("修改手机号");
    }

    @Override
    public void initView() {
        sendCodeButton = findViewById(R.id.tv_set_password_send_code);
        sendCodeButton.setOnClickListener(this);

        phoneInput = findViewById(R.id.et_set_password_phone);
        // The layout is shared with password setting, so only the hint changes to ask for the new
        // number.
        phoneInput.setHint("请输入新手机号");
        codeInput = findViewById(R.id.et_set_password_code);

        passwordToggle = findViewById(R.id.cb_set_password_eyes);
        passwordToggle.setOnCheckedChangeListener(this);
        passwordInput = findViewById(R.id.et_set_password_password);

        confirmButton = findViewById(R.id.tv_set_password_ok);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // When checked, the password shows as plain text; when unchecked, it is masked again.
        if (isChecked) {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_set_password_send_code:
                requestSmsCode();//发送验证码
                break;
            case R.id.tv_set_password_ok:
                submitPhoneUpdate();//提交
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void requestSmsCode() {
        String phone = phoneInput.getText().toString().trim();
        // An invalid number returns before any request is sent; the user feedback comes from
        // Validator.
        if (!Validator.isPhoneValid(phone)) {
            return;
        }

        HttpParams params = new HttpParams();
        // Only the phone is sent, as a query parameter on a GET.
        params.put("phone", phone);

        new ApiRequest(this).get("/userorg/app/login/code", "", params, BaseModel.class, new HttpStringCallBack() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof BaseModel) {
                    BaseModel baseModel = (BaseModel) model;
                    if (baseModel.getCode() == 0) {
                        // The countdown starts only after the server accepts the request with code
                        // 0; any other code shows the server message instead.
                        startCountdown();
                    } else {
                        ToastUtil.showShort(UpDataPhoneActivity.this, baseModel.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 提交手机号修改
     */
    private void submitPhoneUpdate() {
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // The checks run phone, then code, then password; the first invalid value stops the submit
        // before any request is made.
        if (!Validator.isPhoneValid(phone)) {
            return;
        }

        if (!Validator.isVerifyCodeValid(code)) {
            return;
        }

        if (!Validator.isPasswordLengthValid(password)) {
            return;
        }

        HttpMap httpMap = new HttpMap();
        httpMap.put("phone", phone);
        httpMap.put("code", code);
        httpMap.put("password", password);

        new ApiRequest(this).postMap("/userorg/app/login/update", "", httpMap, BaseModel.class, new HttpPostCallBack() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof BaseModel) {
                    BaseModel baseModel = (BaseModel) model;
                    if (baseModel.getCode() == 0) {
                        // Reports success to the launching activity with an empty intent, then
                        // closes.
                        setResult(RESULT_OK,new Intent());
                        finish();
                    } else {
                        ToastUtil.showShort(UpDataPhoneActivity.this, baseModel.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 开始短信倒计时
     */
    private void startCountdown() {
        if (countDownTimer == null) {
            // 60 * 1000 gives a 60000 ms countdown that ticks every 1000 ms. A later successful
            // request restarts the same timer.
            countDownTimer = new CodeCountDownTimer(sendCodeButton, 60 * 1000, 1000);
            countDownTimer.start();
        } else {
            countDownTimer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Resets the send button and discards the timer, so a request made after returning to the
        // screen builds a fresh timer.
        if (countDownTimer != null) {
            countDownTimer.resetButton();
            countDownTimer = null;
        }
    }

}
