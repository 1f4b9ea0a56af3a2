/*
 * Stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), which is not served: only the
 * members the app calls. A pull down at the top of the list starts onPullDownToRefresh, a pull up at its end
 * onPullUpToRefresh; onRefreshComplete ends the refresh.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

    public interface OnRefreshListener2<V extends AbsListView> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T mRefreshableView;
    private final TextView mTip;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2 mListener;
    private OnLastItemVisibleListener mLastItemListener;
    private AbsListView.OnScrollListener mScrollListener;
    private boolean mRefreshing;
    private float mDownY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTip = new TextView(context);
        mTip.setText("加载中...");
        mTip.setGravity(android.view.Gravity.CENTER);
        mTip.setVisibility(GONE);
        addView(mTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setId(View.NO_ID);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mRefreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (mScrollListener != null) mScrollListener.onScrollStateChanged(view, state);
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (mLastItemListener != null && total > 0 && first + visible >= total) {
                    mLastItemListener.onLastItemVisible();
                }
                if (mScrollListener != null) mScrollListener.onScroll(view, first, visible, total);
            }
        });
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mLastItemListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mScrollListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mTip.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && !mRefreshing && mListener != null) {
            float dy = ev.getY() - mDownY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3;
            boolean start = mMode == Mode.BOTH || mMode == Mode.PULL_FROM_START;
            boolean end = mMode == Mode.BOTH || mMode == Mode.PULL_FROM_END;
            // In this stub a refresh starts only when the finger lifts, after moving more than
            // three touch slops with the list already at that end. The library follows the pull
            // while the finger moves and shows an animated loading header or footer.
            if (dy > slop && start && !mRefreshableView.canScrollVertically(-1)) {
                startRefresh(true);
            } else if (-dy > slop && end && !mRefreshableView.canScrollVertically(1)) {
                startRefresh(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @SuppressWarnings("unchecked")
    private void startRefresh(boolean down) {
        mRefreshing = true;
        // The same plain text tip at the top is shown for pulls from either end. The library shows
        // a footer for a pull from the end.
        mTip.setVisibility(VISIBLE);
        if (down) {
            mListener.onPullDownToRefresh(this);
        } else {
            mListener.onPullUpToRefresh(this);
        }
    }
}
