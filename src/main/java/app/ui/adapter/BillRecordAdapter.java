package app.ui.adapter;

import a.b.h0;

import app.util.AreaUtils;
import app.util.DateUtil;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.ContractBillModel;

import java.util.List;

/**
 * Binds one bill record: its due date, amount and paid state.
 */
public class BillRecordAdapter extends c_2<ContractBillModel.DataBean.ListBean.TbRentBillListBean, f_2> {
    public BillRecordAdapter(int layoutResId, @h0 List<ContractBillModel.DataBean.ListBean.TbRentBillListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(f_2 helper, ContractBillModel.DataBean.ListBean.TbRentBillListBean item) {
        // The amount goes through the area formatter; the state text begins with the currency
        // unit, reading "<amount>元已缴纳".
        helper.a(R.id.tv_my_bill_record_time, DateUtil.convertDateFormat(item.getCashDay(), "yyyy年MM月dd日"))
                .a(R.id.tv_my_bill_record_price, AreaUtils.formatArea(item.getMoney()))
                .a(R.id.tv_my_bill_record_state, "元" + (item.getStatus() == 1 ? "已" : "未") + "缴纳");
    }
}
