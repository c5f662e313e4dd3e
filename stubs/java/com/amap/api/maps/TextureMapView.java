package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for com.amap.api.maps.TextureMapView (AMap 3D map SDK, whose served jar needs native code that a JVM
 * can't run): a plain view that holds the map's state ({@link AMap}) and draws no tiles.
 */
public class TextureMapView extends FrameLayout {

    private final AMap mMap = new AMap();

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
