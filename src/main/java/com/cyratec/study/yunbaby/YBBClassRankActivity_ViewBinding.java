/*
 * Fills YBBClassRankActivity's title, back button, three title text views, PullToRefreshListView
 * and content container from source. The back button is the only view given a listener here, and
 * its debounced listener calls onViewClicked. unbind nulls the seven fields, detaches that one
 * listener through backBtnView, and clears target so that a second call throws.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class YBBClassRankActivity_ViewBinding<T extends YBBClassRankActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  public YBBClassRankActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView throws if ib_backBtn is absent, so the layout must contain it; the view is
    // then cast to ImageButton and reused as the click source.
    view = finder.findRequiredView(source, R.id.ib_backBtn, "field 'ibBackBtn' and method 'onViewClicked'");
    target.ibBackBtn = finder.castView(view, R.id.ib_backBtn, "field 'ibBackBtn'", ImageButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvRankIndexTitle = finder.findRequiredViewAsType(source, R.id.tv_rank_index_title, "field 'tvRankIndexTitle'", TextView.class);
    target.txtUserNameTitle = finder.findRequiredViewAsType(source, R.id.txt_user_name_title, "field 'txtUserNameTitle'", TextView.class);
    target.txtStarNumTitle = finder.findRequiredViewAsType(source, R.id.txt_star_num_title, "field 'txtStarNumTitle'", TextView.class);
    // The list is bound as a field only; this binding sets no refresh or item listeners on it.
    target.plListView = finder.findRequiredViewAsType(source, R.id.pl_list_view, "field 'plListView'", PullToRefreshListView.class);
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvTitle = null;
    target.ibBackBtn = null;
    target.tvRankIndexTitle = null;
    target.txtUserNameTitle = null;
    target.txtStarNumTitle = null;
    target.plListView = null;
    target.rlContent = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
