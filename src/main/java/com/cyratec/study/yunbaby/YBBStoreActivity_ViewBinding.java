/*
 * Binds YBBStoreActivity. The constructor finds each view in source through Finder, writes it into
 * the activity's package-visible fields and attaches click listeners that forward to the back,
 * help and history handlers. unbind undoes this: it nulls the fields, detaches the three listeners
 * and clears target. A second unbind then throws. The class holds only what unbind needs: the
 * target and the three clickable views.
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

public class YBBStoreActivity_ViewBinding<T extends YBBStoreActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is the sign that bindings are already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can detach their listeners later.
   */
  private View ibBackBtnView;

  private View ibShareBtnView;

  /**
   * tv_history has no field on the activity, so this is its only reference.
   */
  private View tvHistoryView;

  public YBBStoreActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the id is missing from the layout or is a different type; the quoted text names
    // the field in that error.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so both refer to the same view.
    view = finder.findRequiredView(source, R.id.ib_backBtn, "field 'ibBackBtn' and method 'onIbBackBtnClicked'");
    target.ibBackBtn = finder.castView(view, R.id.ib_backBtn, "field 'ibBackBtn'", ImageButton.class);
    ibBackBtnView = view;
    // ButterKnife's debouncing listener ignores rapid repeated taps, so a double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbBackBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_shareBtn, "field 'ibShareBtn' and method 'onIbShareBtnClicked'");
    target.ibShareBtn = finder.castView(view, R.id.ib_shareBtn, "field 'ibShareBtn'", ImageButton.class);
    ibShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbShareBtnClicked();
      }
    });
    target.plListView = finder.findRequiredViewAsType(source, R.id.pl_list_view, "field 'plListView'", PullToRefreshGridView.class);
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvStart = finder.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvTipTitle = finder.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    target.tvSecondTitle = finder.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
    // Looked up only for its click handler; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.tv_history, "method 'onViewClicked'");
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ibBackBtn = null;
    target.ibShareBtn = null;
    target.plListView = null;
    target.rlContent = null;
    target.tvStart = null;
    target.tvTipTitle = null;
    target.tvSecondTitle = null;

    // Removing the listeners drops their references to the activity, which the anonymous listeners
    // hold through target.
    ibBackBtnView.setOnClickListener(null);
    ibBackBtnView = null;
    ibShareBtnView.setOnClickListener(null);
    ibShareBtnView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;

    this.target = null;
  }
}
