/*
 * Connects a MessageDetailActivity's six bound fields to views found in a layout source, and
 * routes back-button clicks to onViewClicked through a debouncing listener. unbind reverses this
 * once: it nulls the fields, removes the listener and drops the target.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class MessageDetailActivity_ViewBinding<T extends MessageDetailActivity> implements Unbinder {
  protected T target;

  private View ibBackBtnView;

  public MessageDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing; castView throws if the
    // view is not an ImageButton.
    view = finder.findRequiredView(source, R.id.ib_backBtn, "field 'ibBackBtn' and method 'onViewClicked'");
    target.ibBackBtn = finder.castView(view, R.id.ib_backBtn, "field 'ibBackBtn'", ImageButton.class);
    ibBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessageTitle = finder.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvMessageContent = finder.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    target.tvMessageDate = finder.findRequiredViewAsType(source, R.id.tv_message_date, "field 'tvMessageDate'", TextView.class);
    target.myFragment = finder.findRequiredViewAsType(source, R.id.my_fragment, "field 'myFragment'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // A local copy is needed because this.target is nulled last; its null value is the
    // already-unbound check.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibBackBtn = null;
    target.tvTitle = null;
    target.tvMessageTitle = null;
    target.tvMessageContent = null;
    target.tvMessageDate = null;
    target.myFragment = null;

    ibBackBtnView.setOnClickListener(null);
    ibBackBtnView = null;

    this.target = null;
  }
}
