/*
 * Lists price options where the row at selectedPosition is drawn bold in black and the others
 * normal in a dark colour. The selection is a row index set through setSelectedPosition, which
 * rebinds every row so the old choice loses its bold.
 */
package app.ui.home.adapter;

import androidx.annotation.Nullable;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GoodsListPriceModel;

import java.util.List;

public class PriceAdapter extends BaseQuickAdapter<GoodsListPriceModel, BaseViewHolder> {
    public PriceAdapter(int layoutResId, @Nullable List<GoodsListPriceModel> data) {
        super(layoutResId, data);
    }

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
    public void convert(BaseViewHolder helper, GoodsListPriceModel model) {
        helper.setText(R.id.tv_goods_list_price, model.getMsg())
                .setTextColor(R.id.tv_goods_list_price, mContext.getResources().getColor(helper.getLayoutPosition() == selectedPosition ? R.color.color_000000 : R.color.color_04112D));
        TextView textView = (TextView) helper.getView(R.id.tv_goods_list_price);
        // The typeface is set on the TextView directly, after the chained setters. Both branches
        // assign a style, so a recycled view never keeps the previous row's bold.
        textView.setTypeface(Typeface.defaultFromStyle(helper.getLayoutPosition() == selectedPosition ? Typeface.BOLD : Typeface.NORMAL));
    }
}
