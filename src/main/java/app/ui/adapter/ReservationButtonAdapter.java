/*
 * Shows a row of button labels in which only the first position is styled as filled, with white
 * text on a solid background. Every later position gets grey text on an outlined background.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.alralin.shop.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ReservationButtonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReservationButtonAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // The style depends on the layout position, not the item, and is set again on every bind,
        // so a recycled view never keeps the first button's look.
        helper.setText(R.id.textview_13, item)
                .setTextColor(R.id.textview_13, mContext.getResources().getColor(helper.getLayoutPosition() == 0 ? R.color.white : R.color.color_888888))
                .setBackgroundRes(R.id.textview_13, helper.getLayoutPosition() == 0 ? R.drawable.solid_20_00b176 : R.drawable.stroke_20_888888);
    }
}
