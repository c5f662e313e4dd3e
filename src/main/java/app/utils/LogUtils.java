package app.utils;

import android.util.Log;

/**
 * Writes errors to the log under one tag.
 */
public class LogUtils {

    public static final String TAG = "shop";

    public static void error(String message, Throwable throwable) {
        // Every error shares one tag, so one logcat filter finds them all.
        Log.e(TAG, message, throwable);
    }
}
