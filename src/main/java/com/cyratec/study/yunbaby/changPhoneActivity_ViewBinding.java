/*
 * Fills changPhoneActivity's two @BindView fields by looking up their ids in the source through
 * the Finder, which fails if a view is missing or has the wrong type. unbind clears both fields
 * and the stored target, so a second call throws IllegalStateException.
 */
package com.cyratec.study.yunbaby;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class changPhoneActivity_ViewBinding<T extends changPhoneActivity> implements Unbinder {
  protected T target;

  public changPhoneActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rlRealContent = finder.findRequiredViewAsType(source, R.id.rl_real_content, "field 'rlRealContent'", RelativeLayout.class);
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlRealContent = null;
    target.txtTitle = null;

    this.target = null;
  }
}
