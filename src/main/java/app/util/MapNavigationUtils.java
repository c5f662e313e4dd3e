/*
 * Checks whether the AMap app is installed and launches it on a route plan through an amapuri view
 * intent built from the start and end coordinates.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alralin.shop.constant.MyApplication;

/**
 * Route planning in the AMap app.
 */
public class MapNavigationUtils {

    public static final String AMAP_PACKAGE = "com.autonavi.minimap";

    public static boolean isAmapInstalled() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which
            // becomes false.
            MyApplication.getAppContext().getPackageManager().getPackageInfo(AMAP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the AMap route from the start point (0, 0 and no name: the current position) to the
     * destination, by car.
     */
    public static void openAmapNavigation(Context context, double startLat, double startLon, String startName,
                                          double endLat, double endLon, String endName) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(context.getPackageName());
        // The start is added only when both coordinates are non-zero; a zero in either leaves the
        // start out of the URI, and startName is then ignored too.
        if (startLat != 0 && startLon != 0) {
            uri.append("&slat=").append(startLat).append("&slon=").append(startLon);
            if (startName != null) {
                uri.append("&sname=").append(startName);
            }
        }
        uri.append("&dlat=").append(endLat).append("&dlon=").append(endLon);
        if (endName != null) {
            uri.append("&dname=").append(endName);
        }
        // Fixed parameters close every URI, e.g. ...&dlat=39.9&dlon=116.4&dev=0&t=0.
        uri.append("&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        // Limiting the intent to the AMap package keeps other apps from handling it; when no
        // installed app matches, startActivity throws ActivityNotFoundException.
        intent.setPackage(AMAP_PACKAGE);
        // NEW_TASK lets a non-activity context, such as the application context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
