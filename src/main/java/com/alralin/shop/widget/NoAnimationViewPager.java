package com.alralin.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager where swiping is off by default and setCurrentItem without a flag jumps without
 * animation.
 */
public class NoAnimationViewPager extends ViewPager {
    public boolean scrollable = false;

    public NoAnimationViewPager(Context context) {
        super(context);
    }

    public NoAnimationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Returning scrollable without calling super means that, when scrollable is true, touches are
     * intercepted and consumed yet the pager is never dragged.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable;
    }

    @Override
    public void setCurrentItem(int item) {
        // Routes the one-argument call to a non-smooth change; the two-argument overload still
        // honours smoothScroll.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
