/*
 * Connects a YBBSelectClassDialogFragment to the tip text, list, content container and close
 * button found in source. The close button is looked up as a plain view, cast to ImageView and
 * given a debouncing listener that calls the fragment's onViewClicked. unbind nulls these four
 * fields, removes that listener and clears target, so a second unbind throws.
 */
package com.cyratec.study.yunbaby;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class YBBSelectClassDialogFragment_ViewBinding<T extends YBBSelectClassDialogFragment> implements Unbinder {
    protected T target;
    /**
     * The close button view, kept only so that unbind can detach its listener.
     */
    private View view2131230909;

    public YBBSelectClassDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.tvSelectClassTip = finder.findRequiredViewAsType(source, R.id.tv_select_class_tip, "field 'tvSelectClassTip'", TextView.class);
        target.gvListView = finder.findRequiredViewAsType(source, R.id.gv_list_view, "field 'gvListView'", RecyclerView.class);
        target.rlSelectContent = finder.findRequiredViewAsType(source, R.id.rl_select_content, "field 'rlSelectContent'", RelativeLayout.class);
        // Looked up untyped first because the same view both fills ivCloseBtn and receives the
        // listener.
        View view = finder.findRequiredView(source, R.id.iv_close_btn, "field 'ivCloseBtn' and method 'onViewClicked'");
        target.ivCloseBtn = finder.castView(view, R.id.iv_close_btn, "field 'ivCloseBtn'", ImageView.class);
        this.view2131230909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a repeated call is rejected here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvSelectClassTip = null;
        target.gvListView = null;
        target.rlSelectContent = null;
        target.ivCloseBtn = null;
        // Dropping the listener stops the view from keeping the fragment reachable through the
        // anonymous class.
        this.view2131230909.setOnClickListener(null);
        this.view2131230909 = null;
        this.target = null;
    }
}
