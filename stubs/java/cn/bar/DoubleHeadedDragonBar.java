// Stand-in for the DoubleHeadedDragonBar widget (cn.bar.DoubleHeadedDragonBar), which is not served
// here. A range bar from 0 to 100 with two thumbs (minValue and maxValue) and a unit text at each
// end; dragging moves the nearer thumb, and when the finger lifts the callback's onEndTouch gets both
// values.
package cn.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A two-thumb range bar over whole values 0 to 100. Each value maps to an x position that sits one
 * thumb radius in from each padded edge. A touch-down picks the nearer thumb, or the low thumb
 * when the touch falls below it. Down, move and up events each move that thumb, which can never
 * pass the other one. Only the up event reports both values to the callback.
 */
public class DoubleHeadedDragonBar extends View {

    public static abstract class DhdBarCallBack {
        public String getMinMaxString(int value, int value1) {
            return value + "~" + value1;
        }

        /** The two values, 0 to 100, when the finger lifts. */
        public void onEndTouch(float minPercentage, float maxPercentage) {
        }
    }

    private String minUnit = "0";
    private String maxUnit = "100";
    private int minValue = 0;
    private int maxValue = 100;
    private DhdBarCallBack callBack;
    private boolean draggingMin;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public DoubleHeadedDragonBar(Context context) {
        this(context, null);
    }

    public DoubleHeadedDragonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** The texts under the two ends of the bar. */
    public void setUnit(String minUnit, String maxUnit) {
        this.minUnit = minUnit;
        this.maxUnit = maxUnit;
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = Math.max(0, Math.min(minValue, 100));
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = Math.max(0, Math.min(maxValue, 100));
    }

    public void setCallBack(DhdBarCallBack callBack) {
        this.callBack = callBack;
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float barWidth() {
        return Math.max(1, getWidth() - getPaddingRight() - thumbRadius() - barLeft());
    }

    private float xOf(int value) {
        return barLeft() + barWidth() * value / 100f;
    }

    private int valueAt(float x) {
        int value = Math.round((x - barLeft()) * 100f / barWidth());
        return Math.max(0, Math.min(value, 100));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (56 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + thumbRadius() + 4 * density;
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawLine(barLeft(), y, barLeft() + barWidth(), y, paint);
        paint.setColor(Color.parseColor("#00B277"));
        canvas.drawLine(xOf(minValue), y, xOf(maxValue), y, paint);
        canvas.drawCircle(xOf(minValue), y, thumbRadius(), paint);
        canvas.drawCircle(xOf(maxValue), y, thumbRadius(), paint);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(12 * density);
        float textY = y + thumbRadius() + 16 * density;
        canvas.drawText(minUnit, getPaddingLeft(), textY, paint);
        canvas.drawText(maxUnit, getWidth() - getPaddingRight() - paint.measureText(maxUnit), textY, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingMin = Math.abs(value - minValue) < Math.abs(value - maxValue)
                        || (value < minValue) || (minValue == maxValue && value < minValue);
                move(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(value);
                return true;
            case MotionEvent.ACTION_UP:
                move(value);
                if (callBack != null) {
                    callBack.onEndTouch(minValue, maxValue);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(int value) {
        if (draggingMin) {
            minValue = Math.min(value, maxValue);
        } else {
            maxValue = Math.max(value, minValue);
        }
        invalidate();
    }
}
