package com.cyratec.study.yunbaby;

import static android.os.Looper.getMainLooper;
import static com.cyratec.study.yunbaby.TestSupport.idleUntil;
import static com.cyratec.study.yunbaby.TestSupport.next;
import static com.cyratec.study.yunbaby.TestSupport.type;
import static com.cyratec.study.yunbaby.TestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;
import android.widget.ListView;

import com.cyratec.study.yunbaby.Model.YBBAllMessageModel;
import com.cyratec.study.yunbaby.Model.YBBChildModel;
import com.cyratec.study.yunbaby.ViewModel.APIManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** Mine's account screens: password, phone, feedback, about, messages. */
@RunWith(RobolectricTestRunner.class)
public class AccountMoreTest {
    private static final String PHONE = "13800000021";
    private HomeActivity home;

    @Before
    public void setUp() {
        TestSupport.startServer();
        home = TestSupport.registerAndLogin(PHONE, "abc123");
    }

    private static boolean loginWorks(String phone, String password) {
        AppSetManager.setToken("");
        APIManager.login(AppCommon.homeActivity, phone, password, null);
        return idleUntil(() -> !AppSetManager.getToken().equals(""), 5000);
    }

    @Test
    public void changePasswordChecksTheRepeatAndTheOldPassword() {
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(a, R.id.oldpasswordd, "abc123");
        type(a, R.id.passwordd, "xyz789");
        type(a, R.id.repasswordd, "xyz788");
        a.findViewById(R.id.doneButton).performClick();
        assertEquals("两次输入密码不正确", lastToast());

        type(a, R.id.oldpasswordd, "wrong1");
        type(a, R.id.repasswordd, "xyz789");
        a.findViewById(R.id.doneButton).performClick();
        assertTrue(idleUntil(() -> "原密码错误".equals(lastToast()), 10000));

        type(a, R.id.oldpasswordd, "abc123");
        a.findViewById(R.id.doneButton).performClick();
        assertTrue(idleUntil(a::isFinishing, 10000));
        assertEquals("密码修改成功", lastToast());
        assertFalse(loginWorks(PHONE, "abc123"));
        assertTrue(loginWorks(PHONE, "xyz789"));
    }

    @Test
    public void changePhoneWithACode() {
        ChangPhoneAlertActivity alert = Robolectric.buildActivity(ChangPhoneAlertActivity.class).setup().get();
        assertEquals("138****0021", alert.tvLoginPhone.getText().toString());
        alert.doneButton.performClick();
        changPhoneActivity c = next(alert, changPhoneActivity.class);
        String phone = "13900000021";
        type(c, R.id.phonenumber, phone);
        c.findViewById(R.id.get_security_code).performClick();
        assertTrue(idleUntil(() -> TestSupport.smsCode(phone) != null, 10000));
        type(c, R.id.etsecuritycode, TestSupport.smsCode(phone));
        c.findViewById(R.id.registButton).performClick();
        assertTrue(idleUntil(c::isFinishing, 10000));
        assertEquals("", AppSetManager.getToken());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(loginWorks(phone, "abc123"));
    }

    @Test
    public void feedbackIsSent() {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        a.doneButton.performClick();
        assertEquals("请输入反馈内容", lastToast());
        shadowOf(getMainLooper()).idle(); // ButterKnife's click debounce ends on the next looper turn
        a.etContent.setText("希望增加更多游戏");
        a.doneButton.performClick();
        assertTrue(idleUntil(a::isFinishing, 10000));
        assertEquals("感谢您的反馈", lastToast());
    }

    @Test
    public void aboutShowsTheVersionAndTheSeedText() throws Exception {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        String about = Html.fromHtml(seed.getJSONObject("App").getString("About")).toString();
        YBBAboutAppActivity a = Robolectric.buildActivity(YBBAboutAppActivity.class).setup().get();
        assertTrue(idleUntil(() -> a.tvBottom.getText().toString().equals(about), 10000));
        assertTrue(a.tvVersion.getText().toString().endsWith(AppCommon.getInstance().getVersionName()));
    }

    @Test
    public void messagesOpenFromMineAndTheirScreens() {
        final boolean[] ok = {false};
        APIManager.addChildAction(home, "小明", "1", "2020-01-01", "", () -> ok[0] = true);
        assertTrue(idleUntil(() -> ok[0], 10000));
        final List<YBBChildModel>[] kids = new List[1];
        APIManager.getInstance(home).fetchMyChild(r -> kids[0] = r, e -> { });
        assertTrue(idleUntil(() -> kids[0] != null, 10000));
        ok[0] = false;
        APIManager.addChildAction(home, kids[0].get(0).ChildID, "1001", "", "", "", "", () -> ok[0] = true);
        assertTrue(idleUntil(() -> ok[0], 10000));

        home.findViewById(R.id.tv_tab_mine).performClick();
        shadowOf(getMainLooper()).idle();
        home.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(R.id.ll_message).performClick();
        YBBAllMessageActivity m = next(home, YBBAllMessageActivity.class);
        ListView lv = m.plListView.getRefreshableView();
        assertTrue(idleUntil(() -> lv.getAdapter().getCount() > 2, 10000));
        for (int p = 0; p < lv.getAdapter().getCount(); p++) {
            Object o = lv.getAdapter().getItem(p);
            if (o instanceof YBBAllMessageModel && ((YBBAllMessageModel) o).Type.equals("2")) {
                lv.performItemClick(null, p, p);
                break;
            }
        }
        Intent i = shadowOf(m).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(YBBClasssMessageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1001", i.getStringExtra("classId"));
    }
}
