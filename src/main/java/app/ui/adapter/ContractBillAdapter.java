/*
 * Renders each lease as a bill card whose body is a nested RecyclerView of its rent bills, bound
 * through a new BillRecordAdapter on every convert. The more control shows when the lease has more
 * than two bills. The item's isShowAll flag decides whether the nested list gets the full bill
 * list or getShowBillList. Taps on nested rows go to itemChildClickListener together with the
 * outer row's position, so one listener can tell which lease and which bill were tapped.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alralin.shop.Interface.OnMyItemChildClickListener;
import app.util.AreaUtils;
import app.util.ImageLoader2;
import app.util.RentLabels;
import app.ui.widget.LinearDividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.ContractBillModel;

import java.util.ArrayList;
import java.util.List;

public class ContractBillAdapter extends BaseQuickAdapter<ContractBillModel.DataBean.ListBean, BaseViewHolder> {
    public ContractBillAdapter(int layoutResId, @Nullable List<ContractBillModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Null until setOnMyItemChildClickListener is called, and nested taps are dropped while it
     * stays null.
     */
    public OnMyItemChildClickListener itemChildClickListener;

    public void setOnMyItemChildClickListener(OnMyItemChildClickListener childClickListener) {
        itemChildClickListener = childClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, ContractBillModel.DataBean.ListBean item) {
        // Uses the same model and houseType mapping as ContractAdapter, with the same default
        // label for unknown codes.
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
        // The more control is a child click, shown only when there are more than two bills, and
        // its caption follows isShowAll. Only pay status 1 reads as paid, in its own color, and
        // every other value reads as unpaid.
        helper.addOnClickListener(new int[]{R.id.ll_my_bill_more})
                .setGone(R.id.ll_my_bill_more, item.getTbRentBillList().size() > 2)
                .setText(R.id.tv_my_bill_more, item.isShowAll() ? "收起" : "查看更多")
                .setText(R.id.tv_my_bill_state, item.getPayStatus() == 1 ? "已缴纳" : "未缴纳")
                .setTextColor(R.id.tv_my_bill_state, mContext.getResources().getColor(item.getPayStatus() == 1 ? R.color.color_000000 : R.color.color_FF743D))
                .setText(R.id.tv_my_bill_name, roomTypeName + "·" + item.getCommunityName())
                .setText(R.id.tv_my_bill_address, item.getBuildingCode() + "栋·" + item.getUnit() + "单元·" + item.getRoomCode())
                .setText(R.id.tv_my_bill_apartment, item.getRoomNum() + "室" + item.getLobbyNum() + "厅" + item.getToiletNum() +
                        "卫·" + AreaUtils.formatArea(item.getArea()) + "㎡·" + RentLabels.getOrientationLabel(item.getTowards()));

        ImageLoader2.loadRoomImage(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.iv_my_bill_img));
        RecyclerView rvMyBillRecord = (RecyclerView) helper.getView(R.id.rv_my_bill_record);
        // A recycled holder already has its layout manager and divider
        if (rvMyBillRecord.getItemDecorationCount() == 0) {
            rvMyBillRecord.setLayoutManager(new LinearLayoutManager(mContext));
            rvMyBillRecord.addItemDecoration(new LinearDividerDecoration(mContext, LinearLayoutManager.VERTICAL, 1.0F, R.color.color_E6E6E6));
            rvMyBillRecord.setNestedScrollingEnabled(false);
        }
        // A new inner adapter on each bind replaces the previous one's data and listener, so a
        // reused nested list never keeps rows from another lease.
        BaseQuickAdapter<ContractBillModel.DataBean.ListBean.TbRentBillListBean, BaseViewHolder> myBillRecordAdapter = new BillRecordAdapter(R.layout.item_my_bill_record, new ArrayList<>());
        rvMyBillRecord.setAdapter(myBillRecordAdapter);
        myBillRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter stepsListAdapter, View view, int position) {
                if (ContractBillAdapter.this.itemChildClickListener != null) {
                    // getLayoutPosition is read when the tap happens, not at bind time, so it
                    // reports the outer row's current position even if rows above it have shifted.
                    ContractBillAdapter.this.itemChildClickListener.onItemChildClick(helper.getLayoutPosition(), stepsListAdapter, view, position);
                }
            }
        });

        // With isShowAll set, the inner list gets every bill; otherwise it gets the shorter list
        // the item provides.
        if (item.isShowAll()) {
            myBillRecordAdapter.setNewData(item.getTbRentBillList());
        } else {
            myBillRecordAdapter.setNewData(item.getShowBillList());
        }

    }
}
