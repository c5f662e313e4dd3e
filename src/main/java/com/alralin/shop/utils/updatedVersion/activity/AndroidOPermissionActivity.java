/*
 * Asks for permission to install packages from unknown sources on Android 8.0 and later, and
 * reports the outcome through the static installPermissionListener. onCreate sends the permission
 * request. A grant reports success. A denial shows a dialog that either cancels (failure) or opens
 * the system settings screen, whose result arrives in onActivityResult. Every listener call is
 * skipped when the field is null, and onDestroy clears it.
 */
package com.alralin.shop.utils.updatedVersion.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.alralin.shop.R;
import com.alralin.shop.utils.updatedVersion.AppDownloadManager;

public class AndroidOPermissionActivity extends AppCompatActivity {

    /**
     * The same code is used for the permission request and for the settings launch, so both result
     * callbacks match against it.
     */
    public final static int REQUEST_UNKNOWN_SOURCES = 1;
    /**
     * Static so it can be assigned before the activity starts; it is nulled in onDestroy, so each
     * launch needs it set again.
     */
    public static AppDownloadManager.AndroidOInstallPermissionListener installPermissionListener;
    public AlertDialog alertDialog;

    /**
     * The dialog button handlers use this to reach the dialog built in showPermissionDialog; it is
     * null until that method has run.
     */
    public static AlertDialog getAlertDialog(AndroidOPermissionActivity activity) {
        return activity.alertDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       
       
        // Only a matching request code together with RESULT_OK counts as success; any other result
        // reports failure, and the activity finishes in both cases.
        if (requestCode == REQUEST_UNKNOWN_SOURCES && resultCode == RESULT_OK) {
            if (installPermissionListener != null) {
                installPermissionListener.permissionSuccess();
            }
        } else {
            if (installPermissionListener != null) {
                installPermissionListener.permissionFail();
            }
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 26 is Android 8.0; on older versions the activity finishes at once without calling the
        // listener.
        if (Build.VERSION.SDK_INT >= 26) {
            ActivityCompat.requestPermissions(AndroidOPermissionActivity.this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, REQUEST_UNKNOWN_SOURCES);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the static reference so the listener is not kept after this activity ends.
        installPermissionListener = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_UNKNOWN_SOURCES:
                // An empty grantResults array is handled like a denial and leads to the
                // explanation dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (installPermissionListener != null) {
                        installPermissionListener.permissionSuccess();
                        finish();
                    }
                } else {
                    showPermissionDialog();
                }
                break;
        }
    }

    /**
     * Android 8.0+ 跳转到未知应用安装权限设置界面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourceSettings() {
        // The "package:" URI opens the setting for this app only; the outcome comes back to
        // onActivityResult under REQUEST_UNKNOWN_SOURCES.
        startActivityForResult(
                new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse("package:" + getPackageName())),
                REQUEST_UNKNOWN_SOURCES);
    }

    /**
     * 设置 opens settings and leaves the activity open for the result, while 取消 reports failure and
     * finishes; the built dialog is kept in alertDialog so both handlers can dismiss it.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage("为了正常升级 " + getResources().getString(R.string.app_name) + "，请点击设置按钮，允许安装未知来源应用，本功能只限用于 " + getResources().getString(R.string.app_name) + "");
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openUnknownSourceSettings();
                getAlertDialog(AndroidOPermissionActivity.this).dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (installPermissionListener != null) {
                    installPermissionListener.permissionFail();
                }
                getAlertDialog(AndroidOPermissionActivity.this).dismiss();
                finish();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }
}
