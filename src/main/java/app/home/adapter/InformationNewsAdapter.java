package app.home.adapter;

import a.b.h0;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import app.util.DensityUtils;
import app.util.ImageLoader2;

import com.alralin.shop.R;
import com.alralin.shop.ui.main.model.InformationNewsModel;

import java.util.List;

/**
 * 功能描述：首页 - 资讯 adapter
 *
 */
public class InformationNewsAdapter extends c_2<InformationNewsModel.DataBean.ListBean,
        f_2> {

    public InformationNewsAdapter(int layoutResId, @h0 List<InformationNewsModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(f_2 helper, InformationNewsModel.DataBean.ListBean item) {
        // The card width is the screen width minus 50 px, so the next card peeks into view. The
        // context must be an Activity.
        ViewGroup.LayoutParams layoutParams = helper.a_4.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth((Activity) z) - 50;
        helper.a_4.setLayoutParams(layoutParams);

        helper.a(R.id.tv_index_information_news_title, item.getTheme());

        TextView textView = helper.c(R.id.tv_index_information_news_content);
        // The content is rendered as rich text into the content view.
        c.t.b.c_2.c(item.getContent()).d(true).a(textView);

        ImageLoader2.loadWithPlaceholder(z, item.getTitle(), R.mipmap.ic_img_empty,
                (ImageView) helper.c(R.id.iv_index_information_news_img));
    }


}
