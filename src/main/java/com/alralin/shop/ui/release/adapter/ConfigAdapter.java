/*
 * Binds each facility to one text chip whose colour and background follow its isChoice flag, using
 * the same chip view and drawables as the requirement grid.
 */
package com.alralin.shop.ui.release.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.release.model.SocialConfigModel;

import java.util.List;

/**
 * Multiple-choice grid of the flat's facilities; each item's isChoice flag marks it.
 */
public class ConfigAdapter extends BaseQuickAdapter<SocialConfigModel.DataBean, BaseViewHolder> {

    public ConfigAdapter(int layoutResId, @Nullable List<SocialConfigModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialConfigModel.DataBean item) {
        // Nothing here reacts to isChoice changing; the caller flips the flag and then notifies
        // the adapter so this runs again.
        helper.setText(R.id.tv_goods_list_type, item.getConfigurationName())
                .setTextColor(R.id.tv_goods_list_type, mContext.getResources().getColor(item.isChoice() ? R.color.white : R.color.color_04112D))
                .setBackgroundRes(R.id.tv_goods_list_type, item.isChoice() ? R.drawable.solid_20_00b176 : R.drawable.stroke_20_dbd9d6);
    }
}
