/*
 * Shows a read-only set of images by reusing the selectable image item layout with its close
 * button hidden.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import android.widget.ImageView;

import app.util.ImageLoader2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;

import java.util.List;

public class ImagePreviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImagePreviewAdapter(@Nullable List<String> data) {
        super(R.layout.item_image_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Hiding the close button on every row is what makes this read-only, since
        // SelectImageAdapter binds the same layout with the button shown.
        helper.setGone(R.id.iv_select_imgs_close, false);
        ImageLoader2.loadEmptyImage(mContext, item, ((ImageView) helper.getView(R.id.iv_select_imgs_img)));
    }
}
