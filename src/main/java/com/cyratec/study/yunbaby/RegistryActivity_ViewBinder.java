/*
 * Factory ButterKnife calls to build RegistryActivity's binding; the returned Unbinder later
 * undoes every binding it made.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegistryActivity_ViewBinder implements ViewBinder<RegistryActivity> {
  @Override public Unbinder bind(Finder finder, RegistryActivity target, Object source) {
    return new RegistryActivity_ViewBinding<>(target, finder, source);
  }
}
