/*
 * Creates the YBBSplasshActivity binding from the finder, activity and source, and returns it as
 * the Unbinder.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBSplasshActivity_ViewBinder implements ViewBinder<YBBSplasshActivity> {
    @Override
    public Unbinder bind(Finder finder, YBBSplasshActivity target, Object source) {
        return new YBBSplasshActivity_ViewBinding<>(target, finder, source);
    }
}
