/*
 * Robolectric tests of the classes tab against the stub server. parentWithChild registers a
 * parent, adds one child, places it in the given classes through APIManager, and opens the tab
 * under "tab1"; the helpers read that fragment from the tab field. Rows are built straight from
 * the list's adapter to read titles and to tap course tags. QR payloads are read from the seed
 * file, so the scans match the server's classes, and a scan's text is supplied through the
 * yunbaby.scanText system property. Screens opened from the class menu are checked by their lists,
 * pages and started intents.
 */
package com.cyratec.study.yunbaby;

import static com.cyratec.study.yunbaby.TestSupport.idleUntil;
import static com.cyratec.study.yunbaby.TestSupport.next;
import static com.cyratec.study.yunbaby.TestSupport.tap;
import static com.cyratec.study.yunbaby.TestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyratec.study.yunbaby.Model.YBBChildModel;
import com.cyratec.study.yunbaby.Model.YBBClass;
import com.cyratec.study.yunbaby.Model.YBBClassGameModel;
import com.cyratec.study.yunbaby.Model.YBBClassNotifyModel;
import com.cyratec.study.yunbaby.Model.YBBClassRankModel;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.imageio.ImageIO;

/** The class flows, from the classes tab: join by QR code, the class menu and its four screens, removing a class. */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {
    private HomeActivity home;
    private ClassesHomeFragment tab;

    @Before
    public void setUp() throws Exception {
        // A fresh server for every test, so the fixed phone used below can be registered again.
        TestSupport.startServer();
    }

    /** The QR payload of the seed's class with that id. */
    private static String qr(String classId) throws Exception {
        // Searches the seed's Classes array for the ClassId. The loop has no end test; an unknown
        // id fails when getJSONObject runs past the array and throws a JSONException.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        for (int i = 0; ; i++) {
            JSONObject c = seed.getJSONArray("Classes").getJSONObject(i);
            if (c.getString("ClassId").equals(classId)) return c.getString("QR");
        }
    }

    /** A logged-in parent with one child "小明", who is put in the given classes; then the classes tab. */
    private void parentWithChild(String... classIds) {
        home = TestSupport.registerAndLogin("13800000007", "abc123");
        final boolean[] ok = {false};
        // Creates child 小明 without a class; the callback sets ok, which is then polled.
        APIManager.addChildAction(home, "小明", "1", "2020-01-01", "", () -> ok[0] = true);
        // On a timeout, the latest toast becomes the failure message and shows the server's
        // complaint.
        assertTrue(lastToast(), idleUntil(() -> ok[0], 10000));
        for (String id : classIds) {
            ok[0] = false;
            // Each id puts the existing first child into that class, resetting ok before each
            // call.
            APIManager.addChildAction(home, childId(0), id, "", "", "", "", () -> ok[0] = true);
            assertTrue(lastToast(), idleUntil(() -> ok[0], 10000));
        }
        tap(home.findViewById(R.id.tv_tab_classes));
        tab = (ClassesHomeFragment) home.getSupportFragmentManager().findFragmentByTag("tab1");
    }

    private String childId(int i) {
        // A one-element generic array holds the list, because the callback lambda cannot assign a
        // local variable.
        final List<YBBChildModel>[] l = new List[1];
        // The error callback does nothing, so a failed fetch shows up as a timeout.
        APIManager.getInstance(home).fetchMyChild(r -> l[0] = r, e -> { });
        assertTrue(idleUntil(() -> l[0] != null, 10000));
        return l[0].get(i).ChildID;
    }

    private ListView classList() {
        // The class list is the first child of the tab's content holder.
        return (ListView) tab.rlContent.getChildAt(0);
    }

    private View row(int i) {
        // Builds a new row view from the adapter each call instead of reading a laid-out row, so
        // it works before layout.
        return classList().getAdapter().getView(i, null, classList());
    }

    private String rowTitle(int i) {
        // Items that are not a YBBClass, such as the finished-classes marker, give "" so polling
        // never casts them.
        if (!(classList().getAdapter().getItem(i) instanceof YBBClass)) return "";
        return ((TextView) row(i).findViewById(R.id.tv_class_title)).getText().toString();
    }

    private YBBClass classAt(int i) {
        return (YBBClass) classList().getAdapter().getItem(i);
    }

    /** A tap on a class row's course tags. */
    private void tapTags(int i) {
        // Sends an ACTION_UP at (1,1) straight to the tags grid of a freshly built row; that touch
        // is what opens the class.
        row(i).findViewById(R.id.gv_list_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private YBBClassMenuActivity openMenu() {
        // The first row becomes 小星星美术班 once the class list has loaded.
        assertTrue(idleUntil(() -> rowTitle(0).equals("小星星美术班"), 10000));
        tapTags(0);
        return next(home, YBBClassMenuActivity.class);
    }

    /** The list of the ClassNotifyView page whose first notice starts with the given text. */
    private static ListView notifyPage(YBBClassNotifyActivity n, String start) {
        ListView[] found = {null};
        assertTrue(idleUntil(() -> {
            // Checks every page the pager has built so far, looking at the first item after each
            // list's headers.
            for (int i = 0; i < n.vpLearnViewPaper.getChildCount(); i++) {
                ListView lv = ((PullToRefreshListView) n.vpLearnViewPaper.getChildAt(i).findViewById(R.id.id_lv_test)).getRefreshableView();
                Object o = lv.getItemAtPosition(lv.getHeaderViewsCount());
                if (o instanceof YBBClassNotifyModel && ((YBBClassNotifyModel) o).NotifyTitle.startsWith(start)) found[0] = lv;
            }
            return found[0] != null;
        }, 10000));
        return found[0];
    }

    private static AlertDialog latestDialog() {
        // ProgressDialog is an AlertDialog too, so it is excluded; the wait ends only on a real
        // alert.
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 10000));
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void joinByScanWaitsForTheTeacherThenOpensTheClass() throws Exception {
        parentWithChild();
        // With no classes yet, the tab shows its empty view.
        assertTrue(idleUntil(() -> tab.rlNotClass.getVisibility() == View.VISIBLE, 10000));
        tap(tab.ibNavCamera);
        // The scan text is set before next builds the scanner screen.
        System.setProperty("yunbaby.scanText", qr("1002"));
        zxingCameraActivity zx = next(home, zxingCameraActivity.class);
        // The alert holds the class's details, and its child grid has two cells: the child and the
        // add cell.
        assertTrue(idleUntil(() -> zx.rlAlertBack.getVisibility() == View.VISIBLE && zx.gvMybaby.getAdapter().getCount() == 2, 10000));
        assertEquals("快乐英语A班", zx.tvAlertClassName.getText().toString());
        assertEquals("自然拼读", zx.tvClassSubName0.getText().toString());
        tap(zx.tvAlertOkBtn);
        // Position 0 picks the existing child; the confirm tap then submits the join request.
        zx.gvMybaby.performItemClick(null, 0, 0);
        tap(zx.tvSelectOkBtn);
        AlertDialog done = latestDialog();
        assertEquals("班级申请提交成功，请等待老师审核", shadowOf(done).getMessage().toString());
        tap(done.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(zx.isFinishing());

        // While approval is pending, the row title carries the 待审核 suffix.
        assertTrue(idleUntil(() -> rowTitle(0).equals("快乐英语A班（待审核）"), 10000));
        tapTags(0);
        // A pending class's tags are refused with a toast instead of opening the menu.
        assertEquals("请等待老师审核通过", lastToast());

        // The approval uses the ChildId carried by the class row.
        TestSupport.post("/teacher/approve", "{\"ClassId\":\"1002\",\"ChildId\":\"" + classAt(0).ChildId + "\"}");
        // the approval arrives as a message; opening it sends "reset", which reloads the tab
        tap(tab.ibNavMessage);
        YBBAllMessageActivity msgs = next(home, YBBAllMessageActivity.class);
        ListView ml = msgs.plListView.getRefreshableView();
        assertTrue(idleUntil(() -> ml.getAdapter().getCount() > 1, 10000));
        // Clicks the second row of the message list, with id 0.
        ml.performItemClick(null, 1, 0);
        assertTrue(idleUntil(() -> rowTitle(0).equals("快乐英语A班"), 10000));
        tapTags(0);
        // The started intent is checked for its class and extras without building the menu screen.
        Intent menu = shadowOf(home).getNextStartedActivity();
        assertEquals(YBBClassMenuActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("1002", menu.getStringExtra("classId"));
    }

    @Test
    public void courseStudyNoticesByCourse() throws Exception {
        parentWithChild("1001");
        YBBClassMenuActivity menu = openMenu();
        // The course-study dot counts 4 for class 1001.
        assertTrue(idleUntil(() -> menu.tvMenumDesReddot.getText().toString().equals("4"), 10000));
        tap(menu.rlMenumDes);
        YBBClassNotifyActivity n = next(menu, YBBClassNotifyActivity.class);
        // One page per course, so two pages, with page 1 titled 手工折纸.
        assertEquals(2, n.vpLearnViewPaper.getAdapter().getCount());
        assertEquals("手工折纸", n.vpLearnViewPaper.getAdapter().getPageTitle(1));
        notifyPage(n, "创意绘画 第2课");

        tap(n.ivSelectToken);
        YBBSelectClassTokenDialogFragment picker = (YBBSelectClassTokenDialogFragment) n.getSupportFragmentManager().findFragmentByTag("selectToken");
        // The picker is a RecyclerView; the test waits until position 1 has been laid out before
        // tapping it.
        assertTrue(idleUntil(() -> picker.gvListView.findViewHolderForAdapterPosition(1) != null, 5000));
        tap(picker.gvListView.findViewHolderForAdapterPosition(1).itemView);
        // Picking entry 1 turns the pager to page 1.
        assertEquals(1, n.vpLearnViewPaper.getCurrentItem());
        // the picker, rebuilt by the system with its screen, still turns the pages
        ActivityController<YBBClassNotifyActivity> again = Robolectric.buildActivity(YBBClassNotifyActivity.class, n.getIntent()).setup();
        tap(again.get().ivSelectToken);
        again.recreate();
        YBBSelectClassTokenDialogFragment rebuilt = (YBBSelectClassTokenDialogFragment) again.get().getSupportFragmentManager().findFragmentByTag("selectToken");
        assertTrue(idleUntil(() -> rebuilt.gvListView.findViewHolderForAdapterPosition(1) != null, 5000));
        tap(rebuilt.gvListView.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(1, again.get().vpLearnViewPaper.getCurrentItem());

        // ClassNotifyView counts its rows after the list's two header rows
        ListView lv = notifyPage(n, "手工折纸 第2课");
        // Position 3 is the second notice, 第1课, coming after the two headers and after 第2课 at
        // position 2.
        lv.performItemClick(null, 3, 0);
        YBBClassNotifyDesActivity des = next(n, YBBClassNotifyDesActivity.class);
        assertEquals("手工折纸 第1课 课程所学", des.tvTitle.getText().toString());
        WebView web = (WebView) des.rlContent.getChildAt(0);
        // The detail HTML is loaded into the WebView with loadDataWithBaseURL, asynchronously.
        assertTrue(idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 10000));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("手工折纸 第1课"));

        // Position 2, the first notice, opens a web page for notice 3004 instead of the detail
        // screen.
        lv.performItemClick(null, 2, 0);
        assertTrue(idleUntil(() -> shadowOf(n).peekNextStartedActivity() != null, 10000));
        Intent web2 = shadowOf(n).getNextStartedActivity();
        assertEquals(YBBWebviewActivity.class.getName(), web2.getComponent().getClassName());
        assertTrue(web2.getStringExtra("contentUrl").endsWith("/page/notify/3004"));
    }

    @Test
    public void aPlayedGameScoreShowsInTheRanking() {
        parentWithChild("1001");
        YBBClassMenuActivity menu = openMenu();
        tap(menu.rlMenumGame);
        YBBClassNotifyActivity n = next(menu, YBBClassNotifyActivity.class);
        // Position 2 is the first notice after the headers on the game page.
        notifyPage(n, "创意绘画 家庭游戏").performItemClick(null, 2, 0);
        YBBClassNotifyGameActivity g = next(n, YBBClassNotifyGameActivity.class);
        assertEquals("创意绘画 家庭游戏", g.tvTitle.getText().toString());
        ListView games = (ListView) g.rlContent.getChildAt(0);
        assertTrue(idleUntil(() -> games.getAdapter().getCount() == 2, 10000));

        games.performItemClick(null, 0, 0);
        AlertDialog play = latestDialog();
        ((EditText) shadowOf(play).getView()).setText("95");
        tap(play.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(idleUntil(() -> "3".equals(((YBBClassGameModel) games.getAdapter().getItem(0)).GameStart), 10000));
        assertEquals("得分已保存", lastToast());
        // a second child of the class earns the same stars
        final boolean[] ok = {false};
        // A second child, 小美, goes straight into class 1001.
        APIManager.addChildAction(home, null, "1001", "小美", "2", "2020-02-02", "", () -> ok[0] = true);
        assertTrue(idleUntil(() -> ok[0], 10000));
        // Saves the same score of 95 for the second child through the API; success sets ok back to
        // false, which is polled.
        APIManager.getInstance(home).saveGameScore("95", ((YBBClassGameModel) games.getAdapter().getItem(0)).GameId,
                childId(1), "1001", "", r -> ok[0] = false, e -> { });
        assertTrue(idleUntil(() -> !ok[0], 10000));

        tap(g.tvRankBtn);
        YBBClassRankActivity rank = next(g, YBBClassRankActivity.class);
        ListView rl = rank.plListView.getRefreshableView();
        assertTrue(idleUntil(() -> rl.getAdapter().getCount() > 1, 10000));
        // The ranking's first data row comes right after its header rows.
        YBBClassRankModel first = (YBBClassRankModel) rl.getAdapter().getItem(rl.getHeaderViewsCount());
        assertEquals("小明", first.ChildNickName);
        assertEquals("3", first.ChildStartNum);
        YBBClassRankModel second = (YBBClassRankModel) rl.getAdapter().getItem(rl.getHeaderViewsCount() + 1);
        assertEquals("3", second.ChildStartNum);
        assertEquals("1", second.Deep); // tied with the first, so the same medal
    }

    @Test
    public void aClassNoticeOpensItsDetailAndIsRead() {
        parentWithChild("1001");
        // Unread class messages show the red dot on the tab.
        assertTrue(idleUntil(() -> tab.vClassHomeMassageRedDot.getVisibility() == View.VISIBLE, 10000));
        YBBClassMenuActivity menu = openMenu();
        // Class 1001 starts with three unread messages.
        assertTrue(idleUntil(() -> menu.tvMenumMessageReddot.getText().toString().equals("3"), 10000));
        tap(menu.rlMenumMessage);
        YBBClasssMessageActivity m = next(menu, YBBClasssMessageActivity.class);
        ListView lv = m.plListView.getRefreshableView();
        assertTrue(idleUntil(() -> lv.getAdapter().getCount() > 3, 10000));
        // Opens the first message after the header rows.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        MessageDetailActivity d = next(m, MessageDetailActivity.class);
        assertEquals("家长会通知", d.tvMessageTitle.getText().toString());
        assertEquals("本周五下午4点在教室召开家长会，请准时参加。", d.tvMessageContent.getText().toString());
        assertEquals("2024-09-25 09:30", d.tvMessageDate.getText().toString());
        // After the detail has been read, a refresh brings the count down by one, to 2.
        menu.refresh();
        assertTrue(idleUntil(() -> menu.tvMenumMessageReddot.getText().toString().equals("2"), 10000));
    }

    @Test
    public void aFinishedClassIsListedAfterTheMarkerAndCanBeRemoved() {
        parentWithChild("1003");
        assertTrue(idleUntil(() -> classList().getAdapter().getCount() == 3, 10000));
        // Row 0 is a plain TextView marker rather than a class; the finished class follows it.
        assertEquals("已结束的班级", ((TextView) row(0)).getText().toString());
        assertEquals("趣味数学春季班（已结束）", rowTitle(1));
        // The delete button asks for confirmation; after the positive button the class is gone and
        // the empty view shows.
        tap(row(1).findViewById(R.id.tv_class_delete));
        tap(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(idleUntil(() -> tab.rlNotClass.getVisibility() == View.VISIBLE, 10000));
    }

    /** A picked picture whose path the media store gives. */
    public static class Media extends ContentProvider {
        /**
         * Set before the provider is registered. Every query returns a single _data row holding
         * this path, whatever the URI or selection.
         */
        static String path;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{path});
            return c;
        }

        public String getType(Uri u) {
            return null;
        }

        public Uri insert(Uri u, ContentValues v) {
            return null;
        }

        public int delete(Uri u, String s, String[] a) {
            return 0;
        }

        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void anUnreadableCodeIsRejectedAPictureIsReadAndTheLastCellAddsAChild() throws Exception {
        parentWithChild();
        System.setProperty("yunbaby.scanText", "not a class code");
        tap(tab.ibNavCamera);
        zxingCameraActivity zx = next(home, zxingCameraActivity.class);
        // An unreadable payload gives a toast, and the class alert stays INVISIBLE.
        assertTrue(idleUntil(() -> "无法识别二维码".equals(lastToast()), 10000));
        assertEquals(View.INVISIBLE, zx.rlAlertBack.getVisibility());

        // a picture of the class's code, picked from the media store
        BitMatrix m = new QRCodeWriter().encode(qr("1001"), BarcodeFormat.QR_CODE, 400, 400);
        // Each pixel is black where the matrix bit is set and white elsewhere.
        BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) for (int y = 0; y < 400; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        File png = File.createTempFile("code", ".png");
        ImageIO.write(img, "png", png);
        Media.path = png.getPath();
        Robolectric.buildContentProvider(Media.class).create("media");
        tap(zx.tvPhotoLib);
        // The library tap starts an ACTION_PICK for a result; the test answers it by calling
        // onActivityResult itself.
        Intent pick = shadowOf(zx).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        zx.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // The picture is decoded within onActivityResult, so the alert is visible right after the
        // call.
        assertEquals(View.VISIBLE, zx.rlAlertBack.getVisibility());
        assertEquals("小星星美术班", zx.tvAlertClassName.getText().toString());

        assertTrue(idleUntil(() -> zx.gvMybaby.getAdapter().getCount() == 2, 10000));
        tap(zx.tvAlertOkBtn);
        // Position 1 is the last of two cells, after the only child. It starts AddChildActivity in
        // "class" mode with the scanned class's id.
        zx.gvMybaby.performItemClick(null, 1, 0);
        Intent add = shadowOf(home).getNextStartedActivity();
        assertEquals(AddChildActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("class", add.getStringExtra("mode"));
        assertEquals("1001", add.getStringExtra("classId"));
    }

    @Test
    public void withoutNetworkTheTabOffersARefresh() {
        home = TestSupport.registerAndLogin("13800000007", "abc123");
        // Going offline before the tab opens makes it show the no-network row.
        TestSupport.setOnline(false);
        tap(home.findViewById(R.id.tv_tab_classes));
        tab = (ClassesHomeFragment) home.getSupportFragmentManager().findFragmentByTag("tab1");
        assertEquals(View.VISIBLE, tab.rlNotNet.getVisibility());
        TestSupport.setOnline(true);
        tap(tab.rlNotNet.findViewById(R.id.tv_not_net_refresh));
        // Once reloaded, an account with no class shows the empty view, and the no-network row is
        // hidden.
        assertTrue(idleUntil(() -> tab.rlNotClass.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, tab.rlNotNet.getVisibility());
    }
}
