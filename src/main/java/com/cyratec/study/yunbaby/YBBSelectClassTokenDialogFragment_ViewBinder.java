/*
 * Binds a YBBSelectClassTokenDialogFragment by creating its
 * YBBSelectClassTokenDialogFragment_ViewBinding and returning it as the Unbinder a caller later
 * uses to release the bindings.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBSelectClassTokenDialogFragment_ViewBinder implements ViewBinder<YBBSelectClassTokenDialogFragment> {
    @Override
    public Unbinder bind(Finder finder, YBBSelectClassTokenDialogFragment target, Object source) {
        return new YBBSelectClassTokenDialogFragment_ViewBinding<>(target, finder, source);
    }
}
