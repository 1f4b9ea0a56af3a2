/*
 * Runs the app's startup path once on a 360x760 dp screen and prints where it gets, asserting
 * nothing. It takes the launcher intent from the package manager, builds the splash with it, and
 * accepts the privacy dialog if one is shown. It then polls for up to about 10 s for the activity
 * the splash starts, builds HomeActivity from that intent, and walks its view tree.
 */
package com.cyratec.study.yunbaby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The README's start command: starts the stub server, then the app as Android would (the manifest's launcher
 * activity, through the consent and the splash to the home screen), and prints what the home screen shows on a
 * phone-sized screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class AppStart {

    @Test
    public void start() {
        TestSupport.startServer();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(YBBSplasshActivity.class, launch).setup().get();
        System.out.println("== launcher: " + launch.getComponent().getClassName());
        // idleUntil with a condition that never holds just runs the looper for the given time;
        // here that gives the consent fragment 1 s to appear.
        TestSupport.idleUntil(() -> false, 1000);
        YBBAcceptPrivateDialogFragment consent = (YBBAcceptPrivateDialogFragment) ((YBBSplasshActivity) screen)
                .getSupportFragmentManager().findFragmentByTag("private");
        // Consent is accepted only when the fragment exists and its view has been created.
        if (consent != null && consent.getView() != null) {
            System.out.println("== privacy consent: accepted");
            consent.getView().findViewById(R.id.tv_ok).performClick();
        }
        Intent next = null;
        // Up to 100 rounds of 100 ms each, stopping as soon as the splash has started something.
        for (int i = 0; i < 100 && next == null; i++) {
            TestSupport.idleUntil(() -> false, 100);
            next = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println("== splash went on to: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        if (next == null) return;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TestSupport.idleUntil(() -> false, 4000);
        System.out.println("== the home screen shows:");
        print(home.getWindow().getDecorView());
    }

    private static void print(View v) {
        // Views that are not VISIBLE are skipped along with their whole subtree. Text views with
        // non-empty text print one line each, with newlines turned into spaces. Groups recurse
        // depth-first in child order.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
