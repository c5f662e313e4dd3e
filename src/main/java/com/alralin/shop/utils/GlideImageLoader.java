package com.alralin.shop.utils;

import android.content.Context;
import android.widget.ImageView;

import c.d.a.b_2;
import c.d.a.m.k.h_2;
import c.d.a.q.g_2;

import com.alralin.shop.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader that shows the empty-image drawable while loading and on failure.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Load failures are printed and swallowed so one bad banner item cannot crash the page.
        try {
            if (context != null) {
                g_2 options = new g_2()
                        .a(h_2.a)
                        .b()
                        .e(R.mipmap.ic_img_empty)
                        .b(R.mipmap.ic_img_empty);
                b_2.e(context)
                        .a(path)
                        .a(options)
                        .a(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
