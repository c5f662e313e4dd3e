package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.yanzhenjie.permission.option.Option;

import java.util.List;

/**
 * Stand-in for com.yanzhenjie.permission.AndPermission of AndPermission 2.0 (served as
 * com.yanzhenjie.permission:x:2.0.1, but it asks through its own BridgeActivity from a background thread
 * that waits for the answer; the host, Robolectric, runs no activity that an app starts, so a request would
 * never be answered). It checks permissions through ContextCompat, so what the host has granted
 * (Robolectric's ShadowApplication grantPermissions/denyPermissions) is the answer.
 */
public class AndPermission {

    public static Option with(Context context) {
        return new Option(context);
    }

    /** Whether one of the denied permissions was denied for good: the system shows no rationale for it. */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!(context instanceof Activity)
                    || !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
