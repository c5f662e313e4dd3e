/*
 * Sets per-item spacing for a RecyclerView, chosen by spacingType. Linear lists get equal outer
 * and between-item gaps. Grid and staggered types copy the column count from the layout manager
 * into spanCount on each call, then share one column-based formula that balances each column's
 * left and right insets and skips header items.
 */
package app.ui.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 网格间距
 *
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration  {

    /**
     * When non-zero, used for both horizontal and vertical gaps in the grid and staggered paths,
     * overriding horizontalSpacing and verticalSpacing.
     */
    public int spacing; //间距
    public int horizontalSpacing; //横向间隔
    public int verticalSpacing;   //竖向间隔
    public int headerCount;	   //标题itemView数量
    public boolean includeEdge;   //是否包含边框间距

    public int spacingType;       //间距类型 0: 线性 1：网格，2：StaggeredGrid
    /**
     * Refreshed from the layout manager on each getItemOffsets call for grid and staggered types;
     * must be positive by the time the column formula divides by it.
     */
    public int spanCount;         //列数

    public static final int TYPE_LINEAR = 0;
    public static final int TYPE_GRID = 1;
    public static final int TYPE_STAGGERED = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SpacingType {
        int type() default TYPE_LINEAR;
    }

    /**
     * Sets separate horizontal and vertical gaps; spacing stays 0 and includeEdge stays false, so
     * the shared formula uses these two values and leaves outer edges bare.
     */
    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing, int headerCount, @SpacingType int spacingType) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.headerCount = headerCount;
        this.spacingType = spacingType;
    }

    /**
     * Like the other single-spacing constructors, routes to the four-argument one, defaulting
     * headerCount to 0 and includeEdge to true.
     */
    public GridSpacingDecoration(int spacing, @SpacingType int spacingType) {
        this(spacing, 0, true, spacingType);
    }

    public GridSpacingDecoration(int spacing, int headerCount, @SpacingType int spacingType) {
        this(spacing, headerCount, true, spacingType);
    }

    public GridSpacingDecoration(int spacing, boolean includeEdge, @SpacingType int spacingType) {
        this(spacing, 0, includeEdge, spacingType);
    }

    public GridSpacingDecoration(int spacing, int headerCount, boolean includeEdge, @SpacingType int spacingType) {
        this.spacing = spacing;
        this.headerCount = headerCount;
        this.includeEdge = includeEdge;
        this.spacingType = spacingType;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // An unknown spacingType matches no case and leaves outRect unchanged.
        switch (spacingType) {
            case TYPE_LINEAR:
                applyLinearOffsets(outRect, view, parent, state);
                break;
            case TYPE_GRID:
                if (parent.getLayoutManager() instanceof GridLayoutManager) {
                    spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                }
                // Grid layouts use the same column formula as staggered ones, once spanCount has
                // been read from the GridLayoutManager.
                applyStaggeredOffsets(outRect, view, parent, state);
                break;
            case TYPE_STAGGERED:
                if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
                }
                applyStaggeredOffsets(outRect, view, parent, state);
                break;
        }
    }

    /**
     * 普通线性间距
     */
    private void applyLinearOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left   = spacing;
        outRect.right  = spacing;
        outRect.bottom = spacing;

        // Only the first item gets a top inset while every item has a bottom one, so neighbours
        // are separated by exactly one spacing instead of two.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }
    }

    /**
     * 网格状间距
     */
    private void applyGridOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager)parent.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        int lastLineCount = itemCount % layoutManager.getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        if (layoutManager.getOrientation() == 1) {   //竖直布局
            if (lastLineCount == 0 && position > itemCount - layoutManager.getSpanCount() - 1) {
                //如果整除，当前项处于最后一行
                outRect.bottom = verticalSpacing;
            } else if (lastLineCount != 0 && position > itemCount - lastLineCount - 1) {
                //如果不能整除，当前项处于最后一行
                outRect.bottom = verticalSpacing;
            }
            //计算现在正在要摆放的列是第几列
            int currentSpanIndex = (position + 1 - headerCount) % layoutManager.getSpanCount();
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing / 2;
            outRect.right = horizontalSpacing / 2;
        } else {//水平布局
            if (lastLineCount == 0 && position > itemCount - layoutManager.getSpanCount() - 1) {
                //如果整除，当前项处于最后一列
                outRect.right = horizontalSpacing;
            } else if (lastLineCount != 0 && position > itemCount - lastLineCount - 1) {
                //如果不能整除，当前项处于最后一列
                outRect.right = horizontalSpacing;
            }
            if ((position + 1) % layoutManager.getSpanCount() == 0) {
                outRect.bottom = verticalSpacing;
            }
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
        }
    }

    /**
     * 瀑布流间距
     * @param outRect 分割线范围
     * @param view 当前view
     * @param parent RecyclerView
     * @param state State
     */
    private void applyStaggeredOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Count from the first non-header item, so column numbers start at 0 after the headers.
        position = position - headerCount;

        //头部项不设置间距
        if (headerCount != 0 && position < 0) {
            return;
        }

        int column = position % spanCount;//即为列号
        int hSpacing = spacing != 0 ? spacing : horizontalSpacing;
        int vSpacing = spacing != 0 ? spacing : verticalSpacing;

        if (includeEdge) {
            // Edge mode gives each column left + right = hSpacing * (spanCount + 1) / spanCount,
            // so outer edges and inner gaps all equal hSpacing. With spanCount 3 and hSpacing 30,
            // columns get (30,10), (20,20), (10,30), and each inner gap is 10 + 20 = 30.
            outRect.left = hSpacing - column * hSpacing / spanCount;
            outRect.right = (column + 1) * hSpacing / spanCount;

            if (position < spanCount) { // top edge
                outRect.top = vSpacing;
            }
            outRect.bottom = vSpacing; // item bottom
        } else {
            // Without edges the outer columns touch the parent: spanCount 3 and hSpacing 30 give
            // (0,20), (10,10), (20,0), still 30 between neighbours.
            outRect.left = column * hSpacing / spanCount;
            outRect.right = hSpacing - (column + 1) * hSpacing / spanCount;
            // Every row but the first gets a top inset, so rows are vSpacing apart with no gap
            // above the first row or below the last.
            if (position >= spanCount) {
                outRect.top = vSpacing; // item top
            }
        }
    }

}
