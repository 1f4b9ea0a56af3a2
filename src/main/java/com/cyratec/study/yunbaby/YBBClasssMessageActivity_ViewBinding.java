/*
 * Connects a YBBClasssMessageActivity to the views of its layout and sends taps on the back button
 * to the activity. The constructor looks up each required view in source, stores it in a field of
 * the target and installs a debouncing click listener. unbind later clears those fields and the
 * listener. Construct this once per bind and call unbind at most once, because a second call
 * throws.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class YBBClasssMessageActivity_ViewBinding<T extends YBBClasssMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button view so that unbind can remove the click listener set on it.
   */
  private View view2131230883;

  public YBBClasssMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.ib_backBtn, "field 'ibBackBtn' and method 'onViewClicked'");
    target.ibBackBtn = finder.castView(view, R.id.ib_backBtn, "field 'ibBackBtn'", ImageButton.class);
    view2131230883 = view;
    // DebouncingOnClickListener passes a tap to doClick, which calls onViewClicked on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.plListView = finder.findRequiredViewAsType(source, R.id.pl_list_view, "field 'plListView'", PullToRefreshListView.class);
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here before it can touch
    // the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ibBackBtn = null;
    target.plListView = null;
    target.rlContent = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // holds the activity.
    view2131230883.setOnClickListener(null);
    view2131230883 = null;

    this.target = null;
  }
}
