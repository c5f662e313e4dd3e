package com.umeng.socialize;

/**
 * Stand-in for com.umeng.socialize.PlatformConfig (Umeng share SDK, which is not served here and needs
 * WeChat's service, which can't be had): the WeChat app id and secret.
 */
public class PlatformConfig {

    private static String sWeixinId;
    private static String sWeixinSecret;

    public static void setWeixin(String id, String secret) {
        sWeixinId = id;
        sWeixinSecret = secret;
    }
}
