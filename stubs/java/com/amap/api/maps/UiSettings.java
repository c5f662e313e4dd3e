package com.amap.api.maps;

/**
 * Stand-in for com.amap.api.maps.UiSettings (AMap 3D map SDK, whose served jar needs native code): the
 * map's controls and gestures, kept as set.
 */
public class UiSettings {

    private boolean zoomControlsEnabled = true;
    private boolean zoomInByScreenCenter;
    private boolean zoomGesturesEnabled = true;
    private boolean allGesturesEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setZoomInByScreenCenter(boolean enabled) {
        zoomInByScreenCenter = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
