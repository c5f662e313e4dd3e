/*
 * Draws each option as a text chip and highlights the one whose id equals selectedId; the choice
 * is held in the adapter, not in the models.
 */
package com.alralin.shop.ui.release.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.release.model.WholeRentSingleRowModel;

import java.util.List;

/**
 * Single-choice grid of the release form (decoration, apartment type), drawn like GoodsTypeAdapter.
 * It keeps the id of the chosen model; -1 means nothing is chosen.
 */
public class WholeRentRowAdapter extends BaseQuickAdapter<WholeRentSingleRowModel, BaseViewHolder> {

    /**
     * Assigning the field directly skips the full redraw that setSelectedId does; an id that no
     * item has leaves every chip unselected.
     */
    public int selectedId = -1;

    public WholeRentRowAdapter(int layoutResId, @Nullable List<WholeRentSingleRowModel> data) {
        super(layoutResId, data);
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, WholeRentSingleRowModel item) {
        // Compares ids, so the highlight follows the model when items are reordered, and if two
        // models shared an id both would be drawn as chosen.
        boolean selected = item.getId() == selectedId;
        helper.setText(R.id.tv_goods_list_type, item.getMsg())
                .setTextColor(R.id.tv_goods_list_type, mContext.getResources().getColor(selected ? R.color.white : R.color.color_04112D))
                .setBackgroundRes(R.id.tv_goods_list_type, selected ? R.drawable.solid_20_00b176 : R.drawable.stroke_20_dbd9d6);
    }
}
