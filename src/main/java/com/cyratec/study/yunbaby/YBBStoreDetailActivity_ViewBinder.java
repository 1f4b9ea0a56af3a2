/*
 * Gives ButterKnife a way to bind YBBStoreDetailActivity: each bind call creates a
 * YBBStoreDetailActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBStoreDetailActivity_ViewBinder implements ViewBinder<YBBStoreDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, YBBStoreDetailActivity target, Object source) {
    return new YBBStoreDetailActivity_ViewBinding<>(target, finder, source);
  }
}
