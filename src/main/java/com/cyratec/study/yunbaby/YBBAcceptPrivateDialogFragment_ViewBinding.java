/*
 * Routes debounced clicks on the dialog's cancel and OK views to onTvCancelClicked and
 * onTvOkClicked. No fragment fields are assigned, so unbind only detaches the two listeners and
 * drops the target.
 */
package com.cyratec.study.yunbaby;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class YBBAcceptPrivateDialogFragment_ViewBinding<T extends YBBAcceptPrivateDialogFragment> implements Unbinder {
  protected T target;

  private View cancelView;

  private View okView;

  public YBBAcceptPrivateDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Both views are required, so a layout lacking either one fails when binding instead of when
    // clicked.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onTvCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCancelClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onTvOkClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvOkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws; there are no target fields to clear, only the two listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
