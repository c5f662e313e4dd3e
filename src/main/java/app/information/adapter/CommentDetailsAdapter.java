/*
 * Binds the replies on a comment detail page: display name, praise count, content, formatted
 * creation time, a praise icon chosen by status, and an avatar. The praise area is a child click
 * target for the host.
 */
package app.information.adapter;

import androidx.annotation.Nullable;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
public class CommentDetailsAdapter extends BaseQuickAdapter<NewsAnswerModel.DataBean.ListBean, BaseViewHolder> {

    public CommentDetailsAdapter(int layoutResId, @Nullable List<NewsAnswerModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NewsAnswerModel.DataBean.ListBean item) {
        // The name falls back to the phone number when getNamez is empty. The time string is
        // parsed by DateUtil.parseDate and then reformatted by formatDisplay. Status 1 shows the
        // blue praise icon and anything else shows gray. The praise count goes through + "" so it
        // is not read as a resource ID.
        helper.addOnClickListener(R.id.ll_comment_details_list_zan)
                .setText(R.id.tv_comment_details_list_name, StringUtils.isEmpty(item.getNamez()) ? item.getPhone() :
                        item.getNamez())
                .setText(R.id.tv_comment_details_list_zan, item.getPraiseNumber() + "")
                .setText(R.id.tv_comment_details_list_content, item.getContent())
                .setText(R.id.tv_comment_details_list_time, DateUtil.formatDisplay(DateUtil.parseDate(item.getCreateDate())))
                .setImageResource(R.id.iv_comment_details_list_zan, item.getStatus() == 1 ? R.mipmap.ic_zan_blue :
                        R.mipmap.ic_zan_gray);
        ImageLoader2.loadHeadImage(mContext, item.getPhoto(),
                (ImageView) helper.getView(R.id.civ_comment_details_list_head));
    }

}
