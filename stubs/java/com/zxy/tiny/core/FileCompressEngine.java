/*
 * Decodes the file, writes the JPEG and calls back all on the caller's thread before compress()
 * returns, unlike Tiny, which compresses off the main thread and answers on it.
 */
package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for com.zxy.tiny.core.FileCompressEngine (Tiny 1.1, which is not served here): decodes the
 * source file and writes it as a JPEG with the options' quality, then reports the bitmap and the file.
 */
public class FileCompressEngine {

    private final String mSource;
    private Tiny.FileCompressOptions mOptions = new Tiny.FileCompressOptions();

    public FileCompressEngine(String source) {
        mSource = source;
    }

    public FileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        mOptions = options;
        return this;
    }

    public void compress(FileWithBitmapCallback callback) {
        try {
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inPreferredConfig = mOptions.config;
            Bitmap bitmap = BitmapFactory.decodeFile(mSource, decode);
            if (bitmap == null) {
                throw new IOException("cannot decode " + mSource);
            }
            File out = mOptions.outfile != null ? new File(mOptions.outfile)
                    : new File(new File(Tiny.getInstance().getApplication().getCacheDir(), "tiny"),
                    System.currentTimeMillis() + ".jpg");
            out.getParentFile().mkdirs();
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, mOptions.quality, stream);
            }
            callback.callback(true, bitmap, out.getAbsolutePath(), null);
        } catch (IOException e) {
            callback.callback(false, null, null, e);
        }
    }
}
