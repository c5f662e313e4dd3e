package app.ui.adapter;

import a.b.h0;

import android.widget.ImageView;

import app.util.ImageLoader2;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;

import java.util.List;

/**
 * Grid of chosen images whose entries are image paths.
 */
public class SelectImageAdapter extends c_2<String, f_2> {
    public SelectImageAdapter(@h0 List<String> data) {
        super(R.layout.item_image_list, data);
    }

    @Override
    public void a(f_2 helper, String item) {
        // "-1" marks the "add image" placeholder entry, which has no close button
        helper.a(new int[]{R.id.iv_select_imgs_close})
                .a(new int[]{R.id.iv_select_imgs_img})
                .d(R.id.iv_select_imgs_close, !item.equals("-1"));

        // A placeholder image is shown when the item cannot be loaded, including the add entry.
        ImageLoader2.loadWithPlaceholder(z, item, R.mipmap.ic_img_add_gray, ((ImageView) helper.c(R.id.iv_select_imgs_img)));
    }
}
