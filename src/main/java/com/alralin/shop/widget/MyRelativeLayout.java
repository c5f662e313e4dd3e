/*
 * RelativeLayout that can hold a fixed aspect ratio. onMeasure replaces one side's spec with an
 * EXACTLY size derived from the other side's size and the two ratios. The ratios and the
 * measure-by-height flag come from XML attributes. When either ratio is 0 the layout measures
 * normally.
 */
package com.alralin.shop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alralin.shop.R;

public class MyRelativeLayout extends RelativeLayout {
    public float widthRatio;
    public float heightRatio;
    /**
     * Boxed and left null by the one-argument constructor. It must be set before both ratios are
     * made nonzero, because onMeasure unboxes it.
     */
    public Boolean measureFromHeight;

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRelativeLayout);
        widthRatio = typedArray.getFloat(R.styleable.MyRelativeLayout_ratioWidth, 0);
        heightRatio = typedArray.getFloat(R.styleable.MyRelativeLayout_ratioHeight, 0);
        measureFromHeight = typedArray.getBoolean(R.styleable.MyRelativeLayout_ratioByHeight, false);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // defStyle lets a theme style supply the ratio attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRelativeLayout, defStyle, 0);
        widthRatio = typedArray.getFloat(R.styleable.MyRelativeLayout_ratioWidth, 0);
        heightRatio = typedArray.getFloat(R.styleable.MyRelativeLayout_ratioHeight, 0);
        measureFromHeight = typedArray.getBoolean(R.styleable.MyRelativeLayout_ratioByHeight, false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both ratios must be nonzero; a 0 in either keeps RelativeLayout's own measuring.
        if (widthRatio != 0 && heightRatio != 0) {
            if (measureFromHeight) {
                // Width is derived from the height spec's size, e.g. height 400 with ratio 1:2
                // gives 200.
                int widthNew = (int) ((float) MeasureSpec.getSize(heightMeasureSpec) / heightRatio * widthRatio);
                int widthMeasureSpecNew = MeasureSpec.makeMeasureSpec(widthNew, MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpecNew, heightMeasureSpec);
            } else {
                // Height is derived from the width spec's size, e.g. width 720 with ratio 4:3
                // gives 540. The cast to int truncates any fraction.
                int heightNew = (int) ((float) MeasureSpec.getSize(widthMeasureSpec) / widthRatio * heightRatio);
                int heightMeasureSpecNew = MeasureSpec.makeMeasureSpec(heightNew, MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpecNew);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
