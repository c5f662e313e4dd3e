package com.yanzhenjie.album.api.choice;

import android.content.Context;

import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.ImageSingleWrapper;

/**
 * Stand-in for com.yanzhenjie.album.api.choice.ImageChoice (Album 2.1: the served aar is built on the old
 * support library, which this AndroidX build lacks).
 */
public final class ImageChoice implements Choice<ImageMultipleWrapper, ImageSingleWrapper> {

    private final Context mContext;

    public ImageChoice(Context context) {
        mContext = context;
    }

    @Override
    public ImageMultipleWrapper multipleChoice() {
        return new ImageMultipleWrapper(mContext);
    }

    @Override
    public ImageSingleWrapper singleChoice() {
        return new ImageSingleWrapper(mContext);
    }
}
