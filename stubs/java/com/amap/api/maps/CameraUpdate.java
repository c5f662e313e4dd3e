package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * Stand-in for com.amap.api.maps.CameraUpdate (AMap 3D map SDK, whose served jar needs native code): a
 * move of the map's camera.
 */
public class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
