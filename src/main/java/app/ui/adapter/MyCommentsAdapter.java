/*
 * Lists the user's own comments. Each row shows the signed-in user's nickname and avatar from
 * UserSession, the commented item's theme, the comment text and date, and the item's body rendered
 * as rich text with images scaled to fit. Author details come from the session rather than from
 * the item, so every row shows the same name and avatar.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base.UserSession;
import app.util.ImageLoader2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.NewsAssesMeModel;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class MyCommentsAdapter extends BaseQuickAdapter<NewsAssesMeModel.DataBean.ListBean, BaseViewHolder> {
    public MyCommentsAdapter(int layoutResId, @Nullable List<NewsAssesMeModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NewsAssesMeModel.DataBean.ListBean item) {
        // getAsses must return a non-null bean, since its content and creation date fill the
        // comment fields directly.
        NewsAssesMeModel.DataBean.ListBean.AssesBean assesBean = item.getAsses();
        // The close icon is registered as a child click, so a tap on it reaches the adapter's
        // child click listener.
        helper.addOnClickListener(new int[]{R.id.iv_my_comments_close})
                .setText(R.id.tv_my_comments_name, UserSession.getInstance().getNickname())
                .setText(R.id.tv_my_comments_title, item.getTheme())
                .setText(R.id.tv_my_comments_comment, assesBean.getContent())
                .setText(R.id.tv_my_comments_time, assesBean.getCreateDate());

        // The RichText cache directory is initialised on every bind, before the item's content is
        // loaded into the text view.
        RichText.initCacheDir(mContext);
        RichText.from(item.getContent())
                .scaleType(ImageHolder.ScaleType.fit_auto)
                .into((TextView) helper.getView(R.id.tv_my_comments_content));

        ImageLoader2.loadHeadImage(mContext, UserSession.getInstance().getPhoto(), (ImageView) helper.getView(R.id.civ_my_comments_head));
    }
}
