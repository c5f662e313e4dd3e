package app.ui.home.adapter;

import a.b.h0;

import android.graphics.Typeface;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GoodsListAddressContentModel;

import java.util.List;

public class AddressContentAdapter extends c_2<GoodsListAddressContentModel, f_2> {
    public AddressContentAdapter(int layoutResId, @h0 List<GoodsListAddressContentModel> data) {
        super(layoutResId, data);
    }

    /**
     * Defaults to the first row, so row 0 renders bold before any selection is made.
     */
    public int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Skips the refresh when the position is unchanged, avoiding a needless full rebind.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position) return;
        selectedPosition = position;
        d();
    }


    /**
     * The bold state follows the adapter position, while the text colour is white for every row.
     */
    @Override
    public void a(f_2 holder, GoodsListAddressContentModel model) {
        holder.a(R.id.tv_goods_list_address_content, model.getScope())
                .a(R.id.tv_goods_list_address_content, Typeface.defaultFromStyle(holder.k() == selectedPosition ? Typeface.BOLD : Typeface.NORMAL))
                .b(R.id.tv_goods_list_address_content, z.getResources().getColor(R.color.white));

    }
}
