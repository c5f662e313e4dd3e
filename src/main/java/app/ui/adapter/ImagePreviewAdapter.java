package app.ui.adapter;

import a.b.h0;

import android.widget.ImageView;

import app.util.ImageLoader2;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;

import java.util.List;

/**
 * Read-only image grid that reuses the picker's layout.
 */
public class ImagePreviewAdapter extends c_2<String, f_2> {
    public ImagePreviewAdapter(@h0 List<String> data) {
        super(R.layout.item_image_list, data);
    }

    @Override
    public void a(f_2 helper, String item) {
        // Always hides the close button because previews cannot be removed.
        helper.d(R.id.iv_select_imgs_close, false);
        ImageLoader2.loadEmptyImage(z, item, ((ImageView) helper.c(R.id.iv_select_imgs_img)));
    }
}
