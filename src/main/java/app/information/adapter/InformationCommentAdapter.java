/*
 * Binds top-level news comments with their replies nested beneath. Each row shows the author,
 * praise count, content, time and avatar, then builds a child list of at most three replies
 * rendered by CommentReplyAdapter. The praise, reply and "more" views are child click targets, so
 * the host handles these three actions.
 */
package app.information.adapter;

import androidx.annotation.Nullable;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.util.StringUtils;
import com.bumptech.glide.Glide;
import app.util.DateUtil;

import com.alralin.shop.R;
import com.alralin.shop.ui.information.model.NewsAssesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：资讯 - 评论 adapter
 *
 */
public class InformationCommentAdapter extends BaseQuickAdapter<NewsAssesModel.DataBean.ListBean, BaseViewHolder> {

    public InformationCommentAdapter(@Nullable List<NewsAssesModel.DataBean.ListBean> data) {
        super(R.layout.item_information_comment, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NewsAssesModel.DataBean.ListBean item) {
        helper.addOnClickListener(R.id.ll_information_comment_zan)
                .addOnClickListener(R.id.ll_information_comment_reply_button)
                .addOnClickListener(R.id.tv_information_comment_reply_more)
                .setGone(R.id.ll_information_comment_reply_list, item.getAnswers().size() > 0)
                .setGone(R.id.tv_information_comment_reply_more, item.getAnswers().size() > 3)
                .setText(R.id.tv_information_comment_name, StringUtils.isEmpty(item.getNamez()) ? item.getPhone() :
                        item.getNamez())
                .setText(R.id.tv_information_comment_zan, item.getPraiseNumber() + "")
                .setText(R.id.ftv_information_comment_content, item.getContent())
                .setText(R.id.tv_information_comment_time, DateUtil.formatDisplay(DateUtil.parseDate(item.getCreateDate())))
                .setImageResource(R.id.iv_information_comment_zan, item.getStatus() == 1 ? R.mipmap.ic_zan_blue :
                        R.mipmap.ic_zan_gray);
        Glide.with(mContext).load(item.getPhoto()).into((ImageView) helper.getView
                (R.id.civ_information_comment_head));
        List<NewsAssesModel.DataBean.ListBean.AnswersBean> answersBeans = new ArrayList<>();
        // Copies at most the first three answers. With 5 answers the loop runs 3 times and the
        // "more" link shows; with 2 answers it runs twice and the link stays gone.
        for (int i = 0; i < (item.getAnswers().size() > 3 ? 3 : item.getAnswers().size()); i++) {
            answersBeans.add(item.getAnswers().get(i));
        }
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_information_comment_reply_list);
        // A new layout manager and adapter are set on every bind, because the row may be recycled
        // from another comment.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new CommentReplyAdapter(R.layout.item_information_comment_reply,
                answersBeans));
    }

}
