package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;

import com.zxy.tiny.core.CompressEngine;

/**
 * Stand-in for com.zxy.tiny.Tiny (Tiny 1.1, an image compressor that is not served here). It compresses
 * for real: the source image is decoded with BitmapFactory and written as a JPEG of the options' quality.
 */
public class Tiny {

    private static final Tiny INSTANCE = new Tiny();

    private Application mApplication;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    public CompressEngine source(String file) {
        return new CompressEngine(file);
    }

    public static class BitmapCompressOptions {
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    }

    public static class FileCompressOptions extends BitmapCompressOptions {
        /** JPEG quality, 0..100. */
        public int quality = 76;
        /** The file written; null writes a new file in the app's cache folder. */
        public String outfile;
    }
}
