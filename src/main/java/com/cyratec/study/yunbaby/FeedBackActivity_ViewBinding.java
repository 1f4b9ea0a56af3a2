/*
 * Links FeedBackActivity's annotated fields to views found in the given source, and sends clicks
 * on backBtn and doneButton to onViewClicked and onDoneButtonClicked. The constructor does every
 * lookup at once. unbind reverses that work, dropping the activity's view references and both
 * listeners, and it may run only once.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

// Generated code from Butter Knife. Do not modify!
public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view. The same holds for
   * doneButtonView.
   */
  private View backBtnView;

  private View doneButtonView;

  public FeedBackActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // backBtn needs both a field and a click method. So it is fetched once as a plain View, cast
    // for the field, and kept for unbinding. A required lookup throws, naming this description,
    // when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // A debounced listener ignores further clicks on debounced views until the current one has
    // been handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = finder.findRequiredView(source, R.id.doneButton, "field 'doneButton' and method 'onDoneButtonClicked'");
    target.doneButton = finder.castView(view, R.id.doneButton, "field 'doneButton'", TextView.class);
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonClicked();
      }
    });
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.backBtn = null;
    target.etContent = null;
    target.doneButton = null;
    target.rlContent = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;

    this.target = null;
  }
}
