/*
 * Edits the user's nickname and reports success back to the screen that launched it for a result.
 * The current name arrives in the NAME extra and is pre-filled into the input. A text watcher
 * shows the clear icon only while the trimmed text is non-empty, and tapping the icon empties the
 * field. The toolbar's right-hand save action sends the trimmed name in a PUT and, on code 0, sets
 * RESULT_OK and closes.
 */
package com.alralin.shop.ui.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
 * 修改昵称
 */
public class ModifyNicknameActivity extends BaseTooBarActivity implements View.OnClickListener {
    public EditText nameInput;
    public ImageView clearButton;
    /**
     * Name passed in by the caller; when it is null or empty, the input starts blank.
     */
    public String originalName;
    public TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed, so a field holding only spaces still hides the clear icon.
            String input = nameInput.getText().toString().trim();
            clearButton.setVisibility(StringUtils.isEmpty(input) ? View.GONE : View.VISIBLE);
        }
    };

    public static void start(Activity activity, String name, int requestCode) {
        Intent intent = new Intent(activity, ModifyNicknameActivity.class);
        intent.putExtra("NAME", name);
        // The caller gets RESULT_OK with an empty intent, so it has to load the new name itself.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        originalName = getIntent().getStringExtra("NAME");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        setTitleText("昵称");
        setRightText("保存");
    }

    @Override
    public void initData2() {
        clearButton = findViewById(R.id.iv_modify_nickname_close);
        clearButton.setOnClickListener(this);
        nameInput = findViewById(R.id.et_modify_nickname_name);
        // The watcher is added before the text is set below, so pre-filling fires afterTextChanged
        // and the clear icon starts in the right state. clearButton must already be looked up,
        // because the watcher uses it.
        nameInput.addTextChangedListener(nameWatcher);
        if (StringUtils.isEmpty(originalName)) {
            nameInput.setText("");
        } else {
            nameInput.setText(originalName);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_modify_nickname_close://清除
                // Setting empty text runs the watcher, which hides the clear icon again.
                nameInput.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRightClick() {
        submit();
    }

    private void submit() {
        // The keyboard is hidden first, so it goes away even when validation then fails.
        KeyboardUtils.hideKeyboard(this);
        String name = nameInput.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showShort(this, "请输入昵称");
            return;
        }
        HttpMap map = new HttpMap();
        map.put("type", 1);
        // The name is sent under the key namez, alongside type 1.
        map.put("namez", name);
        new HttpClient(this).putMap("/userorg/app/user", null, map, BaseModel.class, new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof BaseModel) {
                    BaseModel model = (BaseModel) o;
                    // The server message is shown as a toast for every parsed response, success
                    // included.
                    ToastUtil.showShort(ModifyNicknameActivity.this, model.getMsg());
                    if (model.getCode() == 0) {
                        Intent intent = new Intent();
                        // The result intent carries no data; RESULT_OK alone tells the caller the
                        // change went through.
                        ModifyNicknameActivity.this.setResult(RESULT_OK, intent);
                        ModifyNicknameActivity.this.finish();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
