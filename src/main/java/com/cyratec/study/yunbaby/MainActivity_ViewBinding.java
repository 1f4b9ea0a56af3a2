/*
 * Attaches four of a MainActivity's views and three click handlers from a layout source, and
 * detaches them in unbind. Required views are looked up through the Finder and written to the
 * activity's fields. Each clickable view also gets a debouncing listener that forwards to an
 * activity method, and it is kept privately so unbind can clear that listener. unbind is valid
 * once per binding.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View ivLoginPasswordEyeView;

  private View ivLoginClearInputView;

  private View tvPrivateTipClickView;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvLoginTitle = finder.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvLoginTitle'", TextView.class);
    // A single lookup serves both the field and onViewClicked; castView throws if the view is not
    // an ImageView.
    view = finder.findRequiredView(source, R.id.iv_login_password_eye, "field 'ivLoginPasswordEye' and method 'onViewClicked'");
    target.ivLoginPasswordEye = finder.castView(view, R.id.iv_login_password_eye, "field 'ivLoginPasswordEye'", ImageView.class);
    ivLoginPasswordEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_clear_input, "field 'ivLoginClearInput' and method 'onClearInputClicked'");
    target.ivLoginClearInput = finder.castView(view, R.id.iv_login_clear_input, "field 'ivLoginClearInput'", ImageView.class);
    ivLoginClearInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearInputClicked();
      }
    });
    target.rllogin1 = finder.findRequiredViewAsType(source, R.id.rllogin1, "field 'rllogin1'", RelativeLayout.class);
    // Click-only: the activity keeps no field for this view, but the lookup still throws if the id
    // is missing.
    view = finder.findRequiredView(source, R.id.tv_private_tip_click, "method 'gotoPrivateWebview'");
    tvPrivateTipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPrivateWebview();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLoginTitle = null;
    target.ivLoginPasswordEye = null;
    target.ivLoginClearInput = null;
    target.rllogin1 = null;

    // Detaching the listeners drops the views' references to the handlers, which hold the
    // activity.
    ivLoginPasswordEyeView.setOnClickListener(null);
    ivLoginPasswordEyeView = null;
    ivLoginClearInputView.setOnClickListener(null);
    ivLoginClearInputView = null;
    tvPrivateTipClickView.setOnClickListener(null);
    tvPrivateTipClickView = null;

    this.target = null;
  }
}
