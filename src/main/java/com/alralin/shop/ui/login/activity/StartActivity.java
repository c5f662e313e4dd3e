/*
 * Splash screen that moves on to the main screen after three seconds or when the skip view is
 * tapped. Both paths first request fine location permission through PermissionHelper. onResume
 * posts a delayed MSG_SKIP message and onPause removes it, so the countdown restarts in full each
 * time the screen returns to the foreground. Granting the permission opens MainActivity on its
 * first tab, and refusing it closes the splash.
 */
package com.alralin.shop.ui.login.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alralin.shop.Interface.OnPermissionLinstener;
import app.util.PermissionHelper;

import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.main.activity.MainActivity;

import java.util.List;

public class StartActivity extends BaseTooBarActivity implements View.OnClickListener {
    /**
     * The message code shared by onResume, which posts it, onPause, which removes it, and the
     * handler, which acts on it.
     */
    public static final int MSG_SKIP = 1;//消息 msg跳转

    public TextView skipView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initViews() {
        hideToolbar();
    }

    @Override
    public void initData2() {
        skipView = (TextView) findViewById(R.id.tv_start_skip);
        skipView.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * 动态申请权限检查
     */
    private void openMainScreen() {
        // The permission request is asynchronous, and exactly one of the two callbacks below
        // decides where the user goes next.
        PermissionHelper.request(StartActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new OnPermissionLinstener() {
            @Override
            public void onSuccess() {

                // Passing 0 as TO_PAGE opens MainActivity at its first navigation position.
                MainActivity.launch(StartActivity.this,0);
            }

            @Override
            public void onCancel(List<String> list) {

                // If the permission is refused, the splash finishes instead of opening the main
                // screen.
                StartActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap skips the rest of the countdown and goes straight to the permission request.
            case R.id.tv_start_skip://跳过启动页倒计时
                openMainScreen();//动态申请权限
                break;
        }
    }

    /**
     * 启动页异步消息
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only MSG_SKIP is handled, and any other message code is ignored.
            switch (msg.what) {
                case MSG_SKIP:
                    openMainScreen();//动态申请权限
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // 3 * 1000 ms gives a 3-second delay; because onPause removes the message, each resume
        // starts a fresh 3 s wait instead of continuing an old one.
        handler.sendEmptyMessageDelayed(MSG_SKIP, 3 * 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending message stops the permission request and the jump from firing while
        // the splash is in the background.
        handler.removeMessages(MSG_SKIP);
    }
}
