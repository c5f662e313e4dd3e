package app.ui.adapter;

import a.b.h0;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.app.callback.AuthGuard;
import app.util.AreaUtils;
import app.util.ImageLoader2;
import app.util.RentLabels;
import app.ui.widget.LinearDividerDecoration;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.ContractBillModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a contract's bill card, including a nested list of bill records that can be expanded.
 */
public class ContractBillAdapter extends c_2<ContractBillModel.DataBean.ListBean, f_2> {
    public ContractBillAdapter(int layoutResId, @h0 List<ContractBillModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Receives taps on nested bill records together with the outer row's position.
     */
    public AuthGuard itemChildClickListener;

    public void setOnMyItemChildClickListener(AuthGuard childClickListener) {
        itemChildClickListener = childClickListener;
    }

    @Override
    public void a(f_2 helper, ContractBillModel.DataBean.ListBean item) {
        // Defaults to public rental housing when the model code is not recognised.
        String roomTypeName = "公租房";
        switch (item.getModel()) {
            case 1:
                roomTypeName = "公租房";
                break;
            case 2:
                roomTypeName = "人才公寓";
                break;
            case 3:
                // Model 3 is labelled by house type; an unknown house type keeps the default
                // label.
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
        // The "more" toggle shows only when there are more than two bills; an empty list hides it.
        helper.a(new int[]{R.id.ll_my_bill_more})
                .d(R.id.ll_my_bill_more, item.getTbRentBillList().size() > 2)
                .a(R.id.tv_my_bill_more, item.isShowAll() ? "收起" : "查看更多")
                .a(R.id.tv_my_bill_state, item.getPayStatus() == 1 ? "已缴纳" : "未缴纳")
                .h(R.id.tv_my_bill_state, z.getResources().getColor(item.getPayStatus() == 1 ? R.color.color_000000 : R.color.color_FF743D))
                .a(R.id.tv_my_bill_name, roomTypeName + "·" + item.getCommunityName())
                .a(R.id.tv_my_bill_address, item.getBuildingCode() + "栋·" + item.getUnit() + "单元·" + item.getRoomCode())
                .a(R.id.tv_my_bill_apartment, item.getRoomNum() + "室" + item.getLobbyNum() + "厅" + item.getToiletNum() +
                        "卫·" + AreaUtils.formatArea(item.getArea()) + "㎡·" + RentLabels.getOrientationLabel(item.getTowards()));

        ImageLoader2.loadRoomImage(z, item.getPicUrl(), (ImageView) helper.c(R.id.iv_my_bill_img));
        RecyclerView rvMyBillRecord = (RecyclerView) helper.c(R.id.rv_my_bill_record);
        // A recycled holder already has its layout manager and divider
        if (rvMyBillRecord.getItemDecorationCount() == 0) {
            rvMyBillRecord.setLayoutManager(new LinearLayoutManager(z));
            rvMyBillRecord.addItemDecoration(new LinearDividerDecoration(z, LinearLayoutManager.VERTICAL, 1.0F, R.color.color_E6E6E6));
            rvMyBillRecord.setNestedScrollingEnabled(false);
        }
        // A new inner adapter is created on every bind, so the click listener always refers to
        // this holder.
        c_2<ContractBillModel.DataBean.ListBean.TbRentBillListBean, f_2> myBillRecordAdapter = new BillRecordAdapter(R.layout.item_my_bill_record, new ArrayList<>());
        rvMyBillRecord.setAdapter(myBillRecordAdapter);
        myBillRecordAdapter.setOnItemClickListener(new c_2.k_2() {
            @Override
            public void a(c_2 stepsListAdapter, View view, int position) {
                if (ContractBillAdapter.this.itemChildClickListener != null) {
                    // Forwards the outer row position along with the inner adapter, view and
                    // position.
                    ContractBillAdapter.this.itemChildClickListener.onItemChildClick(helper.k(), stepsListAdapter, view, position);
                }
            }
        });

        // The full bill list is shown when expanded, otherwise the shorter list.
        if (item.isShowAll()) {
            myBillRecordAdapter.a(item.getTbRentBillList());
        } else {
            myBillRecordAdapter.a(item.getShowBillList());
        }

    }
}
