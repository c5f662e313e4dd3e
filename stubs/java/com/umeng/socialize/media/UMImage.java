package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for com.umeng.socialize.media.UMImage (Umeng share SDK, which is not served here): an image to
 * share, kept as its file.
 */
public class UMImage implements UMediaObject {

    private final File mFile;

    public UMImage(Context context, File file) {
        mFile = file;
    }

    public File asFileImage() {
        return mFile;
    }
}
