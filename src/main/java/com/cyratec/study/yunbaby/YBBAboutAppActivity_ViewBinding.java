/*
 * Binds YBBAboutAppActivity's title, back button, icon, version and footer views and its form
 * container to the layout. It also routes debounced back-button clicks to onViewClicked. The back
 * button is the only view with a listener, so it alone is kept for unbind.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class YBBAboutAppActivity_ViewBinding<T extends YBBAboutAppActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  public YBBAboutAppActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The back button is looked up once, cast to ImageButton for the field, and reused for the
    // click listener.
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.userIcon = finder.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvBottom = finder.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.rllogin1 = finder.findRequiredViewAsType(source, R.id.rllogin1, "field 'rllogin1'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind; otherwise it nulls every bound field, detaches the one listener
    // and drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.backBtn = null;
    target.userIcon = null;
    target.tvVersion = null;
    target.tvBottom = null;
    target.rllogin1 = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
