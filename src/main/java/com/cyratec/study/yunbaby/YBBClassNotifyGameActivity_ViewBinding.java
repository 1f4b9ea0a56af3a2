/*
 * Fills YBBClassNotifyGameActivity's title, back and share buttons, content container and rank
 * text button from source. Three of these views get debounced click listeners: back calls
 * onIbBackBtnClicked, share calls onShareBtnClicked and the rank text calls onViewClicked. Each
 * clicked view is also stored privately, so unbind can detach its listener after nulling the five
 * target fields. The target reference is cleared last, which makes a repeated unbind throw.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class YBBClassNotifyGameActivity_ViewBinding<T extends YBBClassNotifyGameActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  private View shareBtnView;

  private View rankBtnView;

  public YBBClassNotifyGameActivity_ViewBinding(final T target, Finder finder, Object source) {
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
    // tvRankBtn is a TextView that acts as a button; its click goes to the generic onViewClicked,
    // so renaming that method on the activity breaks this call.
    view = finder.findRequiredView(source, R.id.tv_rank_btn, "field 'tvRankBtn' and method 'onViewClicked'");
    target.tvRankBtn = finder.castView(view, R.id.tv_rank_btn, "field 'tvRankBtn'", TextView.class);
    rankBtnView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvTitle = null;
    target.ibBackBtn = null;
    target.ibShareBtn = null;
    target.rlContent = null;
    target.tvRankBtn = null;

    // Uses the private copies, because target.tvRankBtn and the button fields have just been set
    // to null.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    rankBtnView.setOnClickListener(null);
    rankBtnView = null;

    this.target = null;
  }
}
