/*
 * Shows the people who share the contract room returned by the server. A first request fetches
 * that room. Its fields fill the address and layout lines and supply the room id, which a second
 * request uses to fetch the co-residents. Each returned resident is stamped with the room's
 * community, building and room codes before it reaches the list adapter. Tapping a row opens the
 * personal-information screen for that resident. A successful contract response with no data shows
 * a one-button dialog that closes the screen.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.adapter.FellowResidentAdapter;
import app.ui.widget.LinearDividerDecoration;
import app.util.AreaUtils;
import app.util.RentLabels;
import app.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.my.model.ContractPrhroomidModel;
import com.alralin.shop.ui.my.model.RentcohabitinfoModel;

import java.util.ArrayList;
import java.util.List;

public class FellowResidentsListActivity extends BaseTooBarActivity implements BaseQuickAdapter.OnItemClickListener {
    public RecyclerView residentsRecycler;
    public TextView addressDetailsView;
    public TextView apartmentView;
    public FellowResidentAdapter residentsAdapter;
    /**
     * Contract room from the last successful lookup; bindContract stores it here and reads the
     * community name back from it.
     */
    public ContractPrhroomidModel.DataBean contractRoom;
    /**
     * Stays 0 until bindContract copies the room id in; loadResidents builds its request path from
     * this field, so that assignment has to happen before the call.
     */
    public int roomId = 0;

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fellow_residents_list;
    }

    @Override
    public void initData() {
        loadContract();
    }

    @Override
    public void initViews() {
        setTitleText("同住人列表");
    }

    @Override
    public void initData2() {
        addressDetailsView = findViewById(R.id.tv_fellow_residents_list_address_details);
        apartmentView = findViewById(R.id.tv_fellow_residents_list_apartment);
        residentsRecycler = findViewById(R.id.rv_fellow_residents_list);
        // Both info lines are blanked here and only filled by bindContract, so the layout's own
        // text never shows while the contract request runs.
        addressDetailsView.setText("");
        apartmentView.setText("");
        setupRecycler();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, FellowResidentsListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter itemAdapter, View view, int position) {
        // The position indexes the adapter's current list, so the resident passed on already
        // carries the community, building and room codes copied in by loadResidents.
        BasicPersonalInformationActivity.start(this, residentsAdapter.getData().get(position));
    }

    // 获取合同房间信息
    private void loadContract() {
        HttpParams params = new HttpParams();
        // The request sends no parameters; its callback writes to the views looked up in
        // initData2, so those lookups must be in place before the response arrives.
        new HttpClient(this).getWithParams("/rentmanage/app/contract/prhroomid", null, params, ContractPrhroomidModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof ContractPrhroomidModel) {
                    ContractPrhroomidModel model = (ContractPrhroomidModel) o;
                    // A non-zero code only shows the server message and leaves both info lines
                    // blank and the list empty.
                    if (model.getCode() == 0) {
                        ContractPrhroomidModel.DataBean data = model.getData();
                        // Code 0 with no data means there is no room to list, and confirming the
                        // prompt finishes the activity.
                        if (data == null) {
                            FellowResidentsListActivity.this.promptNoRoom();
                            return;
                        }
                        FellowResidentsListActivity.this.bindContract(data);
                    } else ToastUtil.showShort(FellowResidentsListActivity.this, model.getMsg());
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    private void promptNoRoom() {
        new XPopup.Builder(this)
                .asConfirm("", "您还没有相应的房间信息", null, "确定", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        FellowResidentsListActivity.this.finish();
                    }
                }, null, true).bindLayout(R.layout.dialog_prompt_single).show();
    }

    /**
     * 显示房间信息并加载同住人
     */
    private void bindContract(ContractPrhroomidModel.DataBean dataBean) {
        // Returns with nothing changed on null; loadContract already sends a null body to
        // promptNoRoom instead.
        if (dataBean == null) return;
        this.contractRoom = dataBean;
        roomId = dataBean.getRoomId();
        String addressDetails;
        // Example: community A, building 3 and room 501 give the line A·3栋·501.
        addressDetails = contractRoom.getCommunityName() + "·" + dataBean.getBuildingCode() + "栋·" + dataBean.getRoomCode();
        addressDetailsView.setText(addressDetails);
        // Joins the room count, the area formatted by AreaUtils and the orientation label, each
        // with its unit or suffix.
        String apartment = dataBean.getRoomNum() + "室·" + AreaUtils.formatArea(dataBean.getArea()) + "㎡·" + RentLabels.getOrientationLabel(dataBean.getTowards());
        apartmentView.setText(apartment);
        // loadResidents reads only the community, building and room values from this bean; the
        // other constructor arguments are not used there.
        loadResidents(new RentcohabitinfoModel.DataBean(1, dataBean.getClientName(),
                dataBean.getClientPhone(), dataBean.getCommunityName(), dataBean.getBuildingCode(), dataBean.getRoomCode()));
    }

    /**
     * 获取同住人
     */
    private void loadResidents(RentcohabitinfoModel.DataBean info) {
        HttpParams params = new HttpParams();
        // With roomId 42 the path becomes /rentmanage/app/rentcohabitinfo/selectbyroomid/42.
        String path = String.format("/rentmanage/app/rentcohabitinfo/selectbyroomid/%d", roomId);
        new HttpClient(this).getWithParams(path, null, params, RentcohabitinfoModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof RentcohabitinfoModel) {
                    RentcohabitinfoModel model = (RentcohabitinfoModel) o;
                    if (model.getCode() == 0) {
                        final List<RentcohabitinfoModel.DataBean> data = model.getData();
                        // Each resident's community, building and room are overwritten with the
                        // contract's values, so every row shows the same location as the header.
                        for (int i = 0; i < data.size(); i++) {
                            RentcohabitinfoModel.DataBean dataBean = data.get(i);
                            dataBean.setCommunityName(info.getCommunityName());
                            dataBean.setBuildingCode(info.getBuildingCode());
                            dataBean.setRoomCode(info.getRoomCode());
                        }
                        // Replaces the whole list in one step; this screen has no paging.
                        residentsAdapter.setNewData(model.getData());
                    } else ToastUtil.showShort(FellowResidentsListActivity.this, model.getMsg());
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    private void setupRecycler() {
        residentsRecycler.setLayoutManager(new LinearLayoutManager(this));
        residentsRecycler.addItemDecoration(new LinearDividerDecoration(this, LinearLayout.VERTICAL,
                1.0F, R.color.line_color));
        residentsRecycler.setNestedScrollingEnabled(false);
        // Starts with an empty list; rows appear only after loadResidents calls setNewData.
        residentsAdapter = new FellowResidentAdapter(R.layout.item_fellow_residents_list, new ArrayList<>());
        residentsAdapter.setOnItemClickListener(this);
        residentsRecycler.setAdapter(residentsAdapter);
    }
}
