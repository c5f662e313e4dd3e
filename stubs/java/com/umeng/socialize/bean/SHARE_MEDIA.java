package com.umeng.socialize.bean;

/**
 * Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share SDK, which is not served here): the
 * platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    MORE
}
