package app.ui.adapter;

import a.b.h0;

import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base.UserSession;
import app.util.ImageLoader2;

import c.e.a.b.a.f_2;
import c.t.b.c_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.NewsAssesMeModel;
import com.zzhoujay.richtext.ImageHolder;

import java.util.List;

/**
 * Binds a comment made by the signed-in user, with the post's rich-text body.
 */
public class MyCommentsAdapter extends c.e.a.b.a.c_2<NewsAssesMeModel.DataBean.ListBean, f_2> {
    public MyCommentsAdapter(int layoutResId, @h0 List<NewsAssesMeModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(f_2 helper, NewsAssesMeModel.DataBean.ListBean item) {
        NewsAssesMeModel.DataBean.ListBean.AssesBean assesBean = item.getAsses();
        // Name and avatar come from the current session, not from the item.
        helper.a(new int[]{R.id.iv_my_comments_close})
                .a(R.id.tv_my_comments_name, UserSession.getInstance().getNickname())
                .a(R.id.tv_my_comments_title, item.getTheme())
                .a(R.id.tv_my_comments_comment, assesBean.getContent())
                .a(R.id.tv_my_comments_time, assesBean.getCreateDate());

        // The rich-text library is set up with the context before the content is parsed.
        c_2.a(z);
        c_2.c(item.getContent())
                .a(ImageHolder.ScaleType.fit_auto)
                .a((TextView) helper.c(R.id.tv_my_comments_content));

        ImageLoader2.loadHeadImage(z, UserSession.getInstance().getPhoto(), (ImageView) helper.c(R.id.civ_my_comments_head));
    }
}
