/*
 * Binds navigation entries, each an icon resource and a name, and sizes every item to a fifth of
 * the screen width so that five entries span one screen row.
 */
package app.home.adapter;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.DensityUtils;

import com.alralin.shop.R;
import com.alralin.shop.ui.main.model.HomeNavigationModel;

import java.util.List;

/**
 * 功能描述：首页 - 导航栏 adapter
 *
 *
 */
public class HomeNavigationAdapter extends BaseQuickAdapter<HomeNavigationModel, BaseViewHolder> {

    public HomeNavigationAdapter(int layoutResId, @Nullable List<HomeNavigationModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeNavigationModel item) {
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        // The width uses integer division, so a 1080 px screen gives 216 px items. The cast
        // requires the adapter's context to be an Activity.
        layoutParams.width = DensityUtils.getScreenWidth((Activity) mContext) / 5;
        helper.itemView.setLayoutParams(layoutParams);

        helper.setImageResource(R.id.iv_home_navigation, item.getImg())
                .setText(R.id.tv_home_navigation, item.getName());
    }
}
