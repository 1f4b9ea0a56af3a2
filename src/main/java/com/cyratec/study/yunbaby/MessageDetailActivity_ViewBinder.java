/*
 * Binds a MessageDetailActivity by constructing its MessageDetailActivity_ViewBinding and
 * returning it as the Unbinder that reverses the binding.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDetailActivity_ViewBinder implements ViewBinder<MessageDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageDetailActivity target, Object source) {
    return new MessageDetailActivity_ViewBinding<>(target, finder, source);
  }
}
