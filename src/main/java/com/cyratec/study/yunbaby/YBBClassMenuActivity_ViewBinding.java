/*
 * Wires YBBClassMenuActivity's view fields to layout views found by id, and routes clicks on the
 * back button and the four menu rows (des, game, rank, message) to the activity's handler methods.
 * The constructor does every lookup and listener hookup at once. unbind reverses this: it nulls
 * each bound field on the target, detaches the five click listeners through the views kept in
 * private fields, and then drops the target, so a second unbind call throws.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class YBBClassMenuActivity_ViewBinding<T extends YBBClassMenuActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; set to null as the last step of unbind, and that null is
   * what the check at the top of unbind detects.
   */
  protected T target;

  /**
   * Click-bound views are kept here rather than read back from target, because unbind nulls
   * target's fields before it removes the listeners.
   */
  private View backBtnView;

  private View desRlView;

  private View gameRlView;

  private View rankRlView;

  private View messageRlView;

  public YBBClassMenuActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Looked up once as a plain View and then cast, so one instance serves as both the ibBackBtn
    // field and the click source; the description string only appears in the exception thrown when
    // the id is missing or the cast fails.
    view = finder.findRequiredView(source, R.id.ib_backBtn, "field 'ibBackBtn' and method 'onIbBackBtnClicked'");
    target.ibBackBtn = finder.castView(view, R.id.ib_backBtn, "field 'ibBackBtn'", ImageButton.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores any click that arrives before the re-enable it posts to
    // the view has run, so two quick taps call onIbBackBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbBackBtnClicked();
      }
    });
    // The share button only gets its field; no listener is set on it, so unbind has no listener of
    // its to remove.
    target.ibShareBtn = finder.findRequiredViewAsType(source, R.id.ib_shareBtn, "field 'ibShareBtn'", ImageButton.class);
    target.tvMenumDesTop = finder.findRequiredViewAsType(source, R.id.tv_menum_des_top, "field 'tvMenumDesTop'", TextView.class);
    target.tvMenumDesBottom = finder.findRequiredViewAsType(source, R.id.tv_menum_des_bottom, "field 'tvMenumDesBottom'", TextView.class);
    // Same lookup, cast and listener pattern as the back button, repeated for each row; the rows
    // receive clicks, but their top and bottom text views do not.
    view = finder.findRequiredView(source, R.id.rl_menum_des, "field 'rlMenumDes' and method 'onRlMenumDesClicked'");
    target.rlMenumDes = finder.castView(view, R.id.rl_menum_des, "field 'rlMenumDes'", RelativeLayout.class);
    desRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlMenumDesClicked();
      }
    });
    target.tvMenumGameTop = finder.findRequiredViewAsType(source, R.id.tv_menum_game_top, "field 'tvMenumGameTop'", TextView.class);
    target.tvMenumGameBottom = finder.findRequiredViewAsType(source, R.id.tv_menum_game_bottom, "field 'tvMenumGameBottom'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_menum_game, "field 'rlMenumGame' and method 'onRlMenumGameClicked'");
    target.rlMenumGame = finder.castView(view, R.id.rl_menum_game, "field 'rlMenumGame'", RelativeLayout.class);
    gameRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlMenumGameClicked();
      }
    });
    target.tvMenumRankTop = finder.findRequiredViewAsType(source, R.id.tv_menum_rank_top, "field 'tvMenumRankTop'", TextView.class);
    target.tvMenumRankBottom = finder.findRequiredViewAsType(source, R.id.tv_menum_rank_bottom, "field 'tvMenumRankBottom'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_menum_rank, "field 'rlMenumRank' and method 'onRlMenumRankClicked'");
    target.rlMenumRank = finder.castView(view, R.id.rl_menum_rank, "field 'rlMenumRank'", RelativeLayout.class);
    rankRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlMenumRankClicked();
      }
    });
    target.tvMenumMessageTop = finder.findRequiredViewAsType(source, R.id.tv_menum_message_top, "field 'tvMenumMessageTop'", TextView.class);
    target.tvMenumMessageBottom = finder.findRequiredViewAsType(source, R.id.tv_menum_message_bottom, "field 'tvMenumMessageBottom'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_menum_message, "field 'rlMenumMessage' and method 'onRlMenumMessageClicked'");
    target.rlMenumMessage = finder.castView(view, R.id.rl_menum_message, "field 'rlMenumMessage'", RelativeLayout.class);
    messageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlMenumMessageClicked();
      }
    });
    // The remaining views are display-only: the content container and reddot text views for the
    // des, game and message rows; the rank row has none.
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvMenumDesReddot = finder.findRequiredViewAsType(source, R.id.tv_menum_des_reddot, "field 'tvMenumDesReddot'", TextView.class);
    target.tvMenumGameReddot = finder.findRequiredViewAsType(source, R.id.tv_menum_game_reddot, "field 'tvMenumGameReddot'", TextView.class);
    target.tvMenumMessageReddot = finder.findRequiredViewAsType(source, R.id.tv_menum_message_reddot, "field 'tvMenumMessageReddot'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call cleared target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvTitle = null;
    target.ibBackBtn = null;
    target.ibShareBtn = null;
    target.tvMenumDesTop = null;
    target.tvMenumDesBottom = null;
    target.rlMenumDes = null;
    target.tvMenumGameTop = null;
    target.tvMenumGameBottom = null;
    target.rlMenumGame = null;
    target.tvMenumRankTop = null;
    target.tvMenumRankBottom = null;
    target.rlMenumRank = null;
    target.tvMenumMessageTop = null;
    target.tvMenumMessageBottom = null;
    target.rlMenumMessage = null;
    target.rlContent = null;
    target.tvMenumDesReddot = null;
    target.tvMenumGameReddot = null;
    target.tvMenumMessageReddot = null;

    // Detaching the listeners means the views no longer hold anonymous classes that capture the
    // activity; each view field is cleared right after.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    desRlView.setOnClickListener(null);
    desRlView = null;
    gameRlView.setOnClickListener(null);
    gameRlView = null;
    rankRlView.setOnClickListener(null);
    rankRlView = null;
    messageRlView.setOnClickListener(null);
    messageRlView = null;

    this.target = null;
  }
}
