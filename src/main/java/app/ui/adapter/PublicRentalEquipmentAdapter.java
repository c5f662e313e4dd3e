/*
 * Shows equipment entries as name and value pairs, one row per item, using the layout passed to
 * the constructor. Rows are recycled, so convert sets both text views on every bind and replaces
 * whatever an earlier item left there.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.PublicRentalDetailsEquipmentModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PublicRentalEquipmentAdapter extends BaseQuickAdapter<PublicRentalDetailsEquipmentModel, BaseViewHolder> {

    public PublicRentalEquipmentAdapter(int layoutResId, @Nullable List<PublicRentalDetailsEquipmentModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PublicRentalDetailsEquipmentModel item) {
        helper.setText(R.id.tv_public_rental_details_equipment_name, item.getName())
                .setText(R.id.tv_public_rental_details_equipment_value, item.getValue());
    }
}
