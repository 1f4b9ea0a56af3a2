/*
 * Connects a YBBShareFragment's view fields to the views in its layout and routes five clickable
 * views to the fragment's handler methods. The constructor looks up each required view by id in
 * source through the Finder, casts it to the field's widget type and assigns it to the fragment.
 * For each clickable view it also keeps the view in a private field and attaches a debouncing
 * listener that calls the fragment method. unbind nulls every bound field, detaches the five
 * listeners and clears target, so it can succeed only once per binding.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * T may be YBBShareFragment or any subclass of it; every field and handler is reached through that
 * declared type.
 */
public class YBBShareFragment_ViewBinding<T extends YBBShareFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its sign that bindings were
     * already released.
     */
    protected T target;

    /**
     * Each of these five views is kept only so unbind can remove the listener it was given; each
     * holds the same object as the matching target field.
     */
    private View classBoxClickView;
    private View loginClickView;
    private View joinClassClickView;
    private View submitClickView;
    private View notNetRefreshClickView;

    /**
     * target is final because the anonymous listeners capture it. A missing id or a view of the
     * wrong class makes the Finder throw, and the quoted description names the field and method in
     * that error.
     */
    public YBBShareFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivShareNavRight = finder.findRequiredViewAsType(source, R.id.iv_share_nav_right, "field 'ivShareNavRight'", ImageView.class);
        target.tvClassName = finder.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        // Clickable views are fetched untyped first and then cast, so the one View object gets
        // both the field assignment and the listener.
        view = finder.findRequiredView(source, R.id.rl_class_box, "field 'rlClassBox' and method 'onViewClicked'");
        target.rlClassBox = finder.castView(view, R.id.rl_class_box, "field 'rlClassBox'", RelativeLayout.class);
        classBoxClickView = view;
        // Butter Knife's DebouncingOnClickListener ignores further clicks on any debounced view
        // until it re-enables itself on a later main-loop pass, so a fast double tap here reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.nbvBar = finder.findRequiredViewAsType(source, R.id.nbv_bar, "field 'nbvBar'", RelativeLayout.class);
        target.plListView = finder.findRequiredViewAsType(source, R.id.pl_list_view, "field 'plListView'", PullToRefreshListView.class);
        target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.tvNotLoginTip = finder.findRequiredViewAsType(source, R.id.tv_not_login_tip, "field 'tvNotLoginTip'", TextView.class);
        // The login prompt follows the same pattern: tvLogin is both assigned and routed to
        // onTvLoginClicked.
        view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onTvLoginClicked'");
        target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        loginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvLoginClicked();
            }
        });
        target.rlNotLogin = finder.findRequiredViewAsType(source, R.id.rl_not_login, "field 'rlNotLogin'", RelativeLayout.class);
        target.tvNotClassTip = finder.findRequiredViewAsType(source, R.id.tv_not_class_tip, "field 'tvNotClassTip'", TextView.class);
        target.tvJoin = finder.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
        // The click handler goes on the join-class button, not on the enclosing rlJoinClass, which
        // is bound just below as a plain field.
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
        // ibSubmit must be an ImageButton in the layout, or the cast fails; the listener is set on
        // the same instance.
        view = finder.findRequiredView(source, R.id.ib_submit, "field 'ibSubmit' and method 'onSubmitClicked'");
        target.ibSubmit = finder.castView(view, R.id.ib_submit, "field 'ibSubmit'", ImageButton.class);
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClicked();
            }
        });
        target.tvTipTitle = finder.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
        target.tvNotNetTip = finder.findRequiredViewAsType(source, R.id.tv_not_net_tip, "field 'tvNotNetTip'", TextView.class);
        // tvNotNetRefresh is the last clickable view; its listener calls onNotNetViewClicked.
        view = finder.findRequiredView(source, R.id.tv_not_net_refresh, "field 'tvNotNetRefresh' and method 'onNotNetViewClicked'");
        target.tvNotNetRefresh = finder.castView(view, R.id.tv_not_net_refresh, "field 'tvNotNetRefresh'", TextView.class);
        notNetRefreshClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNotNetViewClicked();
            }
        });
        // rlNotNet is bound last; a lookup failure anywhere above throws before this line runs.
        target.rlNotNet = finder.findRequiredViewAsType(source, R.id.rl_not_net, "field 'rlNotNet'", RelativeLayout.class);
    }

    /**
     * After this call every view field bound above is null on the fragment, so later code that
     * touches them must check for null.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.ivShareNavRight = null;
        target.tvClassName = null;
        target.rlClassBox = null;
        target.nbvBar = null;
        target.plListView = null;
        target.rlContent = null;
        target.tvNotLoginTip = null;
        target.tvLogin = null;
        target.rlNotLogin = null;
        target.tvNotClassTip = null;
        target.tvJoin = null;
        target.rlJoinClassBtn = null;
        target.rlJoinClass = null;
        target.rlNotClass = null;
        target.ibSubmit = null;
        target.tvTipTitle = null;
        target.tvNotNetTip = null;
        target.tvNotNetRefresh = null;
        target.rlNotNet = null;

        // Listeners are removed through the cached views because the target fields were nulled
        // above. Removing them drops each anonymous listener's captured reference to the fragment.
        classBoxClickView.setOnClickListener(null);
        classBoxClickView = null;
        loginClickView.setOnClickListener(null);
        loginClickView = null;
        joinClassClickView.setOnClickListener(null);
        joinClassClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
        notNetRefreshClickView.setOnClickListener(null);
        notNetRefreshClickView = null;

        // Clearing target last makes the guard at the top fire on any later call.
        this.target = null;
    }
}
