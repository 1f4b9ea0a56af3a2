/* Stand-in for the PullToRefresh library's grid: a GridViewWithHeaderAndFooter under PullToRefreshBase. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshGridView extends PullToRefreshBase<GridViewWithHeaderAndFooter> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridViewWithHeaderAndFooter createRefreshableView(Context context, AttributeSet attrs) {
        // Builds a header-and-footer grid here, unlike the library, which builds its own GridView
        // subclass.
        return new GridViewWithHeaderAndFooter(context, attrs);
    }
}
