/*
 * Stand-in for the GridView with footers that the PullToRefresh fork ships: footer views take a whole row after
 * the adapter's items (the last row is filled with empty cells first).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GridViewWithHeaderAndFooter extends GridView {

    private final List<View> mFooters = new ArrayList<>();
    private ListAdapter mInner;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * data and isSelectable are ignored in this stub, so footer cells are never enabled. The
     * library keeps both for its footer rows.
     */
    public void addFooterView(View v, Object data, boolean isSelectable) {
        FrameLayout row = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        };
        row.addView(v);
        mFooters.add(row);
        if (mInner != null) setAdapter(mInner);
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        mInner = adapter;
        super.setAdapter(adapter == null ? null : new FooterAdapter(adapter));
    }

    private class FooterAdapter extends BaseAdapter {
        private final ListAdapter inner;

        FooterAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int columns() {
            return Math.max(1, getNumColumns());
        }

        private int itemCells() {
            int c = columns();
            return (inner.getCount() + c - 1) / c * c;
        }

        @Override
        public int getCount() {
            return itemCells() + mFooters.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            return position < inner.getCount() ? inner.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < inner.getCount() ? inner.getItemId(position) : -1;
        }

        @Override
        public boolean isEnabled(int position) {
            return position < inner.getCount() && inner.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position < inner.getCount() ? inner.getItemViewType(position) : IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < inner.getCount()) return inner.getView(position, convertView, parent);
            int cells = itemCells();
            if (position >= cells && (position - cells) % columns() == 0) {
                return mFooters.get((position - cells) / columns());
            }
            View empty = new View(parent.getContext());
            empty.setVisibility(INVISIBLE);
            return empty;
        }
    }
}
