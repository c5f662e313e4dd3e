/*
 * LinearLayout that can hold a fixed aspect ratio by deriving one side's exact size from the other
 * in onMeasure. Its ratio attributes are read from the MyRelativeLayout styleable, so it shares
 * attribute names with that class. When either ratio is 0 it measures like a normal LinearLayout.
 */
package com.alralin.shop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alralin.shop.R;

public class MyLinearLayout extends LinearLayout {
    public float widthRatio;
    public float heightRatio;
    /**
     * Boxed and uninitialised, so it stays null with the one-argument constructor. It must be set
     * before both ratios are made nonzero, because onMeasure unboxes it.
     */
    public Boolean measureFromHeight;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRelativeLayout);
        widthRatio = typedArray.getFloat(R.styleable.MyRelativeLayout_ratioWidth, 0);
        heightRatio = typedArray.getFloat(R.styleable.MyRelativeLayout_ratioHeight, 0);
        // The ratios default to 0, which turns the aspect logic off.
        measureFromHeight = typedArray.getBoolean(R.styleable.MyRelativeLayout_ratioByHeight, false);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRelativeLayout, defStyle, 0);
        widthRatio = typedArray.getFloat(R.styleable.MyRelativeLayout_ratioWidth, 0);
        heightRatio = typedArray.getFloat(R.styleable.MyRelativeLayout_ratioHeight, 0);
        measureFromHeight = typedArray.getBoolean(R.styleable.MyRelativeLayout_ratioByHeight, false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both ratios must be nonzero to force an exact size; otherwise LinearLayout measures its
        // children normally.
        if (widthRatio != 0 && heightRatio != 0) {
            if (measureFromHeight) {
                // Width is height / heightRatio * widthRatio, e.g. height 200 with ratio 3:2 gives
                // 300.
                int widthNew = (int) ((float) MeasureSpec.getSize(heightMeasureSpec) / heightRatio * widthRatio);
                int widthMeasureSpecNew = MeasureSpec.makeMeasureSpec(widthNew, MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpecNew, heightMeasureSpec);
            } else {
                // Height is width / widthRatio * heightRatio, truncated toward zero, e.g. width
                // 1000 with ratio 3:1 gives 333. The incoming width spec is passed on unchanged.
                int heightNew = (int) ((float) MeasureSpec.getSize(widthMeasureSpec) / widthRatio * heightRatio);
                int heightMeasureSpecNew = MeasureSpec.makeMeasureSpec(heightNew, MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpecNew);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
