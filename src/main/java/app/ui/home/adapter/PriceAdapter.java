package app.ui.home.adapter;

import a.b.h0;

import android.graphics.Typeface;
import android.widget.TextView;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GoodsListPriceModel;

import java.util.List;

public class PriceAdapter extends c_2<GoodsListPriceModel, f_2> {
    public PriceAdapter(int layoutResId, @h0 List<GoodsListPriceModel> data) {
        super(layoutResId, data);
    }

    /**
     * Starts at row 0, so the first price option appears selected initially.
     */
    public int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns without refreshing when the position has not changed.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position) return;
        selectedPosition = position;
        d();
    }

    /**
     * The selected row gets darker text and bold weight; the typeface is set on the TextView
     * directly.
     */
    @Override
    public void a(f_2 helper, GoodsListPriceModel model) {
        helper.a(R.id.tv_goods_list_price, model.getMsg())
                .h(R.id.tv_goods_list_price, z.getResources().getColor(helper.k() == selectedPosition ? R.color.color_000000 : R.color.color_04112D));
        TextView textView = (TextView) helper.c(R.id.tv_goods_list_price);
        textView.setTypeface(Typeface.defaultFromStyle(helper.k() == selectedPosition ? Typeface.BOLD : Typeface.NORMAL));
    }
}
