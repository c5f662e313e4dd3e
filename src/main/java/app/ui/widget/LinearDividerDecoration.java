/*
 * Reserves and paints a divider after each child of a linear RecyclerView. The base constructor
 * checks the orientation and takes the theme's list divider drawable. The other constructors run
 * it first, then set the size in pixels and add either a fill Paint in a colour resource or a
 * drawable resource. getItemOffsets opens space after each child and onDraw paints into that same
 * space: below children for a vertical list, to their right for a horizontal one.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import app.util.DensityUtils;

/**
 * Recyclerview线性布局分隔器
 *
 */
public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public Drawable divider;
    public Paint dividerPaint;

    /**
     * Thickness in pixels of both the reserved space and the painted divider; stays 2, with no dp
     * conversion, when only the two-argument constructor is used.
     */
    public int dividerSize = 2;

    /**
     * Pixels trimmed from the left and right ends of the divider; only the vertical-list drawing
     * uses them.
     */
    public int startOffset = 0;
    public int endOffset   = 0;

    public int orientation;

    /**
     * Sizes and offsets are given in dp and converted with DensityUtils; color is a colour
     * resource id for the fill paint.
     */
    public LinearDividerDecoration(Context context, int orientation, int dividerSize, int startOffset, int endOffset, int color) {
        this(context, orientation);
        this.dividerSize = DensityUtils.dipToPx(context, dividerSize);
        this.startOffset = DensityUtils.dipToPx(context, startOffset);
        this.endOffset   = DensityUtils.dipToPx(context, endOffset);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(context.getResources().getColor(color));
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    public LinearDividerDecoration(Context context, int orientation, float dividerHeight, int color) {
        this(context, orientation);
        dividerSize = DensityUtils.dipToPx(context, dividerHeight);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(context.getResources().getColor(color));
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    public LinearDividerDecoration(Context context, int orientation, int drawableRes) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, drawableRes);
        // The drawable's intrinsic height sets the thickness for either orientation.
        dividerSize = divider.getIntrinsicHeight();
    }

    public LinearDividerDecoration(Context context, int orientation) {
        if (orientation != LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        final TypedArray array   = context.obtainStyledAttributes(ATTRS);
        divider   = array.getDrawable(0);
        array.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (orientation == LinearLayout.VERTICAL) {
            // Every child, including the last, gets the extra space: at the bottom for vertical
            // lists and at the right for horizontal ones.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        if (orientation == LinearLayout.VERTICAL) {
            // A vertical list is separated by horizontal lines and a horizontal list by vertical
            // bars, hence the swapped method names.
            drawHorizontal(canvas, parent);
        } else {
            drawVertical(canvas, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top    = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts just past the child's right margin and spans the parent's height
            // inside its padding.
            final int left  = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;

            // When both a drawable and a paint are set, both are drawn, the paint on top.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left  = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just below the child's bottom margin, filling the space reserved in
            // getItemOffsets.
            final int top    = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

            if (divider != null) {
                divider.setBounds(left + startOffset, top, right - endOffset, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left + startOffset, top, right - endOffset, bottom, dividerPaint);
            }
        }
    }
}
