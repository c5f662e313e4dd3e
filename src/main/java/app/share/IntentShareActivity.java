package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.PlatformRegistry;
import app.ShareCallback;
import app.SharePayload;
import app.ShareSettings;
import app.utils.AndroidUtils;
import app.utils.ErrorMessages;
import app.utils.LogUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

public class IntentShareActivity extends ShareHandlerBase {
    public Activity activity;

    @Override
    public void attach(Context context, PlatformRegistry.Platform platform) {
        super.attach(context, platform);
        // The cast throws ClassCastException if the context is not an Activity.
        this.activity = (Activity)context;
    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public boolean share(SharePayload shareData, ShareCallback shareListener) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        UMediaObject mediaObj = shareData.media;
        if(mediaObj != null && mediaObj instanceof UMImage) {
            intent.setType("image/*");
            UMImage image = (UMImage)shareData.media;
            // Only an image with a file path gets an EXTRA_STREAM URI; without one, the intent
            // still carries the image type but no stream.
            if(image.asFileImage().getPath() != null) {
                intent.putExtra("android.intent.extra.STREAM", AndroidUtils.getUriForPath(this.getContext(), image.asFileImage().getPath()));
            }
        } else {
            intent.setType("text/plain");
        }

        intent.putExtra("android.intent.extra.SUBJECT", shareData.subject);
        intent.putExtra("android.intent.extra.TEXT", shareData.text);
        Intent chooser = Intent.createChooser(intent, ShareSettings.chooserTitle);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
        chooser.addFlags(268435456);

        try {
            // With no activity, or one that is finishing, no chooser is shown, yet onResult is
            // still called below.
            if(this.activity != null && !this.activity.isFinishing()) {
                this.activity.startActivity(chooser);
            }

            // Success is reported as soon as the chooser starts; the target the user picks is not
            // tracked.
            shareListener.onResult(SHARE_MEDIA.MORE);
        } catch (Exception e) {
            LogUtils.error(ErrorMessages.Sharing.INTENT_SHARE_FAILED, e);
            shareListener.onError(SHARE_MEDIA.MORE, e);
        }

        // Returns true whatever the outcome; the result reaches the caller only through the
        // callback.
        return true;
    }
}
