/*
 * Sums and empties the internal and external cache folders by walking them recursively; a missing
 * external folder counts as zero and is skipped.
 */
package app.core.base.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders, for the settings screen.
 */
public class CacheUtils {

    public static long getCacheSize(Context context) {
        return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
    }

    /**
     * For example "0.0KB", "512.0KB", "1.25MB".
     */
    public static String getCacheSizeText(Context context) {
        long size = getCacheSize(context);
        // Below 1 MiB the size is shown in KB, so 1536 bytes give 1.5KB, while 3145728 bytes reach
        // the MB branch as 3.00MB.
        if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1fKB", size / 1024.0);
        }
        return String.format(Locale.CHINA, "%.2fMB", size / (1024.0 * 1024.0));
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null when the folder can't be read, and that folder then counts as zero.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before they are deleted, since a folder is only removed when it
            // is empty; the cache roots themselves stay.
            deleteContents(child);
            child.delete();
        }
    }
}
