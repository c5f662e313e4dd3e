/*
 * A bottom sheet listing two fixed identity choices in a RecyclerView. Tapping a row only moves
 * the adapter's selection. Pressing the OK view looks up the model at the selected position,
 * passes it to the registered listener and dismisses the sheet.
 */
package com.alralin.shop.ui.release.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.alralin.shop.R;
import com.alralin.shop.ui.release.adapter.ChoiceStatusAdapter;
import com.alralin.shop.ui.release.Interface.OnWholeRentChoiceStatusListener;
import com.alralin.shop.ui.release.model.WholeRentChoiceStatusModel;
import app.ui.widget.LinearDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class WholeRentChoiceStatusDialog extends BottomPopupView implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    public TextView titleView;
    public TextView okView;
    public RecyclerView recyclerView;
    public OnWholeRentChoiceStatusListener listener;

    public WholeRentChoiceStatusDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getMaxHeight() {
        // Caps the sheet at 48% of the window height, the same limit the other wheel dialogs use.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.48f);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_whole_rent_choice_status;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.tv_whole_rent_choice_status_title);
        okView = findViewById(R.id.tv_whole_rent_choice_status_ok);
        okView.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_whole_rent_choice_status_list);
        // Must run after recyclerView is found, since initList configures it directly.
        initList();
    }

    /**
     * Stays null until onCreate runs initList. onClick dereferences it, so it relies on onCreate
     * having run first.
     */
    public ChoiceStatusAdapter adapter;

    private void initList() {
        List<WholeRentChoiceStatusModel> listStatus = new ArrayList<>();
        // Each entry is built from an id, a label and a description. The list order sets the row
        // positions: 0 for the first entry and 1 for the second.
        listStatus.add(new WholeRentChoiceStatusModel(1, "个人房东", "房屋所有者，具备认证房本资质"));
        listStatus.add(new WholeRentChoiceStatusModel(2, "经纪人", "专业的房产中介"));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Draws a 1-unit divider between the rows using the color_E8E8E8 resource.
        recyclerView.addItemDecoration(new LinearDividerDecoration(getContext(), 1, 1.0F, R.color.color_E8E8E8));
        adapter = new ChoiceStatusAdapter(R.layout.item_whole_rent_choice_status, listStatus);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap records the selection in the adapter only; nothing reaches the listener until OK
        // is pressed.
        this.adapter.setSelectedPosition(position);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_whole_rent_choice_status_ok) {
            // The position indexes adapter.getData() directly, so it has to be a valid row; if the
            // adapter reports no selection as an out-of-range value, the get below throws.
            int currentPosition = adapter.getSelectedPosition();
            if (listener != null) {
                listener.OnWholeRentChoiceStatusClick(v, (WholeRentChoiceStatusModel) adapter.getData().get(currentPosition));
            }
            dismiss();
        }
    }

    /**
     * Replaces any earlier listener; only the latest one receives the chosen model.
     */
    public void setOnChoiceStatusListener(OnWholeRentChoiceStatusListener listener) {
        this.listener = listener;

    }

}
