/*
 * Fills the four @BindView fields of YBBSelectClassTokenDialogFragment from source and makes the
 * close button call the fragment's onViewClicked, which dismisses the dialog. Each field assigned
 * here matches an @BindView in the fragment, and the single listener matches its @OnClick. unbind
 * undoes both in one pass and leaves target null, so it works only once.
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

public class YBBSelectClassTokenDialogFragment_ViewBinding<T extends YBBSelectClassTokenDialogFragment> implements Unbinder {
    protected T target;
    /**
     * The close button view, kept so that unbind can detach its listener.
     */
    private View view2131230909;

    public YBBSelectClassTokenDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.tvSelectClassTip = finder.findRequiredViewAsType(source, R.id.tv_select_class_tip, "field 'tvSelectClassTip'", TextView.class);
        target.gvListView = finder.findRequiredViewAsType(source, R.id.gv_list_view, "field 'gvListView'", RecyclerView.class);
        target.rlSelectContent = finder.findRequiredViewAsType(source, R.id.rl_select_content, "field 'rlSelectContent'", RelativeLayout.class);
        // The close view is kept untyped so that it can be cast for the field and also stored for
        // unbind.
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
        // A null target means unbind has already run. Failing here avoids calling
        // setOnClickListener on the view field, which is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvSelectClassTip = null;
        target.gvListView = null;
        target.rlSelectContent = null;
        target.ivCloseBtn = null;
        // Removing the listener lets the view outlive the fragment without holding a reference to
        // it.
        this.view2131230909.setOnClickListener(null);
        this.view2131230909 = null;
        this.target = null;
    }
}
