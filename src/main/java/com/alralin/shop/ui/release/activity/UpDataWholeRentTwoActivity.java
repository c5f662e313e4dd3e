/*
 * Edits an existing rental listing in a second step. The caller passes the request map built so
 * far, the uploaded image paths and the current house record, and this screen adds viewing time,
 * decoration, configuration, check-in requirements, apartment type and description before sending
 * everything as one JSON object. initBeforeLayout restores the extras, and initData2 binds views,
 * reads the rent mode and pre-fills the single-choice pickers from the house record. initData
 * fetches the configuration and requirement lists and ticks the entries the house already has.
 * Selections live in the adapters and in checkinTime until submit reads them, checks them in a
 * fixed order and posts them; a result code of 0 returns to the main screen.
 */
package com.alralin.shop.ui.release.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.alralin.shop.ui.release.Interface.OnWholeRentOrientationClickListener;
import com.alralin.shop.ui.release.adapter.CheckinAdapter;
import com.alralin.shop.ui.release.adapter.ConfigAdapter;
import com.alralin.shop.ui.release.adapter.WholeRentRowAdapter;
import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.widget.GridSpacingDecoration;
import app.util.InputLimiter;
import app.util.RentLabels;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.home.model.SocialInfoModel;
import com.alralin.shop.ui.main.activity.MainActivity;
import com.alralin.shop.ui.release.dialog.WholeRentSingleRowDialog;
import com.alralin.shop.ui.release.model.SocialCheckinModel;
import com.alralin.shop.ui.release.model.SocialConfigModel;
import com.alralin.shop.ui.release.model.WholeRentSingleRowModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the confirm button and the viewing-time row use onClick; the four recycler lists report
 * taps through their own listener fields.
 */
public class UpDataWholeRentTwoActivity extends BaseTooBarActivity implements View.OnClickListener {
    private TextView confirmButton; // 确定修改按钮
    /**
     * -1 means no viewing time has been chosen, and submit refuses to send while it holds -1. It
     * is filled from the house record or from the dialog, whose ids run from 1 to 4.
     */
    private int checkinTime = -1; // 看房时间
    /**
     * The request map handed over from the previous step; submit adds this step's fields to it, so
     * keys set earlier travel in the same request.
     */
    private HttpMap httpParams = new HttpMap(); // 接口参数
    private ArrayList<String> imageUrls = new ArrayList<>(); // 上传的图片路径
    private SocialInfoModel.DataBean houseData; // 房源数据
    private TextView timeText;
    private RelativeLayout bottomLayout;
    private LinearLayout timeLayout;
    private RecyclerView renovationRecycler; // 装修情况
    private RecyclerView configRecycler; // 房屋配置
    private RecyclerView apartmentTypeRecycler; // 公寓类型
    private LinearLayout apartmentTypeLayout;
    private RecyclerView requirementRecycler; // 入住要求
    private EditText introduceEdit; // 房源描述
    private TextView introduceCountText; // 输入个数

    private WholeRentRowAdapter renovationAdapter;
    private ConfigAdapter configAdapter;
    private WholeRentRowAdapter apartmentTypeAdapter;
    private CheckinAdapter requirementAdapter;

    private WholeRentSingleRowDialog checkinDialog;
    /**
     * Rent mode as a string. The values "1", "2" and "3" pick the title, and only "3" turns on the
     * apartment type section, its pre-fill, its check and its request field. initData2 replaces it
     * with the map's model value.
     */
    private String rentModel = "1";

    /**
     * Packs the three extras that initBeforeLayout reads back under the same keys; the map and the
     * house record travel as Serializable extras.
     */
    public static void start(Context context, HttpMap httpMap, ArrayList<String> updataPath, SocialInfoModel.DataBean houseData) {
        Intent starter = new Intent(context, UpDataWholeRentTwoActivity.class);
        starter.putExtra("HTTP_MAP", httpMap);
        starter.putStringArrayListExtra("UPDATA_PATH", updataPath);
        starter.putExtra("ROOM_DATA", houseData);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View v) {
        // Ids other than these two fall through without any effect.
        switch (v.getId()) {
            case R.id.tv_release_rent_two_ok:
                submit();
                break;
            case R.id.ll_release_rent_two_time:
                showCheckinDialog();
                break;
        }
    }

