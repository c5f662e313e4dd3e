package com.yanzhenjie.album.api;

import android.content.Context;

/**
 * Stand-in for com.yanzhenjie.album.api.BasicChoiceWrapper (Album 2.1: the served aar is built on the old
 * support library, which this AndroidX build lacks): the gallery's camera tile and column count, kept as
 * set.
 */
public abstract class BasicChoiceWrapper<Returner extends BasicChoiceWrapper, Result, Cancel, Checked>
        extends BasicAlbumWrapper<Returner, Result, Cancel, Checked> {

    protected boolean mHasCamera = true;
    protected int mColumnCount = 2;

    BasicChoiceWrapper(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public Returner camera(boolean hasCamera) {
        mHasCamera = hasCamera;
        return (Returner) this;
    }

    @SuppressWarnings("unchecked")
    public Returner columnCount(int count) {
        mColumnCount = count;
        return (Returner) this;
    }

    /** Hands the picked files to onResult, or calls onCancel when none were picked. */
    void finish(boolean picked, Result result, Cancel cancel) {
        if (picked) {
            if (mResult != null) {
                mResult.onAction(result);
            }
        } else if (mCancel != null) {
            mCancel.onAction(cancel);
        }
    }
}
