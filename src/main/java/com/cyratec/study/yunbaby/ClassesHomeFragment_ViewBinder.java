/*
 * Acts as ButterKnife's binder for ClassesHomeFragment, creating a ClassesHomeFragment_ViewBinding
 * from the target, finder and source on each bind call.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassesHomeFragment_ViewBinder implements ViewBinder<ClassesHomeFragment> {
  @Override
  public Unbinder bind(Finder finder, ClassesHomeFragment target, Object source) {
    return new ClassesHomeFragment_ViewBinding<>(target, finder, source);
  }
}
