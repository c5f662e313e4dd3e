/*
 * Binds each management center entry's name and content into two text views, with no click
 * registration and no conditional visibility.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.ManagementCenterModel;

import java.util.List;

public class ManagementCenterAdapter extends BaseQuickAdapter<ManagementCenterModel, BaseViewHolder> {
    public ManagementCenterAdapter(int layoutResId, @Nullable List<ManagementCenterModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ManagementCenterModel item) {
        helper.setText(R.id.tv_consumer_center_management, item.getName())
                .setText(R.id.tv_consumer_center_content, item.getContent());
    }
}
