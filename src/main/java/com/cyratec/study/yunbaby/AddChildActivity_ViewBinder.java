/*
 * Maps an AddChildActivity to its view binding by building an AddChildActivity_ViewBinding for the
 * given finder and source.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AddChildActivity_ViewBinder implements ViewBinder<AddChildActivity> {
  @Override public Unbinder bind(Finder finder, AddChildActivity target, Object source) {
    return new AddChildActivity_ViewBinding<>(target, finder, source);
  }
}
