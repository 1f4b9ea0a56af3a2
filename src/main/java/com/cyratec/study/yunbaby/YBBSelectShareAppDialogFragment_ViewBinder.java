/*
 * Creates the view binding for the share-target dialog, so ButterKnife can bind the fragment's
 * fields and clicks to an inflated view.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBSelectShareAppDialogFragment_ViewBinder implements ViewBinder<YBBSelectShareAppDialogFragment> {
  @Override public Unbinder bind(Finder finder, YBBSelectShareAppDialogFragment target, Object source) {
    return new YBBSelectShareAppDialogFragment_ViewBinding<>(target, finder, source);
  }
}
