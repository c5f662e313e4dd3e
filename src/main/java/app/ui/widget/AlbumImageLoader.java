/*
 * Displays album images: the AlbumFile overload takes the string returned by h() and passes it to
 * the String overload, which loads it into the view.
 */
package app.ui.widget;

import android.widget.ImageView;

import c.d.a.b_2;
import c.o.a.d_2;

import com.yanzhenjie.album.AlbumFile;
import com.alralin.shop.R;

/**
 * 相册图片加载
 */
public class AlbumImageLoader implements d_2 {

    @Override
    public void a(ImageView imageView, AlbumFile image) {
        a(imageView, image.h());
    }

    @Override
    public void a(ImageView imageView, String url) {
        // The empty-image icon is passed to two calls in the chain before the target view.
        b_2
                .e(imageView.getContext())
                .a(url)
                .b(R.mipmap.ic_img_empty)
                .e(R.mipmap.ic_img_empty)
                .a(imageView);
    }
}
