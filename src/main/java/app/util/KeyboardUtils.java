/*
 * Hides and shows the input method through InputMethodManager, and moves a bottom view so the
 * keyboard does not cover it. The move is driven by a global layout listener on the window's decor
 * view, which recomputes the offset on every layout pass.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard, and keeps a bottom bar above it.
 */
public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token is used so the keyboard still
        // closes.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Showing needs a focused view to type into; with none, nothing happens.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Moves bottomView up by the height the keyboard covers, and back down when it closes.
     */
    public static void adjustForKeyboard(Activity activity, final View bottomView) {
        final View root = activity.getWindow().getDecorView();
        // Runs on every layout pass of the window, so the offset follows the keyboard as it opens
        // and closes.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int navBar = 0;
                // Before API 23 the inset is not read and the navigation bar counts as 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    WindowInsets insets = root.getRootWindowInsets();
                    if (insets != null) {
                        navBar = insets.getStableInsetBottom();
                    }
                }
                // Height below the visible frame minus the navigation bar's stable inset: root
                // 2400, visible bottom 1500, nav bar 120 gives 780 px covered.
                int covered = root.getHeight() - visible.bottom - navBar;
                // A negative translation lifts the view; with zero or less covered, as when the
                // keyboard is closed, it returns to 0.
                bottomView.setTranslationY(covered > 0 ? -covered : 0);
            }
        });
    }

    public static void adjustBottomView(Activity activity, View bottomView) {
        adjustForKeyboard(activity, bottomView);
    }
}
