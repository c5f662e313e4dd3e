package app.home.adapter;

import a.b.h0;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import app.util.AreaUtils;
import app.util.ImageLoader2;
import app.util.RentLabelUtils;
import app.ui.widget.LinearDividerDecoration;

import com.alralin.shop.R;
import com.alralin.shop.ui.main.model.SocialListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：首页 - 核心 - 房源 adapter
 *
 *
 */
public class HomeGoodsAdapter extends c_2<SocialListModel.DataBean.ListBean,
        f_2> {

    public HomeGoodsAdapter(int layoutResId, @h0 List<SocialListModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(f_2 helper, SocialListModel.DataBean.ListBean item) {
        // The default label is 整租. It is used for any model outside 1 to 3.
        String modelName = "整租";
        String homeType = "";
        switch (item.getModel()) {//1-整租，2-合租，3-公寓
            case 1:
                modelName = "整租";
                break;
            case 2:
                modelName = "合租";
                // A bedroom type is shown only for shared rentals. Type 1 is the master bedroom
                // and anything else is the secondary bedroom.
                homeType = item.getBedroomType() == 1 ? "主卧" : "次卧";
                break;
            case 3:
                modelName = "公寓";
                break;
        }
        helper.a(R.id.tv_home_goods_name, modelName + "·" + item.getCommunityName())//小区名称
                .a(R.id.tv_home_goods_address, item.getRoomNum() + "室" + homeType + "·" + AreaUtils.formatNumber(item.getArea()) +
                        "㎡·" + item.getAddress())//地址
                .a(R.id.tv_home_goods_price, AreaUtils.formatNumber(item.getMonthlyRent()) + "")//租金
                .e(R.id.tv_home_goods_img, item.getModel() == 3);
        String imgUrl = "";
        // An empty URL list leaves the URL empty, so the loader shows the placeholder.
        if (item.getUrlList().size() > 0) {
            imgUrl = item.getUrlList().get(0);
        }
        ImageLoader2.loadWithPlaceholder(z, imgUrl, R.mipmap.ic_img_empty,
                (ImageView) helper.c(R.id.iv_home_goods_img));

        RecyclerView recyclerView = helper.c(R.id.rv_home_goods_label);
        // The decoration count guards one-time setup. Without it, every rebind would add another
        // divider and the spacing would grow.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(z, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new LinearDividerDecoration(z, LinearLayoutManager.HORIZONTAL, 10f, R.color.white));
        }

        // The labels are shown in a fixed order: rent model, payment, orientation, decoration.
        List<String> list = new ArrayList<>();
        list.add(modelName);//1-整租，2-合租，3-公寓
        list.add(RentLabelUtils.getPaymentName(item.getPayment()));
        list.add(RentLabelUtils.getTowardsName(item.getTowards()));
        list.add(RentLabelUtils.getDecorateName(item.getDecorate()));
        recyclerView.setAdapter(new GoodsLabelAdapter(R.layout.item_home_goods_label, list));
    }

}
