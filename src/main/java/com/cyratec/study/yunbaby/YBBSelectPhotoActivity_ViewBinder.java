/*
 * Binds a YBBSelectPhotoActivity by constructing its YBBSelectPhotoActivity_ViewBinding and
 * returning it as the Unbinder for later cleanup.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBSelectPhotoActivity_ViewBinder implements ViewBinder<YBBSelectPhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, YBBSelectPhotoActivity target, Object source) {
    return new YBBSelectPhotoActivity_ViewBinding<>(target, finder, source);
  }
}
