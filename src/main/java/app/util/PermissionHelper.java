package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import app.callback.PermissionCallback;
import c.o.c.b_2;

import com.alralin.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last request's context, permissions and callback in static fields, so only one request
 * can be in flight at a time.
 */
public class PermissionHelper {

    public static Context context;
    public static String[] permissions;
    public static final String TAG = "c.p.a.j.t";

    /**
     * The request code used when opening the settings screen; the matching result must be passed
     * to onSettingsReturn.
     */
    public static final int SETTING_REQUEST_CODE = 2198;

    public static PermissionCallback callback;

    public static List<String> deniedPermissions = new ArrayList<>();

    public static Context getContext() {
        return context;
    }

    /**
     * 显示申请理由
     */
    public static void showPermissionRationale() {
        try {
            // Turns the denied permissions into readable names, one per line, for the rationale
            // text.
            List<String> permissionNames = c.o.c.m.f_2.a(context, deniedPermissions);
            String message = context.getString(R.string.message_permission_rationale,
                    TextUtils.join("\n", permissionNames));

            new c.k.c.b_2.a_2(context)
                    .a("我们需要以下权限", message, "取消", "去设置", new c.k.c.e.c_2() {
                        @Override
                        public void a() {
                            // Opens the app's permission settings through the stored context; the
                            // result comes back with SETTING_REQUEST_CODE.
                            b_2.b(PermissionHelper.getContext())
                                    .d()
                                    .a()
                                    .a(SETTING_REQUEST_CODE);
                        }
                    }, null, false).a(R.layout.dialog_prompt).r();
        } catch (Exception e) {
            e.printStackTrace();

            System.out.println(TAG + ":" + e.getMessage());
        }
    }

    @SuppressLint("WrongConstant")
    public static void request(final Context context, String[] permissions, PermissionCallback callback) {
        // The static fields are overwritten on every call, which keeps the context alive until the
        // next request.
        PermissionHelper.context = context;
        PermissionHelper.permissions = permissions;

        PermissionHelper.callback = callback;

        try {
            // This checks String.valueOf of the array as one permission name, not each permission
            // in the array.
            if (a.j.c.b_2.a(context, String.valueOf(permissions)) != PackageManager.PERMISSION_GRANTED &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                b_2.b(context)
                        .d()
                        .a(permissions)
                        .a(permissions1 -> {
                            // Both lists that come back are stored in deniedPermissions, whichever
                            // callback is used.
                            PermissionHelper.deniedPermissions = permissions1;

                            if (callback != null) {
                                callback.onGranted();
                            }
                        }).b(permissions2 -> {
                    // When b_2.a returns true, the rationale dialog is shown and callback.onDenied
                    // is not called.
                    if (b_2.a(context, permissions2)) {
                        PermissionHelper.deniedPermissions = permissions2;

                        PermissionHelper.showPermissionRationale();
                    } else {
                        PermissionHelper.deniedPermissions = permissions2;

                        if (callback != null) {
                            callback.onDenied(permissions2);
                        }
                    }
                }).start();
            } else {
                if (callback != null) {
                    callback.onGranted();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            // On any exception the callback gets onDenied with a null list.
            if (callback != null) {
                callback.onDenied(null);
            }

            System.out.println(TAG + ":" + e.getMessage());
        }
    }

    public static void onSettingsReturn(int requestCode) {
        // Does nothing until request() has stored a context and permissions.
        if (PermissionHelper.context != null && PermissionHelper.permissions != null) {
            if (requestCode == SETTING_REQUEST_CODE) {
                try {
                    if (b_2.b(PermissionHelper.context, PermissionHelper.permissions)) {
                        if (callback != null) {
                            callback.onGranted();
                        }
                    } else {
                        // If the permissions are still not granted, the rationale is shown again
                        // and onDenied is never called.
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
