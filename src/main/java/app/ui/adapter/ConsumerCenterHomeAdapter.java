/*
 * Fills each cell with a drawable and a caption taken from its model. getImg must return a
 * drawable resource id, because it goes straight to setImageResource, and the adapter registers no
 * click handling of its own.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.ConsumerCenterMyHomeModel;

import java.util.List;

public class ConsumerCenterHomeAdapter extends BaseQuickAdapter<ConsumerCenterMyHomeModel, BaseViewHolder> {
    public ConsumerCenterHomeAdapter(int layoutResId, @Nullable List<ConsumerCenterMyHomeModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ConsumerCenterMyHomeModel item) {
        helper.setImageResource(R.id.iv_consumer_center_my_home, item.getImg())
                .setText(R.id.tv_consumer_center_my_home, item.getName());
    }
}
