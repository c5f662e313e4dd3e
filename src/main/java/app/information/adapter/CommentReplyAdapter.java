package app.information.adapter;

import a.b.h0;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.information.model.NewsAssesModel;

import java.util.List;

/**
 * 功能描述：资讯 - 评论 - 回复 adapter
 *
 */
public class CommentReplyAdapter extends c_2<NewsAssesModel.DataBean.ListBean.AnswersBean, f_2> {
    public CommentReplyAdapter(int layoutResId, @h0 List<NewsAssesModel.DataBean.ListBean.AnswersBean> data) {
        super(layoutResId, data);
    }

    /**
     * Each reply is shown as the name followed by a full-width colon, then the content. A null
     * name is concatenated as the text "null".
     */
    @Override
    public void a(f_2 helper, NewsAssesModel.DataBean.ListBean.AnswersBean item) {
        helper.a(R.id.tv_information_comment_reply_name, item.getNamez() + "：")
                .a(R.id.tv_information_comment_reply_content, item.getContent())
        ;
    }
}
