package app;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Listener of one share: started, done, failed or cancelled on the given platform.
 */
public interface ShareCallback {
    void onStart(SHARE_MEDIA media);

    void onResult(SHARE_MEDIA media);

    void onError(SHARE_MEDIA media, Throwable error);

    void onCancel(SHARE_MEDIA media);
}
