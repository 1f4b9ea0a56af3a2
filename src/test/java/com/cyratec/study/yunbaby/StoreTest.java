/*
 * Drives the star store end to end against the stub server under Robolectric. setUp builds the
 * state every test needs: it registers a parent, adds a child, adds the child again with class
 * 1001, saves two game scores, and opens the store from the mine tab. Every test then starts from
 * that store screen. One test exchanges the cheapest coupon and finds it again in the history, one
 * opens the help page, and one checks that the dearest coupon is refused. grid and openCoupon
 * reach the coupon grid inside its pull-to-refresh wrapper and turn a tap on it into the detail
 * screen it starts.
 */
package com.cyratec.study.yunbaby;

import static android.os.Looper.getMainLooper;
import static com.cyratec.study.yunbaby.TestSupport.idleUntil;
import static com.cyratec.study.yunbaby.TestSupport.next;
import static com.cyratec.study.yunbaby.TestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.cyratec.study.yunbaby.Model.YBBChildModel;
import com.cyratec.study.yunbaby.ViewModel.APIManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The star store: a parent whose child earned 6 stars in class 1001's games (seed coupons cost 5, 10 and 1000). */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private HomeActivity home;
    private YBBStoreActivity store;

    @Before
    public void setUp() {
        // The server restarts from the seed file before each test, so no state is carried over and
        // the same phone number can register again.
        TestSupport.startServer();
        home = TestSupport.registerAndLogin("13800000031", "abc123");
        // A one-element array lets the callbacks set a flag that idleUntil polls on the test
        // thread. The flag is reset before each reuse.
        final boolean[] ok = {false};
        APIManager.addChildAction(home, "小红", "2", "2020-02-02", "", () -> ok[0] = true);
        assertTrue(idleUntil(() -> ok[0], 10000));
        final List<YBBChildModel>[] kids = new List[1];
        APIManager.getInstance(home).fetchMyChild(r -> kids[0] = r, e -> { });
        assertTrue(idleUntil(() -> kids[0] != null, 10000));
        // Only one child was added, so the first entry returned is that child.
        String child = kids[0].get(0).ChildID;
        ok[0] = false;
        APIManager.addChildAction(home, child, "1001", "", "", "", "", () -> ok[0] = true);
        assertTrue(idleUntil(() -> ok[0], 10000));
        for (String game : new String[]{"4001", "4002"}) {
            ok[0] = false;
            // Each game must be saved before the next starts. The store later shows the total of
            // both as 6, which is checked below.
            APIManager.getInstance(home).saveGameScore("95", game, child, "1001", "2001", s -> ok[0] = true, e -> { });
            assertTrue(idleUntil(() -> ok[0], 10000));
        }
        home.findViewById(R.id.tv_tab_mine).performClick();
        // Running the looper commits the tab switch, so the "tab3" fragment and its view exist
        // before the lookup.
        shadowOf(getMainLooper()).idle();
        home.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(R.id.ll_shop).performClick();
        store = next(home, YBBStoreActivity.class);
        // The test waits for at least three coupons because the tests open positions 0 and 2.
        assertTrue(idleUntil(() -> grid(store).getAdapter().getCount() >= 3, 10000));
        assertEquals("6", store.tvStart.getText().toString());
    }

    /**
     * The id names the PullToRefreshGridView wrapper. The adapter and item clicks belong to the
     * inner GridView it returns.
     */
    private static GridView grid(Activity a) {
        return (GridView) ((com.handmark.pulltorefresh.library.PullToRefreshGridView) a.findViewById(R.id.pl_list_view)).getRefreshableView();
    }

    private YBBStoreDetailActivity openCoupon(Activity from, int position) {
        grid(from).performItemClick(null, position, position);
        return next(from, YBBStoreDetailActivity.class);
    }

    @Test
    public void exchangeACouponAndFindItInMyCoupons() {
        YBBStoreDetailActivity d = openCoupon(store, 0);
        assertTrue(idleUntil(() -> d.tvItemTitle.getText().toString().equals("绘本馆体验券"), 10000));
        assertEquals("5", d.tvStart.getText().toString());
        d.tvPay.performClick();
        // 6 stars minus the coupon's 5 leaves 1, which is the number in the toast.
        assertTrue(idleUntil(() -> "兑换成功, 剩余星币1".equals(lastToast()), 10000));
        assertEquals("已兑换", d.tvPay.getText().toString());

        store.findViewById(R.id.tv_history).performClick();
        YBBStoreHistoryActivity h = next(store, YBBStoreHistoryActivity.class);
        assertTrue(idleUntil(() -> h.plListView.getRefreshableView().getAdapter().getCount() >= 1, 10000));
        assertEquals(View.GONE, h.tvEmpty.getVisibility());
        YBBStoreDetailActivity old = openCoupon(h, 0);
        // A detail screen opened from the history gets the "history" extra set to "1". It still
        // shows the coupon as already exchanged.
        assertEquals("1", old.getIntent().getStringExtra("history"));
        assertTrue(idleUntil(() -> old.tvItemTitle.getText().toString().equals("绘本馆体验券"), 10000));
        assertEquals("已兑换", old.tvPay.getText().toString());
    }

    @Test
    public void helpFromTheStore() {
        store.ibShareBtn.performClick();
        YBBStoreHelpActivity help = next(store, YBBStoreHelpActivity.class);
        assertTrue(idleUntil(() -> help.tvTipTitle.getText().toString().equals("兑换帮助"), 10000));
    }

    @Test
    public void tooExpensiveCouponIsRefusedWithTheServerMessage() {
        store.findViewById(R.id.tv_history).performClick();
        YBBStoreHistoryActivity h = next(store, YBBStoreHistoryActivity.class);
        // With fresh seed state, no coupon has been exchanged yet, so the history shows its empty
        // view.
        assertTrue(idleUntil(() -> h.tvEmpty.getVisibility() == View.VISIBLE, 10000));

        // The history screen was already taken from the store's started intents, so this next call
        // finds the detail screen.
        YBBStoreDetailActivity d = openCoupon(store, 2);
        assertTrue(idleUntil(() -> d.tvItemTitle.getText().toString().equals("年度美术课程"), 10000));
        d.tvPay.performClick();
        // The coupon costs 1000 and the child has 6 stars, so 994 are missing.
        assertTrue(idleUntil(() -> "星星不足，还差994颗".equals(lastToast()), 10000));
        // When the exchange is refused, the button keeps its original label.
        assertEquals("立即兑换", d.tvPay.getText().toString());
    }
}
