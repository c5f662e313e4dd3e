package app.shop.core.util;

import android.content.Context;

import java.io.File;

/**
 * Where the app writes its own files.
 */
public class FileUtils {

    /**
     * The app's external files folder, or its internal one when there is no external storage.
     */
    public static String getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when external storage is not available.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
