/*
 * Shows goods type names as chip-like buttons. The row at selectedPosition gets white text on a
 * filled background, and the rest get dark text inside an outlined one. Selecting a new index
 * rebinds all rows.
 */
package app.ui.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GoodsListTypeModel;

import java.util.List;

public class GoodsTypeAdapter extends BaseQuickAdapter<GoodsListTypeModel, BaseViewHolder> {
    public GoodsTypeAdapter(int layoutResId, @Nullable List<GoodsListTypeModel> data) {
        super(layoutResId, data);
    }

    /**
     * Row index, not a type id, compared with each holder's layout position, so the first chip
     * starts highlighted.
     */
    public int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }
    public void setSelectedPosition(int position) {
        if (selectedPosition == position)return;
        selectedPosition = position;
        notifyDataSetChanged();
    }
    @Override
    public void convert(BaseViewHolder helper, GoodsListTypeModel model) {
        helper.setText(R.id.tv_goods_list_type, model.getName())
                .setTextColor(R.id.tv_goods_list_type, mContext.getResources().getColor(helper.getLayoutPosition() == selectedPosition ? R.color.white : R.color.color_04112D))
                .setBackgroundRes(R.id.tv_goods_list_type, helper.getLayoutPosition() == selectedPosition ? R.drawable.solid_20_00b176 : R.drawable.stroke_20_dbd9d6);

    }
}
