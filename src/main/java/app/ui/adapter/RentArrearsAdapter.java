/*
 * Lists rent bills as rows showing payment state, billing period, kind of charge and amount.
 * convert turns the numeric codes into Chinese labels and formats the dates and money through
 * DateUtil and AreaUtils before writing four text views.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import app.util.AreaUtils;
import app.util.DateUtil;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.ContractManageModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RentArrearsAdapter extends BaseQuickAdapter<ContractManageModel.DataBean.TbRentBillListBean, BaseViewHolder> {

    public RentArrearsAdapter(int layoutResId, @Nullable List<ContractManageModel.DataBean.TbRentBillListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ContractManageModel.DataBean.TbRentBillListBean item) {
        // Rent type 1 is a deposit (押金), 2 is rent (租金) and 3 is a late fee (滞纳金). Any other code
        // leaves the label empty, so the type view shows blank.
        String type = "";
        switch (item.getRentType()) {
            case 1:
                type = "押金";
                break;
            case 2:
                type = "租金";
                break;
            case 3:
                type = "滞纳金";
                break;
        }
        // Status 1 reads as paid (已缴纳); every other value, including 0, reads as unpaid (未缴纳). The
        // period is the start and end dates, each cut to date only, joined by a full-width tilde.
        helper.setText(R.id.tv_public_rental_management_arrears_state, item.getStatus() == 1 ? "已缴纳" : "未缴纳")
                .setText(R.id.tv_public_rental_management_arrears_time, DateUtil.toDateOnlyString(item.getStartTimeX()) + "～" + DateUtil.toDateOnlyString(item.getEndTimeX()))
                .setText(R.id.tv_public_rental_management_arrears_type, type)
                .setText(R.id.tv_public_rental_management_arrears_price, AreaUtils.formatDecimal(item.getMoney()));
    }
}
