package com.cyratec.study.yunbaby;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratec.study.yunbaby.Model.YBBChildModel;
import com.cyratec.study.yunbaby.ViewModel.APIManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Home screen with four tabs (news, classes, share, mine), the update box, and the entries other
 * screens call through AppCommon.homeActivity. It stays alive on FINISH_ALL_ACTIVITY_NOTI, since
 * the re-login is opened from it.
 */
public class HomeActivity extends YBBBaseActivity {

    @BindView(R.id.tv_tab_news) TextView tvTabNews;
    @BindView(R.id.tv_tab_classes) TextView tvTabClasses;
    @BindView(R.id.tv_tab_share) TextView tvTabShare;
    @BindView(R.id.tv_tab_mine) TextView tvTabMine;
    @BindView(R.id.rl_apk_update_box_back) public RelativeLayout rlApkUpdateBoxBack;
    @BindView(R.id.tv_apk_des) public TextView tvApkDes;

    private TextView[] mTabs;

    private BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A login asked for by the class list's add button goes on to the scanner.
            if ("camera".equals(intent.getStringExtra("logoinType"))) {
                openCamera();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // APIManager and the tabs use it from their first call on.
        AppCommon.homeActivity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        this.talkingName = "首页";

        mTabs = new TextView[]{tvTabNews, tvTabClasses, tvTabShare, tvTabMine};
        for (TextView tab : mTabs) {
            tab.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        }
        tvApkDes.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        selectTab(0);

        registerReceiver(mLoginReceiver, new IntentFilter(AppSetManager.AboutLoginedNoti));
        APIManager.fetchAppInfo(this);
    }

    /**
     * Shows the tab's fragment, created on its first selection, and hides the others.
     */
    private void selectTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < mTabs.length; i++) {
            Fragment fragment = fm.findFragmentByTag("tab" + i);
            if (i != index) {
                if (fragment != null) ft.hide(fragment);
            } else if (fragment == null) {
                ft.add(R.id.fl_home_content, newTab(i), "tab" + i);
            } else {
                ft.show(fragment);
            }
            mTabs[i].setTextColor(i == index ? 0xFF3F8EFC : 0xFF999999);
        }
        ft.commit();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0: return new NewsHomeFragment();
            case 1: return new ClassesHomeFragment();
            case 2: return new YBBShareFragment();
            default: return new MineFragment();
        }
    }

    @OnClick({R.id.tv_tab_news, R.id.tv_tab_classes, R.id.tv_tab_share, R.id.tv_tab_mine})
    public void onTabClicked(View view) {
        selectTab(Arrays.asList(mTabs).indexOf(view));
    }

    @OnClick(R.id.tv_apk_update_close)
    public void onApkUpdateCloseClicked() {
        rlApkUpdateBoxBack.setVisibility(View.GONE);
    }

    /**
     * Opens the app's page in a store app when the device has one.
     */
    @OnClick(R.id.tv_apk_update_ok)
    public void onApkUpdateOkClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
        rlApkUpdateBoxBack.setVisibility(View.GONE);
    }

    public void openLogin(String type) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    public void openCamera() {
        startActivity(new Intent(this, zxingCameraActivity.class));
    }

    /**
     * Adds a new child straight into the scanned class.
     */
    public void gotoAddChild(String classId, ArrayList<YBBChildModel> list) {
        Intent intent = new Intent(this, AddChildActivity.class);
        intent.putExtra("mode", "class");
        intent.putExtra("classId", classId);
        startActivity(intent);
    }

    /**
     * The phone changed and the login was cleared: the parent logs in again.
     */
    public void alertChangePhoneOk() {
        new AlertDialog.Builder(this)
                .setMessage("手机号已修改，请重新登录")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openLogin("");
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mLoginReceiver);
        super.onDestroy();
    }
}
