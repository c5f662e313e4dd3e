package app.home.adapter;

import a.b.h0;

import android.app.Activity;
import android.view.ViewGroup;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import app.util.DensityUtils;

import com.alralin.shop.R;
import com.alralin.shop.ui.main.model.HomeNavigationModel;

import java.util.List;

/**
 * 功能描述：首页 - 导航栏 adapter
 *
 *
 */
public class HomeNavigationAdapter extends c_2<HomeNavigationModel, f_2> {

    public HomeNavigationAdapter(int layoutResId, @h0 List<HomeNavigationModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(f_2 helper, HomeNavigationModel item) {
        // Each item is one fifth of the screen width, so five entries fill a row. For example, a
        // 1080 px screen gives 216 px per item. The context must be an Activity.
        ViewGroup.LayoutParams layoutParams = helper.a_4.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth((Activity) z) / 5;
        helper.a_4.setLayoutParams(layoutParams);

        helper.d(R.id.iv_home_navigation, item.getImg())
                .a(R.id.tv_home_navigation, item.getName());
    }
}
