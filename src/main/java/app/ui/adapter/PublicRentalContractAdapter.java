/*
 * Binds each contract entry in the list to one row of the layout passed to the constructor,
 * writing the item's title and content into two text views. BaseQuickAdapter calls convert once
 * per bound row with that row's item.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.PublicRentalManagementContractModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PublicRentalContractAdapter extends BaseQuickAdapter<PublicRentalManagementContractModel, BaseViewHolder> {

    public PublicRentalContractAdapter(int layoutResId, @Nullable List<PublicRentalManagementContractModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PublicRentalManagementContractModel item) {
        helper.setText(R.id.tv_public_rental_management_contract_title, item.getTitle())
                .setText(R.id.tv_public_rental_management_contract_content, item.getContent());
    }
}
