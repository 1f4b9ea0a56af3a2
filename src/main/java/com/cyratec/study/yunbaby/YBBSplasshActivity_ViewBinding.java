/*
 * Binds two layout containers of a YBBSplasshActivity, the LinearLayout bottom and the
 * RelativeLayout llBottomNoAd, and releases them on unbind.
 */
package com.cyratec.study.yunbaby;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class YBBSplasshActivity_ViewBinding<T extends YBBSplasshActivity> implements Unbinder {
    protected T target;

    /**
     * No click listeners are set here, so target need not be final and unbind has only fields to
     * clear.
     */
    public YBBSplasshActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.bottom = finder.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
        target.llBottomNoAd = finder.findRequiredViewAsType(source, R.id.ll_bottom_no_ad, "field 'llBottomNoAd'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // As in the other bindings, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bottom = null;
        target.llBottomNoAd = null;

        this.target = null;
    }
}
