package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * Stand-in for com.yanzhenjie.album.api.ImageMultipleWrapper (Album 2.1: the served aar is built on the old
 * support library, which this AndroidX build lacks): picks up to selectCount images from the paths queued
 * with Album.queuePicks.
 */
public final class ImageMultipleWrapper
        extends BasicChoiceWrapper<ImageMultipleWrapper, ArrayList<AlbumFile>, String, ArrayList<AlbumFile>> {

    private int mLimitCount = Integer.MAX_VALUE;

    public ImageMultipleWrapper(Context context) {
        super(context);
    }

    public ImageMultipleWrapper selectCount(int count) {
        mLimitCount = count;
        return this;
    }

    @Override
    public void start() {
        ArrayList<AlbumFile> files = Album.takePicks(mLimitCount);
        finish(!files.isEmpty(), files, "");
    }
}
