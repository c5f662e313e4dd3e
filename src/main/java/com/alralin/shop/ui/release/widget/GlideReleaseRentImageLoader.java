package com.alralin.shop.ui.release.widget;

import android.content.Context;
import android.widget.ImageView;

import c.d.a.b_2;
import c.d.a.m.k.h_2;
import c.d.a.q.g_2;

import com.alralin.shop.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader for the release-rent screen, with the release-rent background as both
 * placeholder and error image.
 */
public class GlideReleaseRentImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any exception while building or starting the load is printed and swallowed, so a bad
        // path leaves the view unchanged instead of crashing the banner.
        try {
            // A null context skips loading entirely.
            if (context != null) {
                g_2 options = new g_2()
                        .a(h_2.e)
                        .b()
                        .e(R.mipmap.ic_release_rent_bg)
                        .b(R.mipmap.ic_release_rent_bg);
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
