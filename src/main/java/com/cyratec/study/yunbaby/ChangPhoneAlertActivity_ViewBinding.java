/*
 * Binds the phone-alert screen's views into ChangPhoneAlertActivity fields and sends clicks on the
 * back button and the done button to the same onViewClicked method. Both listeners pass the
 * clicked view, so the activity tells them apart by id. unbind clears the fields and listeners and
 * may run only once.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

// Generated code from Butter Knife. Do not modify!
public class ChangPhoneAlertActivity_ViewBinding<T extends ChangPhoneAlertActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  private View doneButtonView;

  /**
   * Each lookup fails with the quoted field description if the id is missing from source or the
   * view has the wrong type.
   */
  public ChangPhoneAlertActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view p0 along, because the same handler serves the done button and
        // must check which id fired.
        target.onViewClicked(p0);
      }
    });
    target.tvBinded = finder.findRequiredViewAsType(source, R.id.tv_binded, "field 'tvBinded'", TextView.class);
    target.tvLoginPhone = finder.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'tvLoginPhone'", TextView.class);
    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = finder.findRequiredView(source, R.id.doneButton, "field 'doneButton' and method 'onViewClicked'");
    target.doneButton = finder.castView(view, R.id.doneButton, "field 'doneButton'", TextView.class);
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Content container is stored only. It has no click handler.
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, since target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.backBtn = null;
    target.tvBinded = null;
    target.tvLoginPhone = null;
    target.tvTip = null;
    target.doneButton = null;
    target.rlContent = null;

    // Listeners are detached through the stored views, because the target's fields were nulled
    // just above.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;

    this.target = null;
  }
}
