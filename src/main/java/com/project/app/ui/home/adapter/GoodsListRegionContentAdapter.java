/*
 * Binds each region row's name and makes the row whose layout position equals position bold.
 * setPosition stores a new index and rebinds every row, so the previously bold row returns to
 * normal weight.
 */
package com.project.app.ui.home.adapter;

import androidx.annotation.Nullable;

import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GoodsListRegionContentModel;

import java.util.List;

/**
 * The region rows of the region popup; the chosen row is bold.
 */
public class GoodsListRegionContentAdapter extends BaseQuickAdapter<GoodsListRegionContentModel, BaseViewHolder> {
    public GoodsListRegionContentAdapter(int layoutResId, @Nullable List<GoodsListRegionContentModel> data) {
        super(layoutResId, data);
    }

    /**
     * Starts at 0, so the first row is bold until another is chosen.
     */
    public int position = 0;

    public void setPosition(int position) {
        // Repeating the current index returns early and skips the full rebind.
        if (this.position == position) return;
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, GoodsListRegionContentModel model) {
        holder.setText(R.id.tv_goods_list_region_content, model.getName())
                .setTypeface(R.id.tv_goods_list_region_content, Typeface.defaultFromStyle(holder.getLayoutPosition() == position ? Typeface.BOLD : Typeface.NORMAL));
    }
}
