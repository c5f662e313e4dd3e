package app.ui.adapter;

import a.b.h0;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.RentcohabitinfoModel;

import java.util.List;

/**
 * Binds a resident row, labelling it tenant or co-resident.
 */
public class FellowResidentAdapter extends c_2<RentcohabitinfoModel.DataBean, f_2> {
    public FellowResidentAdapter(int layoutResId, @h0 List<RentcohabitinfoModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(f_2 helper, RentcohabitinfoModel.DataBean item) {
        // ID flag 1 means tenant; every other value, including 0, is shown as co-resident.
        helper.a(R.id.tv_fellow_residents_list_name_type, item.getIdFlg() == 1 ? "租客：" : "同住人：")
                .a(R.id.tv_fellow_residents_list_name, item.getName())
                .a(R.id.tv_fellow_residents_list_phone, item.getPhone());
    }
}
