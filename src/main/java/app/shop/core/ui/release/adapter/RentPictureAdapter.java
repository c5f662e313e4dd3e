/*
 * Binds each picture path to a grid cell with a remove button, or binds the marker "-1" to the add
 * cell.
 */
package app.shop.core.ui.release.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.ImageLoader2;

import com.alralin.shop.R;

import java.util.List;

/**
 * The grid of the flat's pictures after the first one; "-1" is the cell that adds pictures.
 */
public class RentPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RentPictureAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        boolean add = "-1".equals(item);
        // Both the image and the close button report clicks through the adapter's child-click
        // listener; the close button is hidden on the add cell.
        helper.addOnClickListener(R.id.iv_release_rent_edit_picture_img, R.id.iv_release_rent_edit_picture_close)
                .setGone(R.id.iv_release_rent_edit_picture_close, !add);
        ImageView imageView = helper.getView(R.id.iv_release_rent_edit_picture_img);
        if (add) {
            // The add cell shows a fixed icon instead of loading "-1" as a path.
            imageView.setImageResource(R.mipmap.ic_release_add_image);
        } else {
            ImageLoader2.loadEmptyImage(mContext, item, imageView);
        }
    }
}
