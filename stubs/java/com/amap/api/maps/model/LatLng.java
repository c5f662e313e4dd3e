package com.amap.api.maps.model;

/**
 * Stand-in for com.amap.api.maps.model.LatLng (AMap 3D map SDK, whose served jar needs native code that a
 * JVM can't run): a point in degrees.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
