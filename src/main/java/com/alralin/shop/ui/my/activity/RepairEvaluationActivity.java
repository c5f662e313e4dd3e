/*
 * Lets the user rate a finished repair on three scales, with an optional comment of up to 300
 * characters, and posts the rating to /realtymanage/app/maintain/comment. The repair id arrives as
 * the MAINTAIN_ID extra in initBeforeLayout. submit builds an HttpMap that always holds maintainId
 * but holds the comment and each score only when they are set. A code-0 response closes the page;
 * other codes show the server message.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 维修 评价
 */
public class RepairEvaluationActivity extends BaseTooBarActivity implements View.OnClickListener {

    public EditText rea_et_content;
    public TextView rea_tv_content_size;
    public MaterialRatingBar rea_rb_time;
    public MaterialRatingBar rea_rb_professional;
    public MaterialRatingBar rea_rb_service;
    public TextView rea_tv_submission;
    /**
     * Read from MAINTAIN_ID; it is 0 when the extra is missing and is sent as it stands.
     */
    public int maintainId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_evaluation;
    }

    @Override
    public void initViews() {
        setTitleText("评价");

    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        maintainId = getIntent().getIntExtra("MAINTAIN_ID", 0);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_repair_evaluation_submission:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData2() {
        rea_et_content = findViewById(R.id.et_repair_evaluation_content);
        rea_tv_content_size = findViewById(R.id.tv_repair_evaluation_content_size);

        rea_rb_time = findViewById(R.id.mrb_repair_evaluation_time);
        rea_rb_professional = findViewById(R.id.mrb_repair_evaluation_professional_level);
        rea_rb_service = findViewById(R.id.mrb_repair_evaluation_service_attitude);
        rea_tv_submission = findViewById(R.id.tv_repair_evaluation_submission);
        rea_tv_submission.setOnClickListener(this);

        // 评价内容最多300字，并显示已输入字数
        InputLimiter.limitInput(rea_et_content, rea_tv_content_size, 300);
    }

    // 评价提交
    private void submit() {
        String content = rea_et_content.getText().toString().trim();
        // Ratings are floats; a rating of 0 is treated below as not given.
        float time = rea_rb_time.getRating();
        float professional = rea_rb_professional.getRating();
        float service = rea_rb_service.getRating();

        HttpMap paramsMap = new HttpMap();
        paramsMap.put("maintainId", maintainId);
        // Empty or all-space text is left out rather than sent as an empty comment.
        if (!StringUtils.isEmpty(content)) {
            paramsMap.put("comment", content);
        }
        // Each score is added only when above 0. For example, time 4.0, professional 0 and service
        // 5.0 send speedScore and serviceScore but no professionScore.
        if (time > 0) {
            paramsMap.put("speedScore", time);
        }
        if (professional > 0) {
            paramsMap.put("professionScore", professional);
        }
        if (service > 0) {
            paramsMap.put("serviceScore", service);
        }

        HttpClient httpClient = new HttpClient(this);
        // No field is required, so a submit with nothing filled in still sends maintainId alone.
        httpClient.postMap("/realtymanage/app/maintain/comment", null, paramsMap, BaseModel.class, new ApiCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onSuccess(Object data) {
                if (data instanceof BaseModel) {
                    BaseModel model = (BaseModel) data;
                    if (model.getCode() == 0) {
                        finish();
                    } else {
                        ToastUtil.showShort(RepairEvaluationActivity.this, model.getMsg());
                    }
                }
            }

        });

    }

    // 公共方法：启动当前界面的方法
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, RepairEvaluationActivity.class);
        // This key must match the one read in initBeforeLayout, or maintainId falls back to 0.
        intent.putExtra("MAINTAIN_ID", id);
        context.startActivity(intent);
    }
}
