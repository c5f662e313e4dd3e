/*
 * Collects the first step of the real-name check: the user's name, ID-card number, and front and
 * back photos of the card. Two text watchers show or hide each field's clear icon. The photo
 * picker callback fills slot 0 or 1 of idImagePaths and previews the picture. A tap on next runs
 * submit, which checks the fields in order, packs them into an HttpMap, hands that map to
 * RealNameAuthenticationTwoActivity and finishes this page. A fixed four-item grid shows sample
 * card photos with captions.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.RealNameAuthenticationTisAdapter;
import app.ui.widget.GridSpacingDecoration;
import app.util.ImageLoader2;
import app.util.ImageUploader;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.util.Validator;

import com.alralin.shop.Interface.OnSingleChoiceImageListener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.my.model.RealNameAuthenticationTisModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证 第一步：姓名、身份证号和身份证正反面照片
 */
public class RealNameAuthenticationOneActivity extends BaseTooBarActivity implements View.OnClickListener {
    /**
     * Clear icon for the name field; NameTextWatcher shows it only while the name holds non-blank
     * text.
     */
    public ImageView rna_close_icon_1;
    public EditText rna_name;
    /**
     * Clear icon for the ID-number field; CardIDTextWatcher shows and hides it the same way.
     */
    public ImageView rna_close_icon;
    public EditText rna_id;
    /**
     * Preview for the card front (slot 0); the back preview below uses slot 1.
     */
    public ImageView rna_iv_zhengm;
    public ImageView rna_iv_fanm;

    public RecyclerView rna_rv_tips;
    public RealNameAuthenticationTisAdapter tipsAdapter;
    public TextView rna_tv_next;

