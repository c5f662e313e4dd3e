package app.home.adapter;

import a.b.h0;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import c.d.a.m.k.h_2;
import c.d.a.q.g_2;
import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.main.model.InformationNewsModel;

import java.util.List;

/**
 * 功能描述：首页 - 资讯 - 精选推荐 adapter
 *
 *
 */
public class InformationHotAdapter extends c_2<InformationNewsModel.DataBean.ListBean, f_2> {

    public InformationHotAdapter(int layoutResId, @h0 List<InformationNewsModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    @Override
    public void a(f_2 helper, InformationNewsModel.DataBean.ListBean item) {
        helper.a(R.id.tv_index_information_hot_title, item.getTheme())
                .a(R.id.tv_index_information_hot_comment, item.getAssesNumber() + "")
                .a(R.id.tv_index_information_hot_fabulous, item.getCollectionNumber() + "")
                .d(R.id.iv_index_information_hot_fabulous, item.getIsCollect() == 1 ? R.mipmap.ic_like_on :
                        R.mipmap.ic_like_off);

        // The placeholder and error images are both the empty-image mipmap.
        c.d.a.q.a_2<g_2> options = new g_2();
        options.a(h_2.e)
                .e(R.mipmap.ic_img_empty)
                .b(R.mipmap.ic_img_empty);
        // The image URL is taken from the title field. The theme field holds the visible heading.
        c.d.a.b_2.e(z).a(item.getTitle()).a(options)
                .a((ImageView) helper.c(R.id.iv_index_information_hot_img));
    }

}
