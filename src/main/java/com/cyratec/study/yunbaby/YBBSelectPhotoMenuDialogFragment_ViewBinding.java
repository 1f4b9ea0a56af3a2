/*
 * Connects the three text options of YBBSelectPhotoMenuDialogFragment, for camera, photo library
 * and cancel, to the fragment's click methods. Every view here is both a field and a click target.
 * Each one is looked up untyped, cast into its field, kept in its own private field and given a
 * debouncing listener. unbind nulls the three fields, detaches the three listeners and clears
 * target, and calling it again throws IllegalStateException.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class YBBSelectPhotoMenuDialogFragment_ViewBinding<T extends YBBSelectPhotoMenuDialogFragment>
        implements Unbinder {
    protected T target;

    /**
     * The camera option view, kept so that unbind can detach its listener.
     */
    private View view2131231286;

    /**
     * The photo library option view, kept for unbind.
     */
    private View view2131231290;

    /**
     * The view with id tv_select_sex_cancel, kept for unbind.
     */
    private View view2131231291;

    public YBBSelectPhotoMenuDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // view is reassigned for each option, and each value is stored before the next lookup
        // replaces it, so unbind can reach all three.
        View view;
        view = finder.findRequiredView(source, R.id.tv_select_camera, "field 'tvSelectCamera' and method 'onTvSelectCameraClicked'");
        target.tvSelectCamera = finder.castView(view, R.id.tv_select_camera, "field 'tvSelectCamera'", TextView.class);
        view2131231286 = view;
        // The debouncing listener passes a tap to doClick, which calls the matching handler on
        // target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvSelectCameraClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_select_photo_lib, "field 'tvSelectPhotoLib' and method 'onTvSelectPhotoLibClicked'");
        target.tvSelectPhotoLib = finder.castView(view, R.id.tv_select_photo_lib, "field 'tvSelectPhotoLib'", TextView.class);
        view2131231290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvSelectPhotoLibClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_select_sex_cancel, "field 'tvSelectSexCancel' and method 'onTvSelectSexCancelClicked'");
        target.tvSelectSexCancel = finder.castView(view, R.id.tv_select_sex_cancel, "field 'tvSelectSexCancel'", TextView.class);
        view2131231291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvSelectSexCancelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target becomes null at the end of the first unbind, so this rejects a repeated call
        // before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSelectCamera = null;
        target.tvSelectPhotoLib = null;
        target.tvSelectSexCancel = null;

        // The listeners are cleared so that the views stop referencing target through the
        // anonymous classes.
        view2131231286.setOnClickListener(null);
        view2131231286 = null;
        view2131231290.setOnClickListener(null);
        view2131231290 = null;
        view2131231291.setOnClickListener(null);
        view2131231291 = null;

        this.target = null;
    }
}
