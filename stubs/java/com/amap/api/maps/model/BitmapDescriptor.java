package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for com.amap.api.maps.model.BitmapDescriptor (AMap 3D map SDK, whose served jar needs native
 * code): a marker's icon.
 */
public class BitmapDescriptor {

    private final Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
