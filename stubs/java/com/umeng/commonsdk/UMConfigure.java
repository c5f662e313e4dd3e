package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for com.umeng.commonsdk.UMConfigure (Umeng common SDK). It is served (com.umeng.umsdk:common),
 * but its init reports to Umeng's service, which can't be had (no run here calls another host), and the
 * share and sign-in SDK it sets up is not served. It keeps the settings.
 */
public class UMConfigure {

    private static String sAppKey;
    private static String sChannel;
    private static boolean sLogEnabled;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        sAppKey = appkey;
        sChannel = channel;
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }
}
