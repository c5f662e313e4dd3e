/*
 * Converts dp to whole pixels and reads the screen width, both from the context's display metrics.
 */
package app.util;

import android.content.Context;

/**
 * dp to pixel conversion and the screen width.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results: 10 dp at density 2.75 is 27.5,
        // giving 28.
        return (int) (dp * density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
