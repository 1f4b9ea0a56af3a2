/*
 * Creates and returns a NewsHomeFragment_ViewBinding for the given fragment and source. The caller
 * later calls unbind on the returned object.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsHomeFragment_ViewBinder implements ViewBinder<NewsHomeFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsHomeFragment target, Object source) {
    return new NewsHomeFragment_ViewBinding<>(target, finder, source);
  }
}
