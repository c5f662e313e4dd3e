package app.ui.home.adapter;

import a.b.h0;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GzfMessageModel;

import java.util.List;

public class ReminderAdapter extends c_2<GzfMessageModel.DataBean.ListBean, f_2> {
    public ReminderAdapter(int layoutResId, @h0 List<GzfMessageModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Fills title, creation time and content for each reminder.
     */
    @Override
    public void a(f_2 helper, GzfMessageModel.DataBean.ListBean model) {
        helper.a(R.id.tv_message_reminder_title, model.getTitle())
                .a(R.id.tv_message_reminder_time, model.getCreateDate())
        .a(R.id.tv_message_reminder_content, model.getContent());
    }
}
