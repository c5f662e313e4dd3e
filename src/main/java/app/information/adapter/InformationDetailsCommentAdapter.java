package app.information.adapter;

import a.b.h0;

import android.widget.ImageView;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;
import app.util.StringUtils;
import app.util.DateUtil;

import com.alralin.shop.R;
import com.alralin.shop.ui.information.model.NewsAssesModel;

import java.util.List;

/**
 * 功能描述：资讯详情 - 评论 adapter
 *
 */
public class InformationDetailsCommentAdapter extends c_2<NewsAssesModel.DataBean.ListBean, f_2> {

    public InformationDetailsCommentAdapter(@h0 List<NewsAssesModel.DataBean.ListBean> data) {
        super(R.layout.item_information_details_comment, data);
    }

    /**
     * The name falls back to the phone number when the nickname is empty. The like count is turned
     * into text so that it is not taken as a resource id. The icon is blue only when status equals
     * 1.
     */
    @Override
    public void a(f_2 helper, NewsAssesModel.DataBean.ListBean item) {
        helper.a(R.id.ll_information_details_comment_zan)
                .a(R.id.tv_information_details_comment_name, StringUtils.isEmpty(item.getNamez())
                        ? item.getPhone() : item.getNamez())
                .a(R.id.tv_information_details_comment_zan, item.getPraiseNumber() + "")
                .a(R.id.ftv_information_details_comment_content, item.getContent())
                .a(R.id.tv_information_details_comment_time, DateUtil.formatDisplay(DateUtil.parseDate(item.getCreateDate())))
                .d(R.id.iv_information_details_comment_zan, item.getStatus() == 1 ? R.mipmap.ic_zan_blue : R.mipmap.ic_zan_gray);
        // The avatar is loaded straight from the photo URL into the round head view.
        c.d.a.b_2.e(z).a(item.getPhoto()).a((ImageView) helper.c(R.id.civ_information_details_comment_head));
    }

}
