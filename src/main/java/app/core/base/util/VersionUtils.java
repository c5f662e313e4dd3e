/*
 * Looks up the installed package's versionName, and returns an empty string when the package can't
 * be found.
 */
package app.core.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version name from its package info.
 */
public class VersionUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
