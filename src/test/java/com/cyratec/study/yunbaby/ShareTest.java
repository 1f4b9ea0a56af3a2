/*
 * Drives the share tab end to end against the server that TestSupport starts. Helpers register and
 * log in a parent, add a child, join it to class 1002 and post the teacher's approval, then
 * publish through APIManager, while the tests tap the real screens and read results back from list
 * adapters. Each wait goes through TestSupport.idleUntil with a time limit, and callbacks write
 * into one-element arrays because lambdas can only capture effectively final locals. The fields
 * home and tab hold the current home screen and share fragment: parentInClass replaces home, and
 * openTab must run before feed() is used.
 */
package com.cyratec.study.yunbaby;

import static android.os.Looper.getMainLooper;
import static com.cyratec.study.yunbaby.TestSupport.idleUntil;
import static com.cyratec.study.yunbaby.TestSupport.next;
import static com.cyratec.study.yunbaby.TestSupport.tap;
import static com.cyratec.study.yunbaby.TestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyratec.study.yunbaby.Model.YBBAllMessageModel;
import com.cyratec.study.yunbaby.Model.YBBAllMessageResult;
import com.cyratec.study.yunbaby.Model.YBBChildModel;
import com.cyratec.study.yunbaby.Model.YBBPraiseModel;
import com.cyratec.study.yunbaby.Model.YBBShareModel;
import com.cyratec.study.yunbaby.Model.YBBShareResultModel;
import com.cyratec.study.yunbaby.ViewModel.APIManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The share circle: posting with pictures, the feed and my posts, likes, comments and replies, deleting, a message. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * A publishes and B comments; both use the same password.
     */
    private static final String A = "13800000021", B = "13800000022", PW = "abc123";
    /**
     * Set by each parentInClass call and by the login test, so it holds whichever parent was set
     * up last.
     */
    private HomeActivity home;
    /**
     * Filled by openTab from the fragment tagged tab2; null until then.
     */
    private YBBShareFragment tab;

    @Before
    public void setUp() {
        // Runs before each test, since every helper and screen below talks to this server.
        TestSupport.startServer();
    }

    /** A logged-in parent whose child "小明" joined class 1002 and was let in by the teacher; returns the child's id. */
    private String parentInClass(String phone) {
        home = TestSupport.registerAndLogin(phone, PW);
        // A one-element array lets the callback set a flag that the test then polls.
        final boolean[] ok = {false};
        APIManager.addChildAction(home, "小明", "1", "2020-01-01", "", () -> ok[0] = true);
        // The last toast is the assertion message, so a refused request reports why.
        assertTrue(lastToast(), idleUntil(() -> ok[0], 10000));
        final List<YBBChildModel>[] kids = new List[1];
        APIManager.getInstance(home).fetchMyChild(r -> kids[0] = r, e -> { });
        assertTrue(idleUntil(() -> kids[0] != null, 10000));
        // Takes the first child in the list as the one just added; its id is only known after
        // fetchMyChild returns.
        String childId = kids[0].get(0).ChildID;
        // Reset so the next wait only passes on the join request's callback.
        ok[0] = false;
        // The longer overload asks for this child to join class 1002.
        APIManager.addChildAction(home, childId, "1002", "", "", "", "", () -> ok[0] = true);
        assertTrue(idleUntil(() -> ok[0], 10000));
        // Approval is posted straight to the test server, without driving any teacher screen.
        TestSupport.post("/teacher/approve", "{\"ClassId\":\"1002\",\"ChildId\":\"" + childId + "\"}");
        return childId;
    }

    /** Posts text into class 1002 (as the submit screen does) and returns the new post's id. */
    private String publish(String text) {
        final boolean[] ok = {false};
        // No pictures are sent with this post.
        APIManager.publicShare(home, "1002", text, null, () -> ok[0] = true);
        assertTrue(idleUntil(() -> ok[0], 10000));
        final YBBShareResultModel[] r = {null};
        // Reads page 1 of the feed and takes its first post as the new one, which relies on the
        // newest post coming first.
        APIManager.getInstance(home).fetchShareItems(1, null, true, x -> r[0] = x, e -> { });
        assertTrue(idleUntil(() -> r[0] != null, 10000));
        return r[0].ShareList.get(0).ClassShareId;
    }

    /** A posts, B (another parent of the class) comments on it, A is logged in again; returns the post's id. */
    private String postWithCommentFromB() {
        parentInClass(A);
        String id = publish("周末去公园");
        // B joins the same class with its own child so that it may comment.
        parentInClass(B);
        final boolean[] ok = {false};
        APIManager.publicShareComment(home, id, "真棒", null, null, () -> ok[0] = true);
        assertTrue(idleUntil(() -> ok[0], 10000));
        // ok is true after the comment; the login callback sets it back to false, and that change
        // is what the next line waits for.
        APIManager.login(home, A, PW, () -> ok[0] = false);
        assertTrue(idleUntil(() -> !ok[0], 10000));
        return id;
    }

    private void openTab() {
        tap(home.findViewById(R.id.tv_tab_share));
        // Fragments are tagged by tab; the share tab is tab2.
        tab = (YBBShareFragment) home.getSupportFragmentManager().findFragmentByTag("tab2");
    }

    /** Taps the Mine tab's row with the given id (my posts, messages). */
    private void mineRow(int id) {
        tap(home.findViewById(R.id.tv_tab_mine));
        // The Mine fragment is tab3, and the row is looked up in its view.
        tap(home.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(id));
    }

    private ListView feed() {
        // The pull-to-refresh widget wraps the ListView that holds the posts.
        return tab.plListView.getRefreshableView();
    }

    private static int items(ListView lv) {
        // Counts only data rows: the adapter is a HeaderViewListAdapter, whose own count also
        // includes headers and footers.
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
    }

    private static <T> T item(ListView lv, int i) {
        // i counts data rows only, so the header count is added to reach the list position; the
        // cast to T is unchecked.
        return (T) lv.getItemAtPosition(i + lv.getHeaderViewsCount());
    }

    private static View row(ListView lv, int i) {
        // Builds a new row view from the adapter, so it does not depend on the list having laid
        // out rows on screen.
        return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
    }

    private static void click(ListView lv, int i) {
        lv.performItemClick(row(lv, i), i + lv.getHeaderViewsCount(), 0);
    }

    /** The detail screen's post: its list's last header, once loaded (null before). */
    private static View post(ListView dl) {
        // The post is rendered as the last header; with no headers, or while that header has no
        // tv_content, it returns null, which callers poll on.
        View v = dl.getHeaderViewsCount() == 0 ? null : dl.getAdapter().getView(dl.getHeaderViewsCount() - 1, null, dl);
        return v == null || v.findViewById(R.id.tv_content) == null ? null : v;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static YBBShareDetailActivity detail(String shareId) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), YBBShareDetailActivity.class).putExtra("shareId", shareId);
        // setup runs the screen through create, start and resume, so it begins loading the post
        // straight away.
        return Robolectric.buildActivity(YBBShareDetailActivity.class, in).setup().get();
    }

    private static String jpeg(String name) throws Exception {
        File f = File.createTempFile("pic" + name, ".jpg");
        // A real 40x30 JPEG, so the upload carries image bytes that can be read.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f.getAbsolutePath();
    }

    @Test
    public void postsTextWithTwoPicturesAndSeesItInTheFeedItsClassAndMyPosts() throws Exception {
        parentInClass(A);
        openTab();
        // The empty-feed tip shows once the first load returns no posts.
        assertTrue(idleUntil(() -> tab.tvTipTitle.getVisibility() == View.VISIBLE, 10000));
        assertEquals("全部班级", tab.tvClassName.getText().toString());

        tap(tab.ibSubmit);
        YBBShareSubmitActivity submit = next(home, YBBShareSubmitActivity.class);
        assertEquals("快乐英语A班", submit.tvClassName.getText().toString());
        submit.etInput.setText("今天画了一幅画");
        // the add cell opens the photo menu; its library row opens the photo screen, which returns two files
        submit.gvMybaby.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        YBBSelectPhotoMenuDialogFragment menu = (YBBSelectPhotoMenuDialogFragment) submit.getSupportFragmentManager().findFragmentByTag("photoMenu");
        tap(menu.getView().findViewById(R.id.tv_select_photo_lib));
        // The photo screen itself is not run; its result is handed back directly with two temp
        // files.
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;
        assertEquals(YBBSelectPhotoActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<>();
        photos.add(jpeg("a"));
        photos.add(jpeg("b"));
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("photos", photos));
        assertEquals(3, submit.gvMybaby.getAdapter().getCount()); // two pictures and the add cell

        tap(submit.tvDone);
        // The submit screen finishes once the upload is done; the limit is longer because two
        // pictures are sent.
        assertTrue(idleUntil(submit::isFinishing, 15000));
        assertEquals("发布成功", lastToast());
        // the feed reloads on the broadcast
        assertTrue(idleUntil(() -> items(feed()) == 1, 10000));
        YBBShareModel m = item(feed(), 0);
        assertEquals("今天画了一幅画", m.Content);
        assertEquals(2, m.Img.size());
        // Picture URLs point back at the local test server, which shows the upload reached it.
        assertTrue(m.Img.get(0).startsWith("http://127.0.0.1:"));
        // gl_images holds one child view per picture.
        assertEquals(2, ((android.view.ViewGroup) row(feed(), 0).findViewById(R.id.gl_images)).getChildCount());

        // the class picked in the nav bar
        tap(tab.rlClassBox);
        YBBSelectClassDialogFragment picker = (YBBSelectClassDialogFragment) tab.getFragmentManager().findFragmentByTag("selectClass");
        // Waits until the picker's RecyclerView has bound position 1 before tapping it.
        assertTrue(idleUntil(() -> picker.gvListView.findViewHolderForAdapterPosition(1) != null, 5000));
        tap(picker.gvListView.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("快乐英语A班", tab.tvClassName.getText().toString());
        // Filtered to that class, the feed still shows the one post.
        assertTrue(idleUntil(() -> items(feed()) == 1, 10000));

        mineRow(R.id.ll_my_share);
        YBBShareMineActivity mine = next(home, YBBShareMineActivity.class);
        ListView ml = mine.plListView.getRefreshableView();
        assertTrue(idleUntil(() -> items(ml) == 1, 10000));
        assertEquals(m.ClassShareId, ((YBBShareModel) item(ml, 0)).ClassShareId);
        click(ml, 0);
        // A tap on a row in my posts starts the detail screen with the post's id as the shareId
        // extra.
        assertEquals(m.ClassShareId, shadowOf(mine).getNextStartedActivity().getStringExtra("shareId"));
    }

    @Test
    public void likesSeesWhoLikedAndUnlikes() {
        parentInClass(A);
        publish("第一次上课");
        openTab();
        assertTrue(idleUntil(() -> items(feed()) == 1, 10000));
        tap(row(feed(), 0).findViewById(R.id.iv_praise));
        // IsPraise is a string flag: "1" after liking and "2" after unliking, as the checks below
        // read it.
        assertTrue(idleUntil(() -> "1".equals(((YBBShareModel) item(feed(), 0)).IsPraise), 10000));
        assertEquals("1人赞过", text(row(feed(), 0), R.id.tv_praise_num));

        // Tapping the like count opens the list of users who liked the post.
        tap(row(feed(), 0).findViewById(R.id.tv_praise_num));
        YBBLikeUsersActivity likes = next(home, YBBLikeUsersActivity.class);
        ListView ll = likes.plListView.getRefreshableView();
        assertTrue(idleUntil(() -> items(ll) == 1, 10000));
        assertEquals(AppSetManager.getUserId(), ((YBBPraiseModel) item(ll, 0)).UserId);

        tap(row(feed(), 0).findViewById(R.id.iv_praise));
        assertTrue(idleUntil(() -> "2".equals(((YBBShareModel) item(feed(), 0)).IsPraise), 10000));
        YBBShareModel unliked = item(feed(), 0);
        tab.refresh(true); // the server has it too
        // The refresh has to put a new model object in the list, so comparing by identity tells a
        // row reloaded from the server apart from the one updated locally.
        assertTrue(idleUntil(() -> items(feed()) == 1 && item(feed(), 0) != unliked, 10000));
        assertEquals("2", ((YBBShareModel) item(feed(), 0)).IsPraise);
        assertEquals("0人赞过", text(row(feed(), 0), R.id.tv_praise_num));
    }

    @Test
    public void afterARefusedPostThePostButtonSendsAgain() {
        String child = parentInClass(A);
        openTab();
        assertTrue(idleUntil(() -> tab.tvTipTitle.getVisibility() == View.VISIBLE, 10000));
        tap(tab.ibSubmit);
        YBBShareSubmitActivity submit = next(home, YBBShareSubmitActivity.class);
        final boolean[] left = {false};
        // The child leaves class 1002 while the submit screen is open, so the server refuses the
        // post.
        APIManager.deleteClassAction(home, "1002", child, () -> left[0] = true); // the child left the class meanwhile
        assertTrue(idleUntil(() -> left[0], 10000));
        submit.etInput.setText("今天画了一幅画");
        tap(submit.tvDone);
        assertTrue(idleUntil(() -> "请先加入该班级".equals(lastToast()), 10000));
        // Clearing toasts means the second wait only passes if a second request was sent, so the
        // button must work again after a refusal.
        ShadowToast.reset();
        tap(submit.tvDone);
        assertTrue(idleUntil(() -> "请先加入该班级".equals(lastToast()), 10000));
    }

    @Test
    public void commentsRepliesDeletesTheCommentAndThenThePost() {
        postWithCommentFromB();
        openTab();
        assertTrue(idleUntil(() -> items(feed()) == 1, 10000));
        assertEquals("1条评论", text(row(feed(), 0), R.id.tv_comment_num));
        click(feed(), 0);
        YBBShareDetailActivity d = next(home, YBBShareDetailActivity.class);
        ListView dl = d.plListView.getRefreshableView();
        // Waits for both the post header and B's single comment.
        assertTrue(idleUntil(() -> post(dl) != null && items(dl) == 1, 10000));
        YBBShareModel.Comment fromB = item(dl, 0);
        assertEquals("真棒", fromB.Content);

        // a tap on B's comment answers it
        click(dl, 0);
        d.etInputText.setText("谢谢");
        tap(d.tvDone);
        // The reply is added as a second row and is linked to B's comment through ParentId and the
        // replied-to name.
        assertTrue(idleUntil(() -> items(dl) == 2, 10000));
        YBBShareModel.Comment reply = item(dl, 1);
        assertEquals(fromB.CId, reply.ParentId);
        assertEquals(fromB.UserName, reply.ReplyUserName);
        assertEquals(View.GONE, row(dl, 0).findViewById(R.id.tv_delete).getVisibility()); // not mine

        // A's own reply has a delete button; removing it leaves only B's comment.
        tap(row(dl, 1).findViewById(R.id.tv_delete));
        assertTrue(idleUntil(() -> items(dl) == 1, 10000));

        // the post itself, from the header
        tap(post(dl).findViewById(R.id.tv_delete));
        // Deleting the post closes the detail screen, and the feed goes back to empty with the tip
        // shown.
        assertTrue(idleUntil(d::isFinishing, 10000));
        assertTrue(idleUntil(() -> items(feed()) == 0 && tab.tvTipTitle.getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void opensThePostFromAMessageAndMarksItRead() {
        postWithCommentFromB();
        mineRow(R.id.ll_message);
        YBBAllMessageActivity msgs = next(home, YBBAllMessageActivity.class);
        ListView ml = msgs.plListView.getRefreshableView();
        assertTrue(idleUntil(() -> items(ml) > 0, 10000));
        int i = 0;
        while (!((YBBAllMessageModel) item(ml, i)).Type.equals("1")) i++;
        YBBAllMessageModel msg = item(ml, i);
        click(ml, i);
        // The detail screen is started from the message screen, so that is where it is looked for.
        YBBShareDetailActivity d = next(msgs, YBBShareDetailActivity.class);
        ListView dl = d.plListView.getRefreshableView();
        assertTrue(idleUntil(() -> post(dl) != null && items(dl) == 1, 10000));
        assertEquals("周末去公园", text(post(dl), R.id.tv_content));
        final YBBAllMessageResult[] r = {null};
        APIManager.getInstance(home).fetchAllMessages(1, x -> r[0] = x, e -> { });
        assertTrue(idleUntil(() -> r[0] != null, 10000));
        // Only the opened message is checked; IsRead "2" is the state after the post was opened.
        for (YBBAllMessageModel m : r[0].MessageList) if (m.MessageId.equals(msg.MessageId)) assertEquals("2", m.IsRead);
    }

    @Test
    public void aRefusalShowsTheServersMessageAndAGonePostShowsDeleted() {
        parentInClass(A);
        String id = publish("今天下雨");
        YBBShareDetailActivity d = detail(id);
        assertTrue(idleUntil(() -> post(d.plListView.getRefreshableView()) != null, 10000));
        final boolean[] ok = {false};
        // The post is deleted after the detail screen has loaded it, so the screen still shows it.
        APIManager.deleteShareAction(home, id, () -> ok[0] = true); // deleted elsewhere meanwhile
        assertTrue(idleUntil(() -> ok[0], 10000));
        d.etInputText.setText("好");
        tap(d.tvDone);
        // The toast carries the server's refusal text for a deleted post.
        assertTrue(idleUntil(() -> "该分享已被删除".equals(lastToast()), 10000));

        YBBShareDetailActivity again = detail(id);
        // Opened again, the gone post shows the deleted box instead of the post, and the send bar
        // is hidden.
        assertTrue(idleUntil(() -> again.rlDeletedBox.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, again.rlBottomSendBox.getVisibility());
    }

    @Test
    public void theTabAsksToLogInAndThenToJoinAClass() {
        // Consent is already given so the home screen opens; an empty token means no one is logged
        // in.
        AppSetManager.setAcceptPrivateStatus("1");
        AppSetManager.setToken("");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openTab();
        assertEquals(View.VISIBLE, tab.rlNotLogin.getVisibility());
        tap(tab.tvLogin);
        // The login button starts the login screen.
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home = TestSupport.registerAndLogin(A, PW);
        openTab();
        // Logged in but with no child in a class, the tab shows the join-class panel and hides the
        // post button.
        assertTrue(idleUntil(() -> tab.rlNotClass.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, tab.ibSubmit.getVisibility());
        tap(tab.rlJoinClassBtn);
        // The join button opens the QR scanner.
        assertEquals(zxingCameraActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
