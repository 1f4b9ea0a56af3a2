/*
 * Creates the view binding for the sex-selection dialog, so ButterKnife can bind the fragment's
 * fields and clicks to an inflated view.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBSelectSexDialogFragment_ViewBinder implements ViewBinder<YBBSelectSexDialogFragment> {
  @Override public Unbinder bind(Finder finder, YBBSelectSexDialogFragment target, Object source) {
    return new YBBSelectSexDialogFragment_ViewBinding<>(target, finder, source);
  }
}
