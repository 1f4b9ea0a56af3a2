/*
 * Connects a YBBSelectPhotoActivity to its title, two grids, content areas and three tappable
 * views, and sends those taps to the activity. The back button, the folder-name bar and the done
 * label each get a debouncing listener that calls onViewClicked, onRlPhotoFolderNameClicked and
 * onTvDoneClicked respectively. One local view variable is reused for the three lookups, so each
 * result must be stored in its own field before the next lookup overwrites it. unbind clears eight
 * fields, three listeners and then target, and it may run only once.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class YBBSelectPhotoActivity_ViewBinding<T extends YBBSelectPhotoActivity> implements Unbinder {
  protected T target;

  /**
   * The back button view, kept for unbind.
   */
  private View view2131230883;

  /**
   * The folder-name bar view, kept for unbind.
   */
  private View view2131231086;

  /**
   * The done label view, kept for unbind.
   */
  private View view2131231231;

  public YBBSelectPhotoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.ib_backBtn, "field 'ibBackBtn' and method 'onViewClicked'");
    target.ibBackBtn = finder.castView(view, R.id.ib_backBtn, "field 'ibBackBtn'", ImageButton.class);
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Both grids are bound as plain GridView fields only, and no item clicks are connected here.
    target.gvListView = finder.findRequiredViewAsType(source, R.id.gv_list_view, "field 'gvListView'", GridView.class);
    target.gvFolderListView = finder.findRequiredViewAsType(source, R.id.gv_folder_list_view, "field 'gvFolderListView'", GridView.class);
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rlPhotoFolderBackgroudn = finder.findRequiredViewAsType(source, R.id.rl_photo_folder_backgroudn, "field 'rlPhotoFolderBackgroudn'", RelativeLayout.class);
    // Uses the same lookup, cast, store and listen sequence as the back button. The store into
    // view2131231086 must come before view is reassigned on the next lookup.
    view = finder.findRequiredView(source, R.id.rl_photo_folder_name, "field 'rlPhotoFolderName' and method 'onRlPhotoFolderNameClicked'");
    target.rlPhotoFolderName = finder.castView(view, R.id.rl_photo_folder_name, "field 'rlPhotoFolderName'", RelativeLayout.class);
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlPhotoFolderNameClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onTvDoneClicked'");
    target.tvDone = finder.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    view2131231231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDoneClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a repeated call throws before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ibBackBtn = null;
    target.gvListView = null;
    target.gvFolderListView = null;
    target.rlContent = null;
    target.rlPhotoFolderBackgroudn = null;
    target.rlPhotoFolderName = null;
    target.tvDone = null;

    // Each listener is removed from its own kept view. The three fields match the three listeners
    // set in the constructor one for one.
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
    view2131231231.setOnClickListener(null);
    view2131231231 = null;

    this.target = null;
  }
}
