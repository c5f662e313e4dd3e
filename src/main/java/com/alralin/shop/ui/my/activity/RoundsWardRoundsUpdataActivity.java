/*
 * Shows one rounds record read-only. The record's time and content come from a list bean, and the
 * room's address, layout, area, orientation, rent, tenant name and phone come from a room info
 * bean; both beans are passed through the launch intent. The OK button opens the modification
 * record screen for this record and closes this one.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.util.AreaUtils;
import app.util.RentLabels;

import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.my.model.CheckHomeRoomInfoModel;
import com.alralin.shop.ui.my.model.CheckHomeRoomModel;

/**
 * <p>查房记录</p>
 */
public class RoundsWardRoundsUpdataActivity extends BaseTooBarActivity implements View.OnClickListener {
    public CheckHomeRoomModel.DataBean.ListBean listBean;
    public CheckHomeRoomInfoModel.DataBean roomInfoBean;

    public TextView addressView;
    public TextView apartmentView;
    public TextView rentView;
    public TextView nameView;
    public TextView phoneView;
    public TextView timeView;
    public TextView contentView;
    public TextView okButton;

    public static void start(Context context, CheckHomeRoomModel.DataBean.ListBean listBean, CheckHomeRoomInfoModel.DataBean roomInfoBean) {
        Intent starter = new Intent(context, RoundsWardRoundsUpdataActivity.class);
        // The list bean travels as a Parcelable and the info bean as a Serializable, matching how
        // initBeforeLayout reads each one back.
        starter.putExtra("LIST_BEAN", listBean);
        starter.putExtra("INFO_BEAN", roomInfoBean);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rounds_ward_rounds_updata;
    }

    @Override
    public void initViews() {
        setTitleText("查房记录");
        setRightText("删除");
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        listBean = getIntent().getParcelableExtra("LIST_BEAN");
        roomInfoBean = (CheckHomeRoomInfoModel.DataBean) getIntent().getSerializableExtra("INFO_BEAN");
    }

    @Override
    public void initData2() {
        addressView = findViewById(R.id.tv_rounds_ward_updata_address_details);
        apartmentView = findViewById(R.id.tv_rounds_ward_rounds_updata_apartment);
        rentView = findViewById(R.id.tv_rounds_ward_rounds_updata_rent);
        nameView = findViewById(R.id.tv_rounds_ward_rounds_updata_name);
        phoneView = findViewById(R.id.tv_rounds_ward_rounds_updata_phone);
        timeView = findViewById(R.id.tv_rounds_ward_rounds_updata_time);
        contentView = findViewById(R.id.tv_rounds_ward_rounds_updata_content);
        okButton = findViewById(R.id.tv_rounds_ward_rounds_updata_ok);
        okButton.setOnClickListener(this);

        // Each bean may be null if its extra was missing; its views then keep whatever the layout
        // shows.
        if (listBean != null) {
            timeView.setText(listBean.getCreateTime());
            contentView.setText(listBean.getContent());
        }
        if (roomInfoBean != null) {
            // For community "A", building "3" and room "101" this gives "A·3栋·101".
            String address = roomInfoBean.getCommunityName() + "·" + roomInfoBean.getBuildingCode() + "栋·" + roomInfoBean.getRoomCode();
            addressView.setText(address);
            // With 2 rooms, 1 lobby and 1 toilet the text starts "2室1厅1卫·", followed by the
            // formatted area, "㎡·" and the orientation label.
            String message = roomInfoBean.getRoomNum() + "室" + roomInfoBean.getLobbyNum() + "厅" + roomInfoBean.getToiletNum() + "卫·" + AreaUtils.format(roomInfoBean.getArea())
                    + "㎡·" + RentLabels.getOrientationLabel(roomInfoBean.getTowards());
            apartmentView.setText(message);
            String rent = AreaUtils.format(roomInfoBean.getMonthlyRent());
            rentView.setText(rent);
            nameView.setText(roomInfoBean.getClientName());
            phoneView.setText(roomInfoBean.getPhone());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rounds_ward_rounds_updata_ok:
                // Opens the modification record for this record's id, then finishes so that going
                // back skips this screen.
                ModificationRecordActivity.start(this, listBean.getId());
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRightClick() {

    }
}
