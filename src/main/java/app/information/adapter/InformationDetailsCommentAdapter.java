/*
 * Binds comments under a news article: display name, praise count, content, formatted time, a
 * praise icon and an avatar. The praise area is registered as a child click target for the host's
 * handler.
 */
package app.information.adapter;

import androidx.annotation.Nullable;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.util.StringUtils;
import com.bumptech.glide.Glide;
import app.util.DateUtil;

import com.alralin.shop.R;
import com.alralin.shop.ui.information.model.NewsAssesModel;

import java.util.List;

/**
 * 功能描述：资讯详情 - 评论 adapter
 *
 */
public class InformationDetailsCommentAdapter extends BaseQuickAdapter<NewsAssesModel.DataBean.ListBean, BaseViewHolder> {

    public InformationDetailsCommentAdapter(@Nullable List<NewsAssesModel.DataBean.ListBean> data) {
        super(R.layout.item_information_details_comment, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NewsAssesModel.DataBean.ListBean item) {
        // The name falls back to the phone number when getNamez is empty. The time is parsed and
        // then reformatted by DateUtil. Status 1 picks the blue praise icon, and any other value
        // picks gray.
        helper.addOnClickListener(R.id.ll_information_details_comment_zan)
                .setText(R.id.tv_information_details_comment_name, StringUtils.isEmpty(item.getNamez())
                        ? item.getPhone() : item.getNamez())
                .setText(R.id.tv_information_details_comment_zan, item.getPraiseNumber() + "")
                .setText(R.id.ftv_information_details_comment_content, item.getContent())
                .setText(R.id.tv_information_details_comment_time, DateUtil.formatDisplay(DateUtil.parseDate(item.getCreateDate())))
                .setImageResource(R.id.iv_information_details_comment_zan, item.getStatus() == 1 ? R.mipmap.ic_zan_blue : R.mipmap.ic_zan_gray);
        // The avatar loads with Glide's defaults, with no placeholder or error image set here.
        Glide.with(mContext).load(item.getPhoto()).into((ImageView) helper.getView(R.id.civ_information_details_comment_head));
    }

}
