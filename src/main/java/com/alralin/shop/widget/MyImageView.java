/*
 * ImageView that can hold a fixed aspect ratio, read from XML attributes. onMeasure works out one
 * side from the incoming size of the other and hands super an EXACTLY spec for it. The code-only
 * constructor leaves both ratios at 0, so the view measures like a plain ImageView unless the
 * public fields are set.
 */
package com.alralin.shop.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alralin.shop.R;

@SuppressLint("AppCompatCustomView")
public class MyImageView extends ImageView {
    public float widthRatio;
    public float heightRatio;
    /**
     * Boxed, and unlike the layout variants it is initialised here, so it is never null.
     */
    public Boolean measureFromHeight = false;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyImageView);
        widthRatio = typedArray.getFloat(R.styleable.MyImageView_ratioWidth, 0);
        heightRatio = typedArray.getFloat(R.styleable.MyImageView_ratioHeight, 0);
        measureFromHeight = typedArray.getBoolean(R.styleable.MyImageView_ratioByHeight, false);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // defStyle is passed as the default style attribute, so a theme can supply the ratios.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyImageView, defStyle, 0);
        widthRatio = typedArray.getFloat(R.styleable.MyImageView_ratioWidth, 0);
        heightRatio = typedArray.getFloat(R.styleable.MyImageView_ratioHeight, 0);
        measureFromHeight = typedArray.getBoolean(R.styleable.MyImageView_ratioByHeight, false);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both ratios must be nonzero; otherwise measuring is left entirely to ImageView.
        if (widthRatio != 0 && heightRatio != 0) {
            if (measureFromHeight) {
                // Width comes from height, e.g. height 300 with ratio 16:9 gives 300 / 9 * 16 =
                // 533.33, which is truncated to 533.
                int widthNew = (int) ((float) MeasureSpec.getSize(heightMeasureSpec) / heightRatio * widthRatio);
                int widthMeasureSpecNew = MeasureSpec.makeMeasureSpec(widthNew, MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpecNew, heightMeasureSpec);
            } else {
                // Height comes from width, e.g. width 1080 with ratio 16:9 gives 607.5, which is
                // truncated to 607. Only the size of the incoming spec is used, and its mode is
                // ignored.
                int heightNew = (int) ((float) MeasureSpec.getSize(widthMeasureSpec) / widthRatio * heightRatio);
                int heightMeasureSpecNew = MeasureSpec.makeMeasureSpec(heightNew, MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpecNew);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
