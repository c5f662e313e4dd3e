/*
 * Shows the chosen images plus an add slot, and reports taps on both the image and its close icon
 * as child clicks. Images load with the gray add icon as placeholder, and no entry may be null,
 * since each one is compared with equals.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import android.widget.ImageView;

import app.util.ImageLoader2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;

import java.util.List;

public class SelectImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SelectImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_image_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // "-1" marks the "add image" placeholder entry, which has no close button
        helper.addOnClickListener(new int[]{R.id.iv_select_imgs_close})
                .addOnClickListener(new int[]{R.id.iv_select_imgs_img})
                .setGone(R.id.iv_select_imgs_close, !item.equals("-1"));

        ImageLoader2.loadWithPlaceholder(mContext, item, R.mipmap.ic_img_add_gray, ((ImageView) helper.getView(R.id.iv_select_imgs_img)));
    }
}
