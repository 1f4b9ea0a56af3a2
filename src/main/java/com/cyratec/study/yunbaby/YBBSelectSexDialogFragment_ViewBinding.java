/*
 * Binds the sex-selection dialog's fields to views in an inflated layout and routes clicks on its
 * cancel and OK views to the fragment's handlers. The constructor does all of the lookups and
 * listener setup. unbind reverses it: it nulls the fragment's fields, removes the listeners and
 * marks the binding as cleared.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyratec.study.yunbaby.View.WheelView;

public class YBBSelectSexDialogFragment_ViewBinding<T extends YBBSelectSexDialogFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so unbind can remove their listeners later.
   */
  private View tvSelectSexCancelClick;
  private View tvSelectSexOkClick;

  public YBBSelectSexDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is not in the layout, so the layout
    // must contain every bound id.
    view = finder.findRequiredView(source, R.id.tv_select_sex_cancel, "field 'tvSelectSexCancel' and method 'onTvSelectSexCancelClicked'");
    target.tvSelectSexCancel = finder.castView(view, R.id.tv_select_sex_cancel, "field 'tvSelectSexCancel'", TextView.class);
    tvSelectSexCancelClick = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession, so the
    // handler, which dismisses the dialog, runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSelectSexCancelClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_sex_ok, "field 'tvSelectSexOk' and method 'onTvSelectSexOkClicked'");
    target.tvSelectSexOk = finder.castView(view, R.id.tv_select_sex_ok, "field 'tvSelectSexOk'", TextView.class);
    tvSelectSexOkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSelectSexOkClicked();
      }
    });
    // Views without a click handler are found and cast in one step.
    target.rlSelectSexHeader = finder.findRequiredViewAsType(source, R.id.rl_select_sex_header, "field 'rlSelectSexHeader'", RelativeLayout.class);
    target.wheelViewWv = finder.findRequiredViewAsType(source, R.id.wheel_view_wv, "field 'wheelViewWv'", WheelView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvSelectSexCancel = null;
    target.tvSelectSexOk = null;
    target.rlSelectSexHeader = null;
    target.wheelViewWv = null;

    // The listeners are removed so the views no longer hold a reference to the fragment through
    // the anonymous listeners.
    tvSelectSexCancelClick.setOnClickListener(null);
    tvSelectSexCancelClick = null;
    tvSelectSexOkClick.setOnClickListener(null);
    tvSelectSexOkClick = null;

    this.target = null;
  }
}
