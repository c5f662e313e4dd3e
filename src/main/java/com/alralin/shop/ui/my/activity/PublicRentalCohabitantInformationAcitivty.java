/*
 * Collects up to three cohabitants' details (name, phone, ID number, and front and back ID photo
 * paths) and adds them to an HttpMap that arrives through the launching Intent. The launch method
 * stores the map as a Serializable extra, and initBeforeLayout reads it back into mMap. initData2
 * wires three copies of the same item layout into parallel arrays indexed 0 to 2. Tapping submit
 * runs getTxt, which validates the entries and writes the list into mMap. If that passes, a
 * confirm popup is shown, and confirming posts the whole map. A zero response code opens the audit
 * screen and closes this one.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.http.ApiCallback;
import app.api.http.HttpClient;
import app.util.ImageLoader2;
import app.util.ImageUploader;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.google.gson.Gson;
import com.alralin.shop.Interface.OnSingleChoiceImageListener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.widget.MyImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 同居人信息
 */
public class PublicRentalCohabitantInformationAcitivty extends BaseTooBarActivity implements View.OnClickListener {


    /**
     * Each array has one slot per cohabitant, filled by bindCohabitantItem in the order of the
     * three included layouts. Every array and loop here assumes exactly three slots.
     */
    public RelativeLayout[] mRlTitle = new RelativeLayout[3];
    public TextView[] mTvTitle = new TextView[3];
    public LinearLayout[] mLlInfo = new LinearLayout[3];
    public EditText[] mEtName = new EditText[3];
    public EditText[] mEtPhone = new EditText[3];
    public EditText[] mEtIdCard = new EditText[3];
    public LinearLayout[] mLlZmSfz = new LinearLayout[3];
    public MyImageView[] mMivZmSfz = new MyImageView[3];
    public LinearLayout[] mLlFmSfz = new LinearLayout[3];
    public MyImageView[] mMivFmSfz = new MyImageView[3];
    /**
     * Only the first entry starts expanded, and tapping a title toggles it. Collapsed entries are
     * still read and validated by getTxt.
     */
    public boolean[] isShow = new boolean[]{true, false, false,};
    public Button mBtnSubmission;
    /**
     * Local image paths from the picker, set in pickImage; an empty string means no photo was
     * chosen. They are sent as idCardFront and idCardBack in the request.
     */
    public String[] zmSfz = new String[]{"", "", "",};
    public String[] fmSfz = new String[]{"", "", "",};
    /**
     * The request body built by the earlier steps. It must be set before submit is tapped, because
     * getTxt and submitApplication use it without a null check.
     */
    public HttpMap mMap;

