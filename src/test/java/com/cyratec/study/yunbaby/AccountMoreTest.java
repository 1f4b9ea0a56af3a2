/*
 * Robolectric tests that drive the Mine tab's account screens against the stub server. setUp
 * starts the server, registers and logs in one fixed phone, shows the Mine tab and keeps the
 * MineFragment found under tag "tab3". Each test then taps views, types into fields and polls with
 * idleUntil until the server-driven change appears. The password and phone changes are checked end
 * to end by logging in again. The message test walks the combined message list to see which screen
 * each message type opens.
 */
package com.cyratec.study.yunbaby;

import static com.cyratec.study.yunbaby.TestSupport.idleUntil;
import static com.cyratec.study.yunbaby.TestSupport.next;
import static com.cyratec.study.yunbaby.TestSupport.tap;
import static com.cyratec.study.yunbaby.TestSupport.type;
import static com.cyratec.study.yunbaby.TestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.cyratec.study.yunbaby.Model.YBBAllMessageModel;
import com.cyratec.study.yunbaby.Model.YBBClassNotifyModel;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Mine's account screens, each opened from the Mine tab: password, phone, feedback, about, privacy, messages. */
@RunWith(RobolectricTestRunner.class)
public class AccountMoreTest {
    /**
     * Every test here registers this phone in setUp; the phone test later moves the account to
     * 13900000021's sibling number 13900000021 → 13900000021 stays as the old one and 13900000021
     * is masked on the confirm screen.
     */
    private static final String PHONE = "13800000021";
    private HomeActivity home;
    private MineFragment mine;

    @Before
    public void setUp() {
        // The server has to be running before registerAndLogin, which logs in through it.
        TestSupport.startServer();
        home = TestSupport.registerAndLogin(PHONE, "abc123");
        // The tab tap is what adds the Mine fragment, so the lookup by "tab3" comes after it.
        tap(home.findViewById(R.id.tv_tab_mine));
        mine = (MineFragment) home.getSupportFragmentManager().findFragmentByTag("tab3");
    }

    /**
     * My info is an AddChildActivity opened from the Mine tab's my-info row; next returns the
     * activity that home started.
     */
    private AddChildActivity myInfo() {
        tap(mine.rlMyinfo);
        return next(home, AddChildActivity.class);
    }

    /**
     * Clears the token, sends a login with no callback, and counts a token appearing within 5 s as
     * success. A refused password therefore returns false only after the full 5 s wait.
     */
    private static boolean loginWorks(String phone, String password) {
        AppSetManager.setToken("");
        // The app-wide AppCommon.homeActivity is passed as the context instead of one of this
        // test's screens.
        APIManager.login(AppCommon.homeActivity, phone, password, null);
        return idleUntil(() -> !AppSetManager.getToken().equals(""), 5000);
    }

    @Test
    public void changePasswordChecksTheRepeatAndTheOldPassword() {
        // Three submits in order. A mismatched repeat is refused on the device, so its toast is
        // checked at once. A wrong old password needs the server's answer, so that one is polled.
        // The correct pair finishes the screen. Fields keep their text between rounds, so only the
        // changed fields are retyped; the new password xyz789 stays from the first round.
        AddChildActivity info = myInfo();
        tap(info.rlMortherChangePassword);
        ChangePasswordActivity a = next(info, ChangePasswordActivity.class);
        type(a, R.id.oldpasswordd, "abc123");
        type(a, R.id.passwordd, "xyz789");
        type(a, R.id.repasswordd, "xyz788");
        tap(a.findViewById(R.id.doneButton));
        assertEquals("两次输入密码不正确", lastToast());

        type(a, R.id.oldpasswordd, "wrong1");
        type(a, R.id.repasswordd, "xyz789");
        tap(a.findViewById(R.id.doneButton));
        assertTrue(idleUntil(() -> "原密码错误".equals(lastToast()), 10000));

        type(a, R.id.oldpasswordd, "abc123");
        tap(a.findViewById(R.id.doneButton));
        assertTrue(idleUntil(a::isFinishing, 10000));
        assertEquals("密码修改成功", lastToast());
        // Because loginWorks clears the token first, the second call cannot be satisfied by a
        // token left over from the first.
        assertFalse(loginWorks(PHONE, "abc123"));
        assertTrue(loginWorks(PHONE, "xyz789"));
    }

    @Test
    public void changePhoneWithACodeThenLogInWithIt() {
        AddChildActivity info = myInfo();
        tap(info.rlMortherChangePhone);
        ChangPhoneAlertActivity alert = next(info, ChangPhoneAlertActivity.class);
        // The current number is masked, keeping the first three and last four digits: 13800000021
        // becomes 138****0021.
        assertEquals("138****0021", alert.tvLoginPhone.getText().toString());
        tap(alert.doneButton);
        // nextScreen returns the controller rather than only the activity, because the countdown
        // check further down needs it.
        ActivityController<changPhoneActivity> screen = TestSupport.nextScreen(alert, changPhoneActivity.class);
        changPhoneActivity c = screen.get();
        String phone = "13900000021";
        type(c, R.id.phonenumber, phone);
        tap(c.findViewById(R.id.get_security_code));
        // The stub server records the code it sends; the test waits until smsCode has it and then
        // types it back.
        assertTrue(idleUntil(() -> TestSupport.smsCode(phone) != null, 10000));
        type(c, R.id.etsecuritycode, TestSupport.smsCode(phone));
        tap(c.findViewById(R.id.registButton));
        assertTrue(idleUntil(c::isFinishing, 10000));
        // Finishing a phone change clears the token, which logs the user out.
        assertEquals("", AppSetManager.getToken());
        TestSupport.assertCountdownEndsWith(screen, c.findViewById(R.id.get_security_code));
        // the home's alert asks for a new login
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The login screen is started by home, not by the phone screen. Logging in with the new
        // number and the unchanged password abc123 proves the number changed.
        MainActivity login = next(home, MainActivity.class);
        type(login, R.id.phonenumber, phone);
        type(login, R.id.passwordd, "abc123");
        tap(login.findViewById(R.id.loginButton));
        assertTrue(idleUntil(login::isFinishing, 10000));
    }

