package com.yalantis.ucrop.model;

import androidx.annotation.Nullable;

/**
 * Stand-in for com.yalantis.ucrop.model.AspectRatio (uCrop 2.2, whose aar is built on the old support
 * library, which this AndroidX build lacks): a titled width:height ratio.
 */
public class AspectRatio {

    private final String mAspectRatioTitle;
    private final float mAspectRatioX;
    private final float mAspectRatioY;

    public AspectRatio(@Nullable String aspectRatioTitle, float aspectRatioX, float aspectRatioY) {
        mAspectRatioTitle = aspectRatioTitle;
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
    }

    public float getAspectRatioX() {
        return mAspectRatioX;
    }

    public float getAspectRatioY() {
        return mAspectRatioY;
    }
}
