/*
 * Static helpers that load an image URL or drawable resource into an ImageView with Glide. Each
 * one returns without loading when the context is null or is an Activity that is finishing. Each
 * also swallows, without logging, any exception thrown while it builds or starts the request. The
 * first four helpers share one option set (automatic disk caching, center crop, one drawable for
 * both placeholder and error) and differ only in that drawable. The loadWithOptions overloads
 * apply the caller's options unchanged.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.alralin.shop.R;

public class ImageLoader2 {

    /**
     * 加载头像
     */
    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        // Checked outside the try block, so a null context returns before any request is built.
        if (context == null) {
            return;
        }

        try {
            // Only an Activity context is checked for finishing; any other Context loads as usual.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }

            // The same resource is passed to both placeholder(...) and error(...), one placeholder
            // image for two of the request's states.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_head_gray)
                    .error(R.mipmap.ic_head_gray);
            // Glide.with(context) ties the request to that context's lifecycle; an exception here
            // is caught below and ignored.
            Glide.with(context).load(url).apply(options).into(imageView);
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
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_room_gzf)
                    .error(R.mipmap.ic_room_gzf);
            // Uses the room drawable for both placeholder and error, so a URL that fails to load
            // still shows the room image.
            Glide.with(context).load(url).apply(options).into(imageView);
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
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_img_empty)
                    .error(R.mipmap.ic_img_empty);
            // ic_img_empty is the fallback here, the same drawable that AlbumImageLoader and
            // GlideImageEngine use.
            Glide.with(context).load(url).apply(options).into(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * 加载带占位图片
     */
    public static void loadWithPlaceholder(Context context, String url, @androidx.annotation.DrawableRes int emptyResId, ImageView imageView) {
        if (context == null) {
            return;
        }

        try {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }

            // emptyResId is a drawable resource id, as the DrawableRes annotation marks, and
            // serves as both placeholder and error image.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
                    .placeholder(emptyResId)
                    .error(emptyResId);
            Glide.with(context).load(url).apply(options).into(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * 加载图片
     */
    public static void loadWithOptions(Context context, String url, RequestOptions options, ImageView imageView) {
        if (context == null) {
            return;
        }

        try {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }

            // The caller's options are applied as given, so any placeholder, cropping or caching
            // comes only from them.
            Glide.with(context).load(url).apply(options).into(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * The same as above for an image from the app's resources.
     */
    public static void loadWithOptions(Context context, @androidx.annotation.DrawableRes int resId, RequestOptions options, ImageView imageView) {
        if (context == null) {
            return;
        }

        try {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }

            // Loads the drawable resId rather than a URL; the null-context and finishing-Activity
            // checks are the same as for URLs.
            Glide.with(context).load(resId).apply(options).into(imageView);
        } catch (Exception e) {
        }
    }
}
