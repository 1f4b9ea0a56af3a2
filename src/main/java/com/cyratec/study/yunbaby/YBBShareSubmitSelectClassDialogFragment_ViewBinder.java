/*
 * Returns a new binding for YBBShareSubmitSelectClassDialogFragment, which wires the fragment's
 * views when constructed and serves as the Unbinder the caller later uses to release them.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBShareSubmitSelectClassDialogFragment_ViewBinder implements ViewBinder<YBBShareSubmitSelectClassDialogFragment> {
    @Override
    public Unbinder bind(Finder finder, YBBShareSubmitSelectClassDialogFragment target, Object source) {
        return new YBBShareSubmitSelectClassDialogFragment_ViewBinding<>(target, finder, source);
    }
}