    /**
     * An entry with all five fields filled is added to the list, and an entry with all five empty
     * is skipped. A partly filled entry blocks submission and a tip is shown. Because of this,
     * three empty entries pass and send an empty list.
     */
    private void getTxt() {

        List<Map<String, String>> list = new ArrayList<>();
        // 清空传回来的list集合重新赋值
        list.clear();
        // Any list from an earlier tap is dropped, so each submit sends only the current entries.
        if (mMap.containsKey("rentCohabitInfoList")) {
            mMap.remove("rentCohabitInfoList");
        }
        // tips holds the first missing-field message seen across entries, and j is the index of
        // the entry that set it.
        boolean resultVerText = true;
        String tips = "";
        int j = 0;
        for (int i = 0; i < 3; i++) {
            String mName = mEtName[i].getText().toString().trim();
            String mPhone = mEtPhone[i].getText().toString().trim();
            String mIdCard = mEtIdCard[i].getText().toString().trim();
            String mZmSfz = zmSfz[i];
            String mFmSfz = fmSfz[i];
            // ji counts filled fields and o counts empty ones; together they always sum to five.
            int ji = 0;
            int o = 0;
            if (StringUtils.isEmpty(mName)) {
                // Only the first missing field sets the tip, so later gaps do not overwrite an
                // earlier entry's message.
                if (StringUtils.isEmpty(tips)) {
                    tips = "同居人" + (i + 1) + "请输入真实姓名";
                    j = i;
                }
                o++;
            } else {
                ji++;
            }
            if (StringUtils.isEmpty(mPhone)) {
                if (StringUtils.isEmpty(tips)) {
                    tips = "同居人" + (i + 1) + "请输入联系电话";
                    j = i;
                }
                o++;
            } else {
                ji++;
            }
            if (StringUtils.isEmpty(mIdCard)) {
                if (StringUtils.isEmpty(tips)) {
                    tips = "同居人" + (i + 1) + "请输入身份证号";
                    j = i;
                }
                o++;
            } else {
                ji++;
            }
            if (StringUtils.isEmpty(mZmSfz)) {
                if (StringUtils.isEmpty(tips)) {
                    tips = "同居人" + (i + 1) + "请选择身份证正面";
                    j = i;
                }
                o++;
            } else {
                ji++;
            }
            if (StringUtils.isEmpty(mFmSfz)) {
                if (StringUtils.isEmpty(tips)) {
                    tips = "同居人" + (i + 1) + "请选择身份证反面";
                    j = i;
                }
                o++;
            } else {
                ji++;
            }

            if (ji == 5) {
                // A complete entry cannot have set the tip itself. This only clears a stale tip,
                // and when nothing has set one, j stays 0 and tips is already empty.
                if (j == i) {
                    tips = "";
                }
                Map<String, String> map = new HashMap<>();
                map.put("name", mName);
                map.put("phone", mPhone);
                map.put("idCard", mIdCard);
                map.put("idCardFront", mZmSfz);
                map.put("idCardBack", mFmSfz);
                list.add(map);
            } else if (o == 5) {
                // An empty entry set the tip on its name field, so the tip is cleared here. For
                // example, entry 1 empty, entry 2 missing its phone, entry 3 empty: entry 1's tip
                // is cleared, entry 2 sets "同居人2请输入联系电话" with j=1, and entry 3 cannot overwrite it
                // or clear it, because j != 2.
                if (j == i) {
                    tips = "";
                }

            } else {
                // A partly filled entry fails validation; the tip already names its first missing
                // field, unless an earlier entry's tip is still held.
                resultVerText = false;
            }
        }

        // The list is stored even when validation fails; the next call removes it first.
        mMap.put("rentCohabitInfoList", list);
        if (!resultVerText) {
            ToastUtil.showShort(this, tips);
        } else {
            showDialog();
        }
    }

