/*
 * Shows a list of room choices and bolds the one at selectedPosition. Changing the selection
 * rebinds the whole list, so the old row loses its bold and the new row gains it.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.RoomSelectionModel;

import java.util.List;

public class RoomSelectionAdapter extends BaseQuickAdapter<RoomSelectionModel, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is bold before any choice is made. Because the field is
     * public, writing it directly skips the refresh that the setter performs.
     */
    public int selectedPosition = 0;

    public RoomSelectionAdapter(int layoutResId, @Nullable List<RoomSelectionModel> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Selecting the current position again returns early without a refresh.
        if (this.selectedPosition == selectedPosition) {
            return;
        }
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, RoomSelectionModel item) {
        // Each row is compared by layout position against selectedPosition, and the background is
        // reset to white on every bind.
        helper.setText(R.id.tv_goods_list_address_content, item.getName())
                .setTypeface(R.id.tv_goods_list_address_content, Typeface.defaultFromStyle(helper.getLayoutPosition() == selectedPosition ? Typeface.BOLD : Typeface.NORMAL))
                .setBackgroundColor(R.id.tv_goods_list_address_content, mContext.getResources().getColor(R.color.white));
    }
}
