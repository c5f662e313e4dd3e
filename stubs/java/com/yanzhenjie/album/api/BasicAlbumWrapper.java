package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.Action;

/**
 * Stand-in for com.yanzhenjie.album.api.BasicAlbumWrapper (Album 2.1: the served aar is built on the old
 * support library, which this AndroidX build lacks): the result and cancel actions of a pick.
 */
public abstract class BasicAlbumWrapper<Returner extends BasicAlbumWrapper, Result, Cancel, Checked> {

    protected final Context mContext;
    protected Action<Result> mResult;
    protected Action<Cancel> mCancel;

    BasicAlbumWrapper(Context context) {
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public final Returner onResult(Action<Result> result) {
        mResult = result;
        return (Returner) this;
    }

    @SuppressWarnings("unchecked")
    public final Returner onCancel(Action<Cancel> cancel) {
        mCancel = cancel;
        return (Returner) this;
    }

    public abstract void start();
}
