/*
 * Lets the user change their account email. The launcher passes in the current address, which is
 * shown only as the field's hint. The save button validates the typed text and sends it to the
 * user endpoint. The clear icon empties the field, and a text watcher shows that icon only while
 * the trimmed text is not empty. A server reply with code 0 ends the screen with RESULT_OK so the
 * caller can reload; any other reply only shows its message.
 */
package com.alralin.shop.ui.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.api.http.ApiCallback;
import app.api.http.HttpClient;
import app.util.KeyboardUtils;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;

/**
 * ================================================
 * 设置邮箱
 * =============================================
 */
public class SetEmailActivity extends BaseTooBarActivity implements View.OnClickListener {
    /**
     * Filled from the "EMAIL" extra in initBeforeLayout; it is used only as the input hint, so the
     * field itself starts empty.
     */
    public String email = "";
    public EditText emailEdit;
    public ImageView closeIcon;
    public Button saveButton;

    /**
     * The caller must handle onActivityResult for requestCode. RESULT_OK comes back with an empty
     * Intent, so the new address is not returned and has to be fetched again.
     */
    public static void startForResult(Activity context, String email, int requestCode) {
        Intent intent = new Intent(context, SetEmailActivity.class);
        intent.putExtra("EMAIL", email);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_email;
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        email = getIntent().getStringExtra("EMAIL");
    }

    @Override
    public void initViews() {
        setTitleText("编辑电子邮箱");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initData2() {
        emailEdit = findViewById(R.id.et_set_email_text);
        closeIcon = findViewById(R.id.iv_set_email_close);
        closeIcon.setOnClickListener(this);
        saveButton = findViewById(R.id.btn_set_email_save);
        saveButton.setOnClickListener(this);
        // A hint rather than text, so saving without typing fails the empty check instead of
        // resending the old address.
        emailEdit.setHint(email);
        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads and trims the field rather than using s, so whitespace-only input such as
                // "  " still hides the icon.
                closeIcon.setVisibility(StringUtils.isEmpty(emailEdit.getText().toString().trim()) ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_set_email_close:
                emailEdit.setText("");
                break;
            case R.id.btn_set_email_save:
                KeyboardUtils.hideKeyboard(this);
                saveEmail();
                break;
        }
    }

    private void saveEmail() {
        // Shadows the field; the trimmed input, not the old address, is what gets validated and
        // sent.
        String email = emailEdit.getText().toString().trim();
        if (StringUtils.isEmpty(email)) {
            ToastUtil.showShort(this, "请输入电子邮箱");
            return;
        }
        if (!StringUtils.isValidEmail(email)) {
            ToastUtil.showShort(this, "电子邮箱格式错区,请重新输入");
            return;
        }
        HttpMap params = new HttpMap();
        // type 3 is sent unchanged in the PUT body next to the new address.
        params.put("type", 3);
        params.put("email", email);
        HttpClient httpClient = new HttpClient(this);
        httpClient.putMap("/userorg/app/user", null, params, BaseModel.class, new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof BaseModel) {
                    BaseModel result = (BaseModel) model;
                    // The server message is shown for every reply, success included, before the
                    // code is checked.
                    ToastUtil.showShort(SetEmailActivity.this, result.getMsg());
                    if (result.getCode() == 0) {
                        Intent intent = new Intent();
                        SetEmailActivity.this.setResult(RESULT_OK, intent);
                        SetEmailActivity.this.finish();
                    }
                }
            }

            // Errors get no handling in this screen beyond what HttpClient does itself, and the
            // screen stays open.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
