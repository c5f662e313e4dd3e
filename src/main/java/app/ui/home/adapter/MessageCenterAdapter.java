/*
 * Binds message-center rows with an icon resource, a time string and a message line.
 */
package app.ui.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.MessageCenterModel;

import java.util.List;

public class MessageCenterAdapter extends BaseQuickAdapter<MessageCenterModel, BaseViewHolder> {
    public MessageCenterAdapter(int layoutResId, @Nullable List<MessageCenterModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageCenterModel model) {
        // Only items whose id is 0 show their own message text; any other id shows the same fixed
        // Chinese receipt notice instead.
        helper.setImageResource(R.id.iv_message_center_icon, model.getIcon())
                .setText(R.id.tv_message_center_time, model.getTime())
        .setText(R.id.tv_message_center_msg, model.getId() == 0 ? model.getMsg() : "亲~您收到一份收据");
    }
}
