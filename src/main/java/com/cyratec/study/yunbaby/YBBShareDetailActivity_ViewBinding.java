/*
 * Binds the share detail activity's ten view fields to its layout. It routes the back button to
 * onViewClicked and the done text to onDoneClicked. The share button, list, input box and the
 * other containers are only looked up and cast. unbind nulls every field, removes both listeners
 * and clears the target.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class YBBShareDetailActivity_ViewBinding<T extends YBBShareDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View clickedIbBackBtn;
  private View clickedTvDone;

  public YBBShareDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back button's handler is onViewClicked, as named in the description; findRequiredView
    // fails with this description if the id is missing.
    view = finder.findRequiredView(source, R.id.ib_backBtn, "field 'ibBackBtn' and method 'onViewClicked'");
    target.ibBackBtn = finder.castView(view, R.id.ib_backBtn, "field 'ibBackBtn'", ImageButton.class);
    clickedIbBackBtn = view;
    // The debounced listener filters out quick repeat taps on the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The share button is only bound as a field here, with no click handler attached in this
    // binding.
    target.ibShareBtn = finder.findRequiredViewAsType(source, R.id.ib_shareBtn, "field 'ibShareBtn'", ImageButton.class);
    target.plListView = finder.findRequiredViewAsType(source, R.id.pl_list_view, "field 'plListView'", PullToRefreshListView.class);
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.etInputText = finder.findRequiredViewAsType(source, R.id.et_input_text, "field 'etInputText'", EditText.class);
    // The done text calls onDoneClicked, with the same debouncing as the back button.
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onDoneClicked'");
    target.tvDone = finder.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    clickedTvDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
    // The send box and the deleted-tip views are looked up last and only cast.
    target.rlBottomSendBox = finder.findRequiredViewAsType(source, R.id.rl_bottom_send_box, "field 'rlBottomSendBox'", RelativeLayout.class);
    target.tvDeletedTip = finder.findRequiredViewAsType(source, R.id.tv_deleted_tip, "field 'tvDeletedTip'", TextView.class);
    target.rlDeletedBox = finder.findRequiredViewAsType(source, R.id.rl_deleted_box, "field 'rlDeletedBox'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ibBackBtn = null;
    target.ibShareBtn = null;
    target.plListView = null;
    target.rlContent = null;
    target.etInputText = null;
    target.tvDone = null;
    target.rlBottomSendBox = null;
    target.tvDeletedTip = null;
    target.rlDeletedBox = null;

    // Both listeners are removed before their view references are dropped.
    clickedIbBackBtn.setOnClickListener(null);
    clickedIbBackBtn = null;
    clickedTvDone.setOnClickListener(null);
    clickedTvDone = null;

    this.target = null;
  }
}
