/*
 * Callback for a file request: it gets the file or an exception, plus bytes read, total length,
 * progress and speed along the way.
 */
package com.alralin.shop.http;

import java.io.File;

public interface HttpFileCallBack {
    void onSuccess(File response);
    void onError(Exception e);
    void inProgress(long bytesRead, long contentLength, float progress, long networkSpeed);
}
