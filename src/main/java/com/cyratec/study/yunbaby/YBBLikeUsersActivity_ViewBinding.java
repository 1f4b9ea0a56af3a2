/*
 * Binds the fields of a YBBLikeUsersActivity to views found in source and sends back-button taps
 * to the activity's onViewClicked. The constructor fills five view fields, and only the back
 * button gets a listener. The share button is bound as a field but gets no click handler here.
 * unbind reverses this once by nulling the fields and the listener, and it throws if called again.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class YBBLikeUsersActivity_ViewBinding<T extends YBBLikeUsersActivity> implements Unbinder {
    protected T target;
    /**
     * Holds the back button view so that unbind can detach its listener.
     */
    private View view2131230883;

    public YBBLikeUsersActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Each findRequired lookup throws when the view is absent, and the quoted field
        // description appears in the error.
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view = finder.findRequiredView(source, R.id.ib_backBtn, "field 'ibBackBtn' and method 'onViewClicked'");
        target.ibBackBtn = finder.castView(view, R.id.ib_backBtn, "field 'ibBackBtn'", ImageButton.class);
        this.view2131230883 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ibShareBtn = finder.findRequiredViewAsType(source, R.id.ib_shareBtn, "field 'ibShareBtn'", ImageButton.class);
        target.plListView = finder.findRequiredViewAsType(source, R.id.pl_list_view, "field 'plListView'", PullToRefreshListView.class);
        target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so the call stops here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvTitle = null;
        target.ibBackBtn = null;
        target.ibShareBtn = null;
        target.plListView = null;
        target.rlContent = null;
        // Clearing the listener drops the anonymous listener's hold on target.
        this.view2131230883.setOnClickListener(null);
        this.view2131230883 = null;
        this.target = null;
    }
}
