package com.zxy.tiny.callback;

import android.graphics.Bitmap;

/**
 * Stand-in for com.zxy.tiny.callback.FileWithBitmapCallback (Tiny 1.1, which is not served here).
 */
public interface FileWithBitmapCallback {

    void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t);
}
