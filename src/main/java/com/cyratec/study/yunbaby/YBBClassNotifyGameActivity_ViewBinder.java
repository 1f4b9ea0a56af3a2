/*
 * Creates YBBClassNotifyGameActivity's view binding, whose constructor performs every lookup and
 * listener setup, and hands it back to ButterKnife as the Unbinder.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBClassNotifyGameActivity_ViewBinder implements ViewBinder<YBBClassNotifyGameActivity> {
  @Override
  public Unbinder bind(Finder finder, YBBClassNotifyGameActivity target, Object source) {
    return new YBBClassNotifyGameActivity_ViewBinding<>(target, finder, source);
  }
}
