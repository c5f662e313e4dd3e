/*
 * Renders filter options as chips, highlighting the one whose model id equals selectedPosition
 * with white text on a filled background.
 */
package app.ui.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GoodsListPriceModel;

import java.util.List;

public class ScreenItemAdapter extends BaseQuickAdapter<GoodsListPriceModel, BaseViewHolder> {
    public ScreenItemAdapter(int layoutResId, @Nullable List<GoodsListPriceModel> data) {
        super(layoutResId, data);
    }

    /**
     * Despite its name, this holds an option id, because convert compares it with model.getId().
     * The start value -2 leaves every chip unhighlighted unless an option has that id.
     */
    public int selectedPosition = -2;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Skips the redraw when the id is unchanged, for example when the chip already selected is
        // tapped again.
        if (selectedPosition == position) return;
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsListPriceModel model) {
        helper.setText(R.id.tv_oods_list_screen_item, model.getMsg()).setTextColor(R.id.tv_oods_list_screen_item, mContext.getResources().getColor( model.getId() == selectedPosition ? R.color.white : R.color.color_04112D))
                .setBackgroundRes(R.id.tv_oods_list_screen_item, model.getId() == selectedPosition ? R.drawable.solid_20_00b176 : R.drawable.stroke_20_dbd9d6);

    }
}
