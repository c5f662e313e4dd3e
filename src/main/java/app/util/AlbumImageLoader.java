package app.util;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import c.d.a.b_2;
import c.d.a.q.a_2;
import c.d.a.q.g_2;
import c.o.a.d_2;

import com.yanzhenjie.album.AlbumFile;
import com.alralin.shop.R;

/**
 * Adapts the album picker's image callback to the same request chain, using ic_img_empty as the
 * placeholder.
 */
public class AlbumImageLoader implements d_2 {
    @Override
    public void a(ImageView imageView, AlbumFile albumFile) {
        // Loads the file by the path that albumFile.h() returns.
        a(imageView, albumFile.h());
    }

    @Override
    @SuppressLint("CheckResult")
    public void a(ImageView imageView, String imagePath) {
        a_2<g_2> requestOptions = new g_2();
        requestOptions.b(R.mipmap.ic_img_empty).e(R.mipmap.ic_img_empty);
        b_2.e(imageView.getContext()).a(imagePath).a(requestOptions).a(imageView);
    }
}
