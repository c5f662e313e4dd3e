package com.alralin.shop.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A title bar over a header image: transparent at the top, its background colour fades in as the
 * page scrolls down by maxOffset pixels. Listeners get the fraction (0 transparent .. 1 opaque).
 */
public class TransparentToolBar extends RelativeLayout {

    public interface OnScrollStateListener {
        /**
         * The bar is fully transparent again (fraction 0).
         */
        void onTransparentStart(float fraction);

        void onTransparentUpdateFraction(float fraction);

        /**
         * The bar has become fully opaque (fraction 1).
         */
        void onTransparentEnd(float fraction);
    }

    public List<OnScrollStateListener> scrollStateListeners = new ArrayList<>();
    public int backgroundColor = Color.WHITE;
    public int maxOffset;
    /**
     * -1 is never a computed fraction, so the first offset always paints and notifies, even at 0.
     */
    public float fraction = -1;

    public TransparentToolBar(Context context) {
        super(context);
    }

    public TransparentToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransparentToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnScrollStateListener(OnScrollStateListener listener) {
        scrollStateListeners.add(listener);
    }

    public void setColorToBackGround(int color) {
        this.backgroundColor = color;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    /**
     * Takes the page's scroll position and fades the background by it.
     */
    public void setScrollOffset(int scrollY) {
        // maxOffset 0 or below counts as fully opaque and avoids dividing by zero. Otherwise the
        // fraction is clamped: maxOffset 200 and scrollY 50 give 0.25 (alpha 63), and negative
        // overscroll gives 0.
        float newFraction = maxOffset <= 0 ? 1 : Math.max(0, Math.min(1, scrollY / (float) maxOffset));
        // Scrolling further past either end yields the same fraction and stops here, so start and
        // end fire once per arrival rather than on every scroll.
        if (newFraction == fraction) {
            return;
        }
        fraction = newFraction;
        int alpha = (int) (255 * fraction);
        // Only the red, green and blue of backgroundColor are used; a new colour shows at the next
        // change of fraction.
        setBackgroundColor(Color.argb(alpha, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor)));
        for (OnScrollStateListener listener : scrollStateListeners) {
            // Every change reaches onTransparentUpdateFraction; start and end come in addition, at
            // exactly 0 and 1.
            listener.onTransparentUpdateFraction(fraction);
            if (fraction == 0) {
                listener.onTransparentStart(fraction);
            } else if (fraction == 1) {
                listener.onTransparentEnd(fraction);
            }
        }
    }

    public void updateScrollOffset(int scrollY) {
        setScrollOffset(scrollY);
    }

    public void updateTop(int scrollY) {
        setScrollOffset(scrollY);
    }
}
