/*
 * Gives ButterKnife a way to bind YBBStoreActivity: each bind call creates a
 * YBBStoreActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBStoreActivity_ViewBinder implements ViewBinder<YBBStoreActivity> {
  @Override
  public Unbinder bind(Finder finder, YBBStoreActivity target, Object source) {
    return new YBBStoreActivity_ViewBinding<>(target, finder, source);
  }
}
