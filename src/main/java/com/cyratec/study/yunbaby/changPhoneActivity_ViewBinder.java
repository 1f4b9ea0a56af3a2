/*
 * Gives ButterKnife a binder for changPhoneActivity that creates a changPhoneActivity_ViewBinding
 * for the given target and source.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class changPhoneActivity_ViewBinder implements ViewBinder<changPhoneActivity> {
  @Override public Unbinder bind(Finder finder, changPhoneActivity target, Object source) {
    return new changPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
