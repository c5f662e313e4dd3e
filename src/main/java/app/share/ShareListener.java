/*
 * Bridges authorization to sharing. Start, error and cancel events are forwarded to the share
 * callback without the int code. Completion instead hands this listener to ShareCompleteRunnable
 * on the priority background path, which restarts the share through shareWithEditor with the
 * stored payload and callback. The map passed to onComplete is not used.
 */
package app.share;

import app.ShareCallback;
import app.SharePayload;
import app.core.ThreadUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ShareListener implements UMAuthListener {
    /**
     * The handler whose shareWithEditor runs once authorization completes.
     */
    public final ShareActivityBase activity;
    public final ShareCallback listener;
    public final SharePayload content;

    public ShareListener(ShareActivityBase activity, ShareCallback listener, SharePayload content) {
        this.activity = activity;
        this.listener = listener;
        this.content = content;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        this.listener.onStart(share_media);
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
        ThreadUtils.executeInBackground(new ShareCompleteRunnable(this), true);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable error) {
        this.listener.onError(share_media, error);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        this.listener.onCancel(share_media);
    }
}
