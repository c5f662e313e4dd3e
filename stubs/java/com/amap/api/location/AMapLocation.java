package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

/**
 * Stand-in for com.amap.api.location.AMapLocation (AMap location SDK 5.5.0, see AMapLocationClient): a fix
 * (a Location) with AMap's error code, 0 when the fix is good, and its error text. A GPS fix carries no
 * address (AMap names it from its servers).
 */
public class AMapLocation extends Location {

    private final int errorCode;
    private final String errorInfo;

    AMapLocation(Location fix, int errorCode, String errorInfo) {
        super(fix == null ? new Location(LocationManager.GPS_PROVIDER) : fix);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return "";
    }
}
