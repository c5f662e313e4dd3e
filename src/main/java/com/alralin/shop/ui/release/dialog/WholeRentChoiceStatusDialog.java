package com.alralin.shop.ui.release.dialog;

import a.b.g0;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.e.a.b.a.c_2;

import com.lxj.xpopup.core.BottomPopupView;
import com.alralin.shop.R;
import com.alralin.shop.ui.release.adapter.ChoiceStatusAdapter;
import com.alralin.shop.ui.release.listener.ChoiceStatusClickListener;
import com.alralin.shop.ui.release.model.WholeRentChoiceStatusModel;
import app.ui.widget.LinearDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the two status choices; a row tap marks it selected and OK reports the
 * selected model.
 */
public class WholeRentChoiceStatusDialog extends BottomPopupView implements c_2.k_2, View.OnClickListener {

    public TextView titleView;
    public TextView okView;
    public RecyclerView recyclerView;
    public ChoiceStatusClickListener listener;

    public WholeRentChoiceStatusDialog(@g0 Context context) {
        super(context);
    }

    @Override
    public int getMaxHeight() {
        return (int) (c.k.c.g.c_2.b(getContext()) * 0.48f);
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
        initList();
    }

    /**
     * Assigned in initList, so it is null until onCreate has run.
     */
    public ChoiceStatusAdapter adapter;

    private void initList() {
        List<WholeRentChoiceStatusModel> listStatus = new ArrayList<>();
        // The ids 1 and 2 are what the listener receives to tell the choices apart; the adapter
        // order decides which position maps to which.
        listStatus.add(new WholeRentChoiceStatusModel(1, "个人房东", "房屋所有者，具备认证房本资质"));
        listStatus.add(new WholeRentChoiceStatusModel(2, "经纪人", "专业的房产中介"));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearDividerDecoration(getContext(), 1, 1.0F, R.color.color_E8E8E8));
        adapter = new ChoiceStatusAdapter(R.layout.item_whole_rent_choice_status, listStatus);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Row taps only move the selection; nothing is reported until OK is pressed.
     */
    @Override
    public void a(c_2 adapter, View view, int position) {
        this.adapter.setSelectedPosition(position);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_whole_rent_choice_status_ok) {
            // The position indexes adapter.h() directly, so it has to be a valid row; if the
            // adapter reports no selection as an out-of-range value, the get below throws.
            int currentPosition = adapter.getSelectedPosition();
            if (listener != null) {
                listener.onChoiceStatusClick(v, (WholeRentChoiceStatusModel) adapter.h().get(currentPosition));
            }
            c();
        }
    }

    public void setOnChoiceStatusListener(ChoiceStatusClickListener listener) {
        this.listener = listener;

    }

}
