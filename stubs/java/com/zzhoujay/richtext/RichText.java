package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for com.zzhoujay.richtext.RichText (RichText 3.0, which is not served here): shows HTML in a
 * TextView through Html.fromHtml.
 */
public class RichText {

    private static File sCacheDir;

    RichText() {
    }

    /** Sets the folder for fetched images, the context's cache folder. */
    public static void initCacheDir(Context context) {
        sCacheDir = new File(context.getCacheDir(), "_rt");
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /** Lets go of the texts bound to {@code tag}; no image loads run here, so there is nothing to stop. */
    public static void clear(Object tag) {
    }
}
