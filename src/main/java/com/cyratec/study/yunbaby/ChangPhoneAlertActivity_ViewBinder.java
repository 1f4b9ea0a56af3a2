/*
 * Maps a ChangPhoneAlertActivity to its binding by constructing a
 * ChangPhoneAlertActivity_ViewBinding for the given finder and source.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ChangPhoneAlertActivity_ViewBinder implements ViewBinder<ChangPhoneAlertActivity> {
  @Override public Unbinder bind(Finder finder, ChangPhoneAlertActivity target, Object source) {
    return new ChangPhoneAlertActivity_ViewBinding<>(target, finder, source);
  }
}
