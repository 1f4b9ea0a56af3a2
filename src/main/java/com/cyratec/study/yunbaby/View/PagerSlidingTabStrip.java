package com.cyratec.study.yunbaby.View;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab strip: the library widget under the app's package.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {
    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