    @Test
    public void feedbackIsSent() {
        tap(mine.rlFeedBack);
        FeedBackActivity a = next(home, FeedBackActivity.class);
        // Empty content is refused before any request is made. Filled content waits for the
        // server's reply and then finishes the screen.
        tap(a.doneButton);
        assertEquals("请输入反馈内容", lastToast());
        a.etContent.setText("希望增加更多游戏");
        tap(a.doneButton);
        assertTrue(idleUntil(a::isFinishing, 10000));
        assertEquals("感谢您的反馈", lastToast());
    }

    @Test
    public void aboutShowsTheVersionAndTheSeedText() throws Exception {
        // The expected text is read from the server's seed file, relative to the working
        // directory. It goes through Html.fromHtml so that it matches how the screen renders the
        // HTML About text.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        String about = Html.fromHtml(seed.getJSONObject("App").getString("About")).toString();
        tap(mine.rlAboutUs);
        YBBAboutAppActivity a = next(home, YBBAboutAppActivity.class);
        assertTrue(idleUntil(() -> a.tvBottom.getText().toString().equals(about), 10000));
        // The label only has to end with the version name, so any prefix before it is allowed.
        assertTrue(a.tvVersion.getText().toString().endsWith(AppCommon.getInstance().getVersionName()));
    }

    @Test
    public void privacyPageFromMine() {
        // The privacy row is found by id inside the fragment's view.
        tap(mine.getView().findViewById(R.id.rl_private));
        YBBWebviewActivity w = next(home, YBBWebviewActivity.class);
        // The web screen is told to show the privacy page by the boolean extra "private".
        assertTrue(w.getIntent().getBooleanExtra("private", false));
    }

    @Test
    public void messagesOpenFromMineAndEachTypeItsScreen() {
        final boolean[] ok = {false};
        // Adds child 小明 straight into class 1001 so that class messages exist. The callback sets
        // ok, which is polled below.
        APIManager.addChildAction(home, null, "1001", "小明", "1", "2020-01-01", "", () -> ok[0] = true);
        assertTrue(idleUntil(() -> ok[0], 10000));

        tap(mine.llMessage);
        YBBAllMessageActivity m = next(home, YBBAllMessageActivity.class);
        ListView lv = m.plListView.getRefreshableView();
        assertTrue(idleUntil(() -> lv.getAdapter().getCount() > 2, 10000));
        String[][] want = {{"2", YBBClasssMessageActivity.class.getName()}, {"3", YBBClassNotifyActivity.class.getName()},
                {"4", YBBClassNotifyActivity.class.getName()}};
        // p and i live outside the loop, so after the last wanted type ("4") they still point at
        // that row and its intent for the part below.
        int p = 0;
        Intent i = null;
        for (String[] w : want) {
            // Each search restarts at the top. It skips rows that are not a YBBAllMessageModel and
            // stops at the first model whose Type matches.
            p = 0;
            while (!(lv.getAdapter().getItem(p) instanceof YBBAllMessageModel && ((YBBAllMessageModel) lv.getAdapter().getItem(p)).Type.equals(w[0]))) p++;
            // The click passes a null view, with both position and id set to p.
            lv.performItemClick(null, p, p);
            i = shadowOf(m).getNextStartedActivity();
            assertEquals(w[1], i.getComponent().getClassName());
            assertEquals("1001", i.getStringExtra("classId"));
        }

        // the course-study message opens on one page, which shows just its notice
        String notifyId = ((YBBAllMessageModel) lv.getAdapter().getItem(p)).BaseId;
        // The type "4" intent from the loop is replayed into a fresh notify screen, whose pager
        // should then hold exactly one page.
        YBBClassNotifyActivity n = Robolectric.buildActivity(YBBClassNotifyActivity.class, i).setup().get();
        assertEquals(1, n.vpLearnViewPaper.getAdapter().getCount());
        assertTrue(idleUntil(() -> n.vpLearnViewPaper.getChildCount() == 1, 10000));
        // Each pager child holds a PullToRefreshListView with id id_lv_test; the first notice sits
        // right after its header rows.
        ListView page = ((PullToRefreshListView) n.vpLearnViewPaper.getChildAt(0).findViewById(R.id.id_lv_test)).getRefreshableView();
        assertTrue(idleUntil(() -> page.getItemAtPosition(page.getHeaderViewsCount()) instanceof YBBClassNotifyModel, 10000));
        // The wrapped adapter's count leaves out the header views, so exactly one notice is listed
        // and it is the message's BaseId.
        assertEquals(1, ((HeaderViewListAdapter) page.getAdapter()).getWrappedAdapter().getCount());
        assertEquals(notifyId, ((YBBClassNotifyModel) page.getItemAtPosition(page.getHeaderViewsCount())).NotifyId);
    }
}
