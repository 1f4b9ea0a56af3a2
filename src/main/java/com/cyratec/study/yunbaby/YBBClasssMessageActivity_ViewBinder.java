/*
 * Hands the finder, the YBBClasssMessageActivity and source to
 * YBBClasssMessageActivity_ViewBinding's constructor, and returns that object to ButterKnife as
 * the Unbinder.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBClasssMessageActivity_ViewBinder implements ViewBinder<YBBClasssMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, YBBClasssMessageActivity target, Object source) {
    return new YBBClasssMessageActivity_ViewBinding<>(target, finder, source);
  }
}
