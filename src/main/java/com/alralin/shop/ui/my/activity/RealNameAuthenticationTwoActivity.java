/*
 * Completes the real-name check. The user picks a photo of themselves holding the card, and the
 * step-one fields arrive in an HttpMap through the HTTP_PARAMS extra. Tapping complete adds the
 * photo path as numberHand. submitCardInfo then adds type 1 and sends the map to
 * /userorg/app/user/card. A code-0 response leads through openAuditPage to
 * CertificationAuditActivity. The map read in initBeforeLayout is shared by every later step.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.http.ApiCallback;
import app.api.http.HttpClient;
import app.ui.base.UserLoginHelper;
import app.util.ImageLoader2;
import app.util.ImageUploader;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.yanzhenjie.album.AlbumFile;
import com.alralin.shop.Interface.OnSingleChoiceImageListener;
import com.alralin.shop.Interface.OnUserStatusListener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;

import java.util.ArrayList;

/**
 * 实名认证 第二步：手持身份证照片并提交
 */
public class RealNameAuthenticationTwoActivity extends BaseTooBarActivity implements View.OnClickListener {
    public ImageView rna_iv_image;
    public TextView rna_tv_complete;

    // 存储选择的手持身份证照片
    public ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    /**
     * Starts empty, so complete is refused until a photo has been picked.
     */
    public String handImagePath = "";
    // HTTP参数
    public HttpMap paramsMap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_authentication_two;
    }

    @Override
    public void initViews() {
        setTitleText("实名认证 (2/2)");

    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        Intent intent = getIntent();
        // Without the extra an empty map is used, so the page still opens and paramsMap is never
        // null when onClick writes to it.
        if (intent.hasExtra("HTTP_PARAMS")) {
            paramsMap = (HttpMap) intent.getSerializableExtra("HTTP_PARAMS");
        } else {
            paramsMap = new HttpMap();
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_real_name_authentication_two_image:
                pickHandImage();
                break;
            case R.id.tv_real_name_authentication_two_complete:
                // Only the hand-held photo is checked here; step one checks its own fields in its
                // submit before starting this page.
                if (StringUtils.isEmpty(handImagePath)) {
                    ToastUtil.showShort(this, "请上传手持身份证");
                    return;
                }
                // Writing into the shared map means a repeated tap sends the same keys again, with
                // numberHand set to the latest path.
                paramsMap.put("numberHand", handImagePath);
                submitCardInfo();
                break;
            default:
                break;
        }
    }

    private void openAuditPage() {
        UserLoginHelper.fetchUserStatus(this, new OnUserStatusListener() {
            @Override
            public void OnUserStatus() {
                // The audit page opens and this page finishes only after the user status fetch
                // calls OnUserStatus.
                CertificationAuditActivity.start(RealNameAuthenticationTwoActivity.this, 1);
                finish();
            }
        });
    }

    @Override
    public void initData2() {
        rna_iv_image = findViewById(R.id.iv_real_name_authentication_two_image);
        rna_iv_image.setOnClickListener(this);

        rna_tv_complete = findViewById(R.id.tv_real_name_authentication_two_complete);
        rna_tv_complete.setOnClickListener(this);
    }

    // 提交实名信息
    private void submitCardInfo() {
        // type is fixed at 1 for this request, and the audit page is later started with the same
        // value 1.
        paramsMap.put("type", 1);
        HttpClient httpClient = new HttpClient(this);
        httpClient.putMap("/userorg/app/user/card", "", paramsMap, BaseModel.class, new ApiCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Transport errors show the client's message and leave the page open, so the user
                // can tap complete again.
                ToastUtil.showShort(RealNameAuthenticationTwoActivity.this, errorMsg);
            }

            @Override
            public void onSuccess(Object data) {
                // Errors are shown to the user; only a response with code 0 moves on to the
                // audit page.
                if (data instanceof BaseModel) {
                    BaseModel model = (BaseModel) data;
                    if (model.getCode() == 0) {
                        openAuditPage();
                    } else {
                        ToastUtil.showShort(RealNameAuthenticationTwoActivity.this, model.getMsg());
                    }
                }
            }
        });
    }

    // 公共方法：启动实名认证第二步页面
    public static void start(Context context, HttpMap paramsMap) {
        Intent intent = new Intent(context, RealNameAuthenticationTwoActivity.class);
        // This key must match the one read in initBeforeLayout, or step two starts with an empty
        // map.
        intent.putExtra("HTTP_PARAMS", paramsMap);
        context.startActivity(intent);
    }

    // 选择手持身份证照片的方法
    private void pickHandImage() {
        ImageUploader.pickSingleImage(this, new OnSingleChoiceImageListener() {
            @Override
            public void OnSingleChoiceImage(String filePath) {
                // A later pick replaces both the stored path and the preview.
                handImagePath = filePath;
                ImageLoader2.loadWithPlaceholder(RealNameAuthenticationTwoActivity.this, filePath, R.mipmap.ic_shenfz_shouc, rna_iv_image);
            }
        });
    }
}
