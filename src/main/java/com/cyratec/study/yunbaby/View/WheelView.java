/*
 * Builds fixed-height TextView rows inside the ScrollView, with offset blank rows at each end, and
 * measures itself to exactly 2 * offset + 1 rows. That makes scrollY / itemHeight the index of the
 * middle item. Every scroll change recolors the middle row. On finger lift, the snap Runnable
 * polls until scrollY stops changing, then centres the nearest row and calls the listener.
 * setOffset must come before setItems, because rows, measuring and highlighting all read offset.
 */
package com.cyratec.study.yunbaby.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: a column of items with `offset` blank rows above and below, so the middle row
 * is the selected one. After a drag it snaps to the nearest item and reports it.
 */
public class WheelView extends ScrollView {
    /**
     * Subclass it and override onSelected; the default does nothing.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private LinearLayout mColumn;
    private List<String> mItems = new ArrayList<>();
    private int offset = 1;
    /**
     * Example: 40 dp at density 3.0 is 120.5, truncated to 120 px.
     */
    private int itemHeight;
    private int lastIndex = -1;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);
        setVerticalScrollBarEnabled(false);
        mColumn = new LinearLayout(context);
        mColumn.setOrientation(LinearLayout.VERTICAL);
        addView(mColumn);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        mItems = list;
        mColumn.removeAllViews();
        // Example: 5 items with offset 1 give 7 rows; rows 0 and 6 are blank and item i sits at
        // row i + 1.
        for (int i = 0; i < mItems.size() + offset * 2; i++) {
            boolean blank = i < offset || i >= mItems.size() + offset;
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(17);
            tv.setText(blank ? "" : mItems.get(i - offset));
            mColumn.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        scrollTo(0, 0);
        lastIndex = -1;
        highlight(0);
        requestLayout();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        onWheelViewListener = listener;
    }

    /** 0-based index over the items of the row now in the middle. */
    public int getSeletedIndex() {
        // Example: itemHeight 120 and scrollY 170 give round(1.42) = 1. The clamp keeps
        // over-scroll within 0..size-1, and an empty list gives 0.
        int index = Math.round(getScrollY() / (float) itemHeight);
        return Math.max(0, Math.min(index, mItems.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored: offset 1 with 120 px rows is always 360 px tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        highlight(getSeletedIndex());
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Snapping starts 50 ms after lift and keeps polling while a fling is still moving.
            postDelayed(snap, 50);
        }
        return super.onTouchEvent(ev);
    }

    // Waits until the scrolling stops, then centres the nearest item and reports it.
    private final Runnable snap = new Runnable() {
        // ScrollView keeps scrollY at 0 or above, so -1 makes the first run wait one more tick.
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            int index = getSeletedIndex();
            smoothScrollTo(0, index * itemHeight);
            // The size check skips the call for an empty list, where the index is 0.
            if (onWheelViewListener != null && index < mItems.size()) {
                onWheelViewListener.onSelected(index, mItems.get(index));
            }
        }
    };

    private void highlight(int index) {
        if (index == lastIndex) return;
        lastIndex = index;
        for (int i = 0; i < mColumn.getChildCount(); i++) {
            ((TextView) mColumn.getChildAt(i)).setTextColor(i == index + offset ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }
}
