/*
 * Creates the YBBShareMineActivity binding by passing the finder, activity and view source to its
 * constructor, and returns it as the Unbinder.
 */
package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YBBShareMineActivity_ViewBinder implements ViewBinder<YBBShareMineActivity> {
    @Override
    public Unbinder bind(Finder finder, YBBShareMineActivity target, Object source) {
        return new YBBShareMineActivity_ViewBinding<>(target, finder, source);
    }
}
