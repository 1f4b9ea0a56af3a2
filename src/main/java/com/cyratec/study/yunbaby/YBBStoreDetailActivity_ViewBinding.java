/*
 * Binds YBBStoreDetailActivity's views. The constructor looks up eleven required views and stores
 * them in the activity's fields. The back button forwards clicks to onViewClicked and the pay
 * label to onPayClicked, both through debouncing listeners. unbind nulls every field, detaches
 * both listeners and clears target, so a second call throws.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class YBBStoreDetailActivity_ViewBinding<T extends YBBStoreDetailActivity> implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this.
   */
  protected T target;

  private View ibBackBtnView;

  /**
   * Kept so unbind can remove the pay click listener.
   */
  private View tvPayView;

  public YBBStoreDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The back button's handler here is onViewClicked, not onIbBackBtnClicked as in the store
    // screen.
    view = finder.findRequiredView(source, R.id.ib_backBtn, "field 'ibBackBtn' and method 'onViewClicked'");
    target.ibBackBtn = finder.castView(view, R.id.ib_backBtn, "field 'ibBackBtn'", ImageButton.class);
    ibBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Bound as a field only; this binding attaches no click listener to the share button.
    target.ibShareBtn = finder.findRequiredViewAsType(source, R.id.ib_shareBtn, "field 'ibShareBtn'", ImageButton.class);
    target.ivItemCover = finder.findRequiredViewAsType(source, R.id.iv_item_cover, "field 'ivItemCover'", ImageView.class);
    target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvItemEndDate = finder.findRequiredViewAsType(source, R.id.tv_item_end_date, "field 'tvItemEndDate'", TextView.class);
    target.tvStart = finder.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.ivStartIcon = finder.findRequiredViewAsType(source, R.id.iv_start_icon, "field 'ivStartIcon'", ImageView.class);
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.svScrollBox = finder.findRequiredViewAsType(source, R.id.sv_scroll_box, "field 'svScrollBox'", ScrollView.class);
    // The pay label is both a field and a click target, so it is found once and then cast.
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onPayClicked'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ibBackBtn = null;
    target.ibShareBtn = null;
    target.ivItemCover = null;
    target.tvItemTitle = null;
    target.tvItemEndDate = null;
    target.tvStart = null;
    target.ivStartIcon = null;
    target.wvContent = null;
    target.svScrollBox = null;
    target.tvPay = null;

    // Detaching the listeners releases the activity, which the anonymous listeners capture.
    ibBackBtnView.setOnClickListener(null);
    ibBackBtnView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;

    this.target = null;
  }
}
