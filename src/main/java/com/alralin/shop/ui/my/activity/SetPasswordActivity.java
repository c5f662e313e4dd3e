/*
 * Resets the account password through SMS verification. The phone field is prefilled from the
 * current UserSession; "send code" asks the server for a code, and "ok" sends phone, code and new
 * password in one PUT. A successful code request starts a 60-second CodeCountDownTimer on the
 * send-code text. That timer is kept in a field, reused by later requests and dropped in onStop.
 * Each input is checked by Validator before any request, and a failed check returns without
 * sending anything. A server code of 0 closes the screen; other codes toast the server message.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.base.UserSession;
import app.util.CodeCountDownTimer;
import app.util.KeyboardUtils;
import app.util.ToastUtil;
import app.util.Validator;

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;

/**
 * ================================================
 * 更改密码
 * =============================================
 */
public class SetPasswordActivity extends BaseTooBarActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    public CheckBox showPasswordBox;
    /**
     * Null until the first successful code request and again after onStop; startCountDownTimer
     * creates it when needed.
     */
    public CodeCountDownTimer countDownTimer;
    public EditText phoneEdit;
    public EditText codeEdit;
    public EditText passwordEdit;
    public TextView sendCodeText;
    public TextView okButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initViews() {
        setTitleText("设置密码");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initData2() {
        sendCodeText = findViewById(R.id.tv_set_password_send_code);
        sendCodeText.setOnClickListener(this);
        phoneEdit = findViewById(R.id.et_set_password_phone);
        codeEdit = findViewById(R.id.et_set_password_code);
        showPasswordBox = findViewById(R.id.cb_set_password_eyes);
        showPasswordBox.setOnCheckedChangeListener(this);
        passwordEdit = findViewById(R.id.et_set_password_password);
        okButton = findViewById(R.id.tv_set_password_ok);
        okButton.setOnClickListener(this);
        // The field stays editable, so the code can be requested for a number other than the
        // session phone.
        phoneEdit.setText(UserSession.getInstance().getPhone());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text via HideReturnsTransformationMethod; unchecked
        // masks it again.
        if (isChecked) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void onClick(View v) {
        // Runs before the switch so the keyboard closes for both buttons.
        KeyboardUtils.hideKeyboard(this);
        switch (v.getId()) {
            case R.id.tv_set_password_send_code:
                requestVerificationCode();
                break;
            case R.id.tv_set_password_ok:
                submitNewPassword();
                break;
        }
    }

    private void requestVerificationCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (!Validator.isPhoneValid(phone)) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        HttpClient postFileClient = new HttpClient(this);
        // A GET with the phone as a query parameter. The countdown starts only when the server
        // replies with code 0, so a failed request leaves the send-code text usable.
        postFileClient.getWithParams("/userorg/app/login/code", "", params, BaseModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof BaseModel) {
                    BaseModel baseModel = (BaseModel) response;
                    if (baseModel.getCode() == 0) {
                        //60s计时器
                        startCountDown(SetPasswordActivity.this);
                    } else {
                        ToastUtil.showShort(SetPasswordActivity.this, baseModel.getMsg());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Only prints to standard output; the user sees no message on transport errors.
                System.out.println("code:msg = " + code + ":" + msg);

            }
        });
    }

    /**
     * Checks run in the order phone, code, password, and the first one that fails stops the
     * submit.
     */
    private void submitNewPassword() {
        String phone = phoneEdit.getText().toString().trim();
        if (!Validator.isPhoneValid(phone)) {
            return;
        }
        String code = codeEdit.getText().toString().trim();
        if (!Validator.isVerifyCodeValid(code)) {
            return;
        }
        // Trimmed, so leading or trailing spaces are neither length-checked nor sent.
        String password = passwordEdit.getText().toString().trim();
        if (!Validator.isPasswordLengthValid(password)) {
            return;
        }
        HttpMap httpMap = new HttpMap();
        httpMap.put("phone", phone);
        httpMap.put("code", code);
        httpMap.put("password", password);
        HttpClient httpClient = new HttpClient(this);
        httpClient.putMap("/userorg/app/login/password", "", httpMap, BaseModel.class, new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof BaseModel) {
                    BaseModel result = (BaseModel) model;
                    if (result.getCode() == 0) {
                        // Finishes without setting a result or showing a toast.
                        SetPasswordActivity.this.finish();
                    } else {
                        ToastUtil.showShort(SetPasswordActivity.this, result.getMsg());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Resetting and discarding the timer here restores the send-code text whenever the screen
     * stops. The next successful request then builds a fresh 60-second timer.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.resetButton();
            countDownTimer = null;
        }
    }

    private void startCountDownTimer() {
        if (countDownTimer == null) {
            // 60000 ms in total with 1000 ms ticks, so the countdown runs in 60 one-second steps.
            countDownTimer = new CodeCountDownTimer(sendCodeText, 60000, 1000);
            countDownTimer.start();
        } else {
            countDownTimer.start();
        }
    }

    /**
     * Static entry point used from the request callback to reach the private timer method.
     */
    public static void startCountDown(SetPasswordActivity activity) {
        activity.startCountDownTimer();
    }

}
