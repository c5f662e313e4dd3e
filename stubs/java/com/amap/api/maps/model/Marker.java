package com.amap.api.maps.model;

import java.util.List;

/**
 * Stand-in for com.amap.api.maps.model.Marker (AMap 3D map SDK, whose served jar needs native code): a
 * marker on the map, made by AMap.addMarker.
 */
public class Marker {

    private final MarkerOptions mOptions;
    private final List<Marker> mMapMarkers;

    /** Made by AMap.addMarker; {@code mapMarkers} is the map's list that holds it. */
    public Marker(MarkerOptions options, List<Marker> mapMarkers) {
        mOptions = options;
        mMapMarkers = mapMarkers;
    }

    public LatLng getPosition() {
        return mOptions.position;
    }

    public int getPeriod() {
        return mOptions.period;
    }

    public String getTitle() {
        return mOptions.title;
    }

    public void remove() {
        mMapMarkers.remove(this);
    }
}
