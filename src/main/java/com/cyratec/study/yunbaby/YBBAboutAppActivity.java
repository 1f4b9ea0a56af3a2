/*
 * Shows the app's version name and an about text that APIManager.feedAppAbout fetches and renders
 * as HTML. On tablets the content panel is narrowed to 600dp. The screen registers for the
 * close-all broadcast from YBBBaseActivity.
 */
package com.cyratec.study.yunbaby;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.cyratec.study.yunbaby.ViewModel.APIManager;

/**
 * 关于我们: 版本号和服务器的介绍文字
 */
public class YBBAboutAppActivity extends YBBBaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.userIcon)
    ImageView userIcon;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.rllogin1)
    RelativeLayout rllogin1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybbabout_app);
        ButterKnife.bind(this);

        // This name must be set after setContentView and before any use of talkingName by the base
        // class.
        talkingName = "关于我们";
        txtTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvVersion.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvBottom.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvVersion.setText("版本号 V" + AppCommon.getInstance().getVersionName());

        // Only tablets get a fixed 600dp width; phones keep the width given in the layout.
        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rllogin1.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rllogin1.setLayoutParams(layoutParams);
        }

        APIManager.feedAppAbout(new Response.Listener<String>() {
            @Override
            public void onResponse(String content) {
                // The response is treated as HTML, so tags in it become formatted text rather than
                // being shown literally.
                tvBottom.setText(Html.fromHtml(content));
            }
        });
        // Registers the close broadcast so that this screen finishes together with the others when
        // that broadcast is sent.
        doAboutNoti();
    }

    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        finish();
    }
}
