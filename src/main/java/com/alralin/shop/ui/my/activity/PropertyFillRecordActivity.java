/*
 * Lets the user write a text record for a community and a rental room and posts it to the
 * checkhome endpoint. The two ids arrive as intent extras set by startForResult and are read back
 * in initBeforeLayout. The submit view's click checks the text, which InputLimiter caps at 300,
 * and sends it together with the ids. A response with code 0 closes the screen, while any other
 * code shows the server's message.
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
 * 填写记录界面
 */

public class PropertyFillRecordActivity extends BaseTooBarActivity implements View.OnClickListener {

    /**
     * Holds the record text, which submitRecord reads trimmed.
     */
    public EditText contentEdit;
    /**
     * 字数
     */
    public TextView sizeView;
    /**
     * 提交
     */
    public TextView submitView;

    /**
     * Both are read from the launching intent and default to 0 when the extras are missing.
     */
    public int communityId, rentPrhRoomId;

    public static void startForResult(Context context, int communityId, int rentPrhRoomId) {
        // Stores the ids under the keys that initBeforeLayout reads back, so the key strings in
        // both places must match.
        Intent intent = new Intent(context, PropertyFillRecordActivity.class);
        intent.putExtra("COMMUNITY_ID", communityId);
        intent.putExtra("RENT_PRH_ROOM_ID", rentPrhRoomId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_fill_record;
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        communityId = getIntent().getIntExtra("COMMUNITY_ID", 0);
        rentPrhRoomId = getIntent().getIntExtra("RENT_PRH_ROOM_ID", 0);
    }

    @Override
    public void initViews() {
        setTitleText("填写记录");
    }

    @Override
    public void initData2() {
        contentEdit = findViewById(R.id.et_property_fill_record_content);
        sizeView = findViewById(R.id.tv_property_fill_record_size);
        submitView = findViewById(R.id.tv_property_fill_record_submission);
        submitView.setOnClickListener(this);
        InputLimiter.limitInput(contentEdit, sizeView, 300);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_property_fill_record_submission:
                submitRecord();
                break;
        }
    }

    private void submitRecord() {
        // Input of only whitespace is rejected with a toast before any request is built.
        String contentStr = contentEdit.getText().toString().trim();
        if (StringUtils.isEmpty(contentStr)) {
            ToastUtil.showShort(this,"请输入内容");
            return;
        }
        HttpMap map = new HttpMap();
        map.put("communityId", communityId);
        map.put("rentPrhRoomId", rentPrhRoomId);
        map.put("content", contentStr);
        // Posts communityId, rentPrhRoomId and the text. Code 0 ends the activity; any other code
        // shows the server's message and leaves the typed text in place for another try.
        new HttpClient(this).postMap("/realtymanage/app/checkhome", null, map, BaseModel.class, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof BaseModel) {
                    BaseModel baseModel = (BaseModel) data;
                    if (baseModel.getCode() == 0) {
                        finish();
                    } else {
                        ToastUtil.showShort(PropertyFillRecordActivity.this, baseModel.getMsg());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }
}
