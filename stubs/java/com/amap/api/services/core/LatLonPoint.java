package com.amap.api.services.core;

/**
 * Stand-in for com.amap.api.services.core.LatLonPoint (AMap search SDK 7.9.0, whose served jar answers from
 * AMap's servers, which can't be reached here): a point in degrees, latitude first.
 */
public class LatLonPoint {

    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
