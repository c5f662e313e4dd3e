/*
 * Binds plain title strings into a list with one highlighted row, chosen by index through
 * setSelectedPosition. The chosen row is drawn bold on white and the others normal on a light
 * grey, so it stands out from the rest.
 */
package app.ui.home.adapter;

import androidx.annotation.Nullable;

import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;

import java.util.List;

public class AddressTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AddressTitleAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns early when the index is unchanged to skip a full redraw; otherwise
     * notifyDataSetChanged rebinds every row so both the old and the new row repaint.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position) return;
        selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public void convert(BaseViewHolder holder, String model) {
        holder.setText(R.id.tv_goods_list_address_title, model)
                .setTypeface(R.id.tv_goods_list_address_title, Typeface.defaultFromStyle(holder.getLayoutPosition() == selectedPosition ? Typeface.BOLD : Typeface.NORMAL))
                .setBackgroundColor(R.id.tv_goods_list_address_title, mContext.getResources().getColor(holder.getLayoutPosition() == selectedPosition ? R.color.white : R.color.color_F8F8F8));
    }
}
