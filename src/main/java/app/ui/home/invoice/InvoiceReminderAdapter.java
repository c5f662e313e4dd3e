/*
 * Binds invoice reminder rows from the same list bean type used for message reminders, but fills
 * only the creation date; the other fields of each bean are not shown.
 */
package app.ui.home.invoice;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GzfMessageModel;

import java.util.List;

public class InvoiceReminderAdapter extends BaseQuickAdapter<GzfMessageModel.DataBean.ListBean, BaseViewHolder>{
    public InvoiceReminderAdapter(int layoutResId, @Nullable List<GzfMessageModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, GzfMessageModel.DataBean.ListBean bean) {
        holder.setText(R.id.tv_invoice_reminder_time, bean.getCreateDate());
    }
}