    /**
     * 保存数据
     */
    private void submitApplication() {
        // Posts the whole mMap, including fields set by the earlier steps, and expects a BaseModel
        // reply.
        HttpClient httpClient = new HttpClient(this);
        String url = "/rentmanage/app/prh/client";
        String type = "";
        httpClient.post(url, type, mMap, BaseModel.class, new ApiCallback() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(Object model) {
                if (model instanceof BaseModel) {
                    BaseModel bm = (BaseModel) model;
                    // Code 0 means the request was accepted. The audit screen opens with 11 and
                    // this activity finishes, so back does not return here. Any other code shows
                    // the server's message.
                    if (bm.getCode() == 0) {
                        CertificationAuditActivity.start(PublicRentalCohabitantInformationAcitivty.this, 11);
                        finish();
                    } else {
                        ToastUtil.showShort(PublicRentalCohabitantInformationAcitivty.this, bm.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_rental_cohabitant_information;
    }

    @Override
    public void initViews() {
        //标题
        setTitleText("同居人信息 (3/3)");
    }


    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the submit button is registered with this listener; the title and photo rows
            // use their own listeners.
            case R.id.btn_rental_cohabitant_submission://提交
                getTxt();
                break;
            default:
                break;
        }
    }

    /**
     * 提交确认弹窗
     */
    private void showDialog() {
        // The submit happens only after confirming; cancelling does nothing, and the entries stay
        // editable.
        new XPopup.Builder(this).asConfirm("",
                "        同居人信息提交后自己不能继续添加或修改，需要修改或者添加请联系工作人员",
                "取消", "确认提交", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {//确认提交
                        System.out.println("new Gson().toJson(mMap) = " + new Gson().toJson(mMap));
                        submitApplication();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                }, false)
                .bindLayout(R.layout.dialog_prompt_tips)
                .show();
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        //mMap获取
        mMap = (HttpMap) getIntent().getSerializableExtra("HTTP_MAP");
    }

    @Override
    public void initData2() {
        // Each include reuses the same child ids, so lookups are scoped to the include's view and
        // stored at the given index.
        bindCohabitantItem(findViewById(R.id.icd_rental_cohabitant_one), 0);
        bindCohabitantItem(findViewById(R.id.icd_rental_cohabitant_two), 1);
        bindCohabitantItem(findViewById(R.id.icd_rental_cohabitant_three), 2);

        mBtnSubmission = (Button) findViewById(R.id.btn_rental_cohabitant_submission);
        mBtnSubmission.setOnClickListener(this);
    }


    /**
     * 从相册选中的返回路径赋值
     *
     */
    private void pickImage(final boolean isZM, final int index) {
        // The chosen path is stored in zmSfz or fmSfz and previewed in the matching image view.
        // Front and back use the same placeholder image.
        ImageUploader.pickSingleImage(this, new OnSingleChoiceImageListener() {
            @Override
            public void OnSingleChoiceImage(String imgPath) {
                if (isZM) {
                    zmSfz[index] = imgPath;
                    ImageLoader2.loadWithPlaceholder(PublicRentalCohabitantInformationAcitivty.this,
                            imgPath, R.mipmap.ic_shenfz_zhengm, mMivZmSfz[index]);
                } else {
                    fmSfz[index] = imgPath;
                    ImageLoader2.loadWithPlaceholder(PublicRentalCohabitantInformationAcitivty.this,
                            imgPath, R.mipmap.ic_shenfz_zhengm, mMivFmSfz[index]);
                }
            }
        });
    }

    /**
     * Entry point for this screen; the map passed in becomes mMap and is later posted with the
     * cohabitant list added.
     */
    public static void launch(Context context, HttpMap map) {
        Intent intent = new Intent(context, PublicRentalCohabitantInformationAcitivty.class);
        intent.putExtra("HTTP_MAP", map);
        context.startActivity(intent);
    }


    /**
     * 绑定相应的租客认证信息
     */
    private void bindCohabitantItem(View view, final int index) {
        // Lookups go through the passed include view, not the activity, so each slot gets its own
        // widgets.
        mRlTitle[index] = (RelativeLayout) view.findViewById(R.id.rl_rental_cohabitant_title);
        mTvTitle[index] = (TextView) view.findViewById(R.id.tv_rental_cohabitant_title);
        mLlInfo[index] = (LinearLayout) view.findViewById(R.id.ll_rental_cohabitant);
        // The starting visibility comes from isShow, so only entry 0 is open at first.
        mLlInfo[index].setVisibility(isShow[index] ? View.VISIBLE : View.GONE);
        mEtName[index] = (EditText) view.findViewById(R.id.et_rental_cohabitant_name);
        mEtPhone[index] = (EditText) view.findViewById(R.id.et_rental_cohabitant_phone);
        mEtIdCard[index] = (EditText) view.findViewById(R.id.et_rental_cohabitant_id_card);
        mLlZmSfz[index] = (LinearLayout) view.findViewById(R.id.ll_rental_cohabitant_zm);
        mMivZmSfz[index] = (MyImageView) view.findViewById(R.id.miv_rental_cohabitant_zm);
        mLlFmSfz[index] = (LinearLayout) view.findViewById(R.id.ll_rental_cohabitant_fm);
        mMivFmSfz[index] = (MyImageView) view.findViewById(R.id.miv_rental_cohabitant_fm);


        mTvTitle[index].setText("同居人" + (index + 1));
        // index is captured by each listener, so every title, front-photo row and back-photo row
        // acts only on its own slot.
        mRlTitle[index].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean b = isShow[index];
                isShow[index] = !b;
                mLlInfo[index].setVisibility(isShow[index] ? View.VISIBLE : View.GONE);
            }
        });

        //租客身份证
        mLlZmSfz[index].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(true, index);
            }
        });
        mLlFmSfz[index].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(false, index);
            }
        });

    }

}
