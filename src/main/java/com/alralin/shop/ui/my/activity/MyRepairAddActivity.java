/*
 * Builds and posts a new repair request made of a description, chosen photo paths and the id of
 * the rented room. The room comes either from startWithRoom's extras or, when no id is passed,
 * from loadCurrentRoom, which asks the server for the current contract's room and closes the
 * screen if there is none. Photos are chosen through a four-column grid whose "-1" entry is the
 * add tile. openAlbum replaces the grid's list with the picked paths and adds the tile while fewer
 * than nine are chosen. submitRepair strips the tile before posting, and a response with code 0
 * finishes the activity.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.adapter.SelectImageAdapter;
import app.ui.widget.GridSpacingDecoration;
import app.util.ImageUploader;
import app.util.InputLimiter;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.alralin.shop.Interface.OnMultipleChoiceImageListener;

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.my.model.ContractPrhroomidModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报修新增
 */
public class MyRepairAddActivity extends BaseTooBarActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * 地址
     */
    public TextView addressView;
    /**
     * 描述
     */
    public EditText describeEdit;
    /**
     * 字数
     */
    public TextView wordCountView;
    /**
     * 表格
     */
    public RecyclerView imageRecycler;
    /**
     * 图片适配器
     */
    public SelectImageAdapter imageAdapter;
    /**
     * 提交
     */
    public TextView submitButton;
    /**
     * 图片List
     */
    public List<String> images = new ArrayList<>();
    /**
     * 出租房源房间id
     */
    public int rentPrhId = 0;
    /**
     * 房间名
     */
    public String roomName = "";

    /**
     * 跳转到我的报修新增页面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        // Used when the room is not known: rentPrhId stays 0, and initData2 then looks the room
        // up.
        Intent intent = new Intent(context, MyRepairAddActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到我的报修新增页面
     *
     * @param context  上下文
     * @param rentPrhId 出租房源房间id
     * @param roomName 房间名
     */
    public static void startWithRoom(Context context, int rentPrhId, String roomName) {
        // Passing a room id skips the lookup. A non-empty roomName is shown as the address and
        // selects the "整改申请" title.
        Intent intent = new Intent(context, MyRepairAddActivity.class);
        intent.putExtra("RENTPRHID", rentPrhId);
        intent.putExtra("ROOMNAME", roomName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_repair_add;
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();

        // Missing extras leave rentPrhId at 0, which initData2 treats as no room given; roomName
        // is null when start was used.
        rentPrhId = getIntent().getIntExtra("RENTPRHID", 0);
        roomName = getIntent().getStringExtra("ROOMNAME");
    }

    @Override
    public void initViews() {
        // The title depends only on roomName, not on rentPrhId.
        if (StringUtils.isEmpty(roomName)) {
            setTitleText("我的报修");
        } else {
            setTitleText("整改申请");
        }
    }

    @Override
    public void initData2() {
        submitButton = findViewById(R.id.tv_my_repair_add_report);
        submitButton.setOnClickListener(this);
        describeEdit = findViewById(R.id.et_my_repair_add_describe);
        wordCountView = findViewById(R.id.tv_my_repair_add_word_number);
        imageRecycler = findViewById(R.id.rv_my_repair_add_imgs);
        addressView = findViewById(R.id.tv_my_repair_add_address);

        // InputLimiter applies the 300 limit to describeEdit and shows the count in wordCountView.
        InputLimiter.limitInput(describeEdit, wordCountView, 300);

        initRecyclerView();

        // Zero means no room was passed in, so the current room is fetched, and that fetch fills
        // both the address and rentPrhId.
        if (rentPrhId == 0) {
            loadCurrentRoom();
        } else {
            addressView.setText(roomName);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * 配置表格
     */
    private void initRecyclerView() {
        // Four images per row, with dp_15 of white spacing between them.
        imageRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        imageRecycler.addItemDecoration(new GridSpacingDecoration(
                getResources().getDimensionPixelSize(R.dimen.dp_15),
                getResources().getColor(R.color.white)));

        // "-1" 表示添加图片的占位项
        List<String> addImages = new ArrayList<>();
        // The grid starts with only this tile, so the first tap on it opens the album.
        addImages.add("-1");
        imageAdapter = new SelectImageAdapter(addImages);
        imageAdapter.setOnItemChildClickListener(this);
        imageRecycler.setAdapter(imageAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_repair_add_report:
                submitRepair();
                break;
        }
    }

    /**
     * 获取当前房间信息
     */
    private void loadCurrentRoom() {
        HttpParams params = new HttpParams();

        String url = "/rentmanage/app/contract/prhroomid";

        new HttpClient(this).getWithParams(url, null, params, ContractPrhroomidModel.class
                , new ApiModelCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof ContractPrhroomidModel) {
                            ContractPrhroomidModel model = (ContractPrhroomidModel) data;
                            if (model.getCode() == 0) {
                                ContractPrhroomidModel.DataBean dataBean = model.getData();
                                // A successful response with no data means the user has no room,
                                // so showNoRoomHint blocks the screen and closes it on confirm.
                                if (dataBean == null) {
                                    showNoRoomHint();
                                } else {
                                    // The address reads community·building栋·room; for example,
                                    // community A, building 3 and room 101 give "A·3栋·101". The
                                    // roomId returned here becomes the rentPrhId sent on submit.
                                    addressView.setText(dataBean.getCommunityName() + "·" + dataBean.getBuildingCode() + "栋·" + dataBean.getRoomCode());
                                    rentPrhId = dataBean.getRoomId();
                                }
                            } else {
                                // On a non-zero code only the message is shown, and rentPrhId
                                // keeps its previous value of 0.
                                ToastUtil.showShort(MyRepairAddActivity.this, model.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * 提交报修
     */
    private void submitRepair() {
        // The text is checked after trimming, so a description of only spaces counts as empty and
        // nothing is sent.
        String describe = describeEdit.getText().toString().trim();
        if (StringUtils.isEmpty(describe)) {
            ToastUtil.showShort(this, "请输入报修内容");
            return;
        }

        // Works on a copy because images is the list openAlbum appended the "-1" tile to, and that
        // same list was handed to the grid adapter.
        List<String> uploadImages = new ArrayList<>(images);
        // Walks from the end and removes each "-1" it meets, so only real file paths remain.
        // Example: [a, b, -1] becomes [a, b], while nine picks carry no tile and pass through
        // unchanged; with no pick at all the list is empty.
        for (int i = uploadImages.size(); i > 0; i--) {
            String image = uploadImages.get(i - 1);

            if (image.equals("-1")) {
                uploadImages.remove("-1");
            }
        }

        HttpMap params = new HttpMap();
        params.put("note", describe);
        params.put("rentPrhId", rentPrhId);
        // The remaining paths are combined by StringUtils.join into the single brokenImageUrl
        // value.
        params.put("brokenImageUrl", StringUtils.join(uploadImages));

        String url = "/realtymanage/app/maintain";

        new HttpClient(this).postMap(url, null, params, BaseModel.class
                , new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof BaseModel) {
                            BaseModel model = (BaseModel) data;
                            if (model.getCode() == 0) {
                                finish();
                            } else {
                                ToastUtil.showShort(MyRepairAddActivity.this, model.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * 提示暂无房间信息
     */
    private void showNoRoomHint() {
        // Back presses and outside touches are disabled, so confirming is the only way out, and it
        // finishes the activity.
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm("", "您还没有相应的房间信息", null,
                        "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        }, null, true)
                .bindLayout(R.layout.dialog_prompt_single)
                .show();
    }

    /**
     * 选择本地图片
     */
    private void openAlbum() {
        ImageUploader.pickMultipleImages(this, new OnMultipleChoiceImageListener() {
            @Override
            public void OnMultipleChoiceImage(List<String> imgPaths) {
                // images now refers to the picker's list, and the next lines append the "-1" tile
                // to that same list.
                images = imgPaths;

                // The add tile is kept only below nine images. Picking 3 gives four grid entries
                // ending in the tile, while picking 9 gives nine entries with no tile.
                if (imgPaths.size() < 9) {
                    imgPaths.add("-1");
                }

                // The new list replaces the grid's contents, so a second pick discards the first
                // selection rather than adding to it.
                imageAdapter.setNewData(imgPaths);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof SelectImageAdapter) {
            SelectImageAdapter imageAdapter = (SelectImageAdapter) adapter;

            switch (view.getId()) {
                case R.id.iv_select_imgs_img:
                    String img = (String) imageAdapter.getData().get(position);
                    // Only the "-1" tile opens the album; taps on real thumbnails do nothing.
                    if (img.equals("-1")) {
                        openAlbum();
                    }
                    break;
                case R.id.iv_select_imgs_close:
                    // Deletes the tapped entry from the adapter's data by its position.
                    imageAdapter.remove(position);
                    break;
            }
        }
    }
}
