/*
 * Binds YBBStoreHistoryActivity. The constructor finds six required views, including the
 * pull-to-refresh grid and the empty-state label, and stores them in the activity's fields. Only
 * the back button gets a debouncing listener, which calls onViewClicked. unbind nulls the fields,
 * detaches that listener and clears target, so a second call throws.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class YBBStoreHistoryActivity_ViewBinding<T extends YBBStoreHistoryActivity> implements Unbinder {
  /**
   * Null after unbind; used as the already-cleared marker.
   */
  protected T target;

  private View ibBackBtnView;

  public YBBStoreHistoryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The back button's view is found once and used for both the field and the click listener.
    view = finder.findRequiredView(source, R.id.ib_backBtn, "field 'ibBackBtn' and method 'onViewClicked'");
    target.ibBackBtn = finder.castView(view, R.id.ib_backBtn, "field 'ibBackBtn'", ImageButton.class);
    ibBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These views are fields only and get no click handling from this binding.
    target.ibShareBtn = finder.findRequiredViewAsType(source, R.id.ib_shareBtn, "field 'ibShareBtn'", ImageButton.class);
    target.plListView = finder.findRequiredViewAsType(source, R.id.pl_list_view, "field 'plListView'", PullToRefreshGridView.class);
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ibBackBtn = null;
    target.ibShareBtn = null;
    target.plListView = null;
    target.rlContent = null;
    target.tvEmpty = null;

    ibBackBtnView.setOnClickListener(null);
    ibBackBtnView = null;

    this.target = null;
  }
}
