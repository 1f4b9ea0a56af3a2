/*
 * Fills YBBTagView's two annotated fields from the source and clears them on unbind.
 * findRequiredViewAsType fails if a view id is absent or of the wrong type; unbind may run only
 * once, and a second call throws IllegalStateException.
 */
package com.cyratec.study.yunbaby.View;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyratec.study.yunbaby.R;

public class YBBTagView_ViewBinding<T extends YBBTagView> implements Unbinder {
  protected T target;

  public YBBTagView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.gvListView = finder.findRequiredViewAsType(source, R.id.gv_list_view, "field 'gvListView'", RecyclerView.class);
    target.rlListBox = finder.findRequiredViewAsType(source, R.id.rl_list_box, "field 'rlListBox'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvListView = null;
    target.rlListBox = null;

    this.target = null;
  }
}
