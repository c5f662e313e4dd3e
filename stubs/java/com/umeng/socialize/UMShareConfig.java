package com.umeng.socialize;

/**
 * Stand-in for com.umeng.socialize.UMShareConfig (Umeng share SDK, which is not served here).
 */
public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
