/*
 * Binds a FeedBackActivity by building a FeedBackActivity_ViewBinding, returned as the Unbinder
 * that later undoes it.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedBackActivity_ViewBinder implements ViewBinder<FeedBackActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedBackActivity target, Object source) {
    return new FeedBackActivity_ViewBinding<>(target, finder, source);
  }
}
