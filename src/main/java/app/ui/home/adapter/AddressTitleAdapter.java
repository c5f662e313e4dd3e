package app.ui.home.adapter;

import a.b.h0;

import android.graphics.Typeface;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;

import java.util.List;

public class AddressTitleAdapter extends c_2<String, f_2> {
    public AddressTitleAdapter(int layoutResId, @h0 List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Row 0 is bold and white by default until another row is chosen.
     */
    public int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * An equal position returns early, so repeated taps cause no refresh.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position) return;
        selectedPosition = position;
        d();
    }


    /**
     * The selected row gets bold white text and the others normal weight with the lighter colour.
     */
    @Override
    public void a(f_2 holder, String model) {
        holder.a(R.id.tv_goods_list_address_title, model)
                .a(R.id.tv_goods_list_address_title, Typeface.defaultFromStyle(holder.k() == selectedPosition ? Typeface.BOLD : Typeface.NORMAL))
                .b(R.id.tv_goods_list_address_title, z.getResources().getColor(holder.k() == selectedPosition ? R.color.white : R.color.color_F8F8F8));
    }
}
