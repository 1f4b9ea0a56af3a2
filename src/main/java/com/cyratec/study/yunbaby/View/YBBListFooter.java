/*
 * Inflates the ybb_list_footer layout in the constructor and looks up its tip TextView, which
 * stays public so callers can set its text; getView returns the same inflated root each time.
 */
package com.cyratec.study.yunbaby.View;

import android.view.View;
import android.widget.TextView;

import com.cyratec.study.yunbaby.R;
import com.cyratec.study.yunbaby.YBBBaseActivity;

public class YBBListFooter {

    private YBBBaseActivity mAct;
    private View mView;

    public TextView mTipTextView;

    public YBBListFooter(YBBBaseActivity act) {
        mAct = act;
        mView = View.inflate(mAct, R.layout.ybb_list_footer, null);
        initView();
    }

    public View getView() {
        return mView;
    }

    private void initView() {
        mTipTextView = (TextView) mView.findViewById(R.id.tv_no_more_tip);
    }
}
