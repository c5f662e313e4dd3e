/*
 * Binds one rent bill per row of the nested bill list inside a contract card. Each row shows the
 * cash day reformatted as a year-month-day date, the money formatted through AreaUtils, and a paid
 * or unpaid label chosen from the bill's status.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import app.util.AreaUtils;
import app.util.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.ContractBillModel;

import java.util.List;

public class BillRecordAdapter extends BaseQuickAdapter<ContractBillModel.DataBean.ListBean.TbRentBillListBean, BaseViewHolder> {
    public BillRecordAdapter(int layoutResId, @Nullable List<ContractBillModel.DataBean.ListBean.TbRentBillListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ContractBillModel.DataBean.ListBean.TbRentBillListBean item) {
        helper.setText(R.id.tv_my_bill_record_time, DateUtil.convertDateFormat(item.getCashDay(), "yyyy年MM月dd日"))
                .setText(R.id.tv_my_bill_record_price, AreaUtils.formatArea(item.getMoney()))
                .setText(R.id.tv_my_bill_record_state, "元" + (item.getStatus() == 1 ? "已" : "未") + "缴纳");
    }
}
