/*
 * Shows the screen that follows a successful password retrieval and sends the user back to the
 * password login screen with their account phone. launch stores the account under the "PHONE"
 * extra. initData2 reads that extra into phone, looks up the four views and makes this activity
 * the login button's click listener. A tap on that button starts LoginPasswordActivity with the
 * stored phone and closes this screen.
 */
package com.alralin.shop.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;

/**
 * Description: 找回密码成功页面
 */
public class RetrievePasswordSuccessActivity extends BaseTooBarActivity implements View.OnClickListener {
    /**
     * 成功图标
     */
    public ImageView icon;
    /**
     * 成功标题
     */
    public TextView title;
    /**
     * 成功提示
     */
    public TextView content;
    /**
     * 登录按钮
     */
    public TextView loginButton;

    /**
     * The "PHONE" key written here must match the key initData2 reads, or phone stays empty on the
     * success screen.
     */
    public static void launch(Context context,String userName) {
        Intent intent = new Intent(context, RetrievePasswordSuccessActivity.class);
        intent.putExtra("PHONE", userName);
        context.startActivity(intent);
    }

    /**
     * 用户账号
     */
    public String phone = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_password_success;
    }

    @Override
    public void initViews() {
        // Hides the left toolbar icon and clears the title.
        setLeftIconVisible(false);
        setTitleText("");
    }

    @Override
    public void initData2() {
        // When the extra is absent, phone keeps its initial empty string, so the login screen
        // receives "" rather than null.
        if (getIntent().hasExtra("PHONE")) {
            phone = getIntent().getStringExtra("PHONE");
        }
        icon = (ImageView) findViewById(R.id.iv_retrieve_password_success_icon);
        title = (TextView) findViewById(R.id.tv_retrieve_password_success_title);
        content = (TextView) findViewById(R.id.tv_retrieve_password_success_content);
        loginButton = (TextView) findViewById(R.id.tv_retrieve_password_success_login);
        // Only the login button gets a listener; the icon, title and content views are looked up
        // but not changed here.
        loginButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_retrieve_password_success_login://回到登录界面
                LoginPasswordActivity.start(this, phone);
                // Finishing after starting the login screen keeps this success page out of the
                // back stack, so Back does not return to it.
                finish();
                break;
        }
    }
}
