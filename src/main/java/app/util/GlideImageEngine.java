package app.util;

import a.b.g0;

import android.content.Context;
import android.widget.ImageView;

import c.d.a.b_2;
import c.d.a.q.g_2;
import c.k.c.e.j_2;

import com.alralin.shop.R;

import java.io.File;

/**
 * The image engine for the image viewer; it loads the images for display and fetches them as
 * cached files.
 */
public class GlideImageEngine implements j_2 {

    @Override
    public void a(int position, @g0 Object data, @g0 ImageView imageView) {
        b_2.a(imageView)
                .a(data)
                .a(new g_2().e(R.mipmap.ic_img_empty).d(Integer.MIN_VALUE))
                .a(imageView);
    }

    @Override
    public File a(@g0 Context context, @g0 Object data) {
        try {
            // Waits for the download on the calling thread, so this must not run on the main
            // thread.
            return b_2.e(context)
                    .f()
                    .a(data)
                    .U().get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null means the file could not be fetched.
        return null;
    }
}
