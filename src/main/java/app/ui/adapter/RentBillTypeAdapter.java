/*
 * Renders the lines of one bill as cards showing the kind of charge, the amount and the period.
 * Dates are cut to date only by DateUtil, and amounts are formatted by AreaUtils.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import app.util.AreaUtils;
import app.util.DateUtil;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.BillInfoModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RentBillTypeAdapter extends BaseQuickAdapter<BillInfoModel.DataBean.TbRentBillListBean, BaseViewHolder> {

    public RentBillTypeAdapter(int layoutResId, @Nullable List<BillInfoModel.DataBean.TbRentBillListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BillInfoModel.DataBean.TbRentBillListBean item) {
        // Starting with the rent label means an unknown code, say 4, still shows rent. Codes 1 and
        // 3 switch the label to deposit and late fee.
        String type = "租金";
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
        // The amount gets a 元 (yuan) suffix, and the period joins both dates with " ~ ".
        helper.setText(R.id.tv_public_rental_bill_type_card_name, type)
                .setText(R.id.tv_public_rental_bill_type_card_price, AreaUtils.formatDecimal(item.getMoney()) + "元")
                .setText(R.id.tv_public_rental_bill_type_card_time, DateUtil.toDateOnlyString(item.getStartTime()) + " ~ " + DateUtil.toDateOnlyString(item.getEndTime()));
    }
}
