/*
 * Binding-library factory for zxingCameraActivity: each bind call returns a new
 * zxingCameraActivity_ViewBinding tied to the target activity and source.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class zxingCameraActivity_ViewBinder implements ViewBinder<zxingCameraActivity> {
  @Override public Unbinder bind(Finder finder, zxingCameraActivity target, Object source) {
    return new zxingCameraActivity_ViewBinding<>(target, finder, source);
  }
}
