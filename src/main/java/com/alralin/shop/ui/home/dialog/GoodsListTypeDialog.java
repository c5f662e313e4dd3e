/*
 * Shows a drop-down panel with two four-column grids, one for rental type and one for room count,
 * each starting with a "不限" entry whose id is -1. Taps in either grid only move that grid's
 * selection in its own adapter, and nothing is reported yet. Pressing OK reads both selected
 * positions, looks up their models and passes the pair to the registered listener, then dismisses.
 * The close button moves both selections back to the first entry and leaves the panel open. Views
 * are looked up in onCreate and the grids are filled right after, so the adapters exist only once
 * the panel has been created.
 */
package com.alralin.shop.ui.home.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.home.adapter.GoodsTypeAdapter;
import app.ui.widget.GridSpacingDecoration;
import app.ui.home.callback.GoodsListTypeListener;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GoodsListTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 房源列表的类型选择弹框
 */
public class GoodsListTypeDialog extends PartShadowPopupView implements View.OnClickListener {
    public RecyclerView typeRecyclerView;
    public RecyclerView apartmentRecyclerView;

    public GoodsTypeAdapter typeAdapter;
    public GoodsTypeAdapter apartmentAdapter;
    /**
     * Receives the type model and the room-count model together when OK is pressed. It may stay
     * null, in which case OK only dismisses.
     */
    public GoodsListTypeListener typeClickListener;
    public TextView closeView;
    public TextView okView;

    public GoodsListTypeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Both lists keep "不限" at index 0, which the close button relies on when it resets both
     * selections to position 0.
     */
    private void initData() {
        List<GoodsListTypeModel> typeData = new ArrayList<>();
        typeData.add(new GoodsListTypeModel(-1, "不限"));
        typeData.add(new GoodsListTypeModel(1, "整租"));
        typeData.add(new GoodsListTypeModel(2, "合租"));
        typeData.add(new GoodsListTypeModel(3, "公寓"));

        typeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        typeRecyclerView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_8), true, 1));

        typeAdapter = new GoodsTypeAdapter(R.layout.item_goods_list_type, typeData);
        typeAdapter.setOnItemClickListener(typeItemClickListener);
        typeRecyclerView.setAdapter(typeAdapter);

        List<GoodsListTypeModel> apartmentData = new ArrayList<>();
        apartmentData.add(new GoodsListTypeModel(-1, "不限"));
        apartmentData.add(new GoodsListTypeModel(1, "1居"));
        apartmentData.add(new GoodsListTypeModel(2, "2居"));
        apartmentData.add(new GoodsListTypeModel(3, "3居+"));

        apartmentRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        apartmentRecyclerView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_8), true, 1));

        apartmentAdapter = new GoodsTypeAdapter(R.layout.item_goods_list_type, apartmentData);
        apartmentAdapter.setOnItemClickListener(apartmentItemClickListener);

        apartmentRecyclerView.setAdapter(apartmentAdapter);
    }

    /**
     * Each grid keeps its own selection: this listener and the one below update only their own
     * adapter and never call typeClickListener.
     */
    public BaseQuickAdapter.OnItemClickListener typeItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
            typeAdapter.setSelectedPosition(position);
        }
    };

    public BaseQuickAdapter.OnItemClickListener apartmentItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
            apartmentAdapter.setSelectedPosition(position);
        }
    };


    public void setOnGoodsListTypeClickListener(GoodsListTypeListener listener) {
        this.typeClickListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_goods_list_type;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        typeRecyclerView = findViewById(R.id.rv_goods_list_type_type);
        apartmentRecyclerView = findViewById(R.id.rv_goods_list_type_apartment);

        closeView = findViewById(R.id.tv_goods_list_type_close);
        closeView.setOnClickListener(this);
        okView = findViewById(R.id.tv_goods_list_type_ok);
        okView.setOnClickListener(this);

        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_goods_list_type_close:
            // Resets both grids to "不限" without dismissing the panel or notifying the listener.
            typeAdapter.setSelectedPosition(0);
            apartmentAdapter.setSelectedPosition(0);
            break;
        case R.id.tv_goods_list_type_ok:
            if (typeClickListener != null) {

                // These positions index directly into each adapter's data list, so each adapter's
                // selected position must be a valid index when OK is pressed.
                int position1 = typeAdapter.getSelectedPosition();
                int position2 = apartmentAdapter.getSelectedPosition();

                GoodsListTypeModel model1 = (GoodsListTypeModel) typeAdapter.getData().get(position1);
                GoodsListTypeModel model2 = (GoodsListTypeModel) apartmentAdapter.getData().get(position2);

                typeClickListener.onTypeClick(v, model1, model2);
            }
            // Dismisses whether or not a listener is set.
            dismiss();
            break;
        default:
            break;
        }
    }
}
