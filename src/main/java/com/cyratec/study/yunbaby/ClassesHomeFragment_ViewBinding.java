/*
 * Wires a ClassesHomeFragment's views and click handlers from a layout source, then tears that
 * wiring down. The constructor looks up each required view through the Finder and stores it on the
 * target's fields. For five clickable views it also installs a debouncing listener that forwards
 * to a target method, and keeps the view in a private field. unbind must run once, after
 * construction: it clears the target's fields, detaches those five listeners and drops the target,
 * so a second call fails.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * Typed on T so a subclass of ClassesHomeFragment can be bound with the same code.
 */
public class ClassesHomeFragment_ViewBinding<T extends ClassesHomeFragment> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can remove the listeners set on them; each is non-null
   * from the end of construction until unbind.
   */
  private View ibNavCameraView;

  private View ibNavMessageView;

  private View tvLoginView;

  private View rlJoinClassBtnView;

  private View tvNotNetRefreshView;

  /**
   * findRequiredView throws if the id is absent from source, and its message includes the
   * description string, so a layout missing any of these views fails here instead of leaving a
   * null field.
   */
  public ClassesHomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageButton.
    view = finder.findRequiredView(source, R.id.ib_nav_camera, "field 'ibNavCamera' and method 'onIbNavCameraClicked'");
    target.ibNavCamera = finder.castView(view, R.id.ib_nav_camera, "field 'ibNavCamera'", ImageButton.class);
    ibNavCameraView = view;
    // The listener captures the final constructor parameter, not this.target, and the debouncing
    // base class filters rapid repeated taps before doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbNavCameraClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_nav_message, "field 'ibNavMessage' and method 'onIbNavMessageClicked'");
    target.ibNavMessage = finder.castView(view, R.id.ib_nav_message, "field 'ibNavMessage'", ImageButton.class);
    ibNavMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbNavMessageClicked();
      }
    });
    target.rlNav = finder.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvNotLoginTip = finder.findRequiredViewAsType(source, R.id.tv_not_login_tip, "field 'tvNotLoginTip'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onTvLoginClicked'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLoginClicked();
      }
    });
    target.rlNotLogin = finder.findRequiredViewAsType(source, R.id.rl_not_login, "field 'rlNotLogin'", RelativeLayout.class);
    target.tvNotClassTip = finder.findRequiredViewAsType(source, R.id.tv_not_class_tip, "field 'tvNotClassTip'", TextView.class);
    target.tvJoin = finder.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_join_class_btn, "field 'rlJoinClassBtn' and method 'onRlJoinClassBtnClicked'");
    target.rlJoinClassBtn = finder.castView(view, R.id.rl_join_class_btn, "field 'rlJoinClassBtn'", RelativeLayout.class);
    rlJoinClassBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlJoinClassBtnClicked();
      }
    });
    target.rlJoinClass = finder.findRequiredViewAsType(source, R.id.rl_join_class, "field 'rlJoinClass'", RelativeLayout.class);
    target.rlNotClass = finder.findRequiredViewAsType(source, R.id.rl_not_class, "field 'rlNotClass'", RelativeLayout.class);
    // Bound as a plain View, so no type check is done on it.
    target.vClassHomeMassageRedDot = finder.findRequiredView(source, R.id.v_class_home_massage_red_dot, "field 'vClassHomeMassageRedDot'");
    target.tvNotNetTip = finder.findRequiredViewAsType(source, R.id.tv_not_net_tip, "field 'tvNotNetTip'", TextView.class);
    target.rlNotNet = finder.findRequiredViewAsType(source, R.id.rl_not_net, "field 'rlNotNet'", RelativeLayout.class);
    // Click-only: the fragment keeps no field for this view, so only tvNotNetRefreshView holds it
    // for unbind.
    view = finder.findRequiredView(source, R.id.tv_not_net_refresh, "method 'onViewClicked'");
    tvNotNetRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is needed because this.target is cleared only after the fields below are reset.
    T target = this.target;
    // A second unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibNavCamera = null;
    target.ibNavMessage = null;
    target.rlNav = null;
    target.rlContent = null;
    target.tvNotLoginTip = null;
    target.tvLogin = null;
    target.rlNotLogin = null;
    target.tvNotClassTip = null;
    target.tvJoin = null;
    target.rlJoinClassBtn = null;
    target.rlJoinClass = null;
    target.rlNotClass = null;
    target.vClassHomeMassageRedDot = null;
    target.tvNotNetTip = null;
    target.rlNotNet = null;

    // Removing the listeners stops these views from keeping the anonymous handlers reachable, and
    // through them the fragment.
    ibNavCameraView.setOnClickListener(null);
    ibNavCameraView = null;
    ibNavMessageView.setOnClickListener(null);
    ibNavMessageView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    rlJoinClassBtnView.setOnClickListener(null);
    rlJoinClassBtnView = null;
    tvNotNetRefreshView.setOnClickListener(null);
    tvNotNetRefreshView = null;

    // Cleared last; its null value is the already-unbound flag checked above.
    this.target = null;
  }
}
