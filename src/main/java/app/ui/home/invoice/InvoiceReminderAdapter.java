package app.ui.home.invoice;

import a.b.h0;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GzfMessageModel;

import java.util.List;

/**
 * Lists invoice reminder entries, showing only each entry's creation date.
 */
public class InvoiceReminderAdapter extends c_2<GzfMessageModel.DataBean.ListBean, f_2>{
    public InvoiceReminderAdapter(int layoutResId, @h0 List<GzfMessageModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Binds just the time text; other fields of the bean are not shown here.
     */
    @Override
    public void a(f_2 holder, GzfMessageModel.DataBean.ListBean bean) {
        holder.a(R.id.tv_invoice_reminder_time, bean.getCreateDate());
    }
}
