package com.amap.api.maps.model;

/**
 * Stand-in for com.amap.api.maps.model.MarkerOptions (AMap 3D map SDK, whose served jar needs native
 * code): what a new marker is made of.
 */
public class MarkerOptions {

    LatLng position;
    int period = 1;
    String title;
    BitmapDescriptor icon;
    boolean draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions period(int period) {
        this.period = period;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
