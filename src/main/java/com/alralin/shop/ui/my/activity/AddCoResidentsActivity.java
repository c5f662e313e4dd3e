/*
 * Adds a new co-resident to a room, or edits an existing co-resident's details. The `start` method
 * packs a room id, a room name and an add flag into the intent, and `initBeforeLayout` reads them
 * back. The same `ROOM_ID` extra becomes the room id in add mode and the resident record id in
 * edit mode. `initData2` binds the views and, in edit mode, fetches the saved record to prefill
 * the text fields and the three photo slots in `filePaths`. `submit` validates everything, then
 * POSTs a new record or PUTs the edited one, and closes the screen when the server returns code 0.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.adapter.RealNameAuthenticationTisAdapter;
import app.ui.widget.GridSpacingDecoration;
import app.util.ImageLoader2;
import app.util.ImageUploader;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.Interface.OnSingleChoiceImageListener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.my.model.RealNameAuthenticationTisModel;
import com.alralin.shop.ui.my.model.RentcohabitinfoIdModel;
import com.alralin.shop.widget.MyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加同住人
 */
public class AddCoResidentsActivity extends BaseTooBarActivity implements View.OnClickListener {

    public TextView tv_add_co_residents_ok;
    public RelativeLayout rl_add_co_residents_bottom;

    public TextView tv_add_co_residents_room;
    public EditText et_add_co_residents_name;
    public EditText et_add_co_residents_phone;
    public EditText et_add_co_residents_id;

    public MyImageView iv_add_co_residents_zm;
    public MyImageView iv_add_co_residents_fm;
    public RealNameAuthenticationTisAdapter realNameAuthenticationTisAdapter;

    public RecyclerView rv_add_co_residents_tis;
    public MyImageView iv_add_co_residents_shouc;

