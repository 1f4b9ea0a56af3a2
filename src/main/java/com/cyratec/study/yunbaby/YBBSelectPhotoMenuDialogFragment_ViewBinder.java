/*
 * Binds a YBBSelectPhotoMenuDialogFragment by returning a new
 * YBBSelectPhotoMenuDialogFragment_ViewBinding, which serves as the Unbinder that later releases
 * its views and listeners.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBSelectPhotoMenuDialogFragment_ViewBinder implements ViewBinder<YBBSelectPhotoMenuDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, YBBSelectPhotoMenuDialogFragment target, Object source) {
    return new YBBSelectPhotoMenuDialogFragment_ViewBinding<>(target, finder, source);
  }
}
