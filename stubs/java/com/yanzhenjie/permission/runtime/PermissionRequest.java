package com.yanzhenjie.permission.runtime;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for com.yanzhenjie.permission.runtime.PermissionRequest of AndPermission 2.0 (served as
 * com.yanzhenjie.permission:x:2.0.1, but it asks through its own BridgeActivity from a background thread
 * that waits for the answer; the host, Robolectric, runs no activity that an app starts, so a request would
 * never be answered). start() checks each permission with ContextCompat: when all are granted onGranted
 * gets them all, else onDenied gets the denied ones. The user's answer in the system dialog is what the
 * host has granted.
 */
public class PermissionRequest {

    private final Context mContext;
    private final String[] mPermissions;
    private Action<List<String>> mGranted;
    private Action<List<String>> mDenied;

    public PermissionRequest(Context context, String[] permissions) {
        mContext = context;
        mPermissions = permissions;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        mGranted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        mDenied = denied;
        return this;
    }

    /**
     * Calls back at once, inside start(), with no dialog; the library calls back only after the
     * user answers.
     */
    public void start() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (mGranted != null) {
                mGranted.onAction(Arrays.asList(mPermissions));
            }
        } else if (mDenied != null) {
            mDenied.onAction(denied);
        }
    }
}