    /**
     * Only one of these is set from the intent: `id` (the room) in add mode, `residentId` (the
     * record) in edit mode. The other keeps its default of 0.
     */
    public int id, residentId;
    public String roomName;
    // 0: id card front, 1: id card back, 2: id card hold
    public String[] filePaths = new String[3];
    /**
     * Defaults to true, so an intent without `IS_ADD` opens the screen in add mode.
     */
    public boolean mAdd = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_co_residents;
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // A missing extra falls back to true here and to 0 for `ROOM_ID` below.
        mAdd = getIntent().getBooleanExtra("IS_ADD", true);
        // Routes the single `ROOM_ID` extra by mode. For example, `start(ctx, 12, name, false)`
        // leaves `id` at 0 and sets `residentId` to 12.
        if (mAdd) {
            id = getIntent().getIntExtra("ROOM_ID", 0);
        } else {
            residentId = getIntent().getIntExtra("ROOM_ID", 0);
        }
        roomName = getIntent().getStringExtra("ROOM_NAME");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each photo view passes the slot index that `selectPhoto` writes into `filePaths`: 0 for
        // the front, 1 for the back, 2 for the hand-held photo.
        switch (v.getId()) {
            case R.id.tv_add_co_residents_ok:
                submit();
                break;
            case R.id.iv_add_co_residents_zm: //正面
                selectPhoto(0);
                break;
            case R.id.iv_add_co_residents_fm: //反面
                selectPhoto(1);
                break;
            case R.id.iv_add_co_residents_shouc: //手持
                selectPhoto(2);
                break;
        }
    }

    /**
     * @param index 0: idcard front 1: idcard back 2: idcard hold
     */
    private void selectPhoto(int index) {
        ImageUploader.pickSingleImage(this, new OnSingleChoiceImageListener() {
            @Override
            public void OnSingleChoiceImage(String path) {
                // The picked path replaces whatever the slot held, including a value loaded from
                // the server in edit mode. `submit` then sends this new value.
                filePaths[index] = path;
                // Each slot previews into its own view with its own placeholder drawable, so the
                // index must match the view chosen in `onClick`.
                switch (index) {
                    case 0:
                        ImageLoader2.loadWithPlaceholder(AddCoResidentsActivity.this, path, R.mipmap.ic_shenfz_zhengm, iv_add_co_residents_zm);
                        break;
                    case 1:
                        ImageLoader2.loadWithPlaceholder(AddCoResidentsActivity.this, path, R.mipmap.ic_shenfz_fanm, iv_add_co_residents_fm);
                        break;
                    case 2:
                        ImageLoader2.loadWithPlaceholder(AddCoResidentsActivity.this, path, R.mipmap.ic_shenfz_shouc, iv_add_co_residents_shouc);
                        break;
                }
            }
        });
    }

    @Override
    public void initViews() {
        // Reads `mAdd`, so it depends on `initBeforeLayout` having already parsed the intent.
        // Otherwise an edit screen would show the add title.
        setTitleText(mAdd ? "添加同住人" : "修改资料");
    }

    @Override
    public void initData2() {
        // All view lookups and click listeners are set here. The fields used later by `submit` and
        // the detail callback are null until this method runs.
        tv_add_co_residents_ok = (TextView) findViewById(R.id.tv_add_co_residents_ok);
        tv_add_co_residents_ok.setOnClickListener(this);

        rl_add_co_residents_bottom = (RelativeLayout) findViewById(R.id.rl_add_co_residents_bottom);

        tv_add_co_residents_room = (TextView) findViewById(R.id.tv_add_co_residents_room);
        et_add_co_residents_name = (EditText) findViewById(R.id.et_add_co_residents_name);
        et_add_co_residents_phone = (EditText) findViewById(R.id.et_add_co_residents_phone);
        et_add_co_residents_id = (EditText) findViewById(R.id.et_add_co_residents_id);
        iv_add_co_residents_zm = (MyImageView) findViewById(R.id.iv_add_co_residents_zm);
        iv_add_co_residents_zm.setOnClickListener(this);
        iv_add_co_residents_fm = (MyImageView) findViewById(R.id.iv_add_co_residents_fm);
        iv_add_co_residents_fm.setOnClickListener(this);

        rv_add_co_residents_tis = (RecyclerView) findViewById(R.id.rv_add_co_residents_tis);

        iv_add_co_residents_shouc = (MyImageView) findViewById(R.id.iv_add_co_residents_shouc);
        iv_add_co_residents_shouc.setOnClickListener(this);

        // The button label follows the same mode flag as the title.
        tv_add_co_residents_ok.setText(mAdd ? "确认添加" : "确认修改");
        tv_add_co_residents_room.setText(roomName);
        initRecyclerView();

        // The saved record is fetched only in edit mode, after the views exist, because the
        // callback writes into them.
        if (!mAdd) {
            loadResidentDetails();
        }
    }

    /**
     * 获取共同居住人信息
     */
    private void loadResidentDetails() {
        // The request has empty params. The record id goes into the path, so `residentId` 12 gives
        // `/rentmanage/app/rentcohabitinfo/12`.
        HttpClient client = new HttpClient(this);
        HttpParams httpParams = new HttpParams();
        client.getWithParams(String.format("/rentmanage/app/rentcohabitinfo/%d", residentId),
                null, httpParams, RentcohabitinfoIdModel.class, new ApiModelCallback() {
                    @Override
                    public void onError(int errorNo, String msg) {

                    }

                    @Override
                    public void onSuccess(Object model) {
                        if (model instanceof RentcohabitinfoIdModel) {
                            RentcohabitinfoIdModel m = (RentcohabitinfoIdModel) model;
                            // Code 0 means success. Any other code shows the server's message, and
                            // the fields are left as they are.
                            if (m.getCode() == 0) {
                                RentcohabitinfoIdModel.DataBean d = m.getData();

                                // A success response with no data leaves the form unchanged.
                                if (d != null) {
                                    et_add_co_residents_name.setText(d.getName());
                                    et_add_co_residents_phone.setText(d.getPhone());
                                    et_add_co_residents_id.setText(d.getIdCard());

                                    // Storing the saved image values lets an unedited photo pass
                                    // the blank checks in `submit` and be sent back as-is.
                                    filePaths[0] = d.getIdCardFront();
                                    filePaths[1] = d.getIdCardBack();
                                    filePaths[2] = d.getIdCardHold();

                                    // Previews reuse the same per-slot placeholders as
                                    // `selectPhoto`.
                                    ImageLoader2.loadWithPlaceholder(AddCoResidentsActivity.this, filePaths[0], R.mipmap.ic_shenfz_zhengm, iv_add_co_residents_zm);
                                    ImageLoader2.loadWithPlaceholder(AddCoResidentsActivity.this, filePaths[1], R.mipmap.ic_shenfz_fanm, iv_add_co_residents_fm);
                                    ImageLoader2.loadWithPlaceholder(AddCoResidentsActivity.this, filePaths[2], R.mipmap.ic_shenfz_shouc, iv_add_co_residents_shouc);
                                }
                            } else {
                                ToastUtil.showShort(AddCoResidentsActivity.this, m.getMsg());
                            }
                        }
                    }
                });
    }


    /**
     * 身份证拍摄示例
     */
    private void initRecyclerView() {
        // Four fixed example tiles, each an image with a caption, shown as guidance for taking the
        // ID card photos.
        List<RealNameAuthenticationTisModel> mData = new ArrayList<>();
        mData.add(new RealNameAuthenticationTisModel(R.mipmap.ic_shenfz_tis_1, "标准"));
        mData.add(new RealNameAuthenticationTisModel(R.mipmap.ic_shenfz_tis_2, "边框缺失"));
        mData.add(new RealNameAuthenticationTisModel(R.mipmap.ic_shenfz_tis_3, "照片模糊"));
        mData.add(new RealNameAuthenticationTisModel(R.mipmap.ic_shenfz_tis_4, "闪光强烈"));

        // A span count of 4 matches the four tiles, so they sit in a single row.
        rv_add_co_residents_tis.setLayoutManager(new GridLayoutManager(this, 4));
        rv_add_co_residents_tis.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_5), true, 1));
        realNameAuthenticationTisAdapter = new RealNameAuthenticationTisAdapter(R.layout.item_real_name_authentication_tis, mData);
        rv_add_co_residents_tis.setAdapter(realNameAuthenticationTisAdapter);
    }

    private void submit() {
        // Inputs are trimmed before validation, so input of only spaces counts as blank and
        // surrounding spaces are not sent.
        String name = et_add_co_residents_name.getText().toString().trim();
        String phone = et_add_co_residents_phone.getText().toString().trim();
        String idCard = et_add_co_residents_id.getText().toString().trim();
        // The checks run in a fixed order. The first failure shows its message and returns, so the
        // user sees only one problem at a time and nothing is sent.
        if (StringUtils.isBlank(name)) {
            ToastUtil.showShort(this, "请输入同住人姓名");
            return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtil.showShort(this, "请输入同住人手机号");
            return;
        }
        // `StringUtils` decides the phone and ID number formats. A value that fails is reported as
        // if it had not been entered.
        if (!StringUtils.isIdCardNumber(idCard)) {
            ToastUtil.showShort(this, "请输入同住人证件号");
            return;
        }

        // The photos are checked only after the text fields pass, in slot order: front, back, then
        // hand-held.
        if (StringUtils.isBlank(filePaths[0])) {
            ToastUtil.showShort(this, "请上传身份证正面");
            return;
        }
        if (StringUtils.isBlank(filePaths[1])) {
            ToastUtil.showShort(this, "请上传身份证反面");
            return;
        }
        if (StringUtils.isBlank(filePaths[2])) {
            ToastUtil.showShort(this, "请上传手持身份证");
            return;
        }

        HttpMap params = new HttpMap();
        // `roomId` comes from `id`, which holds the room only in add mode.
        params.put("roomId", id);
        params.put("name", name);
        params.put("phone", phone);
        params.put("idCard", idCard);
        params.put("idCardFront", filePaths[0]);
        params.put("idCardBack", filePaths[1]);
        params.put("idCardHold", filePaths[2]);
        // Both modes send the same fields. Only edit mode adds the record `id`, and only edit mode
        // goes to the PUT request.
        if (mAdd) {
            createResident(params);
        } else {
            params.put("id", residentId);
            updateResident(params);
        }
    }

    /**
     * 添加同住人
     */
    private void createResident(HttpMap params) {
        HttpClient client = new HttpClient(this);
        // Sends a POST with the collected fields. Code 0 closes the screen; any other code shows
        // the server's message and keeps the form open.
        client.postMap("/rentmanage/app/rentcohabitinfo", null, params,
                BaseModel.class, new ApiCallback() {
                    @Override
                    public void onError(int errorNo, String msg) {

                    }

                    @Override
                    public void onSuccess(Object model) {
                        if (model instanceof BaseModel) {
                            BaseModel m = (BaseModel) model;
                            if (m.getCode() == 0) {
                                finish();
                            } else {
                                ToastUtil.showShort(AddCoResidentsActivity.this, m.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 修改同住人
     */
    private void updateResident(HttpMap params) {
        HttpClient client = new HttpClient(this);
        // Same path and field set as the create request, but sent as a PUT. The added `id` key
        // picks which record to change.
        client.putMap("/rentmanage/app/rentcohabitinfo", null, params,
                BaseModel.class, new ApiCallback() {
                    @Override
                    public void onError(int errorNo, String msg) {

                    }

                    @Override
                    public void onSuccess(Object model) {
                        if (model instanceof BaseModel) {
                            BaseModel m = (BaseModel) model;
                            if (m.getCode() == 0) {
                                finish();
                            } else {
                                ToastUtil.showShort(AddCoResidentsActivity.this, m.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * In add mode `roomId` is the room to add to. When `add` is false it must be the co-resident
     * record id, because `initBeforeLayout` reads it that way.
     */
    public static void start(Context context, int roomId, String roomName, boolean add) {
        Intent intent = new Intent(context, AddCoResidentsActivity.class);
        intent.putExtra("ROOM_ID", roomId);
        intent.putExtra("ROOM_NAME", roomName);
        intent.putExtra("IS_ADD", add);
        context.startActivity(intent);
    }
}
