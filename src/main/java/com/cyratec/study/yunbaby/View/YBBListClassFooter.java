/*
 * Inflates a footer view from list_class_footer and sets up its add button: with an empty token it
 * asks the home activity to open login tagged "camera", otherwise it opens the camera.
 */
package com.cyratec.study.yunbaby.View;

import android.view.View;
import android.widget.Button;

import com.cyratec.study.yunbaby.AppSetManager;
import com.cyratec.study.yunbaby.HomeActivity;
import com.cyratec.study.yunbaby.R;

public class YBBListClassFooter {

    private HomeActivity mAct;
    private View mView;

    public Button mAddBtn;

    public YBBListClassFooter(HomeActivity act) {
        mAct = act;
        mView = View.inflate(mAct, R.layout.list_class_footer, null);
        // Must run before the listener is set below, since mAddBtn is null until it is looked up.
        initView();


        mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppSetManager.getToken().equals("")) {
                    mAct.openLogin("camera");
                } else {
                    mAct.openCamera();
                }
            }
        });

    }

    public View getView() {
        return mView;
    }

    private void initView() {
        mAddBtn = (Button) mView.findViewById(R.id.addButton);
    }

}
