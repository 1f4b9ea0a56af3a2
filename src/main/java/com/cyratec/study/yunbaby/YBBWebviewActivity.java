/*
 * Shows the page at the "contentUrl" extra in a web view with JavaScript turned on. The title text
 * comes from the "title" extra, and the "private" flag picks the value stored in talkingName.
 */
package com.cyratec.study.yunbaby;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shows the page at the "contentUrl" extra under the "title" extra. "private" marks the user
 * agreement page.
 */
public class YBBWebviewActivity extends YBBBaseActivity {

    @BindView(R.id.ib_backBtn) ImageButton ibBackBtn;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.wv_content) WebView wvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybbwebview);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("title");
        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvTitle.setText(title);
        // The "private" flag defaults to false and only chooses between the two talkingName
        // values.
        this.talkingName = getIntent().getBooleanExtra("private", false) ? "用户协议及隐私政策" : "网页";

        // JavaScript is enabled for the loaded page.
        wvContent.getSettings().setJavaScriptEnabled(true);
        // Links inside the page stay in this screen.
        wvContent.setWebViewClient(new WebViewClient());
        wvContent.loadUrl(getIntent().getStringExtra("contentUrl"));
    }

    @OnClick(R.id.ib_backBtn)
    public void onBackClicked() {
        finish();
    }
}
