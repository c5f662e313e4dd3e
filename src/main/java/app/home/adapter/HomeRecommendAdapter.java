/*
 * Binds recommendation cards: a title, the content text, an icon taken from a resource ID, and a
 * tag that is shown only for recommended entries.
 */
package app.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.main.model.HomeRecommendModel;

import java.util.List;

/**
 * 功能描述：首页 - 推荐 adapter
 *
 *
 */
public class HomeRecommendAdapter extends BaseQuickAdapter<HomeRecommendModel, BaseViewHolder> {

    public HomeRecommendAdapter(int layoutResId, @Nullable List<HomeRecommendModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeRecommendModel item) {

        // setVisible hides the tag with INVISIBLE rather than GONE, so the card keeps the tag's
        // space whether or not the tag is shown.
        helper.setText(R.id.tv_home_recommend_title, item.getTitle())
                .setText(R.id.tv_home_recommend_content, item.getContent())
                .setVisible(R.id.tv_home_recommend_tag, item.isRecommend())
                .setImageResource(R.id.iv_home_recommend_icon, item.getImg());
    }

}
