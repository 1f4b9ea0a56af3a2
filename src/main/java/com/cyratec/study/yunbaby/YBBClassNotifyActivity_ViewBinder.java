/*
 * Lets ButterKnife bind a YBBClassNotifyActivity by constructing its view binding, whose
 * constructor does every lookup, and returning it as the Unbinder.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBClassNotifyActivity_ViewBinder implements ViewBinder<YBBClassNotifyActivity> {
  @Override
  public Unbinder bind(Finder finder, YBBClassNotifyActivity target, Object source) {
    return new YBBClassNotifyActivity_ViewBinding<>(target, finder, source);
  }
}
