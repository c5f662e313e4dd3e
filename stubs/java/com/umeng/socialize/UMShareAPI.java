package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for com.umeng.socialize.UMShareAPI (Umeng share SDK, which is not served here, needs native
 * code and WeChat's sign-in service, which can't be had). Signing in is the user's and WeChat's part: the
 * platform data (openid, unionid, name, iconurl ...) is what a test or the start command gave
 * {@link #setPlatformInfo}; getPlatformInfo hands it to onComplete, or calls onError when none was given.
 */
public class UMShareAPI {

    private static UMShareAPI sInstance;
    private static Map<String, String> sPlatformInfo;

    private UMShareConfig mShareConfig = new UMShareConfig();

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** Stand-in hook: the data that the WeChat sign-in gives next; null means it fails. */
    public static void setPlatformInfo(Map<String, String> info) {
        sPlatformInfo = info;
    }

    public void setShareConfig(UMShareConfig config) {
        mShareConfig = config;
    }

    /** No WeChat screen is opened here, so no result comes back to pass on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Calls the listener at once, before returning; the Umeng SDK answers later, once WeChat hands
     * the sign-in back.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (sPlatformInfo != null) {
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, new HashMap<>(sPlatformInfo));
        } else {
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                    new Throwable("授权失败: " + platform + " gave no user info"));
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
    }
}
