/*
 * Inflates the list_header layout once per instance and keeps its back button and title text view
 * as public fields; callers attach listeners and set text on them, then add the root returned by
 * getView.
 */
package com.cyratec.study.yunbaby.View;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyratec.study.yunbaby.R;

public class YBBListHeader {

    private Activity mAct;
    private View mView;

    public Button mBackBtn;
    public TextView mTitleTextView;

    public YBBListHeader(Activity act) {
        mAct = act;
        mView = View.inflate(mAct, R.layout.list_header, null);
        initView();
    }

    public View getView() {
        return mView;
    }

    private void initView() {
        mBackBtn = (Button) mView.findViewById(R.id.backBtn);
        mTitleTextView = (TextView) mView.findViewById(R.id.txt_title);
    }
}
