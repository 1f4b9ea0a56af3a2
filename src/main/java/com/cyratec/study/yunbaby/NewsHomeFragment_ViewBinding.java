/*
 * Binds NewsHomeFragment's no-network tip and container, and routes taps on the refresh text to
 * onViewClicked through a debounced listener. unbind nulls both fields, detaches that listener and
 * clears target, and it throws if it is called a second time.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class NewsHomeFragment_ViewBinding<T extends NewsHomeFragment> implements Unbinder {
  protected T target;

  private View view2131689986;

  public NewsHomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvNotNetTip = finder.findRequiredViewAsType(source, R.id.tv_not_net_tip, "field 'tvNotNetTip'", TextView.class);
    target.rlNotNet = finder.findRequiredViewAsType(source, R.id.rl_not_net, "field 'rlNotNet'", RelativeLayout.class);
    // The refresh view has no fragment field, so view2131689986 is the only reference unbind can
    // use to remove its listener.
    view = finder.findRequiredView(source, R.id.tv_not_net_refresh, "method 'onViewClicked'");
    view2131689986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNotNetTip = null;
    target.rlNotNet = null;

    view2131689986.setOnClickListener(null);
    view2131689986 = null;

    this.target = null;
  }
}
