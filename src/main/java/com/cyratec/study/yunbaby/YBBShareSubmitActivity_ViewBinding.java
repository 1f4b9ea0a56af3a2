/*
 * Connects a YBBShareSubmitActivity's view fields to its layout and routes four clickable views
 * (back, share, done and the class-selection cell) to the activity's handlers. Each view is found
 * by id through the Finder and cast to its field type. The clickable ones are also kept privately
 * and given a debouncing listener. unbind reverses this: it nulls the twelve bound fields, removes
 * the four listeners and clears target, and it throws if bindings were already cleared.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyratec.study.yunbaby.View.NoScrollGridView;

public class YBBShareSubmitActivity_ViewBinding<T extends YBBShareSubmitActivity> implements Unbinder {
    protected T target;

    /**
     * These are held only so unbind can detach the listener from each clickable view.
     */
    private View backClickView;
    private View shareClickView;
    private View doneClickView;
    private View selectClassClickView;

    /**
     * target is final because each anonymous listener captures it.
     */
    public YBBShareSubmitActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.ib_backBtn, "field 'ibBackBtn' and method 'onIbBackBtnClicked'");
        target.ibBackBtn = finder.castView(view, R.id.ib_backBtn, "field 'ibBackBtn'", ImageButton.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIbBackBtnClicked();
            }
        });
        // In this binding ibShareBtn is clickable and routes to onIbShareBtnClicked.
        view = finder.findRequiredView(source, R.id.ib_shareBtn, "field 'ibShareBtn' and method 'onIbShareBtnClicked'");
        target.ibShareBtn = finder.castView(view, R.id.ib_shareBtn, "field 'ibShareBtn'", ImageButton.class);
        shareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIbShareBtnClicked();
            }
        });
        target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        // gvMybaby is typed as the app's NoScrollGridView, so the cast fails if the layout uses
        // another class for this id.
        target.gvMybaby = finder.findRequiredViewAsType(source, R.id.gv_mybaby, "field 'gvMybaby'", NoScrollGridView.class);
        target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // viewLine and viewSecondLine are looked up without a cast, so any View with these ids is
        // accepted.
        target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.viewSecondLine = finder.findRequiredView(source, R.id.view_second_line, "field 'viewSecondLine'");
        target.tvClassName = finder.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        target.svScrollBox = finder.findRequiredViewAsType(source, R.id.sv_scroll_box, "field 'svScrollBox'", ScrollView.class);
        // tvDone's handler is named onViewClicked; the fragment binding uses that name for a
        // different view, so the name alone does not tell which control fired.
        view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
        target.tvDone = finder.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
        doneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The class-selection row is a RelativeLayout that becomes clickable once this listener is
        // set; it routes to onSelectCellClicked.
        view = finder.findRequiredView(source, R.id.rl_select_class_cell, "field 'rlSelectClassCell' and method 'onSelectCellClicked'");
        target.rlSelectClassCell = finder.castView(view, R.id.rl_select_class_cell, "field 'rlSelectClassCell'", RelativeLayout.class);
        selectClassClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectCellClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // This guard rejects a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.ibBackBtn = null;
        target.ibShareBtn = null;
        target.etInput = null;
        target.gvMybaby = null;
        target.tvTip = null;
        target.viewLine = null;
        target.viewSecondLine = null;
        target.tvClassName = null;
        target.svScrollBox = null;
        target.tvDone = null;
        target.rlSelectClassCell = null;

        // Listeners are removed through the cached views because the target fields were nulled
        // above.
        backClickView.setOnClickListener(null);
        backClickView = null;
        shareClickView.setOnClickListener(null);
        shareClickView = null;
        doneClickView.setOnClickListener(null);
        doneClickView = null;
        selectClassClickView.setOnClickListener(null);
        selectClassClickView = null;

        // After this the instance cannot bind again; a new binding has to be constructed.
        this.target = null;
    }
}
