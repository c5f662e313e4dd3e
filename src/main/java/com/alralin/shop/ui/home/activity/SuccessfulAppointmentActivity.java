/*
 * Shows a housing-appointment confirmation screen with two text buttons, whose taps initData2
 * routes to onClick by view id.
 */
package com.alralin.shop.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;

public class SuccessfulAppointmentActivity extends BaseTooBarActivity implements View.OnClickListener {

    public TextView searchOthersText;
    public TextView seeInfoText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_successful_appointment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setTitleText("房源预约");
    }

    @Override
    public void initData2() {
        searchOthersText = (TextView) findViewById(R.id.tv_successful_appointment_search_others);
        searchOthersText.setOnClickListener(this);
        seeInfoText = (TextView) findViewById(R.id.tv_successful_appointment_see_information);
        seeInfoText.setOnClickListener(this);
    }

    /**
     * Takes only a Context and passes no extras, so everything the screen shows comes from its
     * layout and title.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SuccessfulAppointmentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_successful_appointment_search_others:

                break;
            case R.id.tv_successful_appointment_see_information:
                break;
        }
    }
}
