/*
 * Shows a resident's repair requests, each with a status label and, for finished ones, an evaluate
 * button. The button's text, color and outlined background depend on whether an evaluation exists.
 * Status codes fall into three stages: 10 and 20 waiting for acceptance, 30 in progress, and 40
 * and 50 completed, where 50 means already evaluated.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.MaintainModel;

import java.util.List;

public class MaintainRepairAdapter extends BaseQuickAdapter<MaintainModel.DataBean.ListBean, BaseViewHolder> {
    public MaintainRepairAdapter(int layoutResId, @Nullable List<MaintainModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MaintainModel.DataBean.ListBean item) {
        // flg 1 makes the evaluation row visible. The defaults keep it hidden with empty text for
        // waiting, in-progress and unknown status codes.
        int flg = 0;
        String state = "";
        int stateColorIndex = R.color.color_000000;
        int evaluateColorIndex = R.color.color_02C986;
        int evaluateBgIndex = R.drawable.stroke_20_00b276;
        String evaluateText = "";
        switch (item.getStatus()) {
            case 10:
            case 20:
                flg = 0;
                state = "待接单";
                break;
            case 30:
                flg = 0;
                state = "进行中";
                break;
            // Status 40 is completed but not yet evaluated, so the button keeps its default green
            // text and outline.
            case 40:
                flg = 1;
                state = "已完成";
                evaluateText = "评价";
                stateColorIndex = R.color.color_2DCF95;
                break;
            // Status 50 switches the button to the darker color and the matching outline to mark
            // an existing evaluation.
            case 50:
                flg = 1;
                state = "已完成";
                evaluateText = "已评价";
                stateColorIndex = R.color.color_2DCF95;
                evaluateColorIndex = R.color.color_393939;
                evaluateBgIndex = R.drawable.stroke_20_393939;
                break;
        }
        // The evaluate button is registered as a child click even when its row is hidden, so the
        // host receives taps only on rows where it is visible.
        helper.addOnClickListener(new int[]{R.id.tv_my_repair_evaluate})
                .setText(R.id.tv_my_repair_content, item.getNote())
                .setText(R.id.tv_my_repair_time, "上报日期：" + item.getCreateTime())
                .setText(R.id.tv_my_repair_state, state)
                .setTextColor(R.id.tv_my_repair_state, this.mContext.getResources().getColor(stateColorIndex))
                .setGone(R.id.ll_my_repair_evaluate, flg == 1)
                .setText(R.id.tv_my_repair_evaluate, evaluateText)
                .setTextColor(R.id.tv_my_repair_evaluate, this.mContext.getResources().getColor(evaluateColorIndex))
                .setBackgroundRes(R.id.tv_my_repair_evaluate, evaluateBgIndex);
    }
}
