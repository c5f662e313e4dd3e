/*
 * Binds one rental listing per row. It derives a rental-type name from the model code, writes the
 * title, address summary and rent, and loads the first cover image. It also fills a nested
 * horizontal list of tags through GoodsLabelAdapter. The type name is computed once and used both
 * in the title and as the first tag, which GoodsLabelAdapter highlights.
 */
package app.home.adapter;

import androidx.annotation.Nullable;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.AreaUtils;
import app.util.ImageLoader2;
import app.util.RentLabels;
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
public class HomeGoodsAdapter extends BaseQuickAdapter<SocialListModel.DataBean.ListBean,
        BaseViewHolder> {

    public HomeGoodsAdapter(int layoutResId, @Nullable List<SocialListModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SocialListModel.DataBean.ListBean item) {
        String modelName = "整租";
        String homeType = "";
        // Codes other than 1, 2 or 3 keep the defaults, so such a row reads as 整租 with no bedroom
        // type.
        switch (item.getModel()) {//1-整租，2-合租，3-公寓
            case 1:
                modelName = "整租";
                break;
            case 2:
                modelName = "合租";
                // Only shared rentals carry a bedroom type: 1 gives 主卧 and any other value gives
                // 次卧. For example, roomNum 3 with bedroomType 2 gives an address line that starts
                // with "3室次卧·".
                homeType = item.getBedroomType() == 1 ? "主卧" : "次卧";
                break;
            case 3:
                modelName = "公寓";
                break;
        }
        helper.setText(R.id.tv_home_goods_name, modelName + "·" + item.getCommunityName())//小区名称
                .setText(R.id.tv_home_goods_address, item.getRoomNum() + "室" + homeType + "·" + AreaUtils.formatNumber(item.getArea()) +
                        "㎡·" + item.getAddress())//地址
                .setText(R.id.tv_home_goods_price, AreaUtils.formatNumber(item.getMonthlyRent()) + "")//租金
                .setVisible(R.id.tv_home_goods_img, item.getModel() == 3);
        String imgUrl = "";
        if (item.getUrlList().size() > 0) {
            imgUrl = item.getUrlList().get(0);
        }
        ImageLoader2.loadWithPlaceholder(mContext, imgUrl, R.mipmap.ic_img_empty,
                (ImageView) helper.getView(R.id.iv_home_goods_img));

        RecyclerView recyclerView = helper.getView(R.id.rv_home_goods_label);
        // A recycled row keeps its layout manager and decorations, so the decoration count serves
        // as a one-time setup marker. Without this check, every rebind would add another divider
        // and widen the gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new LinearDividerDecoration(mContext, LinearLayoutManager.HORIZONTAL, 10f, R.color.white));
        }

        // The order matters: the type name goes first because GoodsLabelAdapter highlights only
        // position 0.
        List<String> list = new ArrayList<>();
        list.add(modelName);//1-整租，2-合租，3-公寓
        list.add(RentLabels.getPaymentLabel(item.getPayment()));
        list.add(RentLabels.getOrientationLabel(item.getTowards()));
        list.add(RentLabels.getDecorationLabel(item.getDecorate()));
        recyclerView.setAdapter(new GoodsLabelAdapter(R.layout.item_home_goods_label, list));
    }

}
