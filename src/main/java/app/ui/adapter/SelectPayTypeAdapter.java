/*
 * Lists payment methods with one of them marked as selected. The selected index lives in
 * selectedPosition, and convert compares each row's layout position with it to show the on or the
 * off mark.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.SelectPayTypeModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectPayTypeAdapter extends BaseQuickAdapter<SelectPayTypeModel, BaseViewHolder> {

    /**
     * Starts at 0, so the first method shows as selected until someone changes it.
     */
    public int selectedPosition = 0;

    public SelectPayTypeAdapter(int layoutResId, @Nullable List<SelectPayTypeModel> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Every row is redrawn after the index is stored, because both the old and the new selected
     * rows change their mark. There is no range check, so an index past the end of the list leaves
     * every row marked off.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, SelectPayTypeModel item) {
        helper.setImageResource(R.id.iv_select_pay_type_img, item.getImg())
                .setText(R.id.tv_select_pay_type_name, item.getName())
                .setImageResource(R.id.iv_select_pay_type_select, helper.getLayoutPosition() == selectedPosition ? R.mipmap.ic_select_on : R.mipmap.ic_select_off);
    }
}
