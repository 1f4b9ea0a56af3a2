/*
 * Links HomeActivity's four tab TextViews, the update box and its description to views in the
 * source, and sets listeners on the tabs and the update box's two buttons. All four tabs send
 * their clicks to one method, onTabClicked, and pass along the clicked view. The activity then
 * finds that view's index in its tab array. The close and ok buttons have no activity field; their
 * views are kept here only so their listeners can be cleared later. unbind nulls the six activity
 * fields, removes the six listeners and clears target, so calling it a second time throws.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

// Generated code from Butter Knife. Do not modify!
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these six view fields exists only so unbind can detach the listener the constructor
   * set on it.
   */
  private View tvTabNewsView;

  private View tvTabClassesView;

  private View tvTabShareView;

  private View tvTabMineView;

  private View tvApkUpdateCloseView;

  private View tvApkUpdateOkView;

  public HomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_tab_news, "field 'tvTabNews' and method 'onTabClicked'");
    target.tvTabNews = finder.castView(view, R.id.tv_tab_news, "field 'tvTabNews'", TextView.class);
    tvTabNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on as it is. onTabClicked looks it up in mTabs, so p0 must be
        // the same object stored in tvTabNews.
        target.onTabClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_classes, "field 'tvTabClasses' and method 'onTabClicked'");
    target.tvTabClasses = finder.castView(view, R.id.tv_tab_classes, "field 'tvTabClasses'", TextView.class);
    tvTabClassesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_share, "field 'tvTabShare' and method 'onTabClicked'");
    target.tvTabShare = finder.castView(view, R.id.tv_tab_share, "field 'tvTabShare'", TextView.class);
    tvTabShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_mine, "field 'tvTabMine' and method 'onTabClicked'");
    target.tvTabMine = finder.castView(view, R.id.tv_tab_mine, "field 'tvTabMine'", TextView.class);
    tvTabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    // The update box and its description only need fields and have no click handler, so each is
    // found and type-checked in one call.
    target.rlApkUpdateBoxBack = finder.findRequiredViewAsType(source, R.id.rl_apk_update_box_back, "field 'rlApkUpdateBoxBack'", RelativeLayout.class);
    target.tvApkDes = finder.findRequiredViewAsType(source, R.id.tv_apk_des, "field 'tvApkDes'", TextView.class);
    // The close button has no field on the activity. The lookup is still required, so a layout
    // without this id fails here in the constructor.
    view = finder.findRequiredView(source, R.id.tv_apk_update_close, "method 'onApkUpdateCloseClicked'");
    tvApkUpdateCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApkUpdateCloseClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_apk_update_ok, "method 'onApkUpdateOkClicked'");
    tvApkUpdateOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApkUpdateOkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTabNews = null;
    target.tvTabClasses = null;
    target.tvTabShare = null;
    target.tvTabMine = null;
    target.rlApkUpdateBoxBack = null;
    target.tvApkDes = null;

    // Listeners are removed from the kept views, because the activity's tab fields were already
    // nulled just above.
    tvTabNewsView.setOnClickListener(null);
    tvTabNewsView = null;
    tvTabClassesView.setOnClickListener(null);
    tvTabClassesView = null;
    tvTabShareView.setOnClickListener(null);
    tvTabShareView = null;
    tvTabMineView.setOnClickListener(null);
    tvTabMineView = null;
    tvApkUpdateCloseView.setOnClickListener(null);
    tvApkUpdateCloseView = null;
    tvApkUpdateOkView.setOnClickListener(null);
    tvApkUpdateOkView = null;

    this.target = null;
  }
}
