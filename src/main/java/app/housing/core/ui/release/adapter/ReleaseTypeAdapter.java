/*
 * Fills each release-type row with an icon, a name and a description from its model, as
 * BaseQuickAdapter binds the rows.
 */
package app.housing.core.ui.release.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.release.model.ReleaseTypeModel;

import java.util.List;

/**
 * 发布 - 发布类别 adapter
 */
public class ReleaseTypeAdapter extends BaseQuickAdapter<ReleaseTypeModel, BaseViewHolder> {

    public ReleaseTypeAdapter(int layoutResId, @Nullable List<ReleaseTypeModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ReleaseTypeModel item) {
        // getImg must be a drawable resource id, since it goes to setImageResource rather than to
        // an image loader.
        helper.setImageResource(R.id.iv_release_type, item.getImg())
                .setText(R.id.tv_release_type_name, item.getName())
                .setText(R.id.tv_release_type_content, item.getContent());
    }
}
