/*
 * A bottom sheet with a single wheel picker whose title and entries come from the constructor.
 * Each model's getMsg text becomes one wheel row. Scrolling sets selectedModel by position, and
 * pressing OK passes that model to the listener before dismissing. The first model is preselected
 * so that OK works without any scroll.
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
import com.alralin.shop.ui.release.Interface.OnWholeRentOrientationClickListener;
import com.alralin.shop.ui.release.model.WholeRentSingleRowModel;

import java.util.ArrayList;
import java.util.List;

public class WholeRentSingleRowDialog extends BottomPopupView implements View.OnClickListener {

    public String title;
    public TextView titleView;
    public TextView okView;
    public WheelListView wheelList;
    public OnWholeRentOrientationClickListener listener;

    /**
     * Null until onCreate runs, and it stays null if models is empty; in that case the listener
     * receives null.
     */
    public WholeRentSingleRowModel selectedModel;
    public List<WholeRentSingleRowModel> models = new ArrayList<>();
    /**
     * Always 0 here. It serves both as the wheel's starting position and as the reason
     * models.get(0) is preselected.
     */
    public int selectedIndex = 0;

    public WholeRentSingleRowDialog(@NonNull Context context, String title, List<WholeRentSingleRowModel> singleRowList) {
        super(context);
        this.title = title;
        // A null list becomes an empty list, so the size loop in onCreate never dereferences null.
        this.models = singleRowList == null ? new ArrayList<WholeRentSingleRowModel>() : singleRowList;
        this.selectedIndex = 0;
    }

    @Override
    public int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.48f);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_whole_rent_single_row;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.tv_whole_rent_single_row_title);
        okView = findViewById(R.id.tv_whole_rent_single_row_ok);
        wheelList = findViewById(R.id.wlv_whole_rent_single_row_list);

        titleView.setText(title);
        okView.setOnClickListener(this);

        // Row i of the wheel and models.get(i) line up because both follow the same order. A wheel
        // position can then index models directly.
        List<String> shotList = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            if (i == 0) {
                // Preselects the first model to match the wheel's start at selectedIndex 0.
                // Without this, pressing OK before scrolling would report null.
                selectedModel = models.get(0);
            }
            // getMsg returns "" for a null msg, so no row label is null.
            shotList.add(models.get(i).getMsg());
        }

        wheelList.setItems(shotList, selectedIndex);//设置数据并滚动到选中Position
        wheelList.setSelectedTextColor(getResources().getColor(R.color.color_000000));
        wheelList.setUnSelectedTextColor(getResources().getColor(R.color.color_A5A5A5));
        wheelList.setTextSize(18);
        LineConfig config = new LineConfig();
        config.setColor(getResources().getColor(R.color.color_EDEDED));// 线颜色
        config.setAlpha(100);// 线比率
        config.setThick((float) ConvertUtils.toPx(getContext(), 1));// 线粗细
        config.setShadowVisible(false); // 是否填充,false表示线,true表示矩形
        wheelList.setLineConfig(config);
        wheelList.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onItemSelected(int position, String item) {
                // The position indexes models directly, which relies on shotList having been built
                // from models in the same order.
                selectedModel = models.get(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_whole_rent_single_row_ok) {
            if (listener != null) {
                listener.OnWholeRentOrientationonClick(v, selectedModel);
            }
            dismiss();
        }
    }

    public void setOnOrientationClickListener(OnWholeRentOrientationClickListener listener) {
        this.listener = listener;
    }

}
