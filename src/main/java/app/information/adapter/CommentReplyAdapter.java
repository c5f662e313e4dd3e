/*
 * Binds one reply line per answer: the replier's name followed by a full-width colon, then the
 * reply content.
 */
package app.information.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.information.model.NewsAssesModel;

import java.util.List;

/**
 * 功能描述：资讯 - 评论 - 回复 adapter
 *
 */
public class CommentReplyAdapter extends BaseQuickAdapter<NewsAssesModel.DataBean.ListBean.AnswersBean, BaseViewHolder> {
    public CommentReplyAdapter(int layoutResId, @Nullable List<NewsAssesModel.DataBean.ListBean.AnswersBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NewsAssesModel.DataBean.ListBean.AnswersBean item) {
        // The name is joined by string concatenation, so a null name shows as "null：".
        helper.setText(R.id.tv_information_comment_reply_name, item.getNamez() + "：")
                .setText(R.id.tv_information_comment_reply_content, item.getContent())
        ;
    }
}
