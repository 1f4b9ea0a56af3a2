package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBAllMessageActivity_ViewBinder implements ViewBinder<YBBAllMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, YBBAllMessageActivity target, Object source) {
    return new YBBAllMessageActivity_ViewBinding<>(target, finder, source);
  }
}
