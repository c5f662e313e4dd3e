package com.lzy.okgo.cache;

/**
 * Stand-in for OkGo's CacheMode (com.lzy.okgo, not served here). Requests always go to the network.
 */
public enum CacheMode {
    NO_CACHE
}
