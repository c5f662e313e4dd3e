package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * Stand-in for com.yanzhenjie.album.api.ImageSingleWrapper (Album 2.1: the served aar is built on the old
 * support library, which this AndroidX build lacks): picks one image, the next path queued with
 * Album.queuePicks.
 */
public final class ImageSingleWrapper
        extends BasicChoiceWrapper<ImageSingleWrapper, ArrayList<AlbumFile>, String, AlbumFile> {

    public ImageSingleWrapper(Context context) {
        super(context);
    }

    @Override
    public void start() {
        ArrayList<AlbumFile> files = Album.takePicks(1);
        finish(!files.isEmpty(), files, "");
    }
}
