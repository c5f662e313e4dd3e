package app.ui.adapter;

import a.b.h0;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.ManagementCenterModel;

import java.util.List;

/**
 * Binds a management centre entry's name and content text.
 */
public class ManagementCenterAdapter extends c_2<ManagementCenterModel, f_2> {
    public ManagementCenterAdapter(int layoutResId, @h0 List<ManagementCenterModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(f_2 helper, ManagementCenterModel item) {
        // Both texts are set on every bind, so a recycled row shows nothing from its previous
        // item.
        helper.a(R.id.tv_consumer_center_management, item.getName())
                .a(R.id.tv_consumer_center_content, item.getContent());
    }
}
