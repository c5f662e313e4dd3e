package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for com.amap.api.services.geocoder.RegeocodeQuery (AMap search SDK 7.9.0, whose served jar asks
 * AMap's servers, which can't be reached here): the point to name, the radius in metres to look within and
 * the coordinate system (GeocodeSearch.AMAP).
 */
public class RegeocodeQuery {

    private final LatLonPoint point;
    private final float radius;

    /**
     * The stub drops latLonType, which AMap's query keeps.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public float getRadius() {
        return radius;
    }
}
