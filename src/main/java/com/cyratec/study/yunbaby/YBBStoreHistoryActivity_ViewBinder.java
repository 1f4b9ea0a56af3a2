package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Factory that hands ButterKnife a new binding for each bind call.
 */
public final class YBBStoreHistoryActivity_ViewBinder implements ViewBinder<YBBStoreHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, YBBStoreHistoryActivity target, Object source) {
    return new YBBStoreHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
