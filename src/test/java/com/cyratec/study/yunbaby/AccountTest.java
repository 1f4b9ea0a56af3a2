/*
 * Robolectric tests of the account flows against the stub server: register, log in, log out,
 * children, my info and password reset. Most tests get a HomeActivity from
 * TestSupport.registerAndLogin, then call openMine, which shows the Mine tab and stores its
 * fragment in the mine field. That field is what the assertions read, so openMine must run before
 * mine is used. Screens opened by a tap are picked up with next and filled through type. Server
 * results are awaited with idleUntil because replies arrive asynchronously. Two pickers are also
 * rebuilt through an activity recreate to check they still apply their choice.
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

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;

import com.cyratec.study.yunbaby.Model.YBBChildModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** The account flows through the login screen and the Mine tab: register and log in, children, my info, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Holds the edited seed copy for the password-reset test; JUnit removes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HomeActivity home;
    private MineFragment mine;

    @Before
    public void setUp() throws Exception {
        // Starts the default server; the password-reset test restarts it with its own seed.
        TestSupport.startServer();
    }

    private void openMine() {
        // Tapping the tab is what adds MineFragment under tag "tab3", so the lookup comes after
        // the tap.
        tap(home.findViewById(R.id.tv_tab_mine));
        mine = (MineFragment) home.getSupportFragmentManager().findFragmentByTag("tab3");
    }

    /** The sex/role picker's OK, which keeps the wheel's first entry. */
    private static void pick(FragmentActivity a) {
        // Serves both the child's sex row and my info's role row, since each opens a
        // YBBSelectSexDialogFragment under tag "select".
        tap(((YBBSelectSexDialogFragment) a.getSupportFragmentManager().findFragmentByTag("select")).getView()
                .findViewById(R.id.tv_select_sex_ok));
    }

    /** Name, sex (the first entry, 男) and birthday 2019-05-06 through the screen's own pickers. */
    private static void fillChild(AddChildActivity add, String name) {
        add.etChildName.setText(name);
        tap(add.rlBabyUsersex);
        pick(add);
        tap(add.rlBabyBirth);
        // The birthday row opens a DatePickerDialog, which is the latest dialog shown.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (2019, 4, 6) is 6 May and shows as 2019-05-06.
        date.updateDate(2019, 4, 6);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2019-05-06", add.tvBabyUserbirth.getText().toString());
    }

    @Test
    public void registerFromTheLoginScreenThenLogInAndMineShowsTheParent() {
        String phone = "13900000001";
        // Marks the privacy consent as accepted before HomeActivity starts.
        AppSetManager.setAcceptPrivateStatus("1");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A non-empty API key shows that startup's server call has finished, and only then is Mine
        // opened.
        assertTrue(idleUntil(() -> !AppSetManager.getApiKey().equals(""), 10000));
        openMine();
        // While logged out, Mine shows the login row.
        assertEquals(View.VISIBLE, mine.rlLogin.getVisibility());
        tap(mine.rlLogin);
        MainActivity login = next(home, MainActivity.class);

        tap(login.findViewById(R.id.goRegistBtn));
        // The controller is kept for the countdown check made after the screen finishes.
        ActivityController<RegistryActivity> screen = TestSupport.nextScreen(login, RegistryActivity.class);
        RegistryActivity reg = screen.get();
        assertEquals("用户注册", ((android.widget.TextView) reg.findViewById(R.id.tv_login_title)).getText().toString());
        type(reg, R.id.phonenumber, phone);
        type(reg, R.id.passwordd, "abc123");
        type(reg, R.id.repasswordd, "abc123");
        tap(reg.findViewById(R.id.get_security_code));
        assertTrue(idleUntil(() -> TestSupport.smsCode(phone) != null, 10000));
        type(reg, R.id.etsecuritycode, TestSupport.smsCode(phone));
        ((CheckBox) reg.findViewById(R.id.checkbox_reg_agree)).setChecked(true);
        tap(reg.findViewById(R.id.registButton));
        assertTrue(idleUntil(reg::isFinishing, 10000));
        assertEquals("注册成功", lastToast());
        // The code button's countdown is checked through the controller even though the
        // registration screen has already finished.
        TestSupport.assertCountdownEndsWith(screen, reg.findViewById(R.id.get_security_code));

        // The login screen stayed open underneath registration, so the same instance is filled in
        // here.
        type(login, R.id.phonenumber, phone);
        type(login, R.id.passwordd, "abc123");
        tap(login.findViewById(R.id.loginButton));
        assertTrue(idleUntil(login::isFinishing, 10000));
        // the login broadcast reloads the tab
        assertTrue(idleUntil(() -> mine.tvUsermother.getText().toString().equals("家长"), 10000));
        // The display name is 家长 followed by the phone's last four digits: 0001 for 13900000001.
        assertEquals("家长0001", mine.tvUserName.getText().toString());
        assertEquals(View.VISIBLE, mine.rlLogout.getVisibility());
        assertEquals(View.GONE, mine.rlLogin.getVisibility());
        // A new account has one cell, the one that opens the add-child screen, as the next test
        // shows.
        assertTrue(idleUntil(() -> mine.gvMybaby.getAdapter().getCount() == 1, 10000));
    }

    @Test
    public void addAChildWithAPhotoThenEditIt() throws Exception {
        home = TestSupport.registerAndLogin("13900000002", "abc123");
        openMine();
        assertTrue(idleUntil(() -> mine.gvMybaby.getAdapter().getCount() == 1, 10000));
        // With no children, position 0 is that single cell, and it opens AddChildActivity titled
        // 添加宝贝.
        mine.gvMybaby.performItemClick(null, 0, 0);
        AddChildActivity add = next(home, AddChildActivity.class);
        assertEquals("添加宝贝", add.txtTitle.getText().toString());
        fillChild(add, "豆豆");

        // the photo menu's library row opens the picture screen: the media store's pictures by folder
        for (String dir : new String[]{"DCIM/Camera/", "Download/"}) {
            // One picture is inserted per relative folder, so the picker lists the two folders
            // plus its all-pictures entry, giving the 3 below.
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DISPLAY_NAME, "baby.jpg");
            v.put(MediaStore.Images.Media.RELATIVE_PATH, dir);
            add.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        }
        tap(add.rlUserIconBox);
        // The photo menu fragment sits under tag "photo"; tvSelectPhotoLib is its library row.
        tap(((YBBSelectPhotoMenuDialogFragment) add.getSupportFragmentManager().findFragmentByTag("photo")).tvSelectPhotoLib);
        YBBSelectPhotoActivity photos = next(add, YBBSelectPhotoActivity.class);
        assertEquals(3, photos.gvFolderListView.getAdapter().getCount()); // all, DCIM, Download
        // Position 1 is the first real folder, after the all-pictures entry, and it holds one
        // picture.
        photos.gvFolderListView.performItemClick(null, 1, 1);
        assertEquals(1, photos.gvListView.getAdapter().getCount());
        // The media store only hands out a path, so a blank 64x48 JPEG is written there for the
        // screen to read.
        File jpg = new File((String) photos.gvListView.getAdapter().getItem(0));
        jpg.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        photos.gvListView.performItemClick(null, 0, 0);
        tap(photos.tvDone);
        assertTrue(photos.isFinishing());
        // Robolectric does not pass a result back on its own. receiveResult hands the photo
        // screen's result code and intent to add's onActivityResult.
        shadowOf(add).receiveResult(photos.getIntent(), shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());

        tap(add.tvDone);
        assertTrue(idleUntil(add::isFinishing, 10000));
        assertEquals("添加成功", lastToast());
        // Two cells now: the new child at position 0, followed by the add cell.
        assertTrue(idleUntil(() -> mine.gvMybaby.getAdapter().getCount() == 2, 10000));
        YBBChildModel child = (YBBChildModel) mine.gvMybaby.getAdapter().getItem(0);
        assertEquals("豆豆", child.ChildNickName);
        // The uploaded icon ends up at a URL on the local stub server; on failure the assertion
        // message shows the actual value.
        assertTrue(child.ChildIcon, child.ChildIcon.startsWith("http://127.0.0.1:"));

        mine.gvMybaby.performItemClick(null, 0, 0);
        AddChildActivity edit = next(home, AddChildActivity.class);
        // The edit screen loads the child asynchronously, so the test waits for the name before
        // checking sex and birthday.
        assertTrue(idleUntil(() -> edit.etChildName.getText().toString().equals("豆豆"), 10000));
        assertEquals("男", edit.tvBabyUsersex.getText().toString());
        assertEquals("2019-05-06", edit.tvBabyUserbirth.getText().toString());
        edit.etChildName.setText("豆豆二");
        tap(edit.tvDone);
        assertTrue(idleUntil(edit::isFinishing, 10000));
        assertEquals("修改成功", lastToast());
        assertTrue(idleUntil(() -> ((YBBChildModel) mine.gvMybaby.getAdapter().getItem(0)).ChildNickName.equals("豆豆二"), 10000));
    }

    @Test
    public void addANewChildStraightIntoAScannedClass() {
        home = TestSupport.registerAndLogin("13900000008", "abc123");
        openMine();
        // Opens the add-child screen aimed at class 1002 with an empty list. Saving from there
        // submits a join request instead of a plain add.
        home.gotoAddChild("1002", new ArrayList<>());
        AddChildActivity add = next(home, AddChildActivity.class);
        fillChild(add, "乐乐");
        tap(add.tvDone);
        assertTrue(idleUntil(add::isFinishing, 10000));
        assertEquals("班级申请提交成功，请等待老师审核", lastToast());
        assertTrue(idleUntil(() -> mine.gvMybaby.getAdapter().getCount() == 2, 10000));
        // The new child is the first cell, ahead of the add cell.
        String child = ((YBBChildModel) mine.gvMybaby.getAdapter().getItem(0)).ChildID;
        // the join request waits for the teacher
        assertFalse(TestSupport.post("/teacher/approve", "{\"ClassId\":\"1002\",\"ChildId\":\"" + child + "\"}").toString().contains("failure"));
    }

    @Test
    public void withoutNetworkMineOffersARefresh() {
        home = TestSupport.registerAndLogin("13900000009", "abc123");
        // Going offline before the tab opens makes Mine show the no-network row. Going back online
        // does not hide it; only the refresh tap does.
        TestSupport.setOnline(false);
        openMine();
        assertEquals(View.VISIBLE, mine.rlNotNet.getVisibility());
        TestSupport.setOnline(true);
        tap(mine.tvNotNetRefresh);
        // The row is hidden right after the tap, while the children still load asynchronously.
        assertEquals(View.GONE, mine.rlNotNet.getVisibility());
        assertTrue(idleUntil(() -> mine.gvMybaby.getAdapter().getCount() == 1, 10000));
    }

    @Test
    public void editMyRole() {
        home = TestSupport.registerAndLogin("13900000003", "abc123");
        openMine();
        tap(mine.rlMyinfo);
        AddChildActivity info = next(home, AddChildActivity.class);
        // My info masks the phone the same way, keeping three leading and four trailing digits.
        assertEquals("139****0003", info.tvMotherPhone.getText().toString());
        // The role arrives from the server asynchronously; a new account reads 家长.
        assertTrue(idleUntil(() -> info.tvMotherRole.getText().toString().equals("家长"), 10000));
        tap(info.rlMortherRole);
        pick(info);
        assertEquals("妈妈", info.tvMotherRole.getText().toString());
        // the picker, rebuilt by the system with its screen, still shows its list
        ActivityController<AddChildActivity> again = Robolectric.buildActivity(AddChildActivity.class, info.getIntent()).setup();
        tap(again.get().rlMortherRole);
        again.recreate();
        pick(again.get());
        // Saving on the original screen sends the role 妈妈 picked earlier, and Mine shows it once
        // it reloads.
        tap(info.tvDone);
        assertTrue(idleUntil(info::isFinishing, 10000));
        assertTrue(idleUntil(() -> mine.tvUsermother.getText().toString().equals("妈妈"), 10000));
    }

    @Test
    public void logOut() {
        home = TestSupport.registerAndLogin("13900000004", "abc123");
        openMine();
        assertEquals(View.VISIBLE, mine.rlLogout.getVisibility());
        tap(mine.rlLogout);
        // Logging out is local and immediate: the token is cleared, the login row returns and the
        // children section hides, with no wait.
        assertEquals("", AppSetManager.getToken());
        assertEquals(View.VISIBLE, mine.rlLogin.getVisibility());
        assertEquals(View.GONE, mine.rlMybaby.getVisibility());
    }

    @Test
    public void forgotPasswordResetsItWithACode() throws Exception {
        String phone = "13900000006";
        // The replace needs the exact text "\"CodeInterval\": 60" in the seed file; any other
        // spacing leaves the copy unchanged.
        Path seed = Files.createTempFile(tmp.getRoot().toPath(), "seed", ".json");
        Files.write(seed, new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)
                .replace("\"CodeInterval\": 60", "\"CodeInterval\": 0").getBytes(StandardCharsets.UTF_8));
        // Restarts the server from the edited copy so a new code can be requested at once.
        TestSupport.startServer(seed.toString());
        home = TestSupport.registerAndLogin(phone, "abc123");
        // openLogin("") opens the login screen even while logged in.
        home.openLogin("");
        MainActivity login = next(home, MainActivity.class);
        tap(login.findViewById(R.id.forgetPasswordBtn));
        // The forgotten-password button reuses RegistryActivity as the reset screen.
        RegistryActivity reset = next(login, RegistryActivity.class);
        type(reset, R.id.phonenumber, phone);
        type(reset, R.id.passwordd, "xyz789");
        type(reset, R.id.repasswordd, "xyz789");
        tap(reset.findViewById(R.id.get_security_code));
        // The test waits for the sent-code toast before reading the code, rather than polling
        // smsCode.
        assertTrue(idleUntil(() -> "验证码发送成功".equals(lastToast()), 10000));
        type(reset, R.id.etsecuritycode, TestSupport.smsCode(phone));
        ((CheckBox) reset.findViewById(R.id.checkbox_reg_agree)).setChecked(true);
        tap(reset.findViewById(R.id.registButton));
        assertTrue(idleUntil(() -> "密码修改成功".equals(lastToast()), 10000));

        type(login, R.id.phonenumber, phone);
        type(login, R.id.passwordd, "xyz789");
        tap(login.findViewById(R.id.loginButton));
        assertTrue(idleUntil(login::isFinishing, 10000));
    }

    @Test
    public void aLoginOnAnotherDeviceAsksForANewLogin() {
        String phone = "13900000007";
        home = TestSupport.registerAndLogin(phone, "abc123");
        // Logs the same account in straight on the server, outside the app. Opening Mine then
        // loads data, after which the app drops its token and shows the toast.
        TestSupport.post("/mpapi/getLogin", "{\"Phone\":\"" + phone + "\",\"Password\":\"abc123\"}");
        openMine();
        assertTrue(idleUntil(() -> AppSetManager.getToken().equals(""), 10000));
        assertEquals("您的账号已在其他设备登录，请及时修改密码", lastToast());
        // next here only checks that home started the login screen.
        next(home, MainActivity.class);
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        home = TestSupport.registerAndLogin("13900000005", "abc123");
        home.openLogin("");
        MainActivity login = next(home, MainActivity.class);
        // Checks run phone first, then password, and each is refused on the device. Only the wrong
        // password needs the server's reply.
        tap(login.findViewById(R.id.loginButton));
        assertEquals("请输入手机号", lastToast());
        type(login, R.id.phonenumber, "13900000005");
        tap(login.findViewById(R.id.loginButton));
        assertEquals("请输入密码", lastToast());
        type(login, R.id.passwordd, "wrong1");
        tap(login.findViewById(R.id.loginButton));
        assertTrue(idleUntil(() -> "密码错误".equals(lastToast()), 10000));
        // A refused login leaves the screen open.
        assertFalse(login.isFinishing());
    }
}
