/*
 * Star-coin store help page: it fetches one help entry from the server, shows its title, and
 * renders its HTML body in the web view, with the content area held to 600 dp wide on tablets.
 */
package com.cyratec.study.yunbaby;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.cyratec.study.yunbaby.Model.YBBShopHelpItemModel;
import com.cyratec.study.yunbaby.ViewModel.APIManager;

//星币商城帮助
public class YBBStoreHelpActivity extends YBBBaseActivity {
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ib_backBtn) ImageButton ibBackBtn;
    @BindView(R.id.ib_shareBtn) ImageButton ibShareBtn;
    @BindView(R.id.wv_content) WebView wvContent;
    @BindView(R.id.rl_content) RelativeLayout rlContent;
    @BindView(R.id.tv_tip_title) TextView tvTipTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybbstore_help);
        ButterKnife.bind(this);

        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvTitle.setText("帮助");
        this.talkingName = "星币商城帮助";
        ibShareBtn.setVisibility(View.GONE);
        tvTipTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);

        // On tablets the content area is narrowed to 600 dp.
        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rlContent.setLayoutParams(layoutParams);
        }

        // The reply fills both views at once; the body is loaded as HTML with a null base URL, and
        // no error listener is passed.
        APIManager.getInstance(this).fetchShopHelpItems(new Response.Listener<YBBShopHelpItemModel>() {
            @Override
            public void onResponse(YBBShopHelpItemModel item) {
                tvTipTitle.setText(item.Title);
                wvContent.loadDataWithBaseURL(null, item.Content, "text/html", "utf-8", null);
            }
        }, null);
        doAboutNoti();
    }

    @OnClick(R.id.ib_backBtn)
    public void onViewClicked() {
        finish();
    }
}
