/*
 * Launch screen. onCreate shows a banner image only when a stored banner URL is non-empty and its
 * cached file exists; otherwise it hides the image and its bottom bar and keeps the plain bottom.
 * If consent is not yet recorded it shows a non-cancelable privacy dialog instead of continuing;
 * otherwise goOn fetches the banner and schedules the home screen after 2000 ms. Tapping a banner
 * that has a link cancels that timer, opens home at once and starts the link screen above it.
 */
package com.cyratec.study.yunbaby;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratec.study.yunbaby.ViewModel.APIManager;

import java.io.File;

/**
 * Launcher: the banner fetchSplash saved last time (or the plain bottom), the privacy consent on
 * first start, then HomeActivity about 2 s later.
 */
public class YBBSplasshActivity extends YBBBaseActivity {

    @BindView(R.id.bottom) LinearLayout bottom;
    @BindView(R.id.ll_bottom_no_ad) RelativeLayout llBottomNoAd;

    /**
     * The Handler and Runnable are fields so the same instance can be removed in openAd and
     * onDestroy.
     */
    private Handler mHandler = new Handler();
    private Runnable mGoHome = new Runnable() {
        @Override
        public void run() {
            gotoHome();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybbsplassh);
        ButterKnife.bind(this);
        this.talkingName = "启动页";

        ImageView ivSplash = findViewById(R.id.iv_splash);
        String imgUrl = AppSetManager.getSplashImgUrl();
        File file = new File(AppCommon.getInstance().getSplashLocalUrl(imgUrl));
        // Both checks are needed: a stored URL and a cached file for it.
        if (!imgUrl.equals("") && file.exists()) {
            ivSplash.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            ivSplash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAd();
                }
            });
            // With a banner the plain bottom is hidden; without one the banner's own bottom bar is
            // hidden instead.
            llBottomNoAd.setVisibility(View.GONE);
        } else {
            ivSplash.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
        }

        // An empty status means consent has not been given; the dialog can't be dismissed by back
        // or outside taps, and goOn is not called in this branch.
        if (AppSetManager.getAcceptPrivateStatus().equals("")) {
            YBBAcceptPrivateDialogFragment dialog = new YBBAcceptPrivateDialogFragment();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "private");
        } else {
            goOn();
        }
    }

    /**
     * Fetches the banner for the next start and goes on to the home screen after a short pause.
     */
    public void goOn() {
        APIManager.fetchSplash(this);
        // Home opens 2000 ms after this call unless the callback is removed first.
        mHandler.postDelayed(mGoHome, 2000);
    }

    private void gotoHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing keeps back navigation from returning to the launch screen.
        finish();
    }

    /**
     * The in-app link opens in the web screen, otherwise the outside link in a browser; both above
     * the home screen.
     */
    private void openAd() {
        String inUrl = AppSetManager.getSplashClickInUrl();
        String outUrl = AppSetManager.getSplashClickOutUrl();
        // A banner with no link ignores the tap and the timer keeps running.
        if (inUrl.equals("") && outUrl.equals("")) return;

        // Removing the pending callback keeps home from opening twice; home is started first so
        // the link screen sits above it.
        mHandler.removeCallbacks(mGoHome);
        gotoHome();
        if (!inUrl.equals("")) {
            Intent intent = new Intent(this, YBBWebviewActivity.class);
            intent.putExtra("contentUrl", inUrl);
            intent.putExtra("title", "详情");
            startActivity(intent);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(outUrl)));
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending callback so home is not started after this screen is destroyed.
        mHandler.removeCallbacks(mGoHome);
        super.onDestroy();
    }
}
