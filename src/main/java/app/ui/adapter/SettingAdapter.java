/*
 * Binds each setting entry's title and content into two text views of the layout passed to the
 * constructor, one row per entry.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.SettingModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SettingAdapter extends BaseQuickAdapter<SettingModel, BaseViewHolder> {

    public SettingAdapter(int layoutResId, @Nullable List<SettingModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SettingModel item) {
        helper.setText(R.id.tv_setting_title, item.getTitle()).setText(R.id.tv_setting_content, item.getContent());
    }
}
