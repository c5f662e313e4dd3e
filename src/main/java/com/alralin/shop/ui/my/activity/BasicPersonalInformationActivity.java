/*
 * Shows one resident's basic details from a Parcelable DataBean passed to start. initBeforeLayout
 * reads the bean from the intent, and initData2 looks up the four text views before
 * bindPersonalInfo fills them, so the bean must already be read when initData2 runs.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.my.model.RentcohabitinfoModel;

/**
 * 个人信息详情
 */
public class BasicPersonalInformationActivity extends BaseTooBarActivity {

	public TextView userTypeView;
	public TextView roomNameView;
	public TextView userNameView;
	public TextView phoneView;

	public RentcohabitinfoModel.DataBean bean;

	public static void start(Context context, RentcohabitinfoModel.DataBean bean) {
		Intent starter = new Intent(context, BasicPersonalInformationActivity.class);
		starter.putExtra("DATA_BEAN", bean);
		context.startActivity(starter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_basic_personal_information;
	}

	@Override
	public void initBeforeLayout() {
		super.initBeforeLayout();
		bean = getIntent().getParcelableExtra("DATA_BEAN");
	}

	@Override
	public void initViews() {
		setTitleText("基础信息");
	}

	@Override
	public void initData2() {
		userTypeView = findViewById(R.id.tv_basic_personal_information_user_type);
		roomNameView = findViewById(R.id.tv_basic_personal_information_room_name);
		userNameView = findViewById(R.id.tv_basic_personal_information_user_name);
		phoneView = findViewById(R.id.tv_basic_personal_information_phone);

		bindPersonalInfo();
	}

	@Override
	public void initData() {

	}

	private void bindPersonalInfo() {
		// Without a bean the views keep their layout text.
		if (bean == null) return;
		// idFlg 1 labels the record as the user's own; any other value labels it as a
		// co-resident's.
		if(bean.getIdFlg() == 1){
			userTypeView.setText("个人基础信息");
		}else{
			userTypeView.setText("同住人基础信息");
		}
		// Joins community name, building code with "栋" and room code by "·", e.g. a building code
		// of 3 gives "…·3栋·…"; no unit code is used here.
		String roomName = bean.getCommunityName() + "·" + bean.getBuildingCode() + "栋" + "·" + bean.getRoomCode();
		roomNameView.setText(roomName);
		userNameView.setText(bean.getName());
		phoneView.setText(bean.getPhone());
	}
}
