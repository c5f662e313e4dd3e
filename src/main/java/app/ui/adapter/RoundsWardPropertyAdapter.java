/*
 * Lists rounds records, each showing the manager's name, the creation time and the content as
 * text, plus a head image. The time string is shown exactly as it arrives, with no date formatting
 * applied.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import app.util.ImageLoader2;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.CheckHomeRoomModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RoundsWardPropertyAdapter extends BaseQuickAdapter<CheckHomeRoomModel.DataBean.ListBean, BaseViewHolder> {

    public RoundsWardPropertyAdapter(int layoutResId, @Nullable List<CheckHomeRoomModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CheckHomeRoomModel.DataBean.ListBean item) {
        helper.setText(R.id.tv_rounds_ward_property_name, item.getManageName())
                .setText(R.id.tv_rounds_ward_property_time, item.getCreateTime())
                .setText(R.id.tv_rounds_ward_property_content, item.getContent());
        // ImageLoader2 loads the item's photo into the head view using the adapter's context.
        ImageLoader2.loadHeadImage(mContext, item.getPhoto(), helper.getView(R.id.iv_rounds_ward_property_head));
    }
}
