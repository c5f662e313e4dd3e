package app.home.adapter;

import a.b.h0;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.main.model.HomeRecommendModel;

import java.util.List;

/**
 * 功能描述：首页 - 推荐 adapter
 *
 *
 */
public class HomeRecommendAdapter extends c_2<HomeRecommendModel, f_2> {

    public HomeRecommendAdapter(int layoutResId, @h0 List<HomeRecommendModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(f_2 helper, HomeRecommendModel item) {

        // The recommend tag is shown only when the item is flagged as recommended. The icon is set
        // from a resource id.
        helper.a(R.id.tv_home_recommend_title, item.getTitle())
                .a(R.id.tv_home_recommend_content, item.getContent())
                .e(R.id.tv_home_recommend_tag, item.isRecommend())
                .d(R.id.iv_home_recommend_icon, item.getImg());
    }

}
