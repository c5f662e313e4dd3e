/*
 * Binds featured news rows: the theme as the title, the comment and collection counts, a like icon
 * chosen by collect state, and a cover image loaded through Glide with the empty-image drawable
 * for both loading and error.
 */
package app.home.adapter;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.main.model.InformationNewsModel;

import java.util.List;

/**
 * 功能描述：首页 - 资讯 - 精选推荐 adapter
 *
 *
 */
public class InformationHotAdapter extends BaseQuickAdapter<InformationNewsModel.DataBean.ListBean, BaseViewHolder> {

    public InformationHotAdapter(int layoutResId, @Nullable List<InformationNewsModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(BaseViewHolder helper, InformationNewsModel.DataBean.ListBean item) {
        // Counts are turned into strings with + "" because an int passed to setText would be read
        // as a string resource ID. isCollect equal to 1 selects ic_like_on, and any other value
        // selects ic_like_off.
        helper.setText(R.id.tv_index_information_hot_title, item.getTheme())
                .setText(R.id.tv_index_information_hot_comment, item.getAssesNumber() + "")
                .setText(R.id.tv_index_information_hot_fabulous, item.getCollectionNumber() + "")
                .setImageResource(R.id.iv_index_information_hot_fabulous, item.getIsCollect() == 1 ? R.mipmap.ic_like_on :
                        R.mipmap.ic_like_off);

        // The return values of the chained calls are dropped, which the CheckResult suppression
        // covers. The options are then applied to the request that loads the getTitle value into
        // the image view.
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.ic_img_empty)
                .error(R.mipmap.ic_img_empty);
        Glide.with(mContext).load(item.getTitle()).apply(options)
                .into((ImageView) helper.getView(R.id.iv_index_information_hot_img));
    }

}
