/*
 * Binds the share-target dialog's eleven view fields to an inflated layout and attaches debounced
 * click listeners for the four target rows and the cancel text. The constructor does the lookups
 * in layout order and keeps each clicked view. unbind nulls the fields, removes the five listeners
 * and clears the target, so it can run only once.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class YBBSelectShareAppDialogFragment_ViewBinding<T extends YBBSelectShareAppDialogFragment> implements Unbinder {
  protected T target;

  /**
   * One field for each clickable view, kept so unbind can remove its listener.
   */
  private View rlWxChatClick;
  private View rlWxTimelineClick;
  private View rlQqChatClick;
  private View rlQqTimelineClick;
  private View tvCancelClick;

  public YBBSelectShareAppDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Title and icon views are only looked up and cast; they get no click handler.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlWxChatIcon = finder.findRequiredViewAsType(source, R.id.rl_wx_chat_icon, "field 'rlWxChatIcon'", RelativeLayout.class);
    // findRequiredView fails with this description if the id is missing, so each bound id must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.rl_wx_chat, "field 'rlWxChat' and method 'onRlWxChatClicked'");
    target.rlWxChat = finder.castView(view, R.id.rl_wx_chat, "field 'rlWxChat'", RelativeLayout.class);
    rlWxChatClick = view;
    // The debounced listener filters out quick repeat taps, so one tap sends one key and one
    // dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlWxChatClicked();
      }
    });
    // Each icon container is bound separately from its row, and only the row gets the click
    // handler.
    target.rlWxTimelineIcon = finder.findRequiredViewAsType(source, R.id.rl_wx_timeline_icon, "field 'rlWxTimelineIcon'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rl_wx_timeline, "field 'rlWxTimeline' and method 'onRlWxTimelineClicked'");
    target.rlWxTimeline = finder.castView(view, R.id.rl_wx_timeline, "field 'rlWxTimeline'", RelativeLayout.class);
    rlWxTimelineClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlWxTimelineClicked();
      }
    });
    target.rlQqChatIcon = finder.findRequiredViewAsType(source, R.id.rl_qq_chat_icon, "field 'rlQqChatIcon'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rl_qq_chat, "field 'rlQqChat' and method 'onRlQqChatClicked'");
    target.rlQqChat = finder.castView(view, R.id.rl_qq_chat, "field 'rlQqChat'", RelativeLayout.class);
    rlQqChatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlQqChatClicked();
      }
    });
    target.rlQqTimelineIcon = finder.findRequiredViewAsType(source, R.id.rl_qq_timeline_icon, "field 'rlQqTimelineIcon'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rl_qq_timeline, "field 'rlQqTimeline' and method 'onRlQqTimelineClicked'");
    target.rlQqTimeline = finder.castView(view, R.id.rl_qq_timeline, "field 'rlQqTimeline'", RelativeLayout.class);
    rlQqTimelineClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlQqTimelineClicked();
      }
    });
    // Cancel is wired the same way as the targets, but it calls the handler that only dismisses.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onTvCancelClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCancelClicked();
      }
    });
    // The content container is looked up last and is only cast, with no handler.
    target.rlSelectContent = finder.findRequiredViewAsType(source, R.id.rl_select_content, "field 'rlSelectContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rlWxChatIcon = null;
    target.rlWxChat = null;
    target.rlWxTimelineIcon = null;
    target.rlWxTimeline = null;
    target.rlQqChatIcon = null;
    target.rlQqChat = null;
    target.rlQqTimelineIcon = null;
    target.rlQqTimeline = null;
    target.tvCancel = null;
    target.rlSelectContent = null;

    // Each listener is removed and its view reference dropped, so the views stop referencing the
    // fragment.
    rlWxChatClick.setOnClickListener(null);
    rlWxChatClick = null;
    rlWxTimelineClick.setOnClickListener(null);
    rlWxTimelineClick = null;
    rlQqChatClick.setOnClickListener(null);
    rlQqChatClick = null;
    rlQqTimelineClick.setOnClickListener(null);
    rlQqTimelineClick = null;
    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;

    // Clearing the target marks this binding as used up.
    this.target = null;
  }
}
