/*
 * Resumes a share after authorization by calling shareWithEditor on the handler with the payload
 * and callback held by the ShareListener.
 */
package app.share;

public class ShareCompleteRunnable implements Runnable {
    public final ShareListener shareListener;

    public ShareCompleteRunnable(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void run() {
        ShareListener owner = this.shareListener;
        owner.activity.shareWithEditor(owner.content, owner.listener);
    }
}
