package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBClassMenuActivity_ViewBinder implements ViewBinder<YBBClassMenuActivity> {
  @Override
  public Unbinder bind(Finder finder, YBBClassMenuActivity target, Object source) {
    return new YBBClassMenuActivity_ViewBinding<>(target, finder, source);
  }
}
