/*
 * Lets the user edit the text of one record and sends it to the server with a PUT. The record id
 * arrives in the launching intent's ID extra and is read in initBeforeLayout. InputLimiter ties
 * the input to the size counter with a limit of 300. The submit button sends the trimmed text
 * together with that id, and the screen closes only when the server answers with code 0.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.api.http.ApiCallback;
import app.api.http.HttpClient;
import app.util.InputLimiter;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;

/**
 * 修改记录
 */
public class ModificationRecordActivity extends BaseTooBarActivity implements View.OnClickListener {
    public EditText contentEdit;
    public TextView sizeCounter;
    public TextView submitButton;
    /**
     * Id of the record being edited; 0 when the launching intent carries no ID extra.
     */
    public int recordId;

    public static void start(Context context, int recordId) {
        Intent intent = new Intent(context, ModificationRecordActivity.class);
        // The key ID has to match the one read back in initBeforeLayout.
        intent.putExtra("ID", recordId);
        context.startActivity(intent);
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        recordId = getIntent().getIntExtra("ID", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modification_record;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setTitleText("修改记录");

    }

    @Override
    public void initData2() {
        contentEdit = findViewById(R.id.et_modification_record_content);
        sizeCounter = findViewById(R.id.tv_modification_record_size);
        submitButton= findViewById(R.id.tv_modification_record_updata);
        submitButton.setOnClickListener(this);
        InputLimiter.limitInput(contentEdit, sizeCounter, 300);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_modification_record_updata:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        String content = contentEdit.getText().toString().trim();
        // Input made only of spaces trims to empty and is rejected with a toast before any request
        // is made.
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showShort(this, "请输入内容");
            return;
        }
        HttpMap params = new HttpMap();
        params.put("id", recordId);
        params.put("content", content);
        // Sends the id and trimmed content as a PUT to /realtymanage/app/checkhome; a non-zero
        // code keeps the screen open and shows the server message.
        new HttpClient(this).putMap("/realtymanage/app/checkhome", null, params, BaseModel.class, new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof BaseModel) {
                    BaseModel model = (BaseModel) o;
                    if (model.getCode() == 0) {
                        finish();
                    } else ToastUtil.showShort(ModificationRecordActivity.this, model.getMsg());
                }
            }

            @Override
            public void onError(int code, String message) {


            }
        });
    }
}
