package com.yanzhenjie.permission.runtime.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Stand-in for com.yanzhenjie.permission.runtime.setting.SettingRequest of AndPermission 2.0 (served as
 * com.yanzhenjie.permission:x:2.0.1, but it asks through its own BridgeActivity from a background thread
 * that waits for the answer; the host, Robolectric, runs no activity that an app starts, so a request would
 * never be answered): opens the app's settings screen, where the user grants permissions.
 */
public class SettingRequest {

    private final Context mContext;

    public SettingRequest(Context context) {
        mContext = context;
    }

    public void start(int requestCode) {
        // Always the app details screen; AndPermission may open a device maker's own permission
        // page instead.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mContext.getPackageName(), null));
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, requestCode);
        } else {
            mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
