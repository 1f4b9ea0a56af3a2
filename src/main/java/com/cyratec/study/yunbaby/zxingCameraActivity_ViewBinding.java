/*
 * Looks up every annotated view of zxingCameraActivity from the source, assigns it to the
 * activity's fields, and attaches debounced click handlers to five of them that forward to the
 * activity's handler methods. The constructor fails fast when any view is absent or of the wrong
 * type. The five clickable views are also kept here so unbind can remove their listeners after
 * nulling all fields; unbind must run at most once, since the cleared target makes a second call
 * throw.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class zxingCameraActivity_ViewBinding<T extends zxingCameraActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listeners installed in the constructor.
   */
  private View photoLibClick;
  private View selectCloseClick;
  private View selectOkClick;
  private View alertCloseClick;
  private View alertOkClick;


  /**
   * target is final because the anonymous click listeners capture it and call its methods.
   */
  public zxingCameraActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    // Reused for each clickable view: found once, cast into the field, kept for unbind, then given
    // a listener.
    View view;
    // The description string is what the library's error message shows if the id is missing.
    view = finder.findRequiredView(source, R.id.tv_photo_lib, "field 'tvPhotoLib' and method 'onViewClicked'");
    target.tvPhotoLib = finder.castView(view, R.id.tv_photo_lib, "field 'tvPhotoLib'", TextView.class);
    photoLibClick = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });

    target.tvSelectTitle = finder.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tvSelectTitle'", TextView.class);
    // Same find, cast, keep and listen steps, forwarding to onTvSelectCloseBtnClicked.
    view = finder.findRequiredView(source, R.id.tv_select_close_btn, "field 'tvSelectCloseBtn' and method 'onTvSelectCloseBtnClicked'");
    target.tvSelectCloseBtn = finder.castView(view, R.id.tv_select_close_btn, "field 'tvSelectCloseBtn'", TextView.class);
    selectCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSelectCloseBtnClicked();
      }
    });

    // Same steps again, forwarding to onTvSelectOkBtnClicked.
    view = finder.findRequiredView(source, R.id.tv_select_ok_btn, "field 'tvSelectOkBtn' and method 'onTvSelectOkBtnClicked'");
    target.tvSelectOkBtn = finder.castView(view, R.id.tv_select_ok_btn, "field 'tvSelectOkBtn'", TextView.class);
    selectOkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSelectOkBtnClicked();
      }
    });

    // Plain field bindings with no listener; each must exist with the stated type or construction
    // fails.
    target.gvMybaby = finder.findRequiredViewAsType(source, R.id.gv_mybaby, "field 'gvMybaby'", GridView.class);
    target.rlSelectChildBox = finder.findRequiredViewAsType(source, R.id.rl_select_child_box, "field 'rlSelectChildBox'", RelativeLayout.class);
    target.rlChildBox = finder.findRequiredViewAsType(source, R.id.rl_child_box, "field 'rlChildBox'", RelativeLayout.class);
    target.rlSelectChildBoxBack = finder.findRequiredViewAsType(source, R.id.rl_select_child_box_back, "field 'rlSelectChildBoxBack'", RelativeLayout.class);
    target.tvAlertClassName = finder.findRequiredViewAsType(source, R.id.tv_alert_class_name, "field 'tvAlertClassName'", TextView.class);
    // The four numbered sub-name and sub-box pairs, 0 to 3, are bound one by one, so the layout
    // needs all four.
    target.tvClassSubName0 = finder.findRequiredViewAsType(source, R.id.tv_class_sub_name0, "field 'tvClassSubName0'", TextView.class);
    target.rlClassSubBox0 = finder.findRequiredViewAsType(source, R.id.rl_class_sub_box0, "field 'rlClassSubBox0'", RelativeLayout.class);
    target.tvClassSubName1 = finder.findRequiredViewAsType(source, R.id.tv_class_sub_name1, "field 'tvClassSubName1'", TextView.class);
    target.rlClassSubBox1 = finder.findRequiredViewAsType(source, R.id.rl_class_sub_box1, "field 'rlClassSubBox1'", RelativeLayout.class);
    target.tvClassSubName2 = finder.findRequiredViewAsType(source, R.id.tv_class_sub_name2, "field 'tvClassSubName2'", TextView.class);
    target.rlClassSubBox2 = finder.findRequiredViewAsType(source, R.id.rl_class_sub_box2, "field 'rlClassSubBox2'", RelativeLayout.class);
    target.tvClassSubName3 = finder.findRequiredViewAsType(source, R.id.tv_class_sub_name3, "field 'tvClassSubName3'", TextView.class);
    target.rlClassSubBox3 = finder.findRequiredViewAsType(source, R.id.rl_class_sub_box3, "field 'rlClassSubBox3'", RelativeLayout.class);
    // The alert close and OK buttons follow the same pattern as the clickable views above.
    view = finder.findRequiredView(source, R.id.tv_alert_close_btn, "field 'tvAlertCloseBtn' and method 'onTvAlertCloseBtnClicked'");
    target.tvAlertCloseBtn = finder.castView(view, R.id.tv_alert_close_btn, "field 'tvAlertCloseBtn'", TextView.class);
    alertCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAlertCloseBtnClicked();
      }
    });

    view = finder.findRequiredView(source, R.id.tv_alert_ok_btn, "field 'tvAlertOkBtn' and method 'onTvAlertOkBtnClicked'");
    target.tvAlertOkBtn = finder.castView(view, R.id.tv_alert_ok_btn, "field 'tvAlertOkBtn'", TextView.class);
    alertOkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAlertOkBtnClicked();
      }
    });

    target.rlAlertBack = finder.findRequiredViewAsType(source, R.id.rl_alert_back, "field 'rlAlertBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Order matters: fields are nulled first, then each kept click view loses its listener, then
    // target is cleared so a second call hits the IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each of the 22 fields the constructor set, so a field added to one list must be added
    // to the other.
    target.title = null;
    target.tvNavTitle = null;
    target.tvPhotoLib = null;
    target.tvSelectTitle = null;
    target.tvSelectCloseBtn = null;
    target.tvSelectOkBtn = null;
    target.gvMybaby = null;
    target.rlSelectChildBox = null;
    target.rlChildBox = null;
    target.rlSelectChildBoxBack = null;
    target.tvAlertClassName = null;
    target.tvClassSubName0 = null;
    target.rlClassSubBox0 = null;
    target.tvClassSubName1 = null;
    target.rlClassSubBox1 = null;
    target.tvClassSubName2 = null;
    target.rlClassSubBox2 = null;
    target.tvClassSubName3 = null;
    target.rlClassSubBox3 = null;
    target.tvAlertCloseBtn = null;
    target.tvAlertOkBtn = null;
    target.rlAlertBack = null;

    // Removing each listener drops the anonymous handler's reference to the activity held by the
    // view.
    photoLibClick.setOnClickListener(null);
    photoLibClick = null;
    selectCloseClick.setOnClickListener(null);
    selectCloseClick = null;
    selectOkClick.setOnClickListener(null);
    selectOkClick = null;
    alertCloseClick.setOnClickListener(null);
    alertCloseClick = null;
    alertOkClick.setOnClickListener(null);
    alertOkClick = null;


    // Clearing target is what lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
