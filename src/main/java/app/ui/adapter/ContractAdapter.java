/*
 * Renders each lease contract as a card with its status text and color, room type, address,
 * layout, area and cover image. For leases past review it also sets up a term progress bar and an
 * action button. A pending-payment lease with a pay time gets a one-second countdown timer that
 * rewrites its time label until it reaches zero. Timers are kept in progressTimers, keyed by the
 * countdown view's hash, so convert stops the timer left on a reused view before it may start a
 * new one. cancelAllTimers stops every stored timer in one pass.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import android.util.SparseArray;
import android.widget.ImageView;

import com.alralin.shop.Interface.CountDownTimerInterface.MyCountDownTimerHoursListener;
import app.util.AreaUtils;
import app.util.DateUtil;
import app.util.ImageLoader2;
import app.util.MultiUnitCountDownTimer;
import app.util.RentLabels;
import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.ContractBillModel;
import com.alralin.shop.widget.ContractProgressBar;

import java.util.List;

public class ContractAdapter extends BaseQuickAdapter<ContractBillModel.DataBean.ListBean, BaseViewHolder> {
    // Keyed by the hash of the countdown view, so a recycled holder can stop its previous timer
    public SparseArray<MultiUnitCountDownTimer> progressTimers = new SparseArray<>();

    public ContractAdapter(int layoutResId, @Nullable List<ContractBillModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Stops each stored timer but removes no entries, so the map still holds them afterwards.
     */
    public void cancelAllTimers() {
        if (progressTimers == null) {
            return;
        }
        // The size is read once, and the loop only reads entries, so the map is never changed
        // during iteration.
        for (int i = 0, len = progressTimers.size(); i < len; i++) {
            final int key = progressTimers.keyAt(i);
            MultiUnitCountDownTimer countDownTimer = progressTimers.get(key);
            if (countDownTimer != null) {
                countDownTimer.stop();
            }
        }
    }

    @Override
    public void convert(final BaseViewHolder helper, ContractBillModel.DataBean.ListBean item) {
        // These defaults apply to status codes outside 1 to 4: the pending-payment text with the
        // color resource also used by case 1, not the one used by case 2.
        String stateText = "待支付";
        int stateIndex = R.color.color_FF743D;
        switch (item.getRentStatus()) {
            case 1:
                stateText = "待审核";
                stateIndex = R.color.color_FF743D;
                break;
            case 2:
                stateText = "待支付";
                stateIndex = R.color.color_FF1B1B;
                break;
            case 3:
                stateText = "租赁中";
                stateIndex = R.color.color_02C986;
                break;
            case 4:
                stateText = "租赁结束";
                stateIndex = R.color.color_999999;
                break;
        }
        // Models 1 and 2 map to fixed labels, and model 3 takes its label from houseType. An
        // unknown model or houseType keeps the first default label.
        String roomTypeName = "公租房";
        switch (item.getModel()) {
            case 1:
                roomTypeName = "公租房";
                break;
            case 2:
                roomTypeName = "人才公寓";
                break;
            case 3:
                switch (item.getHouseType()) {
                    case 1:
                        roomTypeName = "整租";
                        break;
                    case 2:
                        roomTypeName = "合租";
                        break;
                }
                break;
        }
        // Finds any timer started for this view by an earlier binding. If it were not stopped, the
        // previous lease's countdown would keep writing into the reused label.
        final MultiUnitCountDownTimer countDownTimer = progressTimers.get(helper.getView(R.id.tv_my_contract_time).hashCode());
        if (countDownTimer != null) {
            countDownTimer.stop();
        }

        // BaseViewHolder's setGone flag means visible, so the term and the start block are hidden
        // only for status 1, which is awaiting review.
        helper.setGone(R.id.tv_my_contract_term, item.getRentStatus() != 1)
                .setGone(R.id.ll_my_contract_start, item.getRentStatus() != 1)
                .setText(R.id.tv_my_contract_pay_state, stateText)
                .setTextColor(R.id.tv_my_contract_pay_state, this.mContext.getResources().getColor(stateIndex))
                .setText(R.id.tv_my_contract_room_type, roomTypeName + "·" + item.getCommunityName())
                .setText(R.id.tv_my_contract_address_details, item.getBuildingCode() + "栋·" + item.getUnit() + "单元·" + item.getRoomCode())
                .setText(R.id.tv_my_contract_apartment, item.getRoomNum() + "室" + item.getLobbyNum() + "厅" + item.getToiletNum() +
                        "卫·" + AreaUtils.formatArea(item.getArea()) + "㎡·" + RentLabels.getOrientationLabel(item.getTowards()));

        ImageLoader2.loadRoomImage(this.mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.iv_my_contract_img));
        // Everything in this block applies to status 2, 3, 4 and unknown codes. The progress bar
        // below gets formatted start and end dates, a maximum equal to the days from start to end,
        // and a progress equal to getDaysBetween of the start time.
        if (item.getRentStatus() != 1) {
            // The pay button is registered as a child click so the host's child listener receives
            // its taps. The countdown label is visible only for status 2, and the days text comes
            // from getDaysBetween of the end time alone.
            helper.addOnClickListener(new int[]{R.id.tv_my_contract_pay})
                    .setGone(R.id.tv_my_contract_time, item.getRentStatus() == 2)
                    .setText(R.id.tv_my_contract_days, "" + DateUtil.getDaysBetween(item.getEndTime()));
            if (item.getRentStatus() == 2) {
                // A pending-payment lease always shows the pay block and the pay-now button.
                helper.setGone(R.id.ll_my_contract_pay, true)
                        .setGone(R.id.tv_my_contract_pay, true)
                        .setText(R.id.tv_my_contract_pay, "立即支付");
            } else {
                // Other statuses show the pay block only when isRelet is 1, and the button is
                // relabelled as a renewal request.
                helper.setGone(R.id.ll_my_contract_pay, item.getIsRelet() == 1)
                        .setText(R.id.tv_my_contract_pay, "申请续租");

            }
            ((ContractProgressBar) helper.getView(R.id.cpb_my_contract_progress))
                    .setStartTimeText(DateUtil.convertDateFormat(item.getStartTime(), "yyyy年MM月dd日"))
                    .setEndTimeText(DateUtil.convertDateFormat(item.getEndTime(), "yyyy年MM月dd日"))
                    .setMax(DateUtil.getDaysBetween(item.getStartTime(), item.getEndTime()))
                    .setProgress(DateUtil.getDaysBetween(item.getStartTime()));

            // A countdown starts only for a pending payment that has a non-empty pay time.
            // getTimeOffset of that pay time becomes the timer's total in milliseconds, ticking
            // every 1000 ms.
            if (item.getRentStatus() == 2 && !StringUtils.isEmpty(item.getPayTime())) {
                System.out.println("TimeUtils.countDateMillisecond(item.getPayTime()) = " + DateUtil.getTimeOffset(item.getPayTime()));
                MultiUnitCountDownTimer timer = new MultiUnitCountDownTimer(DateUtil.getTimeOffset(item.getPayTime()), 1000L);
                timer.setHmsListener(new MyCountDownTimerHoursListener() {
                    @Override
                    public void OnTimeListener(long hour, long minute, long second) {
                        // When hours, minutes and seconds are all zero, the countdown counts as
                        // expired and the label shows the payment-failed text instead of a time.
                        if (hour == 0 && minute == 0 && second == 0) {
                            helper.setText(R.id.tv_my_contract_time, "支付失败");
                        } else {
                            // Minutes and seconds are zero-padded to two digits but hours are not,
                            // so 1 h 5 min 9 s shows as 1时05分09秒.
                            helper.setText(R.id.tv_my_contract_time, hour + "时" + (minute < 10 ? "0" : "") + minute + "分" + (second < 10 ? "0" : "") + second + "秒");
                        }
                    }
                });
                timer.start();
                // Stored under the same view hash that the lookup above uses, so it replaces any
                // earlier entry for this view.
                progressTimers.put(helper.getView(R.id.tv_my_contract_time).hashCode(), timer);
            }
        }
    }
}
