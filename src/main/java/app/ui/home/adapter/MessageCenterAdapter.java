package app.ui.home.adapter;

import a.b.h0;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.MessageCenterModel;

import java.util.List;

public class MessageCenterAdapter extends c_2<MessageCenterModel, f_2> {
    public MessageCenterAdapter(int layoutResId, @h0 List<MessageCenterModel> data) {
        super(layoutResId, data);
    }

    /**
     * An id of 0 shows the model's own message; any other id shows the fixed receipt text.
     */
    @Override
    public void a(f_2 helper, MessageCenterModel model) {
        helper.d(R.id.iv_message_center_icon, model.getIcon())
                .a(R.id.tv_message_center_time, model.getTime())
        .a(R.id.tv_message_center_msg, model.getId() == 0 ? model.getMsg() : "亲~您收到一份收据");
    }
}
