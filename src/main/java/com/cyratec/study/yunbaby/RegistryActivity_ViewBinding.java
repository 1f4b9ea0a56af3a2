/*
 * Connects RegistryActivity's @BindView fields and @OnClick methods to the inflated layout. The
 * constructor looks up each required view, assigns the typed fields and attaches debounced click
 * listeners that call back into the activity; unbind reverses all of it. Clickable views are kept
 * in fields only so unbind can detach their listeners.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class RegistryActivity_ViewBinding<T extends RegistryActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View clearInputView;

  private View passwordEyeView;

  private View rePasswordEyeView;
  private View privateTipView;

  public RegistryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is missing from the layout, naming the field
    // and method in this description, so a renamed id or member must be changed here too.
    view = finder.findRequiredView(source, R.id.iv_login_clear_input, "field 'ivLoginClearInput' and method 'onViewClicked'");
    target.ivLoginClearInput = finder.castView(view, R.id.iv_login_clear_input, "field 'ivLoginClearInput'", ImageView.class);
    clearInputView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // rllogin1 has no click handler, so only the field is set and no view is kept for unbind.
    target.rllogin1 = finder.findRequiredViewAsType(source, R.id.rllogin1, "field 'rllogin1'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_login_password_eye, "field 'ivLoginPasswordEye' and method 'onPasswordViewClicked'");
    target.ivLoginPasswordEye = finder.castView(view, R.id.iv_login_password_eye, "field 'ivLoginPasswordEye'", ImageView.class);
    passwordEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_repassword_eye, "field 'ivLoginRepasswordEye' and method 'onRePasswordViewClicked'");
    target.ivLoginRepasswordEye = finder.castView(view, R.id.iv_login_repassword_eye, "field 'ivLoginRepasswordEye'", ImageView.class);
    rePasswordEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRePasswordViewClicked();
      }
    });

    // tv_private_tip_click backs no field, only a click handler, so the view is stored here just
    // so unbind can detach it.
    privateTipView = finder.findRequiredView(source, R.id.tv_private_tip_click, "method 'gotoPrivateWebview'");
    privateTipView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoPrivateWebview();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields and the listeners drops the references between views and
    // activity so both can be collected.
    target.ivLoginClearInput = null;
    target.rllogin1 = null;
    target.ivLoginPasswordEye = null;
    target.ivLoginRepasswordEye = null;

    clearInputView.setOnClickListener(null);
    clearInputView = null;
    passwordEyeView.setOnClickListener(null);
    passwordEyeView = null;
    rePasswordEyeView.setOnClickListener(null);
    rePasswordEyeView = null;
    privateTipView.setOnClickListener(null);
    privateTipView = null;

    this.target = null;
  }
}
