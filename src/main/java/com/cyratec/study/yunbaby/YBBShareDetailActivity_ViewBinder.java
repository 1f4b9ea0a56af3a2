/*
 * Creates the view binding for the share detail activity, so ButterKnife can bind its fields and
 * clicks.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBShareDetailActivity_ViewBinder implements ViewBinder<YBBShareDetailActivity> {
  @Override public Unbinder bind(Finder finder, YBBShareDetailActivity target, Object source) {
    return new YBBShareDetailActivity_ViewBinding<>(target, finder, source);
  }
}
