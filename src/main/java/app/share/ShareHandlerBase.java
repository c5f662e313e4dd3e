package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.PlatformRegistry;
import app.ShareCallback;
import app.SharePayload;

import com.umeng.socialize.UMAuthListener;

import java.lang.ref.WeakReference;

/**
 * Base of a platform's share handler: it is attached to a screen and a platform, may need an
 * authorisation first, and shares a payload, reporting to a ShareCallback.
 */
public abstract class ShareHandlerBase {
    public Context context;
    /**
     * This starts as an empty reference, so get() returns null and the field itself is never null.
     */
    public WeakReference<Activity> activityRef = new WeakReference<>(null);
    public PlatformRegistry.Platform platform;
    public ShareConfig shareConfig = new ShareConfig();
    public String shareTitle = "";

    public void attach(Context context, PlatformRegistry.Platform platform) {
        this.context = context;
        this.platform = platform;
        // Only an Activity context sets activityRef; any other context leaves the previous value.
        if (context instanceof Activity) {
            this.activityRef = new WeakReference<>((Activity) context);
        }
    }

    public Context getContext() {
        return context;
    }

    public ShareConfig getShareConfig() {
        return shareConfig;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    /**
     * Request code of the screen that the handler starts for a result; 0 when it starts none.
     */
    public int getRequestCode() {
        return 0;
    }

    /**
     * A platform that needs a sign-in overrides this and authorize.
     */
    public boolean isAuthorized() {
        return true;
    }

    /**
     * Does nothing by default, so the listener is not called.
     */
    public void authorize(UMAuthListener listener) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDetach() {
        // Both are dropped so that a detached handler holds no screen; activityRef then gives null
        // again.
        this.context = null;
        this.activityRef = new WeakReference<>(null);
    }

    public abstract boolean share(SharePayload content, ShareCallback listener);
}
