/*
 * Shows each identity choice with its title and text and marks at most one row, picked by its
 * position in selectedPosition.
 */
package com.alralin.shop.ui.release.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.release.model.WholeRentChoiceStatusModel;

import java.util.List;

/**
 * The identity choices of the release form; the first one is chosen until another is tapped.
 */
public class ChoiceStatusAdapter extends BaseQuickAdapter<WholeRentChoiceStatusModel, BaseViewHolder> {

    /**
     * Written directly, this field skips the redraw that setSelectedPosition triggers; any value
     * outside the list, such as -1, shows no check.
     */
    public int selectedPosition = 0;

    public ChoiceStatusAdapter(int layoutResId, @Nullable List<WholeRentChoiceStatusModel> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, WholeRentChoiceStatusModel item) {
        // Matches on layout position, not on the model, so inserting or reordering items moves the
        // check onto whatever item then sits at that position.
        helper.setText(R.id.tv_item_whole_rent_choice_status_title, item.getTitle())
                .setText(R.id.tv_item_whole_rent_choice_status_content, item.getContent())
                .setVisible(R.id.iv_item_whole_rent_choice_status_check, helper.getLayoutPosition() == selectedPosition);
    }
}
