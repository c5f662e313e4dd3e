/*
 * Draws a row of nodes across the view. onDraw splits the width into one equal cell per entry of
 * nodeTexts and draws, at each cell's centre, a circle, its label below it and a line back to the
 * previous node. onMeasure gives the view a 50dp height unless the parent fixes one. setNodeText
 * and setCurentNode each store their value and call invalidate, so they may be called in either
 * order and the next draw uses both.
 */
package com.alralin.shop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of nodes joined by a line, each with its name below; the nodes up to the current one
 * (counted from 1) are drawn in green, the rest in grey.
 */
public class NodeProgressView extends View {

    public static final int DONE_COLOR = Color.parseColor("#00B277");
    public static final int TODO_COLOR = Color.parseColor("#CCCCCC");

    public List<String> nodeTexts = new ArrayList<>();
    /**
     * Nodes whose index is below this value are drawn as done: 0 greys every node, and any value
     * at or above the list size greens them all.
     */
    public int currentNode;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NodeProgressView(Context context) {
        super(context);
    }

    public NodeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNodeText(List<String> nodeTexts) {
        this.nodeTexts = nodeTexts;
        invalidate();
    }

    public void setCurentNode(int currentNode) {
        this.currentNode = currentNode;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Width follows the parent's spec; height asks for 50dp, which resolveSize caps under an
        // AT_MOST limit or replaces with an EXACTLY size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (50 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = nodeTexts.size();
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 5 * density;
        // With 3 nodes on a 300px view, cellWidth is 100 and the node centres fall at 50, 150 and
        // 250.
        float cellWidth = getWidth() / (float) count;
        float lineY = 12 * density;
        paint.setStrokeWidth(2 * density);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float x = cellWidth * i + cellWidth / 2;
            // The segment drawn before this node's circle takes this node's colour, so with
            // currentNode 2 the line into node 1 is green and the line into node 2 is grey.
            paint.setColor(i < currentNode ? DONE_COLOR : TODO_COLOR);
            if (i > 0) {
                canvas.drawLine(x - cellWidth, lineY, x, lineY, paint);
            }
            canvas.drawCircle(x, lineY, radius, paint);
            // The baseline sits at 12 + 5 + 16 = 33dp, inside the 50dp height from onMeasure.
            canvas.drawText(nodeTexts.get(i), x, lineY + radius + 16 * density, paint);
        }
    }
}
