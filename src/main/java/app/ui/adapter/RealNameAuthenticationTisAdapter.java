/*
 * Supplies rows of the given layout for a list of real-name authentication items. convert sets no
 * view, so every row shows only what its layout already holds, whatever the item carries.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.alralin.shop.ui.my.model.RealNameAuthenticationTisModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RealNameAuthenticationTisAdapter extends BaseQuickAdapter<RealNameAuthenticationTisModel, BaseViewHolder> {

    public RealNameAuthenticationTisAdapter(int layoutResId, @Nullable List<RealNameAuthenticationTisModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RealNameAuthenticationTisModel item) {
        // Nothing is bound for this item
    }
}
