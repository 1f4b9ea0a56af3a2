/*
 * Shows the detail page for one class notification. It reads the notification name and ids from
 * the launching intent, sets the title, and embeds a NotifyDesView built from those ids inside
 * rlContent. The view fields are filled by ButterKnife.bind, so they can only be used after that
 * call in onCreate. On destroy it reloads, empties and destroys the WebView held by the
 * NotifyDesView.
 */
package com.cyratec.study.yunbaby;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class YBBClassNotifyDesActivity extends YBBBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_backBtn)
    ImageButton ibBackBtn;
    @BindView(R.id.ib_shareBtn)
    ImageButton ibShareBtn;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    private String notifyName;
    private String notifyId;
    private String classId;
    private String childId;

    private NotifyDesView desListView;
    public View nbvBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybbclass_notify_des);
        // Must follow setContentView, because binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        talkingName = "课堂所学详情";
        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        // On tablets rlContent is narrowed to a width that AppCommon.convertDpToPixel derives from
        // 600; phones keep the layout's width.
        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams rlContentParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
            rlContentParams.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rlContent.setLayoutParams(rlContentParams);
        }

        //没有分享按钮
        ibShareBtn.setVisibility(View.GONE);

        this.nbvBar = findViewById(R.id.nbv_bar);
        // getInfo must run before NotifyDesView is built, because it fills the notifyId, childId
        // and classId that the constructor receives.
        getInfo();
        desListView = new NotifyDesView(this, notifyId, childId, classId);
        RelativeLayout.LayoutParams LParams_desListView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rlContent.addView(desListView.getView(), LParams_desListView);

        doAboutNoti();
    }

    /**
     * If the intent has no extras, getExtras returns null and the resulting NullPointerException
     * is caught, which leaves all four fields null and the title unchanged; a missing key instead
     * yields an empty string.
     */
    private void getInfo() {
        try {
            Bundle bundle = getIntent().getExtras();
            notifyName = bundle.getString("notifyName", "");
            notifyId = bundle.getString("notifyId", "");
            classId = bundle.getString("classId", "");
            childId = bundle.getString("childId", "");

            tvTitle.setText(notifyName);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.ib_backBtn)
    public void onIbBackBtnClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        desListView.mWebview.reload();

        desListView.mWebview.removeAllViews();
        desListView.mWebview.destroy();

        finish();
    }

    @OnClick(R.id.ib_shareBtn)
    public void onShareBtnClicked() {
    }
}
