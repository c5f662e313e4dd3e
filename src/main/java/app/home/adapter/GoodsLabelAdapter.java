/*
 * Renders each string of a list as a small text tag, and highlights only the first tag.
 */
package app.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;

import java.util.List;

/**
 * 功能描述：房源标签 adapter
 *
 */
public class GoodsLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GoodsLabelAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Position 0 gets color_01B478 text on a color_F0FCF6 background, and every other position
        // gets color_8C9199 on color_F2F6FE. The choice follows getLayoutPosition, not the
        // string's content, so whichever label the caller puts first is the one highlighted.
        helper.setText(R.id.tv_home_goods_label, item)
                .setTextColor(R.id.tv_home_goods_label,
                        mContext.getResources().getColor(helper.getLayoutPosition()==0?R.color.color_01B478:R.color.color_8C9199))
                .setBackgroundRes(R.id.tv_home_goods_label,helper.getLayoutPosition()==0?R.color.color_F0FCF6:R.color.color_F2F6FE);
    }
}
