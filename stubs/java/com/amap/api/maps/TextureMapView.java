package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for com.amap.api.maps.TextureMapView (AMap 3D map SDK, whose served jar needs native code that a JVM
 * can't run): the same plain view as the {@link MapView} stand-in, which holds the map's state and draws no tiles.
 */
public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
