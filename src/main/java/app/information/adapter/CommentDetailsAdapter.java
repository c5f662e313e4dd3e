package app.information.adapter;

import a.b.h0;

import android.widget.ImageView;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;
import app.util.StringUtils;
import app.util.DateUtil;
import app.util.ImageLoader2;

import com.alralin.shop.R;
import com.alralin.shop.ui.information.model.NewsAnswerModel;

import java.util.List;

/**
 * 功能描述：资讯 - 评论详情页adapter
 *
 */
public class CommentDetailsAdapter extends c_2<NewsAnswerModel.DataBean.ListBean, f_2> {

    public CommentDetailsAdapter(int layoutResId, @h0 List<NewsAnswerModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Shows the nickname, falling back to the phone number when the nickname is empty. The like
     * icon is blue only when status equals 1, and gray for any other value. The like container is
     * registered with the helper before the text is set.
     */
    @Override
    public void a(f_2 helper, NewsAnswerModel.DataBean.ListBean item) {
        helper.a(R.id.ll_comment_details_list_zan)
                .a(R.id.tv_comment_details_list_name, StringUtils.isEmpty(item.getNamez()) ? item.getPhone() :
                        item.getNamez())
                .a(R.id.tv_comment_details_list_zan, item.getPraiseNumber() + "")
                .a(R.id.tv_comment_details_list_content, item.getContent())
                .a(R.id.tv_comment_details_list_time, DateUtil.formatDisplay(DateUtil.parseDate(item.getCreateDate())))
                .d(R.id.iv_comment_details_list_zan, item.getStatus() == 1 ? R.mipmap.ic_zan_blue :
                        R.mipmap.ic_zan_gray);
        // The avatar goes through the shared head loader, so the placeholder and shape come from
        // that helper.
        ImageLoader2.loadHead(z, item.getPhoto(),
                (ImageView) helper.c(R.id.civ_comment_details_list_head));
    }

}
