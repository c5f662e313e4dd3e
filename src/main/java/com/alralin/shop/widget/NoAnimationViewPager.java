/*
 * ViewPager that ignores swipe paging until setScrollable(true) is called. Its one-argument
 * setCurrentItem jumps to the page without the smooth scroll animation.
 */
package com.alralin.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoAnimationViewPager extends ViewPager {
    /**
     * False by default, so a new pager never pages by touch until this is turned on.
     */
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
     * Touches are only intercepted and handled by the pager when scrollable is true.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch unconsumed, so it goes back to the parent's handlers.
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Forces smoothScroll to false, so page changes through this overload are instant.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Passes through unchanged, so callers can still ask for an animated change explicitly.
        super.setCurrentItem(item, smoothScroll);
    }
}
