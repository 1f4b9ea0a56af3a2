/*
 * Butter Knife binding for YBBWebviewActivity: the constructor finds the three views by id, stores
 * them in the activity's fields, and wires the back button to onBackClicked. unbind clears those
 * fields and the listener, and a second call throws.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

// Generated code from Butter Knife. Do not modify!
public class YBBWebviewActivity_ViewBinding<T extends YBBWebviewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View ibBackBtnView;

  public YBBWebviewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description text is used in that error
    // message.
    view = finder.findRequiredView(source, R.id.ib_backBtn, "field 'ibBackBtn' and method 'onBackClicked'");
    target.ibBackBtn = finder.castView(view, R.id.ib_backBtn, "field 'ibBackBtn'", ImageButton.class);
    ibBackBtnView = view;
    // The debouncing listener filters rapid repeated clicks before they reach onBackClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibBackBtn = null;
    target.tvTitle = null;
    target.wvContent = null;

    ibBackBtnView.setOnClickListener(null);
    ibBackBtnView = null;

    // Clearing the target marks the bindings as released.
    this.target = null;
  }
}
