/*
 * Builds YBBClassRankActivity's view binding, which does every lookup in its constructor, and
 * returns it to ButterKnife as the Unbinder.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBClassRankActivity_ViewBinder implements ViewBinder<YBBClassRankActivity> {
  @Override
  public Unbinder bind(Finder finder, YBBClassRankActivity target, Object source) {
    return new YBBClassRankActivity_ViewBinding<>(target, finder, source);
  }
}
