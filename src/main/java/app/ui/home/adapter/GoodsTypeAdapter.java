package app.ui.home.adapter;

import a.b.h0;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GoodsListTypeModel;

import java.util.List;

public class GoodsTypeAdapter extends c_2<GoodsListTypeModel, f_2> {
    public GoodsTypeAdapter(int layoutResId, @h0 List<GoodsListTypeModel> data) {
        super(layoutResId, data);
    }

    /**
     * The first type is shown as selected by default.
     */
    public int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }
    /**
     * Skips the refresh on an unchanged position.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position)return;
        selectedPosition = position;
        d();
    }
    /**
     * The selected row uses white text on a filled background, the others dark text with an
     * outline.
     */
    @Override
    public void a(f_2 helper, GoodsListTypeModel model) {
        helper.a(R.id.tv_goods_list_type, model.getName())
                .h(R.id.tv_goods_list_type, z.getResources().getColor(helper.k() == selectedPosition ? R.color.white : R.color.color_04112D))
                .c(R.id.tv_goods_list_type, helper.k() == selectedPosition ? R.drawable.solid_20_00b176 : R.drawable.stroke_20_dbd9d6);

    }
}
