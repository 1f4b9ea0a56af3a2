/*
 * Factory ButterKnife calls to build YBBAcceptPrivateDialogFragment's binding, returned as the
 * Unbinder that later clears it.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBAcceptPrivateDialogFragment_ViewBinder implements ViewBinder<YBBAcceptPrivateDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, YBBAcceptPrivateDialogFragment target, Object source) {
    return new YBBAcceptPrivateDialogFragment_ViewBinding<>(target, finder, source);
  }
}
