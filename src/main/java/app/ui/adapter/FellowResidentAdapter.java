/*
 * Lists the people living in a rental, one row each, with a role prefix, a name and a phone number
 * taken directly from the item.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.RentcohabitinfoModel;

import java.util.List;

public class FellowResidentAdapter extends BaseQuickAdapter<RentcohabitinfoModel.DataBean, BaseViewHolder> {
    public FellowResidentAdapter(int layoutResId, @Nullable List<RentcohabitinfoModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RentcohabitinfoModel.DataBean item) {
        // idFlg 1 marks the tenant. Every other value, including 0, is labelled as a co-resident.
        helper.setText(R.id.tv_fellow_residents_list_name_type, item.getIdFlg() == 1 ? "租客：" : "同住人：")
                .setText(R.id.tv_fellow_residents_list_name, item.getName())
                .setText(R.id.tv_fellow_residents_list_phone, item.getPhone());
    }
}
