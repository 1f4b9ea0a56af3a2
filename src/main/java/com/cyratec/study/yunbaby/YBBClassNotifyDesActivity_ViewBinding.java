/*
 * Fills YBBClassNotifyDesActivity's title, back button, share button and content container from
 * source. Debounced clicks on the back button go to onIbBackBtnClicked, and clicks on the share
 * button go to onShareBtnClicked. The two clickable views are kept in private fields so unbind can
 * remove their listeners after clearing the activity's fields; unbind then drops the target, and a
 * second call throws.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class YBBClassNotifyDesActivity_ViewBinding<T extends YBBClassNotifyDesActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  private View shareBtnView;

  public YBBClassNotifyDesActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.ib_backBtn, "field 'ibBackBtn' and method 'onIbBackBtnClicked'");
    target.ibBackBtn = finder.castView(view, R.id.ib_backBtn, "field 'ibBackBtn'", ImageButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbBackBtnClicked();
      }
    });
    // The share button gets a listener here, but the activity sets it to View.GONE in onCreate
    // after this binding runs, and a GONE view receives no taps.
    view = finder.findRequiredView(source, R.id.ib_shareBtn, "field 'ibShareBtn' and method 'onShareBtnClicked'");
    target.ibShareBtn = finder.castView(view, R.id.ib_shareBtn, "field 'ibShareBtn'", ImageButton.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareBtnClicked();
      }
    });
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvTitle = null;
    target.ibBackBtn = null;
    target.ibShareBtn = null;
    target.rlContent = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;

    this.target = null;
  }
}
