/*
 * Factory ButterKnife calls to build YBBAboutAppActivity's binding; the returned Unbinder undoes
 * those bindings.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBAboutAppActivity_ViewBinder implements ViewBinder<YBBAboutAppActivity> {
  @Override public Unbinder bind(Finder finder, YBBAboutAppActivity target, Object source) {
    return new YBBAboutAppActivity_ViewBinding<>(target, finder, source);
  }
}
