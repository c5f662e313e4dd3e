package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

/**
 * Short toasts for the screens.
 */
public class ToastUtil {

    public static void showShort(Context context, String message) {
        // Toasts must be made on a thread with a Looper, so call this from the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the string resource with that id; a number that names no resource (an error code) is
     * shown as it is.
     */
    public static void showShortResource(Context context, int resId) {
        String message;
        try {
            message = context.getString(resId);
        } catch (Resources.NotFoundException e) {
            message = String.valueOf(resId);
        }
        showShort(context, message);
    }
}
