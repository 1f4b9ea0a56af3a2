package com.cyratec.study.yunbaby;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding for a YBBShareSubmitActivity; the returned Unbinder releases the views.
 */
public final class YBBShareSubmitActivity_ViewBinder implements ViewBinder<YBBShareSubmitActivity> {
    @Override
    public Unbinder bind(Finder finder, YBBShareSubmitActivity target, Object source) {
        return new YBBShareSubmitActivity_ViewBinding<>(target, finder, source);
    }
}
