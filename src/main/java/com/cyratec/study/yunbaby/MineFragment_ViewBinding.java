/*
 * Fills a MineFragment's view fields from a layout source and wires eight clickable views to the
 * fragment's handler methods through debounced listeners. The constructor does every lookup and
 * listener setup in one pass, and each lookup goes through the Finder's required methods, so
 * binding fails at once if a view is missing or has the wrong type. unbind reverses this by
 * clearing the fragment's fields, detaching each listener and dropping the target. A binding can
 * be cleared only once, because a second unbind call throws.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyratec.study.yunbaby.View.RoundImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is the only marker that the
   * binding has already been cleared.
   */
  protected T target;

  /**
   * Each view2131… field keeps a clickable view so that unbind can remove its listener later. Most
   * of them are also stored in a fragment field, but unbind nulls those fields first, so these
   * references are what it uses afterwards.
   */
  private View view2131689815;

  private View view2131689820;

  private View view2131689826;

  private View view2131690059;

  private View view2131690058;

  private View view2131690060;

  private View view2131690064;

  /**
   * Holds the rl_private view, which is bound only for its click and is given no fragment field,
   * so this is the binding's only reference to it.
   */
  private View view2131689830;

  /**
   * Every lookup reads from source through finder. Each quoted description names the field or
   * method being bound, so that a failed lookup reports what it was looking for. Lookups run in a
   * fixed order, and the first missing view stops the constructor, which leaves later fields
   * unset.
   */
  public MineFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // A view that both fills a field and takes a click is looked up untyped, then cast for the
    // field. The untyped reference is kept for unbind.
    view = finder.findRequiredView(source, R.id.userIcon, "field 'userIcon' and method 'onViewClicked'");
    target.userIcon = finder.castView(view, R.id.userIcon, "field 'userIcon'", RoundImageView.class);
    view2131689815 = view;
    // The debouncing listener is used so that rapid repeated taps do not run the handler several
    // times. The anonymous class captures target, so the view holds the fragment until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUnlogoinUserName = finder.findRequiredViewAsType(source, R.id.tv_unlogoin_userName, "field 'tvUnlogoinUserName'", TextView.class);
    target.tvUsermother = finder.findRequiredViewAsType(source, R.id.tv_usermother, "field 'tvUsermother'", TextView.class);
    target.tvUnloginTip = finder.findRequiredViewAsType(source, R.id.tv_unlogin_tip, "field 'tvUnloginTip'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_edit_info, "field 'tvEditInfo' and method 'onEditInfoClicked'");
    target.tvEditInfo = finder.castView(view, R.id.tv_edit_info, "field 'tvEditInfo'", TextView.class);
    view2131689820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditInfoClicked();
      }
    });
    target.ivArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_myinfo, "field 'rlMyinfo' and method 'onInfoViewClicked'");
    target.rlMyinfo = finder.castView(view, R.id.rl_myinfo, "field 'rlMyinfo'", RelativeLayout.class);
    view2131689826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInfoViewClicked();
      }
    });
    target.rlMenumBtns = finder.findRequiredViewAsType(source, R.id.rl_menum_btns, "field 'rlMenumBtns'", RelativeLayout.class);
    target.tvMybabyTitle = finder.findRequiredViewAsType(source, R.id.tv_mybaby_title, "field 'tvMybabyTitle'", TextView.class);
    target.gvMybaby = finder.findRequiredViewAsType(source, R.id.gv_mybaby, "field 'gvMybaby'", GridView.class);
    target.rlMybaby = finder.findRequiredViewAsType(source, R.id.rl_mybaby, "field 'rlMybaby'", RelativeLayout.class);
    target.aboutApp = finder.findRequiredViewAsType(source, R.id.aboutApp, "field 'aboutApp'", TextView.class);
    target.rlAboutUs = finder.findRequiredViewAsType(source, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    target.feedBack = finder.findRequiredViewAsType(source, R.id.feedBack, "field 'feedBack'", TextView.class);
    target.rlFeedBack = finder.findRequiredViewAsType(source, R.id.rl_feed_back, "field 'rlFeedBack'", RelativeLayout.class);
    target.logout = finder.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
    target.rlLogout = finder.findRequiredViewAsType(source, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    target.tvUnloginTipAboveLoginbtn = finder.findRequiredViewAsType(source, R.id.tv_unlogin_tip_above_loginbtn, "field 'tvUnloginTipAboveLoginbtn'", TextView.class);
    target.tvLogin = finder.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.rlLogin = finder.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    target.myFragment = finder.findRequiredViewAsType(source, R.id.my_fragment, "field 'myFragment'", ScrollView.class);
    // vFeedbackBottomline is a plain View field, so no cast is needed and findRequiredView is
    // enough.
    target.vFeedbackBottomline = finder.findRequiredView(source, R.id.v_feedback_bottomline, "field 'vFeedbackBottomline'");
    target.tvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvMessage = finder.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvShop = finder.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    // The three bottom-row containers follow the same pattern as userIcon: look the view up, cast
    // it for its LinearLayout field, keep the reference and attach a listener that forwards to the
    // matching fragment method.
    view = finder.findRequiredView(source, R.id.ll_my_share, "field 'llMyShare' and method 'onShareClicked'");
    target.llMyShare = finder.castView(view, R.id.ll_my_share, "field 'llMyShare'", LinearLayout.class);
    view2131690059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onMessageClicked'");
    target.llMessage = finder.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    view2131690058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onShopClicked'");
    target.llShop = finder.castView(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    view2131690060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShopClicked();
      }
    });
    target.rlChildBox = finder.findRequiredViewAsType(source, R.id.rl_child_box, "field 'rlChildBox'", RelativeLayout.class);
    target.hsvBabyBox = finder.findRequiredViewAsType(source, R.id.hsv_baby_box, "field 'hsvBabyBox'", HorizontalScrollView.class);
    target.tvNotNetTip = finder.findRequiredViewAsType(source, R.id.tv_not_net_tip, "field 'tvNotNetTip'", TextView.class);
    // The refresh text both fills tvNotNetRefresh and triggers onNotNetViewClicked. Its sibling
    // tvNotNetTip above is display-only.
    view = finder.findRequiredView(source, R.id.tv_not_net_refresh, "field 'tvNotNetRefresh' and method 'onNotNetViewClicked'");
    target.tvNotNetRefresh = finder.castView(view, R.id.tv_not_net_refresh, "field 'tvNotNetRefresh'", TextView.class);
    view2131690064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotNetViewClicked();
      }
    });
    target.rlNotNet = finder.findRequiredViewAsType(source, R.id.rl_not_net, "field 'rlNotNet'", RelativeLayout.class);
    // Only the method name appears in this description because rl_private is bound for its click
    // and nothing else.
    view = finder.findRequiredView(source, R.id.rl_private, "method 'gotoPrivateWebview'");
    view2131689830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoPrivateWebview();
      }
    });
  }

  /**
   * Undoes the constructor in three steps: null the fragment fields, detach and drop the listener
   * views, then clear target. The check runs first, so a repeated call changes nothing before it
   * throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind has finished, so calling unbind twice fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigned is set back to null, which leaves the fragment holding
    // no view from this layout.
    target.ivIcon = null;
    target.userIcon = null;
    target.tvUserName = null;
    target.tvUnlogoinUserName = null;
    target.tvUsermother = null;
    target.tvUnloginTip = null;
    target.tvEditInfo = null;
    target.ivArrow = null;
    target.rlMyinfo = null;
    target.rlMenumBtns = null;
    target.tvMybabyTitle = null;
    target.gvMybaby = null;
    target.rlMybaby = null;
    target.aboutApp = null;
    target.rlAboutUs = null;
    target.feedBack = null;
    target.rlFeedBack = null;
    target.logout = null;
    target.rlLogout = null;
    target.tvUnloginTipAboveLoginbtn = null;
    target.tvLogin = null;
    target.rlLogin = null;
    target.myFragment = null;
    target.vFeedbackBottomline = null;
    target.tvShare = null;
    target.tvMessage = null;
    target.tvShop = null;
    target.llMyShare = null;
    target.llMessage = null;
    target.llShop = null;
    target.rlChildBox = null;
    target.hsvBabyBox = null;
    target.tvNotNetTip = null;
    target.tvNotNetRefresh = null;
    target.rlNotNet = null;

    // Setting the listener to null breaks the link from each view back to the fragment through the
    // captured target. After that, the stored reference itself is dropped.
    view2131689815.setOnClickListener(null);
    view2131689815 = null;
    view2131689820.setOnClickListener(null);
    view2131689820 = null;
    view2131689826.setOnClickListener(null);
    view2131689826 = null;
    view2131690059.setOnClickListener(null);
    view2131690059 = null;
    view2131690058.setOnClickListener(null);
    view2131690058 = null;
    view2131690060.setOnClickListener(null);
    view2131690060 = null;
    view2131690064.setOnClickListener(null);
    view2131690064 = null;
    view2131689830.setOnClickListener(null);
    view2131689830 = null;

    // Cleared last, so the guard above rejects any later unbind call.
    this.target = null;
  }
}
