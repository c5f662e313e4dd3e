// Stand-in for android-pickers 1.0.3 (cn.addapp.pickers.util.ConvertUtils), which is not served here.
package cn.addapp.pickers.util;

import android.content.Context;

public class ConvertUtils {

    /** dp to px. */
    public static int toPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
