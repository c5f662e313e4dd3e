package app.utils;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Small helpers around dialogs and file uris.
 */
public class AndroidUtils {

    public static void showDialog(Dialog dialog) {
        // The isShowing checks make repeated calls do nothing, and a null dialog is ignored.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * A file uri for the path; the context is kept for callers that pass it.
     */
    public static Uri getUriForPath(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
