/*
 * Binds the landlord's own listings with two buttons whose meaning depends on rent status. Status
 * 0 shows the listing as live, with take-down and edit actions. Any other status shows it as taken
 * down, with delete and relist actions. Both buttons are registered as child click targets, so the
 * host's child-click handler must check the same status to know which action was meant. Each row
 * is nearly screen wide and shows the type, community, layout, area, address, rent and a cover
 * image.
 */
package app.home.adapter;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.AreaUtils;
import app.util.DensityUtils;
import app.util.ImageLoader2;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.SocialOwnModel;

import java.util.List;

/**
 * 功能描述：我的- 房东中心 - 我的发布 adapter
 *
 */
public class LandlordReleaseAdapter extends BaseQuickAdapter<SocialOwnModel.DataBean.ListBean, BaseViewHolder> {
    public LandlordReleaseAdapter(int layoutResId, @Nullable List<SocialOwnModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SocialOwnModel.DataBean.ListBean item) {
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        // The width is the screen width minus 50 px, which requires an Activity context.
        layoutParams.width = DensityUtils.getScreenWidth((Activity) mContext) - 50;
        helper.itemView.setLayoutParams(layoutParams);
        // Example of the details line built below: model 1, roomNum 2, lobbyNum 1 and toiletNum 1
        // give "整租·<community>·2室1厅1卫". Model codes outside 1 to 3 keep this default 整租.
        String modelName = "整租";
        switch (item.getModel()) {//1-整租，2-合租，3-公寓
            case 1:
                modelName = "整租";
                break;
            case 2:
                modelName = "合租";
                break;
            case 3:
                modelName = "公寓";
                break;
        }
        // With status 0 the badge is color_00B176 and the buttons read 下架 and 修改. Otherwise the
        // badge is color_6B6565, the buttons read 删除 and 重新上架, and the update text turns
        // color_FD442F.
        helper.addOnClickListener(R.id.tv_landlord_center_my_release_revoke)
                .addOnClickListener(R.id.tv_landlord_center_my_release_update)
                .setText(R.id.tv_landlord_center_my_release_state, item.getRentStatus() == 0 ? "显示中" : "已下架")
                .setText(R.id.tv_landlord_center_my_release_revoke, item.getRentStatus() == 0 ? "下架" : "删除")
                .setText(R.id.tv_landlord_center_my_release_update, item.getRentStatus() == 0 ? "修改" : "重新上架")
                .setBackgroundRes(R.id.tv_landlord_center_my_release_state, item.getRentStatus() == 0 ? R.color.color_00B176 :
                        R.color.color_6B6565)
                .setTextColor(R.id.tv_landlord_center_my_release_revoke,
                        item.getRentStatus() == 0 ?
                                mContext.getResources().getColor(R.color.color_686868) :
                                mContext.getResources().getColor(R.color.color_686868))
                .setTextColor(R.id.tv_landlord_center_my_release_update,
                        item.getRentStatus() == 0 ?
                                mContext.getResources().getColor(R.color.color_686868) :
                                mContext.getResources().getColor(R.color.color_FD442F))
                .setText(R.id.tv_landlord_center_my_release_address_details, modelName + "·" + item.getCommunityName() + "·" +
                        item.getRoomNum() + "室" + item.getLobbyNum() + "厅" + item.getToiletNum() + "卫")
                .setText(R.id.tv_landlord_center_my_release_apartment, item.getRoomNum() + "室·" + AreaUtils.formatNumber(item.getArea())
                        + "㎡·" + item.getAddress())
                .setText(R.id.tv_landlord_center_my_release_rent, AreaUtils.formatNumber(item.getMonthlyRent()));
        String imgUrl = "";
        // The cover loads only when a URL exists. Otherwise the image is cleared so a recycled row
        // does not keep the previous item's image.
        if (item.getUrlList().size() > 0) {
            imgUrl = item.getUrlList().get(0);
            ImageLoader2.loadRoomImage(mContext, imgUrl,
                    (ImageView) helper.getView(R.id.iv_landlord_center_my_release));
        } else {
            ((ImageView) helper.getView(R.id.iv_landlord_center_my_release)).setImageDrawable(null);
        }
    }

}
