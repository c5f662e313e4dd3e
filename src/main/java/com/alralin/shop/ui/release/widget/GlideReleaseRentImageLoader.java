/*
 * Loads banner images into an ImageView with Glide, implementing the banner library's ImageLoader
 * callback. It center-crops each image and shows the release-rent background drawable while
 * loading and when the load fails.
 */
package com.alralin.shop.ui.release.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.alralin.shop.R;
import com.youth.banner.loader.ImageLoader;

public class GlideReleaseRentImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        try {
            // A null context skips the load entirely, so the ImageView keeps whatever it already
            // shows.
            if (context != null) {
                // AUTOMATIC lets Glide pick which form of the image to keep on disk based on where
                // the source comes from.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_release_rent_bg)
                        .error(R.mipmap.ic_release_rent_bg);
                Glide.with(context)
                        .load(path)
                        .apply(options)
                        .into(imageView);
            }
        } catch (Exception e) {
            // Only exceptions thrown synchronously while building or starting the request land
            // here and are just printed; failures of the asynchronous load show the error drawable
            // instead.
            e.printStackTrace();
        }
    }
}
