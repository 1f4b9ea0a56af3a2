/*
 * Looks up every view the add-child screen uses by resource id, stores each one in a field of the
 * target activity, and routes eight clickable views to the activity's handler methods. All work
 * happens in the constructor, so the activity's view fields are filled once binding returns. The
 * binder keeps its own reference to each clickable view because unbind nulls the activity's fields
 * first and still has to detach those listeners afterwards. unbind must run at most once per
 * binding. After it runs, the activity's view fields are null again.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyratec.study.yunbaby.View.RoundImageView;

// Generated code from Butter Knife. Do not modify!
public class AddChildActivity_ViewBinding<T extends AddChildActivity> implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, and a later unbind call checks
   * this to detect a repeat.
   */
  protected T target;

  /**
   * This and the other *View fields hold the uncast clickable views. They outlive the target's own
   * fields so unbind can remove each listener.
   */
  private View backBtnView;

  private View rlUserIconBoxView;

  private View rlMortherRoleView;

  private View rlMortherChangePhoneView;

  private View rlMortherChangePasswordView;

  private View rlBabyUsersexView;

  private View rlBabyBirthView;

  private View tvDoneView;

  public AddChildActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for every view that also gets a click listener. Each time it holds
    // the uncast view between lookup, cast and listener registration.
    View view;
    // findRequiredViewAsType looks the id up in source and casts the result. A missing view or a
    // wrong type fails here, and the quoted description names the field in the error.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Clickable views are looked up and cast in two steps. This keeps the plain View for the
    // stored reference and the listener.
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onBackBtnClicked'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself after the current
    // one, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClicked();
      }
    });
    // The layout must declare the project's RoundImageView at this id, or the cast fails when
    // binding.
    target.ivUserIcon = finder.findRequiredViewAsType(source, R.id.iv_userIcon, "field 'ivUserIcon'", RoundImageView.class);
    target.ivChangeUserIcon = finder.findRequiredViewAsType(source, R.id.iv_change_user_icon, "field 'ivChangeUserIcon'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_user_icon_box, "field 'rlUserIconBox' and method 'onRlUserIconBoxClicked'");
    target.rlUserIconBox = finder.castView(view, R.id.rl_user_icon_box, "field 'rlUserIconBox'", RelativeLayout.class);
    rlUserIconBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlUserIconBoxClicked();
      }
    });
    // The phone rows get no listener here; only their views are stored.
    target.tvMotherTipPhone = finder.findRequiredViewAsType(source, R.id.tv_mother_tip_phone, "field 'tvMotherTipPhone'", TextView.class);
    target.tvMotherPhone = finder.findRequiredViewAsType(source, R.id.tv_mother_phone, "field 'tvMotherPhone'", TextView.class);
    target.rlMortherPhone = finder.findRequiredViewAsType(source, R.id.rl_morther_phone, "field 'rlMortherPhone'", RelativeLayout.class);
    target.tvMotherTipRole = finder.findRequiredViewAsType(source, R.id.tv_mother_tip_role, "field 'tvMotherTipRole'", TextView.class);
    target.tvMotherRole = finder.findRequiredViewAsType(source, R.id.tv_mother_role, "field 'tvMotherRole'", TextView.class);
    target.ivMortherRoleRightArrow = finder.findRequiredViewAsType(source, R.id.iv_morther_role_right_arrow, "field 'ivMortherRoleRightArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_morther_role, "field 'rlMortherRole' and method 'onRlMortherRoleClicked'");
    target.rlMortherRole = finder.castView(view, R.id.rl_morther_role, "field 'rlMortherRole'", RelativeLayout.class);
    rlMortherRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlMortherRoleClicked();
      }
    });
    target.tvMortherTipEditphone = finder.findRequiredViewAsType(source, R.id.tv_morther_tip_editphone, "field 'tvMortherTipEditphone'", TextView.class);
    target.ivMorhterEditphoneRightArrow = finder.findRequiredViewAsType(source, R.id.iv_morhter_editphone_right_arrow, "field 'ivMorhterEditphoneRightArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_morther_change_phone, "field 'rlMortherChangePhone' and method 'onRlMortherChangePhoneClicked'");
    target.rlMortherChangePhone = finder.castView(view, R.id.rl_morther_change_phone, "field 'rlMortherChangePhone'", RelativeLayout.class);
    rlMortherChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlMortherChangePhoneClicked();
      }
    });
    target.tvMortherTipPassword = finder.findRequiredViewAsType(source, R.id.tv_morther_tip_password, "field 'tvMortherTipPassword'", TextView.class);
    target.ivMorhterPasswordRightArrow = finder.findRequiredViewAsType(source, R.id.iv_morhter_password_right_arrow, "field 'ivMorhterPasswordRightArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_morther_change_password, "field 'rlMortherChangePassword' and method 'onRlMortherChangePasswordClicked'");
    target.rlMortherChangePassword = finder.castView(view, R.id.rl_morther_change_password, "field 'rlMortherChangePassword'", RelativeLayout.class);
    rlMortherChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlMortherChangePasswordClicked();
      }
    });
    target.tvBabyTipUsername = finder.findRequiredViewAsType(source, R.id.tv_baby_tip_username, "field 'tvBabyTipUsername'", TextView.class);
    // This is the one EditText bound on this screen. The other text views are TextViews.
    target.etChildName = finder.findRequiredViewAsType(source, R.id.et_childName, "field 'etChildName'", EditText.class);
    target.rlBabyUsername = finder.findRequiredViewAsType(source, R.id.rl_baby_username, "field 'rlBabyUsername'", RelativeLayout.class);
    target.tvBabyTipUsersex = finder.findRequiredViewAsType(source, R.id.tv_baby_tip_usersex, "field 'tvBabyTipUsersex'", TextView.class);
    target.tvBabyUsersex = finder.findRequiredViewAsType(source, R.id.tv_baby_usersex, "field 'tvBabyUsersex'", TextView.class);
    target.ivBabySexRightArrow = finder.findRequiredViewAsType(source, R.id.iv_baby_sex_right_arrow, "field 'ivBabySexRightArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_baby_usersex, "field 'rlBabyUsersex' and method 'onRlBabyUsersexClicked'");
    target.rlBabyUsersex = finder.castView(view, R.id.rl_baby_usersex, "field 'rlBabyUsersex'", RelativeLayout.class);
    rlBabyUsersexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlBabyUsersexClicked();
      }
    });
    target.tvBabyTipUserbirth = finder.findRequiredViewAsType(source, R.id.tv_baby_tip_userbirth, "field 'tvBabyTipUserbirth'", TextView.class);
    target.tvBabyUserbirth = finder.findRequiredViewAsType(source, R.id.tv_baby_userbirth, "field 'tvBabyUserbirth'", TextView.class);
    target.ivBabyBirthRightArrow = finder.findRequiredViewAsType(source, R.id.iv_baby_birth_right_arrow, "field 'ivBabyBirthRightArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_baby_birth, "field 'rlBabyBirth' and method 'onRlBabyBirthClicked'");
    target.rlBabyBirth = finder.castView(view, R.id.rl_baby_birth, "field 'rlBabyBirth'", RelativeLayout.class);
    rlBabyBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlBabyBirthClicked();
      }
    });
    // These rows and the two layout containers after them are stored for display only and get no
    // click handler.
    target.tvBabyTipUserstart = finder.findRequiredViewAsType(source, R.id.tv_baby_tip_userstart, "field 'tvBabyTipUserstart'", TextView.class);
    target.tvBabyUserstart = finder.findRequiredViewAsType(source, R.id.tv_baby_userstart, "field 'tvBabyUserstart'", TextView.class);
    target.ivBabyGoldStart = finder.findRequiredViewAsType(source, R.id.iv_baby_gold_start, "field 'ivBabyGoldStart'", ImageView.class);
    target.rlBabyStart = finder.findRequiredViewAsType(source, R.id.rl_baby_start, "field 'rlBabyStart'", RelativeLayout.class);
    target.llcsdnlogin = finder.findRequiredViewAsType(source, R.id.llcsdnlogin, "field 'llcsdnlogin'", LinearLayout.class);
    target.rllogin1 = finder.findRequiredViewAsType(source, R.id.rllogin1, "field 'rllogin1'", RelativeLayout.class);
    // Last clickable view. Its listener calls onDoneClicked, so every field above is already set
    // when the handler first runs.
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onDoneClicked'");
    target.tvDone = finder.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
  }

  /**
   * Reverses the constructor. It nulls each activity field it set, detaches the eight click
   * listeners, and then drops the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.backBtn = null;
    target.ivUserIcon = null;
    target.ivChangeUserIcon = null;
    target.rlUserIconBox = null;
    target.tvMotherTipPhone = null;
    target.tvMotherPhone = null;
    target.rlMortherPhone = null;
    target.tvMotherTipRole = null;
    target.tvMotherRole = null;
    target.ivMortherRoleRightArrow = null;
    target.rlMortherRole = null;
    target.tvMortherTipEditphone = null;
    target.ivMorhterEditphoneRightArrow = null;
    target.rlMortherChangePhone = null;
    target.tvMortherTipPassword = null;
    target.ivMorhterPasswordRightArrow = null;
    target.rlMortherChangePassword = null;
    target.tvBabyTipUsername = null;
    target.etChildName = null;
    target.rlBabyUsername = null;
    target.tvBabyTipUsersex = null;
    target.tvBabyUsersex = null;
    target.ivBabySexRightArrow = null;
    target.rlBabyUsersex = null;
    target.tvBabyTipUserbirth = null;
    target.tvBabyUserbirth = null;
    target.ivBabyBirthRightArrow = null;
    target.rlBabyBirth = null;
    target.tvBabyTipUserstart = null;
    target.tvBabyUserstart = null;
    target.ivBabyGoldStart = null;
    target.rlBabyStart = null;
    target.llcsdnlogin = null;
    target.rllogin1 = null;
    target.tvDone = null;

    // The target's fields are already null here, so listeners are removed through the binder's own
    // view references. Left attached, each listener would keep a reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rlUserIconBoxView.setOnClickListener(null);
    rlUserIconBoxView = null;
    rlMortherRoleView.setOnClickListener(null);
    rlMortherRoleView = null;
    rlMortherChangePhoneView.setOnClickListener(null);
    rlMortherChangePhoneView = null;
    rlMortherChangePasswordView.setOnClickListener(null);
    rlMortherChangePasswordView = null;
    rlBabyUsersexView.setOnClickListener(null);
    rlBabyUsersexView = null;
    rlBabyBirthView.setOnClickListener(null);
    rlBabyBirthView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
