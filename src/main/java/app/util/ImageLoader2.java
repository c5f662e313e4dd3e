package app.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import c.d.a.b_2;
import c.d.a.m.k.h_2;
import c.d.a.q.g_2;

import com.alralin.shop.R;

/**
 * Each loader returns quietly when the context is null or finishing, or when loading throws, so a
 * failed load leaves the view as it was.
 */
public class ImageLoader2 {

    /**
     * 加载头像
     */
    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }

        try {
            // A Context that is not an Activity throws ClassCastException here, which the catch
            // swallows, so nothing loads.
            if (((Activity) context).isFinishing()) {
                return;
            }

            // The same resource is passed to both e(...) and b(...), one placeholder image for two
            // of the request's states.
            g_2 options = new g_2()
                    .a(h_2.e)
                    .b()
                    .e(R.mipmap.ic_head_gray)
                    .b(R.mipmap.ic_head_gray);
            b_2.e(context).a(url).a(options).a(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * 加载房源图片
     */
    public static void loadRoomImage(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }

        try {
            if (((Activity) context).isFinishing()) {
                return;
            }

            g_2 options = new g_2()
                    .a(h_2.e)
                    .b()
                    .e(R.mipmap.ic_room_gzf)
                    .b(R.mipmap.ic_room_gzf);
            b_2.e(context).a(url).a(options).a(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * 加载图片
     */
    public static void loadEmptyImage(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }

        try {
            if (((Activity) context).isFinishing()) {
                return;
            }

            g_2 options = new g_2()
                    .a(h_2.e)
                    .b()
                    .e(R.mipmap.ic_img_empty)
                    .b(R.mipmap.ic_img_empty);
            b_2.e(context).a(url).a(options).a(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * 加载带占位图片
     */
    public static void loadWithPlaceholder(Context context, String url, @a.b.q int emptyResId, ImageView imageView) {
        if (context == null) {
            return;
        }

        try {
            if (((Activity) context).isFinishing()) {
                return;
            }

            // This is the same chain as the fixed loaders, with the caller's resource id in place
            // of the fixed image.
            g_2 options = new g_2()
                    .a(h_2.e)
                    .b()
                    .e(emptyResId)
                    .b(emptyResId);
            b_2.e(context).a(url).a(options).a(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * 加载图片
     */
    public static void loadWithOptions(Context context, String url, g_2 options, ImageView imageView) {
        if (context == null) {
            return;
        }

        try {
            if (((Activity) context).isFinishing()) {
                return;
            }

            // The caller's options are used as given, with no default placeholder added.
            b_2.e(context).a(url).a(options).a(imageView);
        } catch (Exception e) {
        }
    }
}
