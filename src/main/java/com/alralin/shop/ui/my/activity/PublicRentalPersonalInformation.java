/*
 * Second of three sign-up steps for public rental: it collects the applicant's name, phone, sex,
 * ID number, client code, household address and three ID-card photos. The HttpMap from the
 * previous step arrives through the "HTTP_MAP" extra. When the next button is tapped, each field
 * is checked in a fixed order and the first failure shows a toast and stops. Once every check
 * passes, the values and the three local image paths are added to that same map, which is then
 * passed to the cohabitant-information step. Picked image paths are held in imagePaths, indexed by
 * photo type, until then.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.RealNameAuthenticationTisAdapter;
import app.ui.widget.GridSpacingDecoration;
import app.util.ImageLoader2;
import app.util.ImageUploader;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.alralin.shop.Interface.OnSingleChoiceImageListener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.my.model.RealNameAuthenticationTisModel;
import com.alralin.shop.widget.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class PublicRentalPersonalInformation extends BaseTooBarActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public EditText nameInput, phoneInput, idCardInput, clientCodeInput, addressInput;
    public RadioGroup sexGroup;
    public MyImageView frontImage, backImage, holdImage;
    public LinearLayout frontLayout, backLayout, holdLayout;
    public RecyclerView tipsView;
    public Button nextButton;
    public ImageView phoneClearButton;

    /**
     * Updated by the radio group; it becomes sex 1 (male) or 2 (female) in the request map.
     */
    public boolean male = true;

    /**
     * Slot 0 is the ID front, 1 the back and 2 the hand-held photo; an empty string means no image
     * has been picked for that slot yet.
     */
    public String[] imagePaths = {"", "", ""};

    /**
     * Request parameters gathered across the sign-up steps; this screen adds its own fields and
     * forwards the same map.
     */
    public HttpMap httpParams;

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // Set by start(); openNextStep writes into this map, so it must be present before the next
        // button is used.
        httpParams = (HttpMap) getIntent().getSerializableExtra("HTTP_MAP");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_rental_personal_information;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        setTitleText("个人信息" + " (2/3)");
    }

    @Override
    public void initData2() {
        nameInput = findViewById(R.id.et_rental_personal_name);
        sexGroup = findViewById(R.id.rg_rental_personal_sex);
        phoneInput = findViewById(R.id.et_rental_personal_phone);
        phoneClearButton = findViewById(R.id.tv_rental_personal_phone_close);
        phoneClearButton.setOnClickListener(this);
        idCardInput = findViewById(R.id.et_rental_personal_id_card);
        clientCodeInput = findViewById(R.id.et_rental_personal_client_code);
        addressInput = findViewById(R.id.et_rental_personal_address);

        frontImage = findViewById(R.id.miv_rental_personal_zm);
        frontLayout = findViewById(R.id.ll_rental_personal_zm);
        frontLayout.setOnClickListener(this);
        backImage = findViewById(R.id.miv_rental_personal_fm);
        backLayout = findViewById(R.id.ll_rental_personal_fm);
        backLayout.setOnClickListener(this);
        tipsView = findViewById(R.id.rv_rental_personal_tips);

        holdImage = findViewById(R.id.miv_rental_personal_sc);
        holdLayout = findViewById(R.id.ll_rental_personal_sc);
        holdLayout.setOnClickListener(this);
        nextButton = findViewById(R.id.bt_rental_personal_next);
        nextButton.setOnClickListener(this);

        sexGroup.setOnCheckedChangeListener(this);

        initRecyclerView();
    }

    private void initRecyclerView() {
        //实名认证错误提示
        List<RealNameAuthenticationTisModel> models = new ArrayList<>();
        // Example photos with captions show one correct ID capture and three rejected ones
        // (missing border, blur, strong flash).
        models.add(new RealNameAuthenticationTisModel(R.mipmap.ic_shenfz_tis_1, "标准"));
        models.add(new RealNameAuthenticationTisModel(R.mipmap.ic_shenfz_tis_2, "边框缺失"));
        models.add(new RealNameAuthenticationTisModel(R.mipmap.ic_shenfz_tis_3, "照片模糊"));
        models.add(new RealNameAuthenticationTisModel(R.mipmap.ic_shenfz_tis_4, "闪光强烈"));

        // Four columns for four items, so the examples sit in a single row.
        tipsView.setLayoutManager(new GridLayoutManager(this, 4));
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_5);
        tipsView.addItemDecoration(new GridSpacingDecoration(spacing, true, 1));

        RealNameAuthenticationTisAdapter tipsAdapter = new RealNameAuthenticationTisAdapter(R.layout.item_real_name_authentication_tis, models);
        tipsView.setAdapter(tipsAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_rental_personal_zm: // 身份证正面
                // The argument picks the imagePaths slot and the preview view that pickImage
                // fills.
                pickImage(0);
                break;
            case R.id.ll_rental_personal_fm: // 身份证反面
                pickImage(1);
                break;
            case R.id.ll_rental_personal_sc: // 手持身份证
                pickImage(2);
                break;
            case R.id.tv_rental_personal_phone_close: // 手机号清除
                phoneInput.setText("");
                break;
            case R.id.bt_rental_personal_next: // 下一步

                // Validates the form first and moves on only when every check passes.
                openNextStep();

                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_rental_personal_male: // 男
                male = true;
                break;
            case R.id.rb_rental_personal_female: // 女
                male = false;
                break;
        }
    }

    private void openNextStep() {
        // Inputs are trimmed, so text made only of spaces counts as empty.
        String name = nameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        String idCard = idCardInput.getText().toString().trim();
        String clientCode = clientCodeInput.getText().toString().trim();
        String address = addressInput.getText().toString().trim();
        String imageFront = imagePaths[0];
        String imageBack = imagePaths[1];
        String imageHold = imagePaths[2];

        // Checks run in a fixed order: required text fields first, then phone and ID formats, then
        // the three photos. Only the first failure is reported.
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showShort(this, "请输入姓名");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShort(this, "请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(idCard)) {
            ToastUtil.showShort(this, "请输入身份证号");
            return;
        }
        if (StringUtils.isEmpty(clientCode)) {
            ToastUtil.showShort(this, "请输入资格证号");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            ToastUtil.showShort(this, "请输入户口所在地");
            return;
        }
        // Format checks come after the empty checks, so an empty phone gets the "please enter"
        // toast, not the format error.
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtil.showShort(this, "手机号号格式错误");
            return;
        }
        if (!StringUtils.isIdCard(idCard)) {
            ToastUtil.showShort(this, "身份证号格式错误");
            return;
        }
        if (StringUtils.isEmpty(imageFront)) {
            ToastUtil.showShort(this, "请上传身份证正面");
            return;
        }
        if (StringUtils.isEmpty(imageBack)) {
            ToastUtil.showShort(this, "请上传身份证反面");
            return;
        }
        if (StringUtils.isEmpty(imageHold)) {
            ToastUtil.showShort(this, "请上传手持身份证");
            return;
        }

        // Values are added to the incoming map, so the request built by later steps carries fields
        // from every step. Sex is encoded as 1 for male and 2 for female.
        httpParams.put("clientName", name);
        httpParams.put("phone", phone);
        httpParams.put("sex", male ? 1 : 2);
        httpParams.put("idNumber", idCard);
        httpParams.put("clientCode", clientCode);
        httpParams.put("registAdress", address);
        // Local file paths from the picker are stored as they are.
        httpParams.put("idCardFront", imagePaths[0]);
        httpParams.put("idCardBack", imagePaths[1]);
        httpParams.put("idCardHold", imagePaths[2]);

        PublicRentalCohabitantInformationAcitivty.launch(this, httpParams);
    }

    /**
     * imageType is 0, 1 or 2 and selects both the imagePaths slot and the preview view. Picking
     * again for the same type overwrites the earlier path.
     */
    private void pickImage(int imageType) {
        ImageUploader.pickSingleImage(this, new OnSingleChoiceImageListener() {
            @Override
            public void OnSingleChoiceImage(String path) {
                imagePaths[imageType] = path;
                switch (imageType) {
                    case 0:
                        // Each preview has its own placeholder image, shown while the picked file
                        // loads.
                        ImageLoader2.loadWithPlaceholder(PublicRentalPersonalInformation.this, path, R.mipmap.ic_shenfz_zhengm, frontImage);
                        break;
                    case 1:
                        ImageLoader2.loadWithPlaceholder(PublicRentalPersonalInformation.this, path, R.mipmap.ic_shenfz_fanm, backImage);
                        break;
                    case 2:
                        ImageLoader2.loadWithPlaceholder(PublicRentalPersonalInformation.this, path, R.mipmap.ic_shenfz_shouc, holdImage);
                        break;
                }
            }
        });
    }

    /**
     * The map must be Serializable to travel as an intent extra; initBeforeLayout reads it back
     * under the same key.
     */
    public static void start(Context context, HttpMap httpParams) {
        Intent starter = new Intent(context, PublicRentalPersonalInformation.class);
        starter.putExtra("HTTP_MAP", httpParams);
        context.startActivity(starter);
    }
}
