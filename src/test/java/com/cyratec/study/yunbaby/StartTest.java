/*
 * Covers app start and the home screen: the consent dialog on the splash screen, the saved splash
 * banner, the news feed with paging and the web screen, tab switching, the update box, the offline
 * refresh and a login that a camera tap asks for. Before building an activity, each test sets
 * stored values through AppSetManager (consent, token, API key, banner URL), since these decide
 * which path start-up takes. The test server starts before every test, and one test restarts it
 * from an edited copy of its seed file.
 */
package com.cyratec.study.yunbaby;

import static android.os.Looper.getMainLooper;
import static com.cyratec.study.yunbaby.TestSupport.idleUntil;
import static com.cyratec.study.yunbaby.TestSupport.next;
import static com.cyratec.study.yunbaby.TestSupport.tap;
import static com.cyratec.study.yunbaby.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyratec.study.yunbaby.Model.YBBFeedItemModel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private static Dialog consent(YBBSplasshActivity splash) {
        // The consent dialog belongs to a DialogFragment tagged private; its Dialog holds the
        // buttons.
        return ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("private")).getDialog();
    }

    private static String started(Activity from) {
        // Takes the next recorded start off the queue, so a second call sees a different start.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartConsentCancelLeavesTheApp() {
        // An empty status counts as not yet agreed, which makes the splash show the dialog.
        AppSetManager.setAcceptPrivateStatus("");
        YBBSplasshActivity splash = Robolectric.buildActivity(YBBSplasshActivity.class).setup().get();
        assertTrue(consent(splash).isShowing());
        consent(splash).findViewById(R.id.tv_cancel).performClick();
        shadowOf(getMainLooper()).idle(); // lets ButterKnife's click debounce reset
        assertTrue(splash.isFinishing());
        // Cancel stores no consent, so the status stays empty.
        assertEquals("", AppSetManager.getAcceptPrivateStatus());
    }

    @Test
    public void consentShowsAgreementAndOkGoesThroughSplashToHome() {
        AppSetManager.setAcceptPrivateStatus("");
        YBBSplasshActivity splash = Robolectric.buildActivity(YBBSplasshActivity.class).setup().get();
        // The agreement link opens the web screen with the agreement URL and the private flag set.
        consent(splash).findViewById(R.id.tv_private_link).performClick();
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals("http://agreement.example/useragreement.html", web.getStringExtra("contentUrl"));
        assertTrue(web.getBooleanExtra("private", false));

        consent(splash).findViewById(R.id.tv_ok).performClick();
        assertEquals("1", AppSetManager.getAcceptPrivateStatus());
        // OK does not leave at once; the splash waits, here for up to 6 seconds, and then opens
        // home.
        assertFalse(splash.isFinishing());
        assertTrue(idleUntil(splash::isFinishing, 6000));
        assertEquals(HomeActivity.class.getName(), started(splash));
    }

    @Test
    public void savedBannerShowsOnNextStartAndOpensItsLink() {
        AppSetManager.setAcceptPrivateStatus("1");
        // With no saved banner, the first start shows the bottom bar without an ad and downloads a
        // banner, which the next line waits for.
        AppSetManager.saveSplashImgUrl("");
        YBBSplasshActivity first = Robolectric.buildActivity(YBBSplasshActivity.class).setup().get();
        assertEquals(View.VISIBLE, first.llBottomNoAd.getVisibility());
        assertTrue(idleUntil(() -> !AppSetManager.getSplashImgUrl().equals("") && new File(
                AppCommon.getInstance().getSplashLocalUrl(AppSetManager.getSplashImgUrl())).length() > 0, 10000));

        YBBSplasshActivity splash = Robolectric.buildActivity(YBBSplasshActivity.class).setup().get();
        // On the next start a saved banner exists, so the bar without an ad is hidden.
        assertEquals(View.GONE, splash.llBottomNoAd.getVisibility());
        splash.findViewById(R.id.iv_splash).performClick();
        // The newest start comes first: the link's page above the home screen.
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppSetManager.getSplashClickInUrl(), web.getStringExtra("contentUrl"));
        // The home screen is started too, beneath the link's page, and the splash finishes.
        assertEquals(HomeActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void feedFillsPagesAndAnArticleOpensInTheWebScreen() {
        AppSetManager.setAcceptPrivateStatus("1");
        // Clearing the API key lets the test see a new one arrive from the server.
        AppSetManager.setApiKey("");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PullToRefreshListView pl = home.findViewById(R.id.pl_list_view);
        ListView lv = pl.getRefreshableView();
        // Seed: 2 ads and 23 articles, 20 a page; the list also holds the loading row and the footer.
        assertTrue(idleUntil(() -> lv.getAdapter().getCount() == 1 + 2 + 20 + 1, 10000));
        assertTrue(idleUntil(() -> !AppSetManager.getApiKey().equals(""), 10000));
        // With the seed's own AppVersion, the update box stays hidden.
        assertEquals(View.GONE, home.rlApkUpdateBoxBack.getVisibility());

        // Pull up at the end of the list.
        lv.setSelection(lv.getCount() - 1);
        // Waits until the list can scroll no further down, so the drag below counts as a pull at
        // the end.
        idleUntil(() -> !lv.canScrollVertically(1), 2000);
        // A drag from y=300 up to y=100 is the pull-up that loads the next page.
        pl.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        pl.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        pl.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 100, 0));
        // The second page adds the last 3 articles: 1 + 2 + 23 + 1 = 27 rows.
        assertTrue(idleUntil(() -> lv.getAdapter().getCount() == 1 + 2 + 23 + 1, 10000));

        final YBBFeedItemModel news = (YBBFeedItemModel) lv.getAdapter().getItem(3);
        // The count is read before the tap, so the expected value is one higher, e.g. "41" becomes
        // "42".
        final String read = "" + (Integer.parseInt(news.ViewNum) + 1);
        lv.performItemClick(lv.getAdapter().getView(3, null, lv), 3, 3);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(news.NewUrl, web.getStringExtra("contentUrl"));
        // The tap raises ViewNum on this same model object.
        assertTrue(idleUntil(() -> news.ViewNum.equals(read), 10000));

        YBBWebviewActivity page = Robolectric.buildActivity(YBBWebviewActivity.class, web).setup().get();
        assertEquals(news.FeedTitle, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The web screen takes its title and the URL it loads from the intent extras.
        assertEquals(news.NewUrl, shadowOf(page.wvContent).getLastLoadedUrl());
    }

    @Test
    public void tabsSwitchFragments() {
        AppSetManager.setAcceptPrivateStatus("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] tabs = {R.id.tv_tab_classes, R.id.tv_tab_share, R.id.tv_tab_mine, R.id.tv_tab_news};
        Class<?>[] kinds = {ClassesHomeFragment.class, YBBShareFragment.class, MineFragment.class, NewsHomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            shadowOf(getMainLooper()).idle();
            // (i + 1) % 4 maps buttons 0, 1, 2, 3 to tags tab1, tab2, tab3, tab0, so the news tab
            // is tab0.
            android.support.v4.app.Fragment f = home.getSupportFragmentManager().findFragmentByTag("tab" + ((i + 1) % 4));
            assertTrue(kinds[i].isInstance(f) && f.isVisible());
        }
    }

    @Test
    public void newerVersionOnServerShowsTheUpdateBox() throws Exception {
        // Replaces only the first AppVersion value in the seed with 1.0.1 and leaves the rest
        // unchanged.
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)
                .replaceFirst("\"AppVersion\"\\s*:\\s*\"[^\"]*\"", "\"AppVersion\": \"1.0.1\"");
        Path copy = Files.createTempFile("seed", ".json");
        Files.write(copy, seed.getBytes(StandardCharsets.UTF_8));
        // Restarts the server from the edited copy.
        TestSupport.startServer(copy.toString());

        AppSetManager.setAcceptPrivateStatus("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(idleUntil(() -> home.rlApkUpdateBoxBack.getVisibility() == View.VISIBLE, 10000));
        assertTrue(home.tvApkDes.getText().length() > 0);
        home.findViewById(R.id.tv_apk_update_close).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, home.rlApkUpdateBoxBack.getVisibility());
    }

    @Test
    public void withoutNetworkTheFeedOffersARefresh() {
        AppSetManager.setAcceptPrivateStatus("1");
        // Offline when home is built, so the feed shows the no-network panel instead of loading.
        TestSupport.setOnline(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View noNet = home.findViewById(R.id.rl_not_net);
        assertEquals(View.VISIBLE, noNet.getVisibility());
        TestSupport.setOnline(true);
        tap(home.findViewById(R.id.tv_not_net_refresh));
        ListView lv = ((PullToRefreshListView) home.findViewById(R.id.pl_list_view)).getRefreshableView();
        // More than 2 rows means items arrived besides the loading row and the footer.
        assertTrue(idleUntil(() -> lv.getAdapter().getCount() > 2, 10000));
        assertEquals(View.GONE, noNet.getVisibility());
    }

    @Test
    public void aLoginAskedForByTheCameraOpensTheScanner() {
        HomeActivity home = TestSupport.registerAndLogin("13700000001", "abc123");
        // Clearing the token after login makes the camera button ask for a login first.
        AppSetManager.setToken("");
        tap(home.findViewById(R.id.tv_tab_classes));
        tap(((ClassesHomeFragment) home.getSupportFragmentManager().findFragmentByTag("tab1")).ibNavCamera);
        MainActivity login = next(home, MainActivity.class);
        type(login, R.id.phonenumber, "13700000001");
        type(login, R.id.passwordd, "abc123");
        tap(login.findViewById(R.id.loginButton));
        // After the login the scanner is started from the home activity, not from the login
        // screen.
        assertTrue(idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null, 10000));
        assertEquals(zxingCameraActivity.class.getName(), started(home));
    }
}
