/*
 * Lists reservation cards, each holding a nested horizontal row of action buttons drawn by
 * ReservationButtonAdapter. convert fills the card with fixed texts and an image, then picks a
 * status and a button set from the row position modulo 4 and hands that list to the nested
 * adapter. A tap on a button goes out through itemChildClickListener with both the card position
 * and the button position.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.LinearDividerDecoration;

import com.alralin.shop.Interface.OnMyItemChildClickListener;
import com.alralin.shop.R;
import com.alralin.shop.widget.MyImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ReservationCenterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Receives button taps from every card. It stays null until setOnMyItemChildClickListener is
     * called, and taps made before then are dropped.
     */
    public OnMyItemChildClickListener itemChildClickListener;

    public ReservationCenterAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public void setOnMyItemChildClickListener(OnMyItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        // These texts are the same for every row. The status and count-down set here are
        // overwritten further down by the position-based switch.
        holder.setText(R.id.tv_reservation_center_appointment_time, "预约时间：" + "10月23日 14：30")
                .setText(R.id.tv_reservation_center_appointment_state,"预约成功")
                .setText(R.id.tv_reservation_center_count_down, "11小时59分59秒")
                .setTextColor(R.id.tv_reservation_center_count_down, mContext.getResources().getColor(R.color.color_FD3A3A))
                .setText(R.id.tv_reservation_center_address_details, "整租·楷林国际中心·3室1厅1卫")
                .setText(R.id.tv_reservation_center_apartment, "3室·120㎡·金水东路")
                .setText(R.id.tv_reservation_center_price, "600");

        Glide.with(mContext).load("http://cdn.rental.example/saas/homepage/42588a2beae38d5ce9af4571c4f7b5d80f720e2a").
                into((MyImageView) holder.getView(R.id.miv_reservation_center_img));
        // The nested list lives inside the card view, which is recycled, so it may already have
        // been set up during an earlier bind.
        RecyclerView recyclerViewTmp = holder.getView(R.id.rv_reservation_center_button);
        // The decoration count shows whether this nested view was set up before. Without the
        // check, each rebind would add another divider and the gaps would keep widening.
        if (recyclerViewTmp.getItemDecorationCount() == 0) {
            // The reverse-layout flag is true, so the first label in the list appears at the right
            // end of the row.
            recyclerViewTmp.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true));
            recyclerViewTmp.addItemDecoration(new LinearDividerDecoration(mContext, LinearLayoutManager.HORIZONTAL, 5, R.color.white));
        }
        // A new adapter is made for every bind. It starts empty and is filled at the end of
        // convert, once the button labels are known.
        BaseQuickAdapter<String, BaseViewHolder> recyclerViewAdapterTmp = new ReservationButtonAdapter(R.layout.item_textview_13, new ArrayList<String>());
        recyclerViewTmp.setAdapter(recyclerViewAdapterTmp);

        recyclerViewAdapterTmp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemChildClickListener != null) {
                    // The card position is read from holder when the tap happens, and position is
                    // the index of the button within the nested list.
                    itemChildClickListener.onItemChildClick(holder.getLayoutPosition(), adapter, view, position);
                }
            }
        });

        // Status and action buttons vary with the item's position
        List<String> list = new ArrayList<>();
        // Example: the row at position 5 gives 5 % 4 = 1, so it shows "awaiting landlord
        // confirmation" with a count-down and four buttons. Positions 0, 4 and 8 show "reservation
        // succeeded" with two buttons.
        switch (holder.getLayoutPosition() % 4) {
            case 0:
                // Only case 1 keeps a count-down text; the other three states clear it.
                holder.setText(R.id.tv_reservation_center_appointment_state,"预约成功")
                        .setText(R.id.tv_reservation_center_count_down, "")
                        .setTextColor(R.id.tv_reservation_center_appointment_state, mContext.getResources().getColor(R.color.color_4ED07C));
                list.add("电话联系");
                list.add("预约详情");
                break;
            case 1:
                holder.setText(R.id.tv_reservation_center_appointment_state,"等待房东确认")
                        .setText(R.id.tv_reservation_center_count_down, "11小时59分59秒")
                        .setTextColor(R.id.tv_reservation_center_appointment_state, mContext.getResources().getColor(R.color.color_FD3A3A));
                list.add("电话联系");
                list.add("预约详情");
                // Confirm (确认预约) and cancel (取消预约) appear only for the awaiting state. The failed
                // and expired states get delete (删除预约) instead.
                list.add("确认预约");
                list.add("取消预约");
                break;
            case 2:
                holder.setText(R.id.tv_reservation_center_appointment_state,"预约失败")
                        .setText(R.id.tv_reservation_center_count_down, "")
                        .setTextColor(R.id.tv_reservation_center_appointment_state, mContext.getResources().getColor(R.color.color_FD3A3A));
                list.add("电话联系");
                list.add("预约详情");
                list.add("删除预约");
                break;
            case 3:
                holder.setText(R.id.tv_reservation_center_appointment_state,"已到期")
                        .setText(R.id.tv_reservation_center_count_down, "")
                        .setTextColor(R.id.tv_reservation_center_appointment_state, mContext.getResources().getColor(R.color.color_ACACAC));
                list.add("电话联系");
                list.add("预约详情");
                list.add("删除预约");
                break;
        }

        // setNewData swaps the nested adapter's empty list for these labels. The call button
        // (电话联系) is always first, so ReservationButtonAdapter always styles it as the filled one.
        recyclerViewAdapterTmp.setNewData(list);
    }
}
