/*
 * Binds a YBBShareSubmitSelectClassDialogFragment's cancel and OK text views, its header and its
 * WheelView to the layout. The cancel and OK taps are routed to the fragment's handlers through
 * debouncing listeners. unbind nulls the four fields, detaches both listeners and clears target,
 * and it throws if it was already called.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyratec.study.yunbaby.View.WheelView;

public class YBBShareSubmitSelectClassDialogFragment_ViewBinding<T extends YBBShareSubmitSelectClassDialogFragment> implements Unbinder {
    protected T target;

    /**
     * These are cached only for unbind to remove their listeners.
     */
    private View cancelClickView;
    private View okClickView;

    /**
     * target is final so the two anonymous listeners can capture it.
     */
    public YBBShareSubmitSelectClassDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The cancel view is fetched untyped, cast to TextView and given a listener that calls
        // onTvSelectSexCancelClicked.
        view = finder.findRequiredView(source, R.id.tv_select_sex_cancel, "field 'tvSelectSexCancel' and method 'onTvSelectSexCancelClicked'");
        target.tvSelectSexCancel = finder.castView(view, R.id.tv_select_sex_cancel, "field 'tvSelectSexCancel'", TextView.class);
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvSelectSexCancelClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_select_sex_ok, "field 'tvSelectSexOk' and method 'onTvSelectSexOkClicked'");
        target.tvSelectSexOk = finder.castView(view, R.id.tv_select_sex_ok, "field 'tvSelectSexOk'", TextView.class);
        okClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvSelectSexOkClicked();
            }
        });
        // The header and WheelView get no click handling and are bound as fields only.
        target.rlSelectSexHeader = finder.findRequiredViewAsType(source, R.id.rl_select_sex_header, "field 'rlSelectSexHeader'", RelativeLayout.class);
        target.wheelViewWv = finder.findRequiredViewAsType(source, R.id.wheel_view_wv, "field 'wheelViewWv'", WheelView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSelectSexCancel = null;
        target.tvSelectSexOk = null;
        target.rlSelectSexHeader = null;
        target.wheelViewWv = null;

        // Removing both listeners releases the fragment reference they captured.
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        okClickView.setOnClickListener(null);
        okClickView = null;

        this.target = null;
    }
}
