/*
 * Binds a YBBLikeUsersActivity by building a YBBLikeUsersActivity_ViewBinding and returning it as
 * the Unbinder that later releases the bindings.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBLikeUsersActivity_ViewBinder implements ViewBinder<YBBLikeUsersActivity> {
    @Override
    public Unbinder bind(Finder finder, YBBLikeUsersActivity target, Object source) {
        return new YBBLikeUsersActivity_ViewBinding<>(target, finder, source);
    }
}
