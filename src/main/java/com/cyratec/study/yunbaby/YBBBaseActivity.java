/*
 * A base activity that gives screens the talkingName field and an opt-in receiver that finishes
 * the screen when the AppSetManager.CloseActivityNoti broadcast arrives. The receiver is
 * registered at most once per activity and is unregistered in onDestroy.
 */
package com.cyratec.study.yunbaby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;

public class YBBBaseActivity extends FragmentActivity {
    /** Screen name (was for page statistics). */
    protected String talkingName;
    /**
     * Tracks registration so that registering twice, or unregistering a receiver that was never
     * registered, cannot happen; unregistering one that was never registered would throw.
     */
    private boolean notiRegistered = false;

    private BroadcastReceiver closeBr = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /** Any broadcast of FINISH_ALL_ACTIVITY_NOTI finishes this screen. */
    public void doAboutNoti() {
        if (!notiRegistered) {
            // The filter matches AppSetManager.CloseActivityNoti, and any broadcast with that
            // action finishes the activity.
            registerReceiver(closeBr, new IntentFilter(AppSetManager.CloseActivityNoti));
            notiRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered here only if it was registered, which is why doAboutNoti
        // records its state.
        if (notiRegistered) {
            unregisterReceiver(closeBr);
            notiRegistered = false;
        }
    }
}