    // 设置Toolbar文字
    @Override
    public void initViews() {
        // The title follows whatever rentModel holds when this runs; a value other than the three
        // listed leaves the title untouched here.
        switch (rentModel) {
            case "1":
                setTitleText("整租修改");
                break;
            case "2":
                setTitleText("合租修改");
                break;
            case "3":
                setTitleText("公寓修改");
                break;
        }
    }

    // 加载房屋配置和入住要求
    @Override
    public void initData() {
        // The two requests run independently, so the lists can fill in either order; each callback
        // ticks entries only when houseData is non-null.
        loadConfigs();
        loadCheckins();
    }

    // 读取传入的参数
    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // Missing extras fall back to an empty map and an empty list, so later put and tojson
        // calls have containers to work with.
        if (getIntent().hasExtra("HTTP_MAP")) {
            httpParams = (HttpMap) getIntent().getSerializableExtra("HTTP_MAP");
        } else {
            httpParams = new HttpMap();
        }
        if (getIntent().hasExtra("UPDATA_PATH")) {
            imageUrls = getIntent().getStringArrayListExtra("UPDATA_PATH");
        } else {
            imageUrls = new ArrayList<>();
        }
        // There is no fallback here: without ROOM_DATA, houseData stays null, and bindHouseData,
        // loadCheckins and loadConfigs all skip pre-filling.
        houseData = (SocialInfoModel.DataBean) getIntent().getSerializableExtra("ROOM_DATA");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_whole_rent_two;
    }

    // 绑定控件
    @Override
    public void initData2() {
        confirmButton = findViewById(R.id.tv_release_rent_two_ok);
        confirmButton.setOnClickListener(this);
        bottomLayout = findViewById(R.id.rl_release_rent_two_bottom);
        timeText = findViewById(R.id.tv_release_rent_two_time);
        timeLayout = findViewById(R.id.ll_release_rent_two_time);
        timeLayout.setOnClickListener(this);
        renovationRecycler = findViewById(R.id.rv_release_rent_two_renovation);
        configRecycler = findViewById(R.id.rv_release_rent_two_configure);
        apartmentTypeLayout = findViewById(R.id.ll_release_rent_two_apartment_type);
        apartmentTypeRecycler = findViewById(R.id.rv_release_rent_two_apartment_type);
        requirementRecycler = findViewById(R.id.rv_release_rent_two_requirement);
        introduceEdit = findViewById(R.id.et_release_rent_two_introduce);
        introduceCountText = findViewById(R.id.tv_release_rent_two_introduce_length);

        // Hands the description box, its counter text and a limit of 300 to InputLimiter.
        InputLimiter.limitInput(introduceEdit, introduceCountText, 300);


        confirmButton.setText("确定修改");

        try {
            // Reads the model key with 1 as the default and turns it into a string, so a map
            // without the key gives "1".
            rentModel = httpParams.get("model", 1).toString();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            apartmentTypeLayout.setVisibility(View.GONE);
        }
        // Mode "3" shows the apartment type section; in other modes its visibility stays as the
        // layout or the catch above left it.
        if (rentModel.equals("3")) {
            apartmentTypeLayout.setVisibility(View.VISIBLE);
        }
        // The adapters must be created before bindHouseData calls setSelectedId on them.
        initRecyclerView();
        bindHouseData();

    }

    //初始化
    private void initRecyclerView() {
        // 装修情况
        renovationRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        // The four-column grid, the 10dp spacing and the disabled nested scrolling are repeated
        // for all four lists below.
        renovationRecycler.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10), false, 1));
        renovationRecycler.setNestedScrollingEnabled(false);
        List<WholeRentSingleRowModel> renovationModels = new ArrayList<>();
        // Ids 1 to 4 are the decoration values that submit sends as decorate and that
        // bindHouseData matches against houseData.getDecorate().
        renovationModels.add(new WholeRentSingleRowModel(1, "简单装修"));
        renovationModels.add(new WholeRentSingleRowModel(2, "中等装修"));
        renovationModels.add(new WholeRentSingleRowModel(3, "精装修"));
        renovationModels.add(new WholeRentSingleRowModel(4, "豪华装修"));
        renovationAdapter = new WholeRentRowAdapter(R.layout.item_goods_list_type, renovationModels);
        // This list is single choice. The listener hands the tapped item's id to setSelectedId,
        // and submit later reads it back with getSelectedId.
        renovationAdapter.setOnItemClickListener(renovationClickListener);
        renovationRecycler.setAdapter(renovationAdapter);

        // 房屋配置
        configRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        configRecycler.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10), false, 1));
        configRecycler.setNestedScrollingEnabled(false);
        // This list starts empty and is replaced by loadConfigs's response.
        configAdapter = new ConfigAdapter(R.layout.item_goods_list_type, new ArrayList<>());
        configAdapter.setOnItemClickListener(configClickListener);
        configRecycler.setAdapter(configAdapter);

        // 公寓类型
        List<WholeRentSingleRowModel> apartmentTypes = new ArrayList<>();
        // Ids 1 and 2 are the values submit sends as apartmentType in mode "3".
        apartmentTypes.add(new WholeRentSingleRowModel(1, "分散式公寓"));
        apartmentTypes.add(new WholeRentSingleRowModel(2, "独栋公寓"));
        apartmentTypeRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        apartmentTypeRecycler.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10), false, 1));
        apartmentTypeRecycler.setNestedScrollingEnabled(false);
        apartmentTypeAdapter = new WholeRentRowAdapter(R.layout.item_goods_list_type, apartmentTypes);
        apartmentTypeAdapter.setOnItemClickListener(apartmentTypeClickListener);
        apartmentTypeRecycler.setAdapter(apartmentTypeAdapter);

        // 入住要求
        requirementRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        requirementRecycler.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10), false, 1));
        requirementRecycler.setNestedScrollingEnabled(false);
        // Like the configuration list, this starts empty, and loadCheckins replaces its data.
        requirementAdapter = new CheckinAdapter(R.layout.item_goods_list_type, new ArrayList<>());
        requirementAdapter.setOnItemClickListener(requirementClickListener);
        requirementRecycler.setAdapter(requirementAdapter);
    }

    // 回填房源数据
    private void bindHouseData() {
        // Without a house record nothing is pre-filled, and checkinTime stays -1 until the dialog
        // sets it.
        if (houseData == null) {
            return;
        }

        // Copies the stored viewing time into the field submit checks, so an unchanged listing
        // passes the time check without opening the dialog. RentLabels turns the id into the row
        // text.
        checkinTime = houseData.getCheckinTime(); // 看房时间
        timeText.setText(RentLabels.getViewingLabel(checkinTime));
        renovationAdapter.setSelectedId(houseData.getDecorate()); // 房屋装修
        // 判断公寓
        if (rentModel.equals("3")) {
            // Apartment type is restored only in mode "3", the only mode in which submit reads it.
            apartmentTypeAdapter.setSelectedId(houseData.getApartmentType()); // 公寓类型
        }

        introduceEdit.setText(houseData.getDescription()); // 房源描述
    }

    // 校验并提交修改
    private void submit() {
        // Every selection is read first and then validated. Nothing is written to httpParams until
        // all checks pass, so a failed attempt leaves the map as it was.
        int decorate = renovationAdapter.getSelectedId(); // 装修情况

        List<SocialConfigModel.DataBean> configModels = new ArrayList<>(); // 房屋配置
        // Keeps the configuration entries whose choice flag is set, whether loadConfigs ticked
        // them from the house record or the user toggled them.
        for (int i = 0; i < configAdapter.getData().size(); i++) {
            SocialConfigModel.DataBean item = configAdapter.getData().get(i);
            if (item.isChoice()) {
                configModels.add(item);
            }
        }

        // Outside mode "3" this stays -1 and is neither checked nor sent.
        int apartmentType = -1;
        if (rentModel.equals("3")) {
            apartmentType = apartmentTypeAdapter.getSelectedId(); // 公寓类型
        }

        List<SocialCheckinModel.DataBean> requirementModels = new ArrayList<>(); // 入住要求
        for (int j = 0; j < requirementAdapter.getData().size(); j++) {
            SocialCheckinModel.DataBean item = requirementAdapter.getData().get(j);
            if (item.isChoice()) {
                requirementModels.add(item);
            }
        }

        String description = introduceEdit.getText().toString().trim(); // 房源描述

        // The checks run in this order and stop at the first failure with a toast. For example,
        // with a time chosen but no decoration, the user sees only the decoration message.
        if (checkinTime == -1) {
            ToastUtil.showShort(this, "请选择看房时间");
            return;
        }

        if (decorate == -1) {
            ToastUtil.showShort(this, "请选择装修情况");
            return;
        }

        if (configModels.size() == 0) {
            ToastUtil.showShort(this, "请选择房屋配置");
            return;
        }

        if (rentModel.equals("3") && apartmentType == -1) {
            ToastUtil.showShort(this, "请选择公寓类型");
            return;
        }

        if (requirementModels.size() == 0) {
            ToastUtil.showShort(this, "请选择入住要求");
            return;
        }

        // The description was trimmed above, so text made only of spaces counts as empty here.
        if(StringUtils.isEmpty(description)){
            ToastUtil.showShort(this, "请输入详细描述");
            return;
        }


        if(rentModel.equals("3")){
            httpParams.put("apartmentType",apartmentType); // 类型等于三时，则会有公寓类型
        }

        // These keys are added to the map that came from the previous step, next to whatever it
        // already held.
        httpParams.put("urlList", imageUrls); // 上传图片的集合
        httpParams.put("checkinTime", checkinTime);
        httpParams.put("decorate", decorate);
        httpParams.put("description", description); // 房源描述

        // tojson converts the map. The two selection lists are then added straight to the JSON
        // object rather than to the map, each entry reduced to its id and name.
        JSONObject jsonObject = httpParams.tojson();

        try {
            // 房屋配置
            JSONArray array = new JSONArray();
            for (int i = 0; i < configModels.size(); i++) {
                SocialConfigModel.DataBean item = configModels.get(i);
                JSONObject obj = new JSONObject();
                obj.put("id", item.getId());
                obj.put("configurationName", item.getConfigurationName());
                array.put(obj);
            }
            jsonObject.put("houseConfigurationList", array);

            // 入住要求
            JSONArray array2 = new JSONArray();
            for (int i = 0; i < requirementModels.size(); i++) {
                SocialCheckinModel.DataBean item = requirementModels.get(i);
                JSONObject obj = new JSONObject();
                obj.put("id", item.getId());
                obj.put("checkinName", item.getCheckinName());
                array2.put(obj);
            }
            jsonObject.put("houseCheckinList", array2);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        submitHouse(jsonObject);
    }

    // 执行保存房源逻辑
    private void submitHouse(JSONObject jsonObject) {
        // The JSON object is the request body, and the response is parsed as BaseModel; a result
        // of any other type is ignored.
        new HttpClient(this).requestJson("/rentmanage/app/social/house/v1",
                null, jsonObject, BaseModel.class, new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        if (!(o instanceof BaseModel)) {
                            return;
                        }
                        BaseModel model = (BaseModel) o;
                        // Code 0 counts as success: it opens MainActivity with argument 0 and
                        // closes this screen. Any other code shows the server message and keeps
                        // the form open for another try.
                        if (model.getCode() == 0) {
                            MainActivity.launch(UpDataWholeRentTwoActivity.this, 0);
                            finish();
                        } else {
                            ToastUtil.showShort(UpDataWholeRentTwoActivity.this, model.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String error) {

                    }
                });
    }


    private BaseQuickAdapter.OnItemClickListener renovationClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads the item from the adapter's own data by position and makes its id the
            // selection that submit reads.
            WholeRentSingleRowModel item = (WholeRentSingleRowModel) renovationAdapter.getData().get(position);
            renovationAdapter.setSelectedId(item.getId());
        }
    };

    private BaseQuickAdapter.OnItemClickListener configClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SocialConfigModel.DataBean item = configAdapter.getData().get(position);
            // This list is multi-choice. The tap flips the flag on the model object and passes it
            // back through setData, so the row at that position is redrawn.
            item.setChoice(!item.isChoice());
            configAdapter.setData(position, item);
        }
    };

    private BaseQuickAdapter.OnItemClickListener apartmentTypeClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Follows the same single-choice pattern as the decoration list.
            WholeRentSingleRowModel item = (WholeRentSingleRowModel) apartmentTypeAdapter.getData().get(position);
            apartmentTypeAdapter.setSelectedId(item.getId());
        }
    };

    private BaseQuickAdapter.OnItemClickListener requirementClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SocialCheckinModel.DataBean item = requirementAdapter.getData().get(position);
            // Toggles like the configuration list; submit keeps every entry whose flag is true.
            item.setChoice(!item.isChoice());
            requirementAdapter.setData(position, item);
        }
    };

    // 获取入住要求，并勾选房源已有的项
    private void loadCheckins() {
        new HttpClient(this).requestParams("/rentmanage/app/social/tool/checkin/v1", null, new HttpParams(), SocialCheckinModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object o) {
                if (!(o instanceof SocialCheckinModel)) {
                    return;
                }

                SocialCheckinModel model = (SocialCheckinModel) o;
                if (model.getCode() == 0) {
                    List<SocialCheckinModel.DataBean> data = model.getData();

                    // Marks each server entry whose id appears in the house's check-in list. For
                    // example, server ids 1, 2 and 3 with house ids 2 and 3 tick the last two, and
                    // entries not in the house list keep the flag they arrived with.
                    if (houseData != null) {
                        List<SocialInfoModel.DataBean.HouseCheckinListBean> houseCheckinList = houseData.getHouseCheckinList();
                        for (int i = 0; i < data.size(); i++) {
                            SocialCheckinModel.DataBean item = data.get(i);
                            for (int j = 0; j < houseCheckinList.size(); j++) {
                                if (houseCheckinList.get(j).getId() == item.getId()) {
                                    item.setChoice(true);
                                }
                            }
                        }
                    }

                    // setNewData replaces the empty starting list, so these flags become the state
                    // that submit reads; a code other than 0 leaves the list empty and fails the
                    // requirement check.
                    requirementAdapter.setNewData(data);
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    private void showCheckinDialog() {
        // The dialog is built once and reused, and later calls only show or hide it. Touching
        // outside does not close it.
        if (checkinDialog == null) {
            List<WholeRentSingleRowModel> models = new ArrayList<>();
            models.add(new WholeRentSingleRowModel(1, "提前预约"));
            models.add(new WholeRentSingleRowModel(2, "随时看房"));
            models.add(new WholeRentSingleRowModel(3, "仅周末"));
            models.add(new WholeRentSingleRowModel(4, "仅工作日"));
            checkinDialog = (WholeRentSingleRowDialog) new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            // The pick listener is attached on each show and removed on dismiss,
                            // so the dialog holds this activity's callback only while it is open.
                            checkinDialog.setOnOrientationClickListener(new OnWholeRentOrientationClickListener() {
                                @Override
                                public void OnWholeRentOrientationonClick(View view, WholeRentSingleRowModel item) {
                                    // Stores the picked id, from 1 to 4, as the value submit
                                    // checks and sends, and shows the item's text in the row.
                                    checkinTime = item.getId();
                                    timeText.setText(item.getMsg());
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            checkinDialog.setOnOrientationClickListener(null);
                        }
                    })
                    .asCustom(new WholeRentSingleRowDialog(this, "选择看房时间", models));
        }

        // Acts as a toggle: opening the row while the dialog is showing closes it.
        if (checkinDialog.isShow()) {
            checkinDialog.dismiss();
        } else {
            checkinDialog.show();
        }
    }

    // 获取房屋配置，并勾选房源已有的项
    private void loadConfigs() {
        new HttpClient(this).requestParams("/rentmanage/app/social/tool/config/v1", null, new HttpParams(), SocialConfigModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object o) {
                if (!(o instanceof SocialConfigModel)) {
                    return;
                }

                SocialConfigModel model = (SocialConfigModel) o;
                if (model.getCode() == 0) {
                    List<SocialConfigModel.DataBean> data = model.getData();

                    // Uses the same id matching as loadCheckins, this time against the house's
                    // configuration list.
                    if(houseData != null){
                        List<SocialInfoModel.DataBean.HouseConfigurationListBean> houseConfigurationList = houseData.getHouseConfigurationList();
                        for (int i = 0; i < data.size(); i++) {
                            SocialConfigModel.DataBean item = data.get(i);
                            for (int j = 0; j < houseConfigurationList.size(); j++) {
                                SocialInfoModel.DataBean.HouseConfigurationListBean housePeriodConfiguration = houseConfigurationList.get(j);
                                if(item.getId() == housePeriodConfiguration.getId()){
                                    item.setChoice(true);
                                }
                            }
                        }
                    }

                    // Replaces the empty configuration list. A code other than 0 leaves it empty,
                    // so submit then stops at the configuration check.
                    configAdapter.setNewData(data);
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

}
