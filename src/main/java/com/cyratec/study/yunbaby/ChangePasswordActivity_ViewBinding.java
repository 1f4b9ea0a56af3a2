/*
 * Binds the change-password screen's views into ChangePasswordActivity. Each of the three eye
 * icons gets its own debounced click handler: one for the old password, one for the new password
 * and one for the repeated password. The content container and the title are stored without
 * listeners. unbind nulls the five activity fields, detaches the three listeners and must not run
 * twice.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

// Generated code from Butter Knife. Do not modify!
public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  private View ivLoginOldpasswordEyeView;

  private View ivLoginPasswordEyeView;

  private View ivLoginRepasswordEyeView;

  /**
   * Views are bound in order, and a missing id or wrong type stops binding at that view with its
   * field description.
   */
  public ChangePasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rlRealContent = finder.findRequiredViewAsType(source, R.id.rl_real_content, "field 'rlRealContent'", RelativeLayout.class);
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Each eye icon is looked up as a plain View, cast to ImageView for the field, and kept as a
    // raw reference so unbind can remove its listener later.
    view = finder.findRequiredView(source, R.id.iv_login_oldpassword_eye, "field 'ivLoginOldpasswordEye' and method 'onIvLoginOldpasswordEyeClicked'");
    target.ivLoginOldpasswordEye = finder.castView(view, R.id.iv_login_oldpassword_eye, "field 'ivLoginOldpasswordEye'", ImageView.class);
    ivLoginOldpasswordEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvLoginOldpasswordEyeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_password_eye, "field 'ivLoginPasswordEye' and method 'onIvLoginPasswordEyeClicked'");
    target.ivLoginPasswordEye = finder.castView(view, R.id.iv_login_password_eye, "field 'ivLoginPasswordEye'", ImageView.class);
    ivLoginPasswordEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvLoginPasswordEyeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_repassword_eye, "field 'ivLoginRepasswordEye' and method 'onIvLoginRepasswordEyeClicked'");
    target.ivLoginRepasswordEye = finder.castView(view, R.id.iv_login_repassword_eye, "field 'ivLoginRepasswordEye'", ImageView.class);
    ivLoginRepasswordEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvLoginRepasswordEyeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlRealContent = null;
    target.txtTitle = null;
    target.ivLoginOldpasswordEye = null;
    target.ivLoginPasswordEye = null;
    target.ivLoginRepasswordEye = null;

    // The activity's fields are already null at this point, so the binder's own references are the
    // only way left to detach these listeners.
    ivLoginOldpasswordEyeView.setOnClickListener(null);
    ivLoginOldpasswordEyeView = null;
    ivLoginPasswordEyeView.setOnClickListener(null);
    ivLoginPasswordEyeView = null;
    ivLoginRepasswordEyeView.setOnClickListener(null);
    ivLoginRepasswordEyeView = null;

    // Nulled last, so the guard above rejects any later unbind.
    this.target = null;
  }
}
