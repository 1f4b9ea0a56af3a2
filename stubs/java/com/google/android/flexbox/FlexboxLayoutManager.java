/*
 * Stand-in for the flexbox library's FlexboxLayoutManager on the support RecyclerView (only the androidx build is
 * served): items laid out left to right in rows that wrap; with AlignItems.STRETCH each item takes its row's height.
 * Only the row direction with wrapping, which the app uses. Scrolls vertically when canScrollVertically() says so.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int mAlignItems = AlignItems.FLEX_START;
    private int mScrollY;
    private int mContentHeight;

    /**
     * In this stub both arguments are ignored and items always go in rows that wrap. The library's
     * FlexboxLayoutManager sets its direction and wrap from them.
     */
    public FlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
    }

    public void setAlignItems(int alignItems) {
        mAlignItems = alignItems;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        int x = left, y = getPaddingTop(), rowHeight = 0;
        List<View> row = new ArrayList<>();
        for (int i = 0; i < state.getItemCount(); i++) {
            View v = recycler.getViewForPosition(i);
            addView(v);
            measureChildWithMargins(v, 0, 0);
            int w = getDecoratedMeasuredWidth(v), h = getDecoratedMeasuredHeight(v);
            if (x > left && x + w > right) {
                finishRow(row, y, rowHeight);
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(v, x, y - mScrollY, x + w, y - mScrollY + h);
            row.add(v);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        finishRow(row, y, rowHeight);
        mContentHeight = y + rowHeight + getPaddingBottom();
    }

    private void finishRow(List<View> row, int y, int rowHeight) {
        // Only STRETCH changes the layout here. FLEX_END, CENTER and BASELINE are laid out like
        // FLEX_START, unlike the library, which aligns items for each of them.
        if (mAlignItems == AlignItems.STRETCH) {
            for (View v : row) {
                int w = getDecoratedMeasuredWidth(v);
                v.measure(View.MeasureSpec.makeMeasureSpec(v.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rowHeight, View.MeasureSpec.EXACTLY));
                int l = getDecoratedLeft(v);
                layoutDecorated(v, l, y - mScrollY, l + w, y - mScrollY + rowHeight);
            }
        }
        row.clear();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, mContentHeight - getHeight());
        int target = Math.max(0, Math.min(max, mScrollY + dy));
        int moved = target - mScrollY;
        mScrollY = target;
        offsetChildrenVertical(-moved);
        return moved;
    }
}
