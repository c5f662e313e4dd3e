/*
 * Collects a company's full name and one picked licence image, then sends both with the company
 * type to the server. `start()` puts the type in the "TYPE" extra, `initBeforeLayout()` reads it
 * back into `companyType`, and `initViews()` uses it to pick the title. View clicks go either to
 * the image picker, which fills `licensePath`, or to `submit()`, which validates the name and the
 * path before `submitQualification()` sends the request. A zero result code makes
 * `openAuditScreen()` refresh the user status, then open the audit screen and close this one.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.http.ApiCallback;
import app.api.http.HttpClient;
import app.ui.base.UserLoginHelper;
import app.ui.base.UserSession;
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

public class UploadQualificationActivity extends BaseTooBarActivity implements View.OnClickListener {

    public ArrayList<AlbumFile> albumFiles = new ArrayList<>();

    public TextView okButton;
    public TextView accountText;
    public TextView addressText;
    public EditText corporateInput;
    public ImageView licenseImage;
    /**
     * Null until the picker callback runs; `submit()` rejects an empty value, and a second pick
     * replaces the first.
     */
    public String licensePath;

    /**
     * Overwritten from the intent in `initBeforeLayout()`; it is sent as "type" and passed on to
     * the audit screen.
     */
    public int companyType = 2;

    /**
     * The "TYPE" key must match the one read in `initBeforeLayout()`, or the screen falls back to
     * type 2.
     */
    public static void start(Context context, int companyType) {
        Intent intent = new Intent(context, UploadQualificationActivity.class);
        intent.putExtra("TYPE", companyType);
        context.startActivity(intent);
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();

        // Defaults to 2 when the caller did not supply the extra.
        companyType = getIntent().getIntExtra("TYPE", 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_qualification;
    }

    @Override
    public void initViews() {
        // Only type 3 gets the apartment title; any other value, including the default 2, gets the
        // general one.
        setTitleText(companyType == 3 ? "上传公寓资质" : "上传资质");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initData2() {
        // The view fields stay null until this method has run, so the click handlers depend on it.
        okButton = findViewById(R.id.tv_upload_qualification_ok);
        okButton.setOnClickListener(this);
        accountText = findViewById(R.id.tv_upload_qualification_account);
        addressText = findViewById(R.id.tv_upload_qualification_address);
        corporateInput = findViewById(R.id.et_upload_qualification_corporate);
        licenseImage = findViewById(R.id.iv_upload_qualification_license);
        licenseImage.setOnClickListener(this);

        // The account row shows the phone number held by the current user session and is not
        // editable here.
        accountText.setText(UserSession.getInstance().getPhone());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_upload_qualification_license:
                openAlbum();
                break;
            case R.id.tv_upload_qualification_ok:
                submit();
                break;
            default:
                break;
        }
    }

    private void openAlbum() {
        ImageUploader.pickSingleImage(this, new OnSingleChoiceImageListener() {
            @Override
            public void OnSingleChoiceImage(String path) {
                // The stored path is what `submit()` checks and what is sent as "licence".
                licensePath = path;

                ImageLoader2.loadEmptyImage(UploadQualificationActivity.this,
                        path,
                        licenseImage);
            }
        });
    }

    private void submit() {
        final String corporate = corporateInput.getText().toString().trim();

        // The input is trimmed first, so a name made only of spaces is rejected here.
        if (StringUtils.isEmpty(corporate)) {
            ToastUtil.showShort(this, "请输入公司全称");
            return;
        }

        // The name is checked before the image, so with both missing only the name prompt appears.
        if (StringUtils.isEmpty(licensePath)) {
            ToastUtil.showShort(this, "请上传营业执照");
            return;
        }

        submitQualification(corporate);
    }

    private void submitQualification(String corporate) {
        HttpMap params = new HttpMap();
        params.put("companyName", corporate);
        params.put("licence", licensePath);
        params.put("type", companyType);
        // Sends the three fields as a PUT and parses the reply as a `BaseModel`.
        new HttpClient(this).putMap("/userorg/app/user/card", "", params, BaseModel.class, new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof BaseModel) {
                    BaseModel model = (BaseModel) o;

                    // Code 0 means accepted; any other code shows the server's message and leaves
                    // the form open for another try.
                    if (model.getCode() == 0) {
                        openAuditScreen();
                    } else {
                        ToastUtil.showShort(UploadQualificationActivity.this, model.getMsg());
                    }
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    private void openAuditScreen() {
        // The user status is fetched first, and only its callback opens the audit screen and
        // finishes this activity, so Back does not return to the form.
        UserLoginHelper.fetchUserStatus(this, new OnUserStatusListener() {
            @Override
            public void OnUserStatus() {
                CertificationAuditActivity.start(UploadQualificationActivity.this, companyType);

                UploadQualificationActivity.this.finish();
            }
        });
    }
}
