/*
 * Binds a YBBClassNotifyDesActivity for ButterKnife by constructing its view binding, which does
 * every lookup in its constructor, and returns that binding as the Unbinder.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBClassNotifyDesActivity_ViewBinder implements ViewBinder<YBBClassNotifyDesActivity> {
  @Override
  public Unbinder bind(Finder finder, YBBClassNotifyDesActivity target, Object source) {
    return new YBBClassNotifyDesActivity_ViewBinding<>(target, finder, source);
  }
}
