package com.yanzhenjie.permission;

/**
 * Stand-in for com.yanzhenjie.permission.Action of AndPermission 2.0 (served as
 * com.yanzhenjie.permission:x:2.0.1, but it asks through its own BridgeActivity from a background thread
 * that waits for the answer; the host, Robolectric, runs no activity that an app starts, so a request would
 * never be answered): what runs when permissions are granted or denied.
 */
public interface Action<T> {

    void onAction(T data);
}
