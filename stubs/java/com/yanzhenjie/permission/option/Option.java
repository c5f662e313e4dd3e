package com.yanzhenjie.permission.option;

import android.content.Context;

import com.yanzhenjie.permission.runtime.option.RuntimeOption;

/**
 * Stand-in for com.yanzhenjie.permission.option.Option of AndPermission 2.0 (served as
 * com.yanzhenjie.permission:x:2.0.1, but it asks through its own BridgeActivity from a background thread
 * that waits for the answer; the host, Robolectric, runs no activity that an app starts, so a request would
 * never be answered).
 */
public class Option {

    private final Context mContext;

    public Option(Context context) {
        mContext = context;
    }

    public RuntimeOption runtime() {
        return new RuntimeOption(mContext);
    }
}
