/*
 * Binds a YBBSelectClassDialogFragment by returning a new
 * YBBSelectClassDialogFragment_ViewBinding, which the caller keeps as the Unbinder to release the
 * views.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBSelectClassDialogFragment_ViewBinder implements ViewBinder<YBBSelectClassDialogFragment> {
    @Override
    public Unbinder bind(Finder finder, YBBSelectClassDialogFragment target, Object source) {
        return new YBBSelectClassDialogFragment_ViewBinding<>(target, finder, source);
    }
}
