/*
 * Fills YBBClassNotifyActivity's fields for the title, the back and share buttons, the tab strip,
 * the view pager, the content container and the select-token image, all found by id in source. Two
 * views get debounced click listeners: the back button calls onViewClicked and the select-token
 * image calls onSelectTokenClicked. Those two views are also held in private fields, so unbind can
 * detach their listeners after nulling the target's fields.
 */
package com.cyratec.study.yunbaby;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyratec.study.yunbaby.View.PagerSlidingTabStrip;

public class YBBClassNotifyActivity_ViewBinding<T extends YBBClassNotifyActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  private View selectTokenView;

  public YBBClassNotifyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The back button's handler is the generically named onViewClicked, so renaming that method on
    // the activity means changing this call as well.
    view = finder.findRequiredView(source, R.id.ib_backBtn, "field 'ibBackBtn' and method 'onViewClicked'");
    target.ibBackBtn = finder.castView(view, R.id.ib_backBtn, "field 'ibBackBtn'", ImageButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ibShareBtn = finder.findRequiredViewAsType(source, R.id.ib_shareBtn, "field 'ibShareBtn'", ImageButton.class);
    // pstsTab and vpLearnViewPaper are bound as plain fields with no listeners;
    // findRequiredViewAsType throws if either id is absent or the view has another type.
    target.pstsTab = finder.findRequiredViewAsType(source, R.id.psts_tab, "field 'pstsTab'", PagerSlidingTabStrip.class);
    target.vpLearnViewPaper = finder.findRequiredViewAsType(source, R.id.vp_learnViewPaper, "field 'vpLearnViewPaper'", ViewPager.class);
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_select_token, "field 'ivSelectToken' and method 'onSelectTokenClicked'");
    target.ivSelectToken = finder.castView(view, R.id.iv_select_token, "field 'ivSelectToken'", ImageView.class);
    selectTokenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectTokenClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvTitle = null;
    target.ibBackBtn = null;
    target.ibShareBtn = null;
    target.pstsTab = null;
    target.vpLearnViewPaper = null;
    target.rlContent = null;
    target.ivSelectToken = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    selectTokenView.setOnClickListener(null);
    selectTokenView = null;

    this.target = null;
  }
}
