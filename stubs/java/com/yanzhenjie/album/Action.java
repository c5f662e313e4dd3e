package com.yanzhenjie.album;

/**
 * Stand-in for com.yanzhenjie.album.Action (Album 2.1: the served aar is built on the old support library,
 * which this AndroidX build lacks): the result or cancel callback of a pick.
 */
public interface Action<T> {

    void onAction(T result);
}
