package com.umeng.socialize.media;

/**
 * Stand-in for com.umeng.socialize.media.UMediaObject (Umeng share SDK, which is not served here): media
 * that can be shared.
 */
public interface UMediaObject {
}
