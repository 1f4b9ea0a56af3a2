/*
 * Gives ButterKnife a way to bind YBBStoreHelpActivity: each bind call creates a
 * YBBStoreHelpActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBStoreHelpActivity_ViewBinder implements ViewBinder<YBBStoreHelpActivity> {
  @Override
  public Unbinder bind(Finder finder, YBBStoreHelpActivity target, Object source) {
    return new YBBStoreHelpActivity_ViewBinding<>(target, finder, source);
  }
}
