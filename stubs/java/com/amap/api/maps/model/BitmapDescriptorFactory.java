package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for com.amap.api.maps.model.BitmapDescriptorFactory (AMap 3D map SDK, whose served jar needs
 * native code): marker icons.
 */
public class BitmapDescriptorFactory {

    /** The default pin, drawn in the colour of the given hue (0..360). */
    public static BitmapDescriptor defaultMarker(float hue) {
        // Solid block, not AMap's pin shape.
        Bitmap bitmap = Bitmap.createBitmap(24, 36, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.HSVToColor(new float[]{hue, 1f, 1f}));
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
