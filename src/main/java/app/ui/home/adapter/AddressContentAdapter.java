/*
 * Binds address-scope rows into a list where one row, tracked by index, is drawn bold. Callers
 * move the highlight through setSelectedPosition, which redraws the whole list. Every row gets a
 * white background whatever its state.
 */
package app.ui.home.adapter;

import androidx.annotation.Nullable;

import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GoodsListAddressContentModel;

import java.util.List;

public class AddressContentAdapter extends BaseQuickAdapter<GoodsListAddressContentModel, BaseViewHolder> {
    public AddressContentAdapter(int layoutResId, @Nullable List<GoodsListAddressContentModel> data) {
        super(layoutResId, data);
    }

    /**
     * Index of the highlighted row, compared with each holder's layout position in convert; it
     * starts at 0, so the first row is bold before any choice is made.
     */
    public int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        if (selectedPosition == position) return;
        selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public void convert(BaseViewHolder holder, GoodsListAddressContentModel model) {
        holder.setText(R.id.tv_goods_list_address_content, model.getScope())
                .setTypeface(R.id.tv_goods_list_address_content, Typeface.defaultFromStyle(holder.getLayoutPosition() == selectedPosition ? Typeface.BOLD : Typeface.NORMAL))
                .setBackgroundColor(R.id.tv_goods_list_address_content, mContext.getResources().getColor(R.color.white));

    }
}
