/*
 * Shows an appointment detail screen. initData2 looks up the room card, the room and tenant text
 * views and the navigation button, makes the image card visible and wires the button to onClick.
 * Nothing is passed in through start or loaded in initData, so the views keep their layout
 * contents, and the navigation button only shows a toast.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.util.ToastUtil;

import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.widget.MyImageView;

/**
 * 预约详情
 */
public class AppointmentDetailsActivity extends BaseTooBarActivity implements View.OnClickListener {

	public CardView imageCard;
	public TextView detailAddress;  // 详细地址
	public TextView apartment;     // 户型
	public TextView rent;          // 租金
	public MyImageView roomImage;

	public TextView state;         // 当前预约状态
	public TextView time;          // 预约时间
	public TextView tenantName;    // 租客昵称
	public TextView tenantPhone;   // 租客电话
	public TextView address;       // 地址信息
	public TextView remarks;       // 备注信息

	public TextView navigationButton;    // 导航按钮

	/**
	 * Takes only a context; no extras are put on the intent.
	 */
	public static void start(Context activity) {
		Intent starter = new Intent(activity, AppointmentDetailsActivity.class);
		activity.startActivity(starter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_appointment_details;
	}

	@Override
	public void initViews() {

		setTitleText("预约详情");

	}

	@Override
	public void initData() {

	}

	@Override
	public void initData2() {

		navigationButton = (TextView) findViewById(R.id.tv_appointment_details_navigation);
		navigationButton.setOnClickListener(this);

		roomImage = (MyImageView) findViewById(R.id.iv_room_basic_information_img);
		imageCard = ( CardView) findViewById(R.id.cv_room_basic_information_img);
		detailAddress = (TextView) findViewById(R.id.tv_room_basic_information_address_details);
		apartment = (TextView) findViewById(R.id.tv_room_basic_information_apartment);
		rent = (TextView) findViewById(R.id.tv_room_basic_information_rent);

		state = (TextView) findViewById(R.id.tv_appointment_details_state);
		time = (TextView) findViewById(R.id.tv_appointment_details_time);
		tenantName = (TextView) findViewById(R.id.tv_appointment_details_name);
		tenantPhone = (TextView) findViewById(R.id.tv_appointment_details_phone);
		address = (TextView) findViewById(R.id.tv_appointment_details_address);
		remarks = (TextView) findViewById(R.id.tv_appointment_details_remarks);

		// Forces the room image card visible, whatever visibility the layout gives it.
		imageCard.setVisibility(View.VISIBLE);

	}

	@Override
	public void onClick(View view) {

		// Only the navigation button is registered with this listener, and its tap shows a "导航路线"
		// toast.
		switch (view.getId()) {
			case R.id.tv_appointment_details_navigation:
				ToastUtil.showShort(this, "导航路线");
				break;
		}
	}

}
