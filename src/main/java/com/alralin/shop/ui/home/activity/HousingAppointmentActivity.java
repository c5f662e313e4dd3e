/*
 * Housing appointment screen. start opens it with an int extra under "id". initData2 binds views
 * from the layout and from the included room-information card, and makes that card's image
 * container visible. It then fills a wheel picker with a fixed list of four strings and shows each
 * selection in a toast. Tapping the appointment text opens SuccessfulAppointmentActivity; onClick
 * routes taps by view id.
 */
package com.alralin.shop.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.util.ToastUtil;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.util.ConvertUtils;
import cn.addapp.pickers.widget.WheelListView;

import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.widget.MyImageView;

/**
 * 房源预约
 */
public class HousingAppointmentActivity extends BaseTooBarActivity implements View.OnClickListener {
    
    public CardView cardView;
    public MyImageView imageView;
    public TextView addressText;
    public TextView apartmentText;
    public TextView rentText;
    public TextView appointmentText;
    public WheelListView wheelListView;
    public TextView phoneText;
    public TextView updatePhoneText;
    public EditText nameEdit;
    public EditText remarksEdit;
    public TextView lengthText;
    
    /**
     * The id is passed as an int extra under the key "id".
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, HousingAppointmentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_housing_appointment;
    }
    
    @Override
    public void initViews() {
        setTitleText("房源预约");
    }
    
    @Override
    public void initData2() {
        appointmentText = findViewById(R.id.tv_housing_appointment_appointment);
        appointmentText.setOnClickListener(this);
        
        // The room card is an included layout, so its children are looked up inside includeView
        // rather than across the whole activity.
        View includeView = findViewById(R.id.icd_housing_appointment_address);
        cardView = includeView.findViewById(R.id.cv_room_basic_information_img);
        imageView = includeView.findViewById(R.id.iv_room_basic_information_img);
        addressText = includeView.findViewById(R.id.tv_room_basic_information_address_details);
        apartmentText = includeView.findViewById(R.id.tv_room_basic_information_apartment);
        rentText = includeView.findViewById(R.id.tv_room_basic_information_rent);
        
        wheelListView = findViewById(R.id.wv_housing_appointment_single);
        phoneText = findViewById(R.id.tv_housing_appointment_phone);
        updatePhoneText = findViewById(R.id.tv_housing_appointment_update_phone);
        // Only the appointment text and the update-phone text get this activity as their click
        // listener; onClick tells them apart by view id.
        updatePhoneText.setOnClickListener(this);
        nameEdit = findViewById(R.id.et_housing_appointment_name);
        remarksEdit = findViewById(R.id.et_housing_appointment_remarks);
        lengthText = findViewById(R.id.tv_housing_appointment_length);
        
        cardView.setVisibility(View.VISIBLE);
        
        // Has to run after wheelListView is assigned above, because initWheelList uses it straight
        // away.
        initWheelList();
    }
    
    private void initWheelList() {
        // The second argument, 1, picks the initial index, so the second of the four strings
        // starts selected.
        wheelListView.setItems(new String[]{"少数民族", "贵州穿青人", "不在56个少数民族之列", "第57个民族"}, 1);
        // The ARGB value 0xFFFF00FF is opaque magenta and is used for the selected item's text.
        wheelListView.setSelectedTextColor(0xFFFF00FF);
        LineConfig lineConfig = new LineConfig();
        lineConfig.setColor(Color.parseColor("#26A1B0"));
        // The divider line uses colour #26A1B0 with alpha 80, and its shadow is turned off below.
        lineConfig.setAlpha(80);
        // Line width of 3 passed through ConvertUtils.toPx with this context, then cast to float.
        lineConfig.setThick((float) ConvertUtils.toPx(this, 3.0F));
        lineConfig.setShadowVisible(false);
        wheelListView.setLineConfig(lineConfig);
        wheelListView.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onItemSelected(int index, String item) {
                // Toasts text built from the index and item, for example "index=1,item=" followed
                // by the selected string.
                ToastUtil.showShort(HousingAppointmentActivity.this, "index=" + index + ",item=" + item);
            }
        });
    }
    
    @Override
    public void initData() {}
    
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any other clicked view falls through without action.
        if (id == R.id.tv_housing_appointment_appointment) {
            SuccessfulAppointmentActivity.start(HousingAppointmentActivity.this);
        }
    }
    
}
