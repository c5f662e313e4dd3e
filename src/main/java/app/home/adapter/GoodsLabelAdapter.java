package app.home.adapter;

import a.b.h0;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;

import java.util.List;

/**
 * 功能描述：房源标签 adapter
 *
 */
public class GoodsLabelAdapter extends c_2<String, f_2> {

    public GoodsLabelAdapter(int layoutResId, @h0 List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(f_2 helper, String item) {
        // Only the first label, at position 0, is green on light green. All later labels are gray
        // on pale blue.
        helper.a(R.id.tv_home_goods_label, item)
                .h(R.id.tv_home_goods_label,
                        z.getResources().getColor(helper.k()==0?R.color.color_01B478:R.color.color_8C9199))
                .c(R.id.tv_home_goods_label,helper.k()==0?R.color.color_F0FCF6:R.color.color_F2F6FE);
    }
}
