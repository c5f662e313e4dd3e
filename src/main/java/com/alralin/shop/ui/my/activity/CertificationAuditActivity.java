/*
 * Shows a result message after a submission, chosen by the form code the caller passes.
 * initBeforeLayout reads the code (default 1) and fills title, message, detail and button text.
 * initViews then sets the title, and initData2 puts the message and detail into the views. Only
 * the OK button leads anywhere: navigateOnResult(3) opens the main screen or the contract list for
 * some forms and closes this screen in every case, while back navigation just runs the default
 * handling.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.util.StringUtils;

import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.main.activity.MainActivity;

public class CertificationAuditActivity extends BaseTooBarActivity implements View.OnClickListener {

	public TextView msgView;
	public TextView contentView;
	public TextView okButton;
	public int form;
	public String title;
	public String message;
	public String detail;
	public String buttonText;

	public static void start(Context context, int form) {
		Intent starter = new Intent(context, CertificationAuditActivity.class);
		starter.putExtra("TAG_FORM", form);
		context.startActivity(starter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_certification_audit;
	}

	@Override
	public void initBeforeLayout() {
		super.initBeforeLayout();
		form = getIntent().getIntExtra("TAG_FORM", 1);
		initTextsForForm();
	}

	/**
	 * 根据来源设置标题与提示文字
	 */
	private void initTextsForForm() {
		// 内部控件赋值
		message = "上传成功等待审核";
		// Defaults kept by forms that only set a title; a form not listed in the switch also
		// leaves title null.
		detail = "";
		buttonText = "我知道了";

		switch (form) {
			case 1:
			case 2:
			case 3:
			case 4:
				title = "审核";
				break;
			case 11:    // 公租房
				title = "公租房申请";
				message = "提交成功等待审核";
				buttonText = "我知道了";
				break;
			case 13:   // 公租房
				title = "公租房申请";
				message = "审核失败";
				buttonText = "重新提交";
				break;
			// Form 12 is the only one with detail text, so it is the only one that shows the
			// content view.
			case 12:
				title = "审核通过";
				message = "审核成功";
				detail = "请立即去支付合同账单";
				buttonText = "立即支付";
				break;
			case 16:
				title = "上传合同";
				break;
			case 18:
				title = "上传合同";
				break;
			case 21:
				title = "上传合同";
				break;
			case 31:
				title = "审核";
				break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Codes 1 and 2 pass through navigateOnResult without action, so back only closes the
		// screen as usual.
		navigateOnResult(1);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Runs before the default key handling, which still receives the back key.
			navigateOnResult(2);  // 返回键
		}
		return super.onKeyDown(keyCode,event);
	}

	/**
	 * 根据来源跳转到目标页面
	 * code:1 返回 2 返回键 3 确定按钮
	 */
	private void navigateOnResult(int code) {
		// 点击了确定按钮
		if (code == 3) {
			// 11 and 16 open MainActivity with 0, and 12 and 21 open the contract list; every
			// branch finishes this screen.
			switch (form){
				case 11:
				case 16:
					MainActivity.launch(this, 0);
					finish();
					break;
				case 12:
				case 21:
					MyContractListActivity.start(this);
					finish();
					break;
				default:
					finish();
					break;
			}
		}
	}

	@Override
	public void initViews() {
		setTitleText(title);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initData2() {
		msgView = (TextView) findViewById(R.id.tv_certification_audit_msg);
		contentView = (TextView) findViewById(R.id.tv_certification_audit_content);
		okButton = (TextView) findViewById(R.id.tv_certification_audit_ok);
		okButton.setOnClickListener(this);

		msgView.setText(message);
		contentView.setText(detail);
		// Hidden when detail is empty, which is every form except 12.
		contentView.setVisibility(StringUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.tv_certification_audit_ok:
				navigateOnResult(3);
				break;
		}
	}
}
