/*
 * A bottom sheet with three side-by-side wheel pickers, each listing the counts 0 to 9 with its
 * own Chinese unit suffix. The wheels start on position 0, and their change listeners copy the
 * chosen position into oneIndex, twoIndex and threeIndex. Pressing the OK view hands those three
 * indices to the registered listener and then dismisses the sheet. The views are found in
 * onCreate, after the popup has inflated the layout returned by getImplLayoutId.
 */
package com.alralin.shop.ui.release.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.addapp.pickers.util.ConvertUtils;

import com.lxj.xpopup.util.XPopupUtils;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.widget.WheelListView;

import com.lxj.xpopup.core.BottomPopupView;
import com.alralin.shop.R;
import com.alralin.shop.ui.release.Interface.OnWholeRentApartmentClickListener;

import java.util.ArrayList;
import java.util.List;

public class WholeRentApartmentDialog extends BottomPopupView implements View.OnClickListener {

    public TextView titleView;
    public TextView okView;
    public WheelListView listOne;
    public WheelListView listTwo;
    public WheelListView listThree;
    public OnWholeRentApartmentClickListener listener;

    /**
     * Each index equals the digit shown, because the items are added in order from 0, so index 3
     * is the entry "3" plus its suffix. All start at 0 to match the initial wheel positions.
     */
    public int oneIndex = 0;
    public int twoIndex = 0;
    public int threeIndex = 0;

    public WholeRentApartmentDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getMaxHeight() {
        // Caps the sheet at 48% of the window height, e.g. 2000 becomes 960 after
        // truncation to int.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.48f);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_whole_rent_apartment;
    }

    /**
     * The popup calls this once its layout is inflated, so every findViewById below resolves
     * against dialog_whole_rent_apartment.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.tv_whole_rent_apartment_title);
        okView = findViewById(R.id.tv_whole_rent_apartment_ok);
        listOne = findViewById(R.id.wlv_whole_rent_apartment_list_one);
        listTwo = findViewById(R.id.wlv_whole_rent_apartment_list_two);
        listThree = findViewById(R.id.wlv_whole_rent_apartment_list_three);

        okView.setOnClickListener(this);

        List<String> listOnes = new ArrayList<>();
        List<String> listTwos = new ArrayList<>();
        List<String> listThrees = new ArrayList<>();
        // Builds ten entries per wheel, 0 through 9, so positions range over 0..9.
        for (int i = 0; i < 10; i++) {
            listOnes.add(i + "室");
            listTwos.add(i + "厅");
            listThrees.add(i + "卫");
        }

        // One LineConfig instance is shared by all three wheels, so a change to it affects each of
        // them.
        LineConfig config = new LineConfig();
        config.setColor(getResources().getColor(R.color.color_EDEDED));// 线颜色
        config.setAlpha(100);// 线比率
        config.setThick((float) ConvertUtils.toPx(getContext(), 1));// 线粗细
        config.setShadowVisible(false); // 是否填充,false表示线,true表示矩形

        // The wheel scrolls to position 0, which matches oneIndex's starting value. Pressing OK
        // without touching any wheel therefore reports 0, 0, 0.
        listOne.setItems(listOnes, 0);//设置数据并滚动到选中Position
        listOne.setSelectedTextColor(getResources().getColor(R.color.color_000000));
        listOne.setUnSelectedTextColor(getResources().getColor(R.color.color_A5A5A5));
        listOne.setTextSize(18);
        listOne.setLineConfig(config);
        listOne.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onItemSelected(int position, String item) {
                oneIndex = position;
            }
        });

        listTwo.setItems(listTwos, 0);
        listTwo.setSelectedTextColor(getResources().getColor(R.color.color_000000));
        listTwo.setUnSelectedTextColor(getResources().getColor(R.color.color_A5A5A5));
        listTwo.setTextSize(18);
        listTwo.setLineConfig(config);
        listTwo.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onItemSelected(int position, String item) {
                twoIndex = position;
            }
        });

        listThree.setItems(listThrees, 0);
        listThree.setSelectedTextColor(getResources().getColor(R.color.color_000000));
        listThree.setUnSelectedTextColor(getResources().getColor(R.color.color_A5A5A5));
        listThree.setTextSize(18);
        listThree.setLineConfig(config);
        listThree.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onItemSelected(int position, String item) {
                threeIndex = position;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the OK view is wired to this handler, but the id check keeps other views from
        // triggering the callback.
        if (v.getId() == R.id.tv_whole_rent_apartment_ok) {
            // With no listener set, the sheet just closes and the chosen indices are dropped.
            if (listener != null) {
                listener.OnWholeRentApartmentClick(v, oneIndex, twoIndex, threeIndex);
            }
            dismiss();
        }
    }

    public void setOnApartmentClickListener(OnWholeRentApartmentClickListener listener) {
        this.listener = listener;

    }

}