    // 存储选择的身份证照片
    public String[] idImagePaths = new String[2];

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_authentication_one;
    }

    @Override
    public void initViews() {
        setTitleText("实名认证 (1/2)");

    }

    @Override
    public void initData() {


    }

    @Override
    public void onClick(View v) {
        // The two close icons only empty their fields; the watchers then see blank text and hide
        // the icons again.
        switch (v.getId()) {
            case R.id.iv_real_name_authentication_name_close:
                rna_name.setText("");
                break;
            case R.id.iv_real_name_authentication_id_close:
                rna_id.setText("");
                break;
            // The index passed here picks both the idImagePaths slot and the preview view: 0 is
            // the front, 1 the back.
            case R.id.iv_real_name_authentication_zm:
                pickIdImage(0);
                break;
            case R.id.iv_real_name_authentication_fm:
                pickIdImage(1);
                break;
            case R.id.rv_real_name_authentication_next:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData2() {
        // Views are looked up and listeners attached only here, so onClick, the watchers and
        // submit all depend on initData2 having run first.
        rna_close_icon_1 = findViewById(R.id.iv_real_name_authentication_name_close);
        rna_close_icon_1.setOnClickListener(this);

        rna_name = findViewById(R.id.et_real_name_authentication_name);
        rna_name.addTextChangedListener(NameTextWatcher);

        rna_close_icon = findViewById(R.id.iv_real_name_authentication_id_close);
        rna_close_icon.setOnClickListener(this);

        rna_id = findViewById(R.id.et_real_name_authentication_id);
        rna_id.addTextChangedListener(CardIDTextWatcher);

        rna_iv_zhengm = findViewById(R.id.iv_real_name_authentication_zm);
        rna_iv_zhengm.setOnClickListener(this);
        rna_iv_fanm = findViewById(R.id.iv_real_name_authentication_fm);
        rna_iv_fanm.setOnClickListener(this);

        rna_rv_tips = findViewById(R.id.rv_real_name_authentication_tis);

        rna_tv_next = findViewById(R.id.rv_real_name_authentication_next);
        rna_tv_next.setOnClickListener(this);

        // Both clear icons start hidden because the fields start empty; the watchers only react to
        // later edits.
        rna_close_icon_1.setVisibility(View.GONE);
        rna_close_icon.setVisibility(View.GONE);

        initTipsList();    //提示信息list
    }

    // 公共方法：启动实名认证第一步页面
    public static void start(Context context) {
        Intent intent = new Intent(context, RealNameAuthenticationOneActivity.class);
        context.startActivity(intent);
    }

    // 姓名输入框的TextWatcher
    public TextWatcher NameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field and trims it, so text made only of spaces counts as empty and keeps
            // the icon hidden.
            String content = rna_name.getText().toString().trim();
            if (StringUtils.isEmpty(content)) {
                rna_close_icon_1.setVisibility(View.GONE);
            } else {
                rna_close_icon_1.setVisibility(View.VISIBLE);
            }
        }
    };

    // 身份证号码输入框的TextWatcher
    public TextWatcher CardIDTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same rule as the name watcher: an ID field holding only spaces hides its clear icon.
            String content = rna_id.getText().toString().trim();
            if (StringUtils.isEmpty(content)) {
                rna_close_icon.setVisibility(View.GONE);
            } else {
                rna_close_icon.setVisibility(View.VISIBLE);
            }
        }
    };


    // 选择身份证照片的方法
    private void pickIdImage(final int index) {
        ImageUploader.pickSingleImage(this, new OnSingleChoiceImageListener() {
            @Override
            public void OnSingleChoiceImage(String filePath) {
                // Picking again for the same side overwrites the earlier path, so submit always
                // sees the latest choice.
                idImagePaths[index] = filePath;
                switch (index) {
                    case 0:
                        // Each side gets its own placeholder image, matching the view it loads
                        // into.
                        ImageLoader2.loadWithPlaceholder(RealNameAuthenticationOneActivity.this, filePath, R.mipmap.ic_shenfz_zhengm, rna_iv_zhengm);
                        break;
                    case 1:
                        ImageLoader2.loadWithPlaceholder(RealNameAuthenticationOneActivity.this, filePath, R.mipmap.ic_shenfz_fanm, rna_iv_fanm);
                        break;
                }
            }
        });
    }

    // 提交表单
    private void submit() {
        String name = rna_name.getText().toString().trim();
        String idNumber = rna_id.getText().toString().trim();

        // Checks run in screen order (name, ID number, front photo, back photo) and stop at the
        // first failure, so each tap shows at most one message from this method.
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showShort(this, "请输入真实姓名");
            return;
        }

        // A number that fails Validator.isIdCardValid ends the submit here, and this method shows
        // no toast of its own.
        if (!Validator.isIdCardValid(idNumber)) {
            return;
        }

        if (StringUtils.isEmpty(idImagePaths[0])) {
            ToastUtil.showShort(this, "请输入上传身份证正面");
            return;
        }
        if (StringUtils.isEmpty(idImagePaths[1])) {
            ToastUtil.showShort(this, "请输入上传身份证反面");
            return;
        }

        // numberFront and numberBack carry the local file paths picked above. Step two adds
        // numberHand and type to this same map before sending it.
        HttpMap paramsMap = new HttpMap();
        paramsMap.put("realName", name);
        paramsMap.put("number", idNumber);
        paramsMap.put("numberFront", idImagePaths[0]);
        paramsMap.put("numberBack", idImagePaths[1]);

        // Finishing after starting step two takes this page off the back stack, so the entered
        // data now lives only in the passed map.
        RealNameAuthenticationTwoActivity.start(this, paramsMap);
        finish();
    }

    private void initTipsList() {
        // Each model pairs a sample image with the caption shown under it.
        List<RealNameAuthenticationTisModel> tipsList = new ArrayList<>();
        tipsList.add(new RealNameAuthenticationTisModel(R.mipmap.ic_shenfz_tis_1, "标准"));
        tipsList.add(new RealNameAuthenticationTisModel(R.mipmap.ic_shenfz_tis_2, "边框缺失"));
        tipsList.add(new RealNameAuthenticationTisModel(R.mipmap.ic_shenfz_tis_3, "照片模糊"));
        tipsList.add(new RealNameAuthenticationTisModel(R.mipmap.ic_shenfz_tis_4, "闪光强烈  "));

        // Four columns fit the four tips into a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rna_rv_tips.setLayoutManager(gridLayoutManager);

        rna_rv_tips.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_5), true, 1));

        tipsAdapter = new RealNameAuthenticationTisAdapter(R.layout.item_real_name_authentication_tis, tipsList);
        rna_rv_tips.setAdapter(tipsAdapter);

    }

}
