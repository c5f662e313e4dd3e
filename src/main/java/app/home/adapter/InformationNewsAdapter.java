/*
 * Binds news rows that are nearly one screen wide: the theme as the title, rich-text content with
 * images turned off, and a cover image loaded with an empty-image placeholder.
 */
package app.home.adapter;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.DensityUtils;
import app.util.ImageLoader2;

import com.alralin.shop.R;
import com.zzhoujay.richtext.RichText;
import com.alralin.shop.ui.main.model.InformationNewsModel;

import java.util.List;

/**
 * 功能描述：首页 - 资讯 adapter
 *
 */
public class InformationNewsAdapter extends BaseQuickAdapter<InformationNewsModel.DataBean.ListBean, BaseViewHolder> {

    public InformationNewsAdapter(int layoutResId, @Nullable List<InformationNewsModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, InformationNewsModel.DataBean.ListBean item) {
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        // The width is the screen width minus 50 px, so 1080 becomes 1030. The cast needs an
        // Activity context.
        layoutParams.width = DensityUtils.getScreenWidth((Activity) mContext) - 50;
        helper.itemView.setLayoutParams(layoutParams);

        helper.setText(R.id.tv_index_information_news_title, item.getTheme());

        TextView textView = helper.getView(R.id.tv_index_information_news_content);
        // noImage(true) stops RichText from loading pictures embedded in the content, so only the
        // text reaches the TextView.
        RichText.from(item.getContent()).noImage(true).into(textView);

        ImageLoader2.loadWithPlaceholder(mContext, item.getTitle(), R.mipmap.ic_img_empty,
                (ImageView) helper.getView(R.id.iv_index_information_news_img));
    }


}
