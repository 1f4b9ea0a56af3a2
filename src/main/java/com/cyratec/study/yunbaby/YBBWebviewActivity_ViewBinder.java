/*
 * Gives ButterKnife a way to bind YBBWebviewActivity: each bind call creates a
 * YBBWebviewActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBWebviewActivity_ViewBinder implements ViewBinder<YBBWebviewActivity> {
  @Override
  public Unbinder bind(Finder finder, YBBWebviewActivity target, Object source) {
    return new YBBWebviewActivity_ViewBinding<>(target, finder, source);
  }
}
