package app.ui.adapter;

import a.b.h0;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.ConsumerCenterMyHomeModel;

import java.util.List;

/**
 * Binds a home entry's image and name in the consumer centre.
 */
public class ConsumerCenterHomeAdapter extends c_2<ConsumerCenterMyHomeModel, f_2> {
    public ConsumerCenterHomeAdapter(int layoutResId, @h0 List<ConsumerCenterMyHomeModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(f_2 helper, ConsumerCenterMyHomeModel item) {
        // The image field is handed straight to the helper together with the name on each bind.
        helper.d(R.id.iv_consumer_center_my_home, item.getImg())
                .a(R.id.tv_consumer_center_my_home, item.getName());
    }
}
