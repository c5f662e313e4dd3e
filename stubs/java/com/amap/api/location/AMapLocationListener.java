package com.amap.api.location;

/**
 * Stand-in for com.amap.api.location.AMapLocationListener (AMap location SDK 5.5.0, see AMapLocationClient):
 * called with each fix or error.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
