package app.ui.my.property.adapter;

import a.b.h0;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.MaintainAssignListModel;

import java.util.List;

/**
 * Binds one maintenance assignment row, choosing state label, colours and which receipt sections
 * show from the order status.
 */
public class PropertyRepairAssignAdapter extends c_2<MaintainAssignListModel.DataBean.ListBean, f_2> {
    public PropertyRepairAssignAdapter(int layoutResId, @h0 List<MaintainAssignListModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(f_2 helper, MaintainAssignListModel.DataBean.ListBean item) {
        // 0: waiting for an order taker, 1: in progress, 2: finished
        int type = 0;
        // Status codes 10 and 20 fall to type 0, 30 to type 1, 40 and 50 to type 2; any other code
        // stays at type 0.
        switch (item.getStatus()) {
            case 10:
            case 20:
                type = 0;
                break;
            case 30:
                type = 1;
                break;
            case 40:
            case 50:
                type = 2;
                break;
        }
        // Type 2 sets no state text here because its state row is hidden further down.
        if (type != 0) {
            if (type == 1) {
                // An in-progress order with apply status 1 shows as awaiting review instead of
                // awaiting repair.
                if (item.getApplyStatus() == 1) {
                    helper.a(R.id.tv_property_repair_state, "待审核")
                            .h(R.id.tv_property_repair_state, this.z.getResources().getColor(R.color.color_FF1B1B))
                            .c(R.id.tv_property_repair_state, R.drawable.stroke_20_ff1b1b);
                } else {
                    helper.a(R.id.tv_property_repair_state, "待维修")
                            .h(R.id.tv_property_repair_state, this.z.getResources().getColor(R.color.color_FA9222))
                            .c(R.id.tv_property_repair_state, R.drawable.stroke_20_fa9222);
                }
            }
        } else {
            helper.a(R.id.tv_property_repair_state, "待接单")
                    .h(R.id.tv_property_repair_state, this.z.getResources().getColor(R.color.color_FA9222))
                    .c(R.id.tv_property_repair_state, R.drawable.stroke_20_fa9222);
        }
        // Taker name and accept time are set only once someone has accepted the order.
        if (type > 0) {
            helper.a(R.id.tv_property_repair_receipt_name, item.getRepairUserName())
                    .a(R.id.tv_property_repair_receipt_time, item.getAcceptTime());
        }

        if (type == 2) {
            helper.a(R.id.tv_property_repair_receipt_end_time, item.getFinishTime());
        }
        // Every visibility is set on each bind so a recycled holder does not keep the previous
        // row's layout.
        helper
                .d(R.id.ll_property_repair_receipt, type != 0)
                .d(R.id.rl_property_repair_receipt_end_time, type == 2)
                .d(R.id.ll_property_repair_state, type != 2);

        // The assign time is drawn in red only while the order still waits for a taker.
        helper.h(R.id.tv_property_repair_time, this.z.getResources().getColor(type == 0 ? R.color.color_FF3333 : R.color.color_666666))
                .a(R.id.tv_property_repair_time, "派单时间：" + item.getAssignTime())
                .a(R.id.tv_property_repair_address_details, item.getCommunityName() + "·" + item.getBuildingCode() + "栋·" + item.getUnitCode() + "单元·" + item.getRoomCode())
                .a(R.id.tv_property_repair_repair_name, item.getUserName())
                .a(R.id.tv_property_repair_repair_phone, item.getUserPhone())
                .a(R.id.tv_property_repair_repair_content, item.getNote());
    }
}
