package app.ui.home.adapter;

import a.b.h0;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GoodsListPriceModel;

import java.util.List;

public class ScreenItemAdapter extends c_2<GoodsListPriceModel, f_2> {
    public ScreenItemAdapter(int layoutResId, @h0 List<GoodsListPriceModel> data) {
        super(layoutResId, data);
    }

    /**
     * Holds a model id rather than a row index; -2 means nothing is selected, provided no id
     * equals -2.
     */
    public int selectedPosition = -2;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Callers must pass a model id, since binding compares it against getId().
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position) return;
        selectedPosition = position;
        d();
    }

    /**
     * Highlights by matching model id, so the highlight survives reordering of rows.
     */
    @Override
    public void a(f_2 helper, GoodsListPriceModel model) {
        helper.a(R.id.tv_oods_list_screen_item, model.getMsg()).h(R.id.tv_oods_list_screen_item, z.getResources().getColor( model.getId() == selectedPosition ? R.color.white : R.color.color_04112D))
                .c(R.id.tv_oods_list_screen_item, model.getId() == selectedPosition ? R.drawable.solid_20_00b176 : R.drawable.stroke_20_dbd9d6);

    }
}
