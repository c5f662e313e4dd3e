/*
 * Confirms a payment, then sends the user on according to a tag from the launcher. Tag 0 opens the
 * main screen with 0 and tag 1 opens the bill list; in both cases this screen finishes. The ok
 * button, the back key and onBackPressed all take that route, while the base class's onBackClicked
 * hook only finishes.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.main.activity.MainActivity;

/**
 * ================================================
 * 支付成功
 * =============================================
 */
public class SuccessfulPaymentActivity extends BaseTooBarActivity implements View.OnClickListener {
    /**
     * Read in initBeforeLayout with a default of 0, so a launch without the extra returns to the
     * main screen.
     */
    public int formTag;
    public ImageView iconView;
    public TextView titleView3;
    public TextView contentView;
    public TextView okButton;

    /**
     * tag【0-返回首页 1-返回我的账单】
     */
    public static void start(Context context, int tag) {
        Intent intent = new Intent(context, SuccessfulPaymentActivity.class);
        intent.putExtra("TAG_FORM", tag);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_successful_payment;
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        formTag = getIntent().getIntExtra("TAG_FORM", 0);
    }

    @Override
    public void initViews() {
        setTitleText("支付成功");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initData2() {
        iconView = findViewById(R.id.iv_successful_payment_icon);
        titleView3 = findViewById(R.id.tv_successful_payment_title);
        contentView = findViewById(R.id.tv_successful_payment_content);
        okButton = findViewById(R.id.tv_successful_payment_ok);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_successful_payment_ok:
                openNextScreen();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key navigation runs here, and the base handling is skipped for the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openNextScreen();
            return true;
        }
        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first, followed by the same navigation as the ok button.
        super.onBackPressed();
        openNextScreen();
    }

    @Override
    public void onBackClicked() {
        // Only finishes, unlike the key and ok paths, so no next screen opens.
        finish();
    }

    private void openNextScreen() {
        // A tag other than 0 or 1 matches no case, so the screen neither navigates nor finishes.
        switch (formTag) {
            case 0:
                MainActivity.launch(this, 0);
                finish();
                break;
            case 1:
                MyBillActivity.start(this);
                finish();
                break;
        }
    }

}
