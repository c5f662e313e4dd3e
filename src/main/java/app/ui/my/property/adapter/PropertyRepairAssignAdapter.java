/*
 * Renders repair orders assigned by property staff, reducing status codes to three stages that
 * control the state badge, the receipt block and the finish-time row. Stage 0 shows a waiting
 * badge and a red assign time. Stage 1 shows the repairer and accept time with a badge chosen by
 * applyStatus. Stage 2 hides the badge row and adds the finish time.
 */
package app.ui.my.property.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.MaintainAssignListModel;

import java.util.List;

public class PropertyRepairAssignAdapter extends BaseQuickAdapter<MaintainAssignListModel.DataBean.ListBean, BaseViewHolder> {
    public PropertyRepairAssignAdapter(int layoutResId, @Nullable List<MaintainAssignListModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MaintainAssignListModel.DataBean.ListBean item) {
        // 0: waiting for an order taker, 1: in progress, 2: finished
        int type = 0;
        // Codes outside 10 to 50 leave type at 0, so they display the same as a waiting order.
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
        // Stage 2 sets no badge text here because its badge row is hidden further down.
        if (type != 0) {
            if (type == 1) {
                // applyStatus 1 marks a pending review in red. Any other value shows awaiting
                // repair in orange.
                if (item.getApplyStatus() == 1) {
                    helper.setText(R.id.tv_property_repair_state, "待审核")
                            .setTextColor(R.id.tv_property_repair_state, this.mContext.getResources().getColor(R.color.color_FF1B1B))
                            .setBackgroundRes(R.id.tv_property_repair_state, R.drawable.stroke_20_ff1b1b);
                } else {
                    helper.setText(R.id.tv_property_repair_state, "待维修")
                            .setTextColor(R.id.tv_property_repair_state, this.mContext.getResources().getColor(R.color.color_FA9222))
                            .setBackgroundRes(R.id.tv_property_repair_state, R.drawable.stroke_20_fa9222);
                }
            }
        } else {
            helper.setText(R.id.tv_property_repair_state, "待接单")
                    .setTextColor(R.id.tv_property_repair_state, this.mContext.getResources().getColor(R.color.color_FA9222))
                    .setBackgroundRes(R.id.tv_property_repair_state, R.drawable.stroke_20_fa9222);
        }
        // The receiver and accept time are written only for stages 1 and 2. For stage 0 the block
        // is hidden, so values left from a reused holder are not visible.
        if (type > 0) {
            helper.setText(R.id.tv_property_repair_receipt_name, item.getRepairUserName())
                    .setText(R.id.tv_property_repair_receipt_time, item.getAcceptTime());
        }

        if (type == 2) {
            helper.setText(R.id.tv_property_repair_receipt_end_time, item.getFinishTime());
        }
        // The setGone flag means visible: the receipt block shows for stages 1 and 2, the
        // finish-time row only for stage 2, and the badge row for stages 0 and 1.
        helper
                .setGone(R.id.ll_property_repair_receipt, type != 0)
                .setGone(R.id.rl_property_repair_receipt_end_time, type == 2)
                .setGone(R.id.ll_property_repair_state, type != 2);

        // The assign time is red only while no one has accepted the order, and grey once it is in
        // progress or finished.
        helper.setTextColor(R.id.tv_property_repair_time, this.mContext.getResources().getColor(type == 0 ? R.color.color_FF3333 : R.color.color_666666))
                .setText(R.id.tv_property_repair_time, "派单时间：" + item.getAssignTime())
                .setText(R.id.tv_property_repair_address_details, item.getCommunityName() + "·" + item.getBuildingCode() + "栋·" + item.getUnitCode() + "单元·" + item.getRoomCode())
                .setText(R.id.tv_property_repair_repair_name, item.getUserName())
                .setText(R.id.tv_property_repair_repair_phone, item.getUserPhone())
                .setText(R.id.tv_property_repair_repair_content, item.getNote());
    }
}
