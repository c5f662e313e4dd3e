/*
 * Second step of publishing a whole-rent listing: it takes the request map and picture paths
 * handed over by start(), collects viewing time, renovation level, configuration items, apartment
 * type and move-in requirements, plus a description, and posts them all as one JSON body.
 * Configuration and requirement options come from two GET requests that fill their adapters.
 * Renovation and apartment type are single-choice fixed lists, and configuration and requirement
 * items are multi-choice flags kept on the data beans. submit() reads all of this state, validates
 * it in a fixed order and hands the JSON to submitHouse(), which returns to MainActivity on
 * success. The apartment-type section applies only when houseModel is "3".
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

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.main.activity.MainActivity;
import com.alralin.shop.ui.release.adapter.CheckinAdapter;
import com.alralin.shop.ui.release.adapter.ConfigAdapter;
import com.alralin.shop.ui.release.adapter.WholeRentRowAdapter;
import com.alralin.shop.ui.release.dialog.WholeRentSingleRowDialog;
import com.alralin.shop.ui.release.Interface.OnWholeRentOrientationClickListener;
import com.alralin.shop.ui.release.model.SocialCheckinModel;
import com.alralin.shop.ui.release.model.SocialConfigModel;
import com.alralin.shop.ui.release.model.WholeRentSingleRowModel;
import app.util.InputLimiter;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.ui.widget.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseWholeRentTwoActivity extends BaseTooBarActivity implements View.OnClickListener {

    //确定
    public TextView okButton;
    public RelativeLayout bottomLayout;

    //看房时间
    public TextView timeText;
    public LinearLayout timeLayout;
    public WholeRentSingleRowDialog timeDialog;
    /**
     * Viewing-time id picked in the dialog, from 1 to 4. It stays -1 until a choice is made, and
     * submit() treats -1 as "not chosen".
     */
    public int checkinTime = -1;

    //房屋装修情况
    public RecyclerView renovationList;
    public WholeRentRowAdapter renovationAdapter;

    //房屋配置情况
    public RecyclerView configureList;
    public ConfigAdapter configureAdapter;

    //公寓类型
    public LinearLayout apartmentTypeLayout;
    public RecyclerView apartmentTypeList;
    public WholeRentRowAdapter apartmentTypeAdapter;

    //入住要求
    public RecyclerView requirementList;
    public CheckinAdapter requirementAdapter;

    //房屋详细描述
    public EditText introduceEdit;
    public TextView introduceLengthText;

    //参数
    public HttpMap params = new HttpMap();
    //图片路径
    public ArrayList<String> picturePaths = new ArrayList<>();
    //房屋模式
    public String houseModel = "1";

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();

        // Both extras are written by start(). If they are absent, empty containers are used so
        // later put() and size calls have something to work on.
        if (getIntent().hasExtra("HTTP_MAP"))
            params = (HttpMap) getIntent().getSerializableExtra("HTTP_MAP");
        else
            params = new HttpMap();
        if (getIntent().hasExtra("UPDATA_PATH"))
            picturePaths = getIntent().getStringArrayListExtra("UPDATA_PATH");
        else
            picturePaths = new ArrayList<>();
    }

    @Override
    public void initViews() {
        setTitleText("整租发布");
    }

    @Override
    public void initData() {
        // Both requests are asynchronous. Their callbacks fill configureAdapter and
        // requirementAdapter, which initRecyclerView() creates.
        loadConfigs();
        initData2Checkin();
    }

    @Override
    public void initData2() {
        okButton = (TextView) findViewById(R.id.tv_release_rent_two_ok);
        okButton.setOnClickListener(this);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_release_rent_two_bottom);
        timeText = (TextView) findViewById(R.id.tv_release_rent_two_time);
        timeLayout = (LinearLayout) findViewById(R.id.ll_release_rent_two_time);
        timeLayout.setOnClickListener(this);
        renovationList = (RecyclerView) findViewById(R.id.rv_release_rent_two_renovation);
        configureList = (RecyclerView) findViewById(R.id.rv_release_rent_two_configure);
        apartmentTypeLayout = (LinearLayout) findViewById(R.id.ll_release_rent_two_apartment_type);
        apartmentTypeList = (RecyclerView) findViewById(R.id.rv_release_rent_two_apartment_type);
        requirementList = (RecyclerView) findViewById(R.id.rv_release_rent_two_requirement);
        introduceEdit = (EditText) findViewById(R.id.et_release_rent_two_introduce);
        introduceLengthText = (TextView) findViewById(R.id.tv_release_rent_two_introduce_length);

        // Caps the description at 300 characters and shows the count in introduceLengthText.
        InputLimiter.limitInput(introduceEdit, introduceLengthText, 300);

        try {
            // The default 1 gives houseModel "1" when params has no "model" entry.
            houseModel = params.get("model", 1).toString();
        } catch (NumberFormatException e) {
            // On this exception houseModel keeps its default "1" and the apartment-type section is
            // hidden.
            e.printStackTrace();
            apartmentTypeLayout.setVisibility(View.GONE);
        }
        // Only mode "3" shows the apartment-type chooser. submit() checks the same string again,
        // so a change here must be matched there.
        if (houseModel.equals("3")) {
            apartmentTypeLayout.setVisibility(View.VISIBLE);
        }

        // Runs after the views are bound, because it configures the RecyclerViews found above.
        initRecyclerView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_release_rent_two_time: //看房时间
                showCheckinDialog();
                break;
            case R.id.tv_release_rent_two_ok: //确定
                submit();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_whole_rent_two;
    }

    /**
     * 初始化各选项列表
     */
    private void initRecyclerView() {
        // Each list uses a 4-column grid with the same spacing and nested scrolling off. The four
        // renovation options fill one row, and the two apartment types fill half a row.
        renovationList.setLayoutManager(new GridLayoutManager(this, 4));
        renovationList.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10), false, 1));
        renovationList.setNestedScrollingEnabled(false);
        List<WholeRentSingleRowModel> renovationModels = new ArrayList<>();
        // The ids 1 to 4 are the values sent as "decorate". setSelectedId() in the click listener
        // records one of them.
        renovationModels.add(new WholeRentSingleRowModel(1, "简单装修"));
        renovationModels.add(new WholeRentSingleRowModel(2, "中等装修"));
        renovationModels.add(new WholeRentSingleRowModel(3, "精装修"));
        renovationModels.add(new WholeRentSingleRowModel(4, "豪华装修"));
        renovationAdapter = new WholeRentRowAdapter(R.layout.item_goods_list_type, renovationModels);
        renovationAdapter.setOnItemClickListener(renovationClickListener);
        renovationList.setAdapter(renovationAdapter);

        configureList.setLayoutManager(new GridLayoutManager(this, 4));
        configureList.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10), false, 1));
        configureList.setNestedScrollingEnabled(false);
        // Starts empty. loadConfigs() supplies the items and their choice flags.
        configureAdapter = new ConfigAdapter(R.layout.item_goods_list_type, new ArrayList<>());
        configureAdapter.setOnItemClickListener(configureClickListener);
        configureList.setAdapter(configureAdapter);

        List<WholeRentSingleRowModel> apartmentTypes = new ArrayList<>();
        // The ids 1 and 2 are sent as "apartmentType" when houseModel is "3".
        apartmentTypes.add(new WholeRentSingleRowModel(1, "分散式公寓"));
        apartmentTypes.add(new WholeRentSingleRowModel(2, "独栋公寓"));
        apartmentTypeList.setLayoutManager(new GridLayoutManager(this, 4));
        apartmentTypeList.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10), false, 1));
        apartmentTypeList.setNestedScrollingEnabled(false);
        apartmentTypeAdapter = new WholeRentRowAdapter(R.layout.item_goods_list_type, apartmentTypes);
        apartmentTypeAdapter.setOnItemClickListener(apartmentTypeClickListener);
        apartmentTypeList.setAdapter(apartmentTypeAdapter);

        requirementList.setLayoutManager(new GridLayoutManager(this, 4));
        requirementList.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10), false, 1));
        requirementList.setNestedScrollingEnabled(false);
        // Starts empty. initData2Checkin() replaces the data when the requirement list arrives.
        requirementAdapter = new CheckinAdapter(R.layout.item_goods_list_type, new ArrayList<>());
        requirementAdapter.setOnItemClickListener(requirementClickListener);
        requirementList.setAdapter(requirementAdapter);
    }

    /**
     * 选择看房时间
     * */
    private void showCheckinDialog() {
        // The dialog is built once and reused, so later calls only toggle its visibility.
        if (timeDialog == null) {
            List<WholeRentSingleRowModel> models = new ArrayList<>();
            // The id of the tapped row becomes checkinTime. Picking the second row, for example,
            // sets checkinTime to 2 and copies that row's text into timeText.
            models.add(new WholeRentSingleRowModel(1, "提前预约"));
            models.add(new WholeRentSingleRowModel(2, "随时看房"));
            models.add(new WholeRentSingleRowModel(3, "仅周末"));
            models.add(new WholeRentSingleRowModel(4, "仅工作日"));
            timeDialog = (WholeRentSingleRowDialog) new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            // The click listener is attached each time the popup shows and removed
                            // on dismiss. While the popup is hidden, the dialog holds no listener.
                            timeDialog.setOnOrientationClickListener(new OnWholeRentOrientationClickListener() {
                                @Override
                                public void OnWholeRentOrientationonClick(View view, WholeRentSingleRowModel model) {
                                    checkinTime = model.getId();
                                    timeText.setText(model.getMsg());
                                }
                            });
                        }

                        @Override
                        public void onDismiss() {
                            timeDialog.setOnOrientationClickListener(null);
                        }
                    }).asCustom(
                            new WholeRentSingleRowDialog(this
                                    , "选择看房时间"
                                    , models));
        }

        // Calling this while the dialog is open closes it instead of opening a second copy.
        if (timeDialog.isShow())
            timeDialog.dismiss();
        else
            timeDialog.show();
    }

    private void loadConfigs() {
        HttpParams params = new HttpParams();
        new HttpClient(this).getWithParams("/rentmanage/app/social/tool/config/v1", null, params, SocialConfigModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof SocialConfigModel) {
                    SocialConfigModel socialConfigModel = (SocialConfigModel) data;
                    // Only code 0 replaces the adapter data. Any other code, or an error, leaves
                    // the configuration list as it was, which is empty at first.
                    if (socialConfigModel.getCode() == 0) {
                        List<SocialConfigModel.DataBean> configs = socialConfigModel.getData();
                        configureAdapter.setNewData(configs);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {

            }
        });
    }

    private void initData2Checkin() {
        HttpParams params = new HttpParams();
        new HttpClient(this).getWithParams("/rentmanage/app/social/tool/checkin/v1", null, params, SocialCheckinModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof SocialCheckinModel) {
                    SocialCheckinModel socialCheckinModel = (SocialCheckinModel) data;
                    // Same rule as loadConfigs(): requirement options appear only when the
                    // response code is 0.
                    if (socialCheckinModel.getCode() == 0) {
                        List<SocialCheckinModel.DataBean> checkins = socialCheckinModel.getData();
                        requirementAdapter.setNewData(checkins);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {

            }
        });
    }

    /**
     * 房屋装修情况点击
     */
    public BaseQuickAdapter.OnItemClickListener renovationClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The item is read from renovationAdapter directly. setSelectedId() then holds a
            // single selection, so tapping another row replaces the previous choice.
            WholeRentSingleRowModel model = (WholeRentSingleRowModel) renovationAdapter.getData().get(position);
            renovationAdapter.setSelectedId(model.getId());
        }
    };

    /**
     * 房屋配置点击
     */
    public BaseQuickAdapter.OnItemClickListener configureClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SocialConfigModel.DataBean model = (SocialConfigModel.DataBean) configureAdapter.getData().get(position);
            // Multi-choice: the flag lives on the data bean itself, and submit() later collects
            // every bean whose flag is set. The model is passed as the change payload for the
            // rebind.
            model.setChoice(!model.isChoice());
            configureAdapter.notifyItemChanged(position, model);
        }
    };

    /**
     * 公寓类型点击
     */
    public BaseQuickAdapter.OnItemClickListener apartmentTypeClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Single choice, like renovation. The value is only read in submit() when houseModel
            // is "3".
            WholeRentSingleRowModel model = (WholeRentSingleRowModel) apartmentTypeAdapter.getData().get(position);
            apartmentTypeAdapter.setSelectedId(model.getId());
        }
    };

    /**
     * 入住要求
     */
    public BaseQuickAdapter.OnItemClickListener requirementClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SocialCheckinModel.DataBean model = (SocialCheckinModel.DataBean) requirementAdapter.getData().get(position);
            // Toggles the bean's flag the same way as the configuration list. Tapping twice clears
            // it.
            model.setChoice(!model.isChoice());
            requirementAdapter.notifyItemChanged(position, model);
        }
    };

    /**
     * 校验输入并提交发布
     */
    private void submit() {
        // The value sent as "decorate" is the adapter's selected id, where -1 means nothing
        // is selected.
        int decorate = renovationAdapter.getSelectedId();

        // Walks the adapter data and keeps only beans with the choice flag set. If the options
        // never loaded, the list stays empty and validation stops below.
        List<SocialConfigModel.DataBean> houseConfigurationList = new ArrayList<>();
        for (int i = 0; i < configureAdapter.getData().size(); i++) {
            SocialConfigModel.DataBean model = (SocialConfigModel.DataBean) configureAdapter.getData().get(i);
            if (model.isChoice()) {
                houseConfigurationList.add(model);
            }
        }

        // Stays -1 outside mode "3", so the apartment-type check and field are skipped there.
        int apartmentType = -1;
        if (houseModel.equals("3")) {
            apartmentType = apartmentTypeAdapter.getSelectedId();
        }

        List<SocialCheckinModel.DataBean> houseCheckinList = new ArrayList<>();
        for (int i = 0; i < requirementAdapter.getData().size(); i++) {
            SocialCheckinModel.DataBean model = (SocialCheckinModel.DataBean) requirementAdapter.getData().get(i);
            if (model.isChoice()) {
                houseCheckinList.add(model);
            }
        }

        // Trimmed, so a description of only spaces counts as empty in the check below.
        String description = introduceEdit.getText().toString().trim();

        // The checks run in this order and stop at the first failure, showing one toast. Nothing
        // is added to params until all of them pass.
        if (checkinTime == -1) {
            ToastUtil.showShort(this, "请选择看房时间");
            return;
        }
        if(decorate == -1){
            ToastUtil.showShort(this, "请选择装修情况");
            return;
        }
        if(houseConfigurationList.size() == 0){
            ToastUtil.showShort(this, "请选择房屋配置");
            return;
        }
        if(houseModel.equals("3")){
            if(apartmentType == -1){
                ToastUtil.showShort(this, "请选择公寓类型");
                return;
            }
        }
        if(houseCheckinList.size() == 0){
            ToastUtil.showShort(this, "请选择入住要求");
            return;
        }
        if(StringUtils.isEmpty(description)){
            ToastUtil.showShort(this, "请输入详细描述");
            return;
        }

        // Values are added to the shared map only after validation passes. Repeated submits
        // overwrite the same keys.
        if(houseModel.equals("3"))
            params.put("apartmentType", apartmentType);
        params.put("urlList", picturePaths);
        params.put("checkinTime", checkinTime);
        params.put("decorate", decorate);
        params.put("description", description);

        // The two lists are added to the JSON after tojson(), as arrays of id and name objects,
        // for example [{"id":…,"configurationName":…}].
        JSONObject object = params.tojson();
        try {
            JSONArray houseConfigurationListArray = new JSONArray();
            for(int i = 0; i < houseConfigurationList.size(); i ++){
                SocialConfigModel.DataBean dataBean = houseConfigurationList.get(i);
                JSONObject dataBeanObject = new JSONObject();
                dataBeanObject.put("id", dataBean.getId());
                dataBeanObject.put("configurationName", dataBean.getConfigurationName());
                houseConfigurationListArray.put(dataBeanObject);
            }
            object.put("houseConfigurationList", houseConfigurationListArray);

            JSONArray houseCheckinListArray = new JSONArray();
            for(int i = 0; i < houseCheckinList.size(); i ++){
                SocialCheckinModel.DataBean dataBean = houseCheckinList.get(i);
                JSONObject dataBeanObject = new JSONObject();
                dataBeanObject.put("id", dataBean.getId());
                dataBeanObject.put("checkinName", dataBean.getCheckinName());
                houseCheckinListArray.put(dataBeanObject);
            }
            object.put("houseCheckinList", houseCheckinListArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        submitHouse(object);
    }

    private void submitHouse(JSONObject jsonObject) {
        new HttpClient(this).postJson("/rentmanage/app/social/house/v1", null, jsonObject, BaseModel.class, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof BaseModel) {
                    BaseModel baseModel = (BaseModel) data;
                    // Code 0 opens MainActivity with argument 0 and finishes this screen. Any
                    // other code shows the server's message and keeps the form as entered.
                    if (baseModel.getCode() == 0) {
                        MainActivity.launch(ReleaseWholeRentTwoActivity.this, 0);
                        finish();
                    } else {
                        ToastUtil.showShort(ReleaseWholeRentTwoActivity.this, baseModel.getMsg());
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {

            }
        });
    }

    /**
     * Entry point for this step. The extra keys must match the ones read in initBeforeLayout().
     */
    public static void start(Context context
            , HttpMap params
            , ArrayList<String> picturePaths) {
        Intent intent = new Intent(context, ReleaseWholeRentTwoActivity.class);
        intent.putExtra("HTTP_MAP", params);
        intent.putStringArrayListExtra("UPDATA_PATH", picturePaths);
        context.startActivity(intent);
    }
}
