/*
 * Base for platform handlers that share through a server request, optionally by way of an editor
 * screen. share authorizes first when needed; ShareListener then resumes with shareWithEditor.
 * shareWithEditor either pushes a pending entry and opens the editor for a result, or sends the
 * request straight away in the background. onActivityResult pops the pending entry for this
 * handler's request code and either cancels it or parses the edited extras and sends them.
 * shareDirectly makes the RestApi call and reports the outcome to the callback on the main thread.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.PlatformRegistry;
import app.ShareCallback;
import app.SharePayload;
import app.core.ThreadUtils;
import app.extras.ShareExtrasConverter;
import app.net.RestApi;
import app.net.base.BaseResponse;
import app.net.base.ShareRequest;
import app.net.results.ShareResponse;
import app.utils.ErrorMessages;
import app.utils.LogUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UmengErrorCode;

import java.util.Stack;

public abstract class ShareActivityBase extends ShareHandlerBase implements ShareExtrasConverter {
    /**
     * Last in, first out: each editor launch pushes one entry and each matching result pops the
     * newest, so a result is paired with the most recent share started.
     */
    public Stack<ShareStackEntry> pendingShares = new Stack();

    @Override
    public void attach(Context context, PlatformRegistry.Platform platform) {
        super.attach(context, platform);
    }

    public abstract SHARE_MEDIA getShareMedia();

    public abstract String getShareName();

    public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code are ignored.
        if (requestCode == this.getRequestCode()) {
            // Result code 1000 counts as a cancel: the newest pending entry is popped and its
            // callback gets onCancel.
            if (resultCode == 1000) {
                if (!this.pendingShares.isEmpty()) {
                    ShareStackEntry stackEntry = this.pendingShares.pop();
                    if (stackEntry != null) {
                        ShareStackEntry.getListener(stackEntry).onCancel(this.getShareMedia());
                    }
                }
            } else if (data != null && data.hasExtra("txt")) {
                if (!this.pendingShares.empty()) {
                    final ShareStackEntry stackEntry = this.pendingShares.pop();
                    final Bundle extras = data.getExtras();
                    // The entry is already popped, so a result other than RESULT_OK ends that
                    // share with onCancel.
                    if (resultCode == Activity.RESULT_OK) {
                        // Parsing the extras and sending run on the priority background path,
                        // because shareDirectly makes the network call.
                        ThreadUtils.executeInBackground(new Runnable() {
                            public void run() {
                                SharePayload payload = ShareActivityBase.this.parseExtras(stackEntry.shareData, extras);
                                ShareActivityBase.this.shareDirectly(payload, ShareStackEntry.getListener(stackEntry));
                            }
                        }, true);
                    } else if (ShareStackEntry.getListener(stackEntry) != null) {
                        ShareStackEntry.getListener(stackEntry).onCancel(this.getShareMedia());
                    }
                }
            } else {
                this.handleActivityResult(requestCode, resultCode, data);
            }

        }
    }

    public abstract void onShareAuthRequired();

    @Override
    public boolean share(final SharePayload content, final ShareCallback listener) {
        // When not yet authorized, the share is deferred: ShareListener calls shareWithEditor once
        // authorization completes.
        if (this.isAuthorized()) {
            this.shareWithEditor(content, listener);
        } else {
            this.authorize(new ShareListener(this, listener, content));
        }

        // Always returns false; the outcome arrives only through the callback.
        return false;
    }

    public void shareWithEditor(final SharePayload content, final ShareCallback listener) {
        if (this.getShareConfig().isEditorEnabled()) {
            ShareStackEntry stackEntry = new ShareStackEntry();
            stackEntry.shareData = content;
            ShareStackEntry.setListener(stackEntry, listener);
            // Pushed before launching so that onActivityResult can pop it; if the activity is gone
            // or finishing, nothing is launched.
            this.pendingShares.push(stackEntry);
            if (this.activityRef.get() != null && !this.activityRef.get().isFinishing()) {
                try {
                    // The editor is loaded by name, so its presence is only known at runtime.
                    Class editorClass = Class.forName("com.umeng.socialize.editorpage.ShareActivity");
                    Intent intent = new Intent(this.activityRef.get(), editorClass);
                    intent.putExtras(this.createExtras(content));
                    // The editor's result comes back to onActivityResult under getRequestCode.
                    this.activityRef.get().startActivityForResult(intent, this.getRequestCode());
                } catch (ClassNotFoundException classException) {
                    // Without the editor class the share falls back to sending directly on the
                    // priority background path.
                    ThreadUtils.executeInBackground(new Runnable() {
                        public void run() {
                            ShareActivityBase.this.shareDirectly(content, listener);
                        }
                    }, true);
                    LogUtils.error(ErrorMessages.Sharing.EDITOR_NOT_FOUND, classException);
                    classException.printStackTrace();
                }

            }
        } else {
            // With the editor disabled, no stack entry is made and the payload is sent directly.
            ThreadUtils.executeInBackground(new Runnable() {
                public void run() {
                    ShareActivityBase.this.shareDirectly(content, listener);
                }
            }, true);
        }
    }

    /**
     * In this class it is called only from background runnables; each of its three outcomes is
     * posted to the callback on the main thread.
     */
    public void shareDirectly(final SharePayload content, final ShareCallback listener) {
        final SHARE_MEDIA media = this.getShareMedia();
        String platform = media.toString().toLowerCase();
        String shareName = this.getShareName();
        ShareRequest request = new ShareRequest(this.getContext(), platform, content.text);
        request.setMedia(content.media);
        request.setShareName(shareName);
        request.setMode(0);
        final BaseResponse response = RestApi.doShare(request);
        if (response == null) {
            ThreadUtils.runOnMainThread(new Runnable() {
                public void run() {
                    listener.onError(media, new Throwable(UmengErrorCode.ShareFailed.getMessage() + "response is null"));
                }
            });
        } else if (!response.isOk()) {
            ThreadUtils.runOnMainThread(new Runnable() {
                public void run() {
                    // Status 5027: reset through onShareAuthRequired and share again.
                    if (response.statusCode == 5027) {
                        ShareActivityBase.this.onShareAuthRequired();
                        // share checks isAuthorized again, so the resend may go through
                        // authorization first.
                        ShareActivityBase.this.share(content, listener);
                    } else {
                        // The failure text is the ShareFailed message followed by the response's
                        // own message.
                        listener.onError(media, new Throwable(UmengErrorCode.ShareFailed.getMessage() + ((ShareResponse) response).message));
                    }

                }
            });
        } else {
            ThreadUtils.runOnMainThread(new Runnable() {
                public void run() {
                    listener.onResult(media);
                }
            });
        }

    }

    /**
     * Keeps a payload paired with its callback while the editor screen is open.
     */
    public static class ShareStackEntry {
        public SharePayload shareData;
        public ShareCallback listener;

        public ShareStackEntry() {
        }

        public static ShareCallback getListener(ShareStackEntry entry) {
            return entry.listener;
        }

        public static ShareCallback setListener(ShareStackEntry entry, ShareCallback listener) {
            return entry.listener = listener;
        }
    }
}
