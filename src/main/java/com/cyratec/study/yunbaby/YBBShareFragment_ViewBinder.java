/*
 * Creates the view binding for the share fragment, so ButterKnife can bind its fields and clicks.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBShareFragment_ViewBinder implements ViewBinder<YBBShareFragment> {
  @Override public Unbinder bind(Finder finder, YBBShareFragment target, Object source) {
    return new YBBShareFragment_ViewBinding<>(target, finder, source);
  }
}
