package com.zzhoujay.richtext;

/**
 * Stand-in for com.zzhoujay.richtext.ImageHolder (RichText 3.0, which is not served here): how a rich
 * text's images are scaled.
 */
public class ImageHolder {

    public enum ScaleType {
        none,
        fit_auto
    }
}
