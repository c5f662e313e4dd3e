/*
 * Lists rooms for rounds, each row joining the address parts and the room layout into single
 * strings, followed by tenant name and phone. A details view in each row is registered as a child
 * click, so the owner's child-click listener receives the tap along with the row position.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import app.util.AreaUtils;
import app.util.RentLabels;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.RoundsWardPrhDropRoomModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RoundsWardRoomListAdapter extends BaseQuickAdapter<RoundsWardPrhDropRoomModel.DataBean.ListBean, BaseViewHolder> {

    public RoundsWardRoomListAdapter(int layoutResId, @Nullable List<RoundsWardPrhDropRoomModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RoundsWardPrhDropRoomModel.DataBean.ListBean item) {
        // Example: community A, building 3, unit 2, floor 5 and code 501 give "A·3栋·2单元·5层·501".
        // The second line reads like "3室1厅1卫·", then the area from AreaUtils, then "㎡·", then the
        // orientation label from RentLabels.
        helper.addOnClickListener(R.id.tv_rounds_ward_room_list_details)
                .setText(R.id.tv_rounds_ward_room_list_address, item.getCommunityName()+ "·" + item.getBuildingName() + "栋·" + item.getUnit() + "单元·" + item.getFloor()+"层"+"·"+item.getCodeX())
                .setText(R.id.tv_rounds_ward_room_list_apartment, item.getRoomNum() + "室" + item.getLobbyNum() + "厅" + item.getToiletNum() + "卫·" + AreaUtils.formatDecimal(item.getArea()) + "㎡·" + RentLabels.getOrientationLabel(item.getTowards()))
                .setText(R.id.tv_rounds_ward_room_list_name, "租户姓名：" + item.getClientName())
                .setText(R.id.tv_rounds_ward_room_list_phone, "联系电话：" + item.getClientPhone());
    }
}
