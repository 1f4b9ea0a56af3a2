/*
 * Connects a YBBShareMineActivity's view fields to its layout and routes the back button and the
 * join-class button to the activity's handlers. The constructor looks up each view by id through
 * the Finder, casts it to its widget type and assigns it to the activity. It also keeps the two
 * clickable views so unbind can later detach their debouncing listeners. unbind nulls all eleven
 * bound fields, removes both listeners and clears target, and it throws if called again.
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

public class YBBShareMineActivity_ViewBinding<T extends YBBShareMineActivity> implements Unbinder {
    protected T target;

    /**
     * These are held only so unbind can remove the listener from each of the two clickable views.
     */
    private View backClickView;
    private View joinClassClickView;

    /**
     * The quoted strings name the field, and the method where there is one, for the Finder's error
     * when an id is missing or a cast fails.
     */
    public YBBShareMineActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The back button is assigned and also wired to onIbBackBtnClicked; debouncing suppresses
        // repeat taps until the listener re-enables itself.
        view = finder.findRequiredView(source, R.id.ib_backBtn, "field 'ibBackBtn' and method 'onIbBackBtnClicked'");
        target.ibBackBtn = finder.castView(view, R.id.ib_backBtn, "field 'ibBackBtn'", ImageButton.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIbBackBtnClicked();
            }
        });
        // ibShareBtn is bound as a field only; this class attaches no click listener to it.
        target.ibShareBtn = finder.findRequiredViewAsType(source, R.id.ib_shareBtn, "field 'ibShareBtn'", ImageButton.class);
        target.plListView = finder.findRequiredViewAsType(source, R.id.pl_list_view, "field 'plListView'", PullToRefreshListView.class);
        target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.tvNotClassTip = finder.findRequiredViewAsType(source, R.id.tv_not_class_tip, "field 'tvNotClassTip'", TextView.class);
        target.tvJoin = finder.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
        // The join-class button routes to onRlJoinClassBtnClicked, the same handler name the
        // fragment binding uses for its own join button.
        view = finder.findRequiredView(source, R.id.rl_join_class_btn, "field 'rlJoinClassBtn' and method 'onRlJoinClassBtnClicked'");
        target.rlJoinClassBtn = finder.castView(view, R.id.rl_join_class_btn, "field 'rlJoinClassBtn'", RelativeLayout.class);
        joinClassClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlJoinClassBtnClicked();
            }
        });
        target.rlJoinClass = finder.findRequiredViewAsType(source, R.id.rl_join_class, "field 'rlJoinClass'", RelativeLayout.class);
        target.rlNotClass = finder.findRequiredViewAsType(source, R.id.rl_not_class, "field 'rlNotClass'", RelativeLayout.class);
        target.tvTipTitle = finder.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.ibBackBtn = null;
        target.ibShareBtn = null;
        target.plListView = null;
        target.rlContent = null;
        target.tvNotClassTip = null;
        target.tvJoin = null;
        target.rlJoinClassBtn = null;
        target.rlJoinClass = null;
        target.rlNotClass = null;
        target.tvTipTitle = null;

        // Removal goes through the cached views, since the matching target fields are already null
        // at this point.
        backClickView.setOnClickListener(null);
        backClickView = null;
        joinClassClickView.setOnClickListener(null);
        joinClassClickView = null;

        this.target = null;
    }
}
