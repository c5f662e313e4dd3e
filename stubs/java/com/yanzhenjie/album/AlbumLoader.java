package com.yanzhenjie.album;

import android.widget.ImageView;

/**
 * Stand-in for com.yanzhenjie.album.AlbumLoader (Album 2.1: the served aar is built on the old support
 * library, which this AndroidX build lacks): how the album shows an image; the app gives its own
 * (app.util.AlbumImageLoader).
 */
public interface AlbumLoader {

    void load(ImageView imageView, AlbumFile albumFile);

    void load(ImageView imageView, String url);
}
