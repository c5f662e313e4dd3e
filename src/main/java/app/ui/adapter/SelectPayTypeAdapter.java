package app.ui.adapter;

import a.b.Nullable;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.SelectPayTypeModel;

import java.util.List;

import c.e.a.b.a.BaseQuickAdapter;
import c.e.a.b.a.BaseViewHolder;

/**
 * Payment method list where one row at a time shows the selected mark.
 */
public class SelectPayTypeAdapter extends BaseQuickAdapter<SelectPayTypeModel, BaseViewHolder> {

    /**
     * Starts at 0, so the first payment method is selected before any choice is made.
     */
    public int selectedPosition = 0;

    public SelectPayTypeAdapter(int layoutResId, @Nullable List<SelectPayTypeModel> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // The whole list is refreshed after the change so the old row clears its mark and the new
        // one shows it.
        this.selectedPosition = selectedPosition;
        d();
    }

    @Override
    public void convert(BaseViewHolder helper, SelectPayTypeModel item) {
        helper.d(R.id.iv_select_pay_type_img, item.getImg())
                .setText(R.id.tv_select_pay_type_name, item.getName())
                .d(R.id.iv_select_pay_type_select, helper.k() == selectedPosition ? R.mipmap.ic_select_on : R.mipmap.ic_select_off);
    }
}
