/*
 * Draws solid dividers of a fixed pixel size and color between RecyclerView items. getItemOffsets
 * reserves space below and/or to the right of every child, and onDraw paints rectangles into that
 * space. The public constructor turns a LinearLayoutManager orientation into exactly one side:
 * below for VERTICAL, to the right otherwise. The protected constructor lets a subclass turn on
 * both sides.
 */
package com.obvabex.hnview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线: orientation 1 垂直列表(线在每项下方), 0 水平列表(线在每项右侧)
 */

public class HN_DividerList extends RecyclerView.ItemDecoration {
    private int size;
    private boolean bottom;
    private boolean right;
    private Paint paint = new Paint();

    public HN_DividerList(int orientation, int size, int color) {
        this(size, color, orientation == LinearLayoutManager.VERTICAL, orientation != LinearLayoutManager.VERTICAL);
    }

    protected HN_DividerList(int size, int color, boolean bottom, boolean right) {
        this.size = size;
        this.bottom = bottom;
        this.right = right;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applied to every child, so the last item also gets the gap.
        outRect.set(0, 0, right ? size : 0, bottom ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached to the RecyclerView are drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (bottom) {
                // When both sides are on, the bottom bar is extended by size to fill the corner
                // below the right-hand bar.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + (right ? size : 0), child.getBottom() + size, paint);
            }
            if (right) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
