/*
 * Lists the tenant and the co-residents of a room, each with name, phone and ID number, plus the
 * front and back ID card images. A title view in each row is registered as a child click, so the
 * owner receives taps per row.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import app.util.ImageLoader2;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.RentcohabitinfoModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WardResidentsAdapter extends BaseQuickAdapter<RentcohabitinfoModel.DataBean, BaseViewHolder> {

    public WardResidentsAdapter(int layoutResId, @Nullable List<RentcohabitinfoModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RentcohabitinfoModel.DataBean item) {
        // With idFlg 1 the title is 租户 (tenant); otherwise it is 同住人 (co-resident) followed by the
        // row position, so row 2 reads 同住人2. When isShow is true the cohabitant block is shown;
        // when it is false the block is set to gone.
        helper
                .addOnClickListener(R.id.rl_ward_residents_title)
                .setText(R.id.tv_ward_residents_title, item.getIdFlg() == 1 ? "租户" : "同住人" + helper.getLayoutPosition())
                .setText(R.id.tv_ward_residents_name, item.getName())
                .setText(R.id.tv_ward_residents_phone, item.getPhone())
                .setText(R.id.tv_ward_residents_id_card, item.getIdCard())
                .setGone(R.id.ll_rental_cohabitant, item.isShow());

        // Each side of the ID card is loaded with its own placeholder drawable: front here, back
        // on the next line.
        ImageLoader2.loadWithPlaceholder(mContext, item.getIdCardFront(), R.mipmap.ic_shenfz_zhengm, helper.getView(R.id.miv_ward_residents_zm));
        ImageLoader2.loadWithPlaceholder(mContext, item.getIdCardBack(), R.mipmap.ic_shenfz_fanm, helper.getView(R.id.miv_ward_residents_fm));
    }

}
