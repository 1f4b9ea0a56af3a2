/*
 * Binding-library factory for YBBTagView: each bind call returns a new YBBTagView_ViewBinding that
 * fills the target's views from source.
 */
package com.cyratec.study.yunbaby.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBTagView_ViewBinder implements ViewBinder<YBBTagView> {
  @Override public Unbinder bind(Finder finder, YBBTagView target, Object source) {
    return new YBBTagView_ViewBinding<>(target, finder, source);
  }
}
