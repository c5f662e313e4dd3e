package app.home.adapter;

import a.b.h0;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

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
public class LandlordReleaseAdapter extends c_2<SocialOwnModel.DataBean.ListBean, f_2> {
    public LandlordReleaseAdapter(int layoutResId, @h0 List<SocialOwnModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(f_2 helper, SocialOwnModel.DataBean.ListBean item) {
        // The card width is the screen width minus 50 px. The context must be an Activity.
        ViewGroup.LayoutParams layoutParams = helper.a_4.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth((Activity) z) - 50;
        helper.a_4.setLayoutParams(layoutParams);
        String modelName = "整租";
        // The default label 整租 covers any model outside 1 to 3.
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
        // A rent status of 0 means listed, and the actions are take down and edit. Any other
        // status means delisted, and the actions become delete and relist, with relist in red. The
        // revoke color is the same in both branches.
        helper.a(R.id.tv_landlord_center_my_release_revoke)
                .a(R.id.tv_landlord_center_my_release_update)
                .a(R.id.tv_landlord_center_my_release_state, item.getRentStatus() == 0 ? "显示中" : "已下架")
                .a(R.id.tv_landlord_center_my_release_revoke, item.getRentStatus() == 0 ? "下架" : "删除")
                .a(R.id.tv_landlord_center_my_release_update, item.getRentStatus() == 0 ? "修改" : "重新上架")
                .c(R.id.tv_landlord_center_my_release_state, item.getRentStatus() == 0 ? R.color.color_00B176 :
                        R.color.color_6B6565)
                .h(R.id.tv_landlord_center_my_release_revoke,
                        item.getRentStatus() == 0 ?
                                z.getResources().getColor(R.color.color_686868) :
                                z.getResources().getColor(R.color.color_686868))
                .h(R.id.tv_landlord_center_my_release_update,
                        item.getRentStatus() == 0 ?
                                z.getResources().getColor(R.color.color_686868) :
                                z.getResources().getColor(R.color.color_FD442F))
                .a(R.id.tv_landlord_center_my_release_address_details, modelName + "·" + item.getCommunityName() + "·" +
                        item.getRoomNum() + "室" + item.getLobbyNum() + "厅" + item.getToiletNum() + "卫")
                .a(R.id.tv_landlord_center_my_release_apartment, item.getRoomNum() + "室·" + AreaUtils.formatNumber(item.getArea())
                        + "㎡·" + item.getAddress())
                .a(R.id.tv_landlord_center_my_release_rent, AreaUtils.formatNumber(item.getMonthlyRent()));
        String imgUrl = "";
        // The cover loads only when a URL exists. Otherwise a recycled row keeps the previous
        // item's image.
        if (item.getUrlList().size() > 0) {
            imgUrl = item.getUrlList().get(0);
            ImageLoader2.loadCover(z, imgUrl,
                    (ImageView) helper.c(R.id.iv_landlord_center_my_release));
        }
    }

}
