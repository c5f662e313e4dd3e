/*
 * Requests Android runtime permissions through AndPermission and reports the outcome to an
 * OnPermissionLinstener. request stores the context, permissions and callback in static fields,
 * which onSettingsReturn and showPermissionRationale read later. As a result only one request is
 * tracked at a time, and a new call replaces the last. A denial marked as permanent opens a
 * confirm dialog that leads to the app's settings screen under SETTING_REQUEST_CODE. The host must
 * pass the returned request code to onSettingsReturn, which then reports success or shows the
 * dialog again.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alralin.shop.Interface.OnPermissionLinstener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import com.alralin.shop.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    /**
     * Static, so the Context given to request stays referenced until the next request replaces it.
     */
    public static Context context;
    public static String[] permissions;
    public static final String TAG = "c.p.a.j.t";

    public static final int SETTING_REQUEST_CODE = 2198;

    public static OnPermissionLinstener callback;

    /**
     * Holds the list from the latest grant or denial callback; showPermissionRationale names the
     * permissions it contains.
     */
    public static List<String> deniedPermissions = new ArrayList<>();

    public static Context getContext() {
        return context;
    }

    /**
     * 显示申请理由
     */
    public static void showPermissionRationale() {
        try {
            // Turns the permission strings into readable names and joins them one per line into
            // the message_permission_rationale string.
            List<String> permissionNames = Permission.transformText(context, deniedPermissions);
            String message = context.getString(R.string.message_permission_rationale,
                    TextUtils.join("\n", permissionNames));

            new XPopup.Builder(context)
                    .asConfirm("我们需要以下权限", message, "取消", "去设置", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Uses the stored context to open the app's settings page; the result
                            // comes back under SETTING_REQUEST_CODE.
                            AndPermission.with(PermissionHelper.getContext())
                                    .runtime()
                                    .setting()
                                    .start(SETTING_REQUEST_CODE);
                        }
                    }, null, false).bindLayout(R.layout.dialog_prompt).show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only printed; the callback is
            // not told.
            e.printStackTrace();

            System.out.println(TAG + ":" + e.getMessage());
        }
    }

    @SuppressLint("WrongConstant")
    public static void request(final Context context, String[] permissions, OnPermissionLinstener callback) {
        PermissionHelper.context = context;
        PermissionHelper.permissions = permissions;

        PermissionHelper.callback = callback;

        try {
            // Below Android 6.0 (M) the else branch reports success without asking, since
            // permissions there are granted at install.
            if (ContextCompat.checkSelfPermission(context, String.valueOf(permissions)) != PackageManager.PERMISSION_GRANTED &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AndPermission.with(context)
                        .runtime()
                        .permission(permissions)
                        .onGranted(permissions1 -> {
                            PermissionHelper.deniedPermissions = permissions1;

                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }).onDenied(permissions2 -> {
                    // When hasAlwaysDeniedPermission returns true, the rationale dialog is shown and
                    // callback.onCancel is not called.
                    if (AndPermission.hasAlwaysDeniedPermission(context, permissions2)) {
                        PermissionHelper.deniedPermissions = permissions2;

                        PermissionHelper.showPermissionRationale();
                    } else {
                        // A denial that can still be asked about again goes back to the caller
                        // along with the denied list.
                        PermissionHelper.deniedPermissions = permissions2;

                        if (callback != null) {
                            callback.onCancel(permissions2);
                        }
                    }
                }).start();
            } else {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            // On any exception the callback gets onCancel with a null list.
            if (callback != null) {
                callback.onCancel(null);
            }

            System.out.println(TAG + ":" + e.getMessage());
        }
    }

    public static void onSettingsReturn(int requestCode) {
        // Does nothing until request has run at least once, since the context and permissions are
        // only set there.
        if (PermissionHelper.context != null && PermissionHelper.permissions != null) {
            if (requestCode == SETTING_REQUEST_CODE) {
                try {
                    // Rechecks every stored permission, so success needs all of them granted in
                    // settings.
                    if (AndPermission.hasPermissions(PermissionHelper.context, PermissionHelper.permissions)) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        // If the permissions are still not granted, the rationale is shown again
                        // and onCancel is never called.
                        showPermissionRationale();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    System.out.println(TAG + ":" + e.getMessage());
                }
            }
        }
    }
}
