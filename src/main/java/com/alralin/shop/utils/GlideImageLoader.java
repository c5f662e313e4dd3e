/*
 * General-purpose banner image loader that hands each path to Glide, center-crops it, and shows
 * the empty-image drawable while loading and on failure. It differs from the release-rent loader
 * only in its drawable and its disk cache strategy.
 */
package com.alralin.shop.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.alralin.shop.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        try {
            if (context != null) {
                // ALL keeps both the original data and the center-cropped result on disk, so a
                // later load can skip both the download and the transform.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_img_empty)
                        .error(R.mipmap.ic_img_empty);
                Glide.with(context)
                        .load(path)
                        .apply(options)
                        .into(imageView);
            }
        } catch (Exception e) {
            // Synchronous failures are only printed, so the banner never sees an exception from
            // this loader.
            e.printStackTrace();
        }
    }
}
