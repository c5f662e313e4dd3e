/*
 * Binds reminder list entries, filling a title, a creation date and a content text from each
 * nested list bean into three TextViews of the item layout. It keeps no selection or other state
 * of its own.
 */
package app.ui.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GzfMessageModel;

import java.util.List;

public class ReminderAdapter extends BaseQuickAdapter<GzfMessageModel.DataBean.ListBean, BaseViewHolder> {
    public ReminderAdapter(int layoutResId, @Nullable List<GzfMessageModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GzfMessageModel.DataBean.ListBean model) {
        helper.setText(R.id.tv_message_reminder_title, model.getTitle())
                .setText(R.id.tv_message_reminder_time, model.getCreateDate())
        .setText(R.id.tv_message_reminder_content, model.getContent());
    }
}
