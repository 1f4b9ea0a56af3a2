/*
 * Runs a phone sign-up screen that also serves as a forgot-password screen. getInfo picks the mode
 * from the "title" intent extra, and afterwards the mode survives only as the main button's label.
 * The fetch-code button validates input, asks APIManager for an SMS code and, on success, starts a
 * 60-second countdown. MyTimerTask ticks that countdown on the Timer thread and mHandlerTask shows
 * it on the UI thread, sharing runCount and mTimerTask. The main button checks the agreement box
 * and checkInput, then calls the register or reset API according to the button label and closes
 * the screen on success.
 */
package com.cyratec.study.yunbaby;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratec.study.yunbaby.ViewModel.APIManager;

import java.util.Timer;
import java.util.TimerTask;

public class RegistryActivity extends YBBBaseActivity implements View.OnClickListener {

    private TextView mTitleTextView, mRegistButton, mGoLoginButton;
    private ImageView mBackButton;
    private Button mFetchCodeButton;
    private CheckBox mRegCheckBox;

    private EditText userNameEditText, passwordEditText, rePasswordEditText, phoneCodeEditText;
    @BindView(R.id.iv_login_clear_input)
    ImageView ivLoginClearInput;
    @BindView(R.id.iv_login_password_eye)
    ImageView ivLoginPasswordEye;
    @BindView(R.id.iv_login_repassword_eye)
    ImageView ivLoginRepasswordEye;

    /**
     * This screen's countdown Timer, made in onCreate and cancelled in onDestroy.
     */
    public Timer mTimer = null;
    /**
     * The one task the Timer runs; the handler replaces it when a countdown ends, because a
     * java.util.Timer refuses a TimerTask that was already scheduled or cancelled.
     */
    private MyTimerTask mTimerTask;
    /**
     * Seconds left in the resend countdown; 60 means no countdown is running. MyTimerTask lowers
     * it and mHandlerTask puts it back to 60 once it reaches 0.
     */
    private int runCount = 60;

    private LinearLayout backBox;
    @BindView(R.id.rllogin1)
    RelativeLayout rllogin1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registry);
        // Fills the @BindView fields and @OnClick handlers through RegistryActivity_ViewBinding;
        // it has to run after setContentView so the views exist.
        ButterKnife.bind(this);
        mTitleTextView = findViewById(R.id.tv_login_title);
        mTitleTextView.setTypeface(AppCommon.getInstance().tfSourceHanSans);

        mRegistButton = findViewById(R.id.registButton);
        mFetchCodeButton = findViewById(R.id.get_security_code);
        mBackButton = findViewById(R.id.backBtn);
        mGoLoginButton = findViewById(R.id.goLoginBtn);
        mRegCheckBox = findViewById(R.id.checkbox_reg_agree);

        mRegistButton.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        mGoLoginButton.setTypeface(AppCommon.getInstance().tfNotoSansHans);

        mRegistButton.setOnClickListener(this);
        mFetchCodeButton.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        // Going to login does nothing but close this screen.
        mGoLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        userNameEditText = findViewById(R.id.phonenumber);
        passwordEditText = findViewById(R.id.passwordd);
        rePasswordEditText = findViewById(R.id.repasswordd);
        phoneCodeEditText = findViewById(R.id.etsecuritycode);

        userNameEditText.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        passwordEditText.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        rePasswordEditText.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        phoneCodeEditText.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        mFetchCodeButton.setTypeface(AppCommon.getInstance().tfNotoSansHans);

        // Timer and task are made once here; TimerSchedule reuses them for every countdown and
        // onDestroy cancels the Timer.
        mTimer = new Timer();
        mTimerTask = new MyTimerTask();
        // Must run after mTitleTextView and mRegistButton are found, since getInfo writes their
        // text.
        getInfo();
        backBox = findViewById(R.id.llcsdnlogin);
        // On tablets the form container is fixed at 600 dp wide, converted to pixels for its
        // layout params.
        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rllogin1.getLayoutParams();
            params.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rllogin1.setLayoutParams(params);
        }

        setupUserNameTextListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer stops any further ticks from being scheduled once the screen is
        // gone.
        mTimer.cancel();
    }

    @OnClick(R.id.tv_private_tip_click)
    void gotoPrivateWebview(){
        // Opens the agreement page in YBBWebviewActivity, passing the URL, the page title and a
        // "private" flag as intent extras.
        Bundle bundle = new Bundle();
        bundle.putString("contentUrl", "http://agreement.example/useragreement.html");
        bundle.putString("title","用户协议及隐私政策");
        bundle.putBoolean("private", true);

        Intent intent = new Intent(this, YBBWebviewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void setupUserNameTextListener() {
        userNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the phone field has text and is hidden (keeping
                // its space) when the field empties, including when onViewClicked clears it.
                if (TextUtils.isEmpty(s)) {
                    ivLoginClearInput.setVisibility(View.INVISIBLE);
                } else {
                    if (ivLoginClearInput.getVisibility() != View.VISIBLE) {
                        ivLoginClearInput.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field with fewer than 6 characters, empty included, only shows a
                // toast and blocks nothing; checkInput does the real check. This counts untrimmed
                // length, so "12345 " passes here but fails checkInput after trimming.
                if(!hasFocus && passwordEditText.getText()!=null && passwordEditText.getText().length()<6){
                    Utils.showTextToast("密码不得少于6位数");
                }
            }
        });

        rePasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus && rePasswordEditText.getText()!=null && rePasswordEditText.getText().length()<6){
                    Utils.showTextToast("密码不得少于6位数");
                }
            }
        });
    }

    private void getInfo() {
        try {
            Bundle bundle = getIntent().getExtras();
            String title = bundle.getString("title", "");
            // Only the exact title "注册" selects registration; any other value, or a missing one
            // (default ""), selects forgot-password. The button label set here is what register
            // and fetchCodeAction later compare to choose the mode.
            if (title.equals("注册")) {
                mTitleTextView.setText("用户注册");
                mRegistButton.setText("注册");
                talkingName = "用户注册";
            } else {
                mTitleTextView.setText("忘记密码");
                mRegistButton.setText("修改密码");
                talkingName = "忘记密码";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registButton:
                register();
                break;
            case R.id.get_security_code:
                fetchCodeAction();
                break;
            case R.id.backBtn:
                backAction();
                break;
            default:
                break;
        }
    }

    /**
     * Starts ticking at once, then once per second. The runCount guard and null check skip
     * scheduling when the Timer is missing or the count is already 0.
     */
    private void TimerSchedule() {
        if (mTimer != null && runCount > 0) {
            mTimer.schedule(mTimerTask, 0, 1000);
        }
    }

    @OnClick(R.id.iv_login_clear_input)
    public void onViewClicked() {
        userNameEditText.setText("");
    }

    @OnClick(R.id.iv_login_repassword_eye)
    public void onRePasswordViewClicked() {
        // Setting the bare visible-password variation makes getInputType equal it exactly, so the
        // next click takes the else branch and restores a hidden text password. Any other starting
        // type counts as hidden, so the first click reveals.
        if (rePasswordEditText.getInputType() != EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            rePasswordEditText.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivLoginRepasswordEye.setImageResource(R.mipmap.ybb_login_eye_open);
            //切换后将EditText光标置于末尾
            rePasswordEditText.setSelection(rePasswordEditText.getText().length());
        } else {
            rePasswordEditText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            ivLoginRepasswordEye.setImageResource(R.mipmap.ybb_login_eye);
            //切换后将EditText光标置于末尾
            rePasswordEditText.setSelection(rePasswordEditText.getText().length());
        }
    }

    /**
     * Runs on the Timer's background thread, so it only posts what == 1 and leaves all view
     * changes to mHandlerTask. It decrements before posting, so the handler sees the new count,
     * 0 on the last tick.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // Example: from 60 the first tick posts 59, so the button shows 59 seconds at once,
            // not 60. The else branch covers a tick that fires after the count hit 0 but before
            // the handler cancelled this task.
            if (runCount > 0) {
                runCount -= 1;
                Message message = new Message();
                message.what = 1;
                mHandlerTask.sendMessage(message);
            } else {
                mHandlerTask.removeMessages(1);
            }
        }
    }

    /**
     * Built as a field initializer while the activity is constructed on the main thread, so the
     * no-argument Handler attaches to the main looper and handleMessage may touch views.
     */
    private Handler mHandlerTask = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // Cancelling mTimerTask stops further ticks, and the fresh instance is needed
                    // because the cancelled one can never be scheduled again. runCount goes back
                    // to 60 so TimerSchedule's guard passes next time.
                    if (runCount == 0) {
                        mFetchCodeButton.setText("获取验证码");
                        mHandlerTask.removeMessages(1);
                        if (mTimer != null && mTimerTask != null) {
                            mTimerTask.cancel();
                            mTimerTask = new MyTimerTask();
                        }
                        mFetchCodeButton.setEnabled(true);
                        runCount = 60;
                    } else {
                        // For counts 59 down to 1 the label shows the seconds left and the button
                        // stays disabled, which also keeps fetchCodeAction from scheduling the
                        // running task a second time.
                        mFetchCodeButton.setText("重新获取(" + Integer.toString(runCount) + "S)");
                        mFetchCodeButton.setEnabled(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick(R.id.iv_login_password_eye)
    public void onPasswordViewClicked() {
        // Same reveal/hide toggle as onRePasswordViewClicked, applied to the first password field.
        if (passwordEditText.getInputType() != EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            passwordEditText.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivLoginPasswordEye.setImageResource(R.mipmap.ybb_login_eye_open);
            //切换后将EditText光标置于末尾
            passwordEditText.setSelection(passwordEditText.getText().length());
        } else {
            passwordEditText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            ivLoginPasswordEye.setImageResource(R.mipmap.ybb_login_eye);
            //切换后将EditText光标置于末尾
            passwordEditText.setSelection(passwordEditText.getText().length());
        }
    }

    /**
     * 注册或者忘记密码, 按钮点击触发事件
     */
    private void register() {
        // The agreement box is tested before any field, so while it is unchecked only the
        // agreement toast appears.
        if (mRegCheckBox.isChecked()) {
            if (checkInput(true)) {
                String strPhoneNumber = userNameEditText.getText().toString().trim();
                String strPassword = passwordEditText.getText().toString().trim();
                String strCode = phoneCodeEditText.getText().toString().trim();
                // The mode comes from the label getInfo set. Both calls send the trimmed phone,
                // password and code, and both success callbacks close the screen and then toast;
                // no failure callback is passed.
                if (mRegistButton.getText().equals("注册")) {
                    APIManager.regist(this, strPhoneNumber, strPassword, strCode, new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            Utils.showTextToast("注册成功");
                        }
                    });
                } else {
                    APIManager.findPassword(this, strPhoneNumber, strPassword, strCode, new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            Utils.showTextToast("密码修改成功");
                        }
                    });
                }
            }
        } else {
            Utils.showTextToast("您需要同意隐私及用户协议");
        }
    }

    private void fetchCodeAction() {
        // checkInput(false) still demands a valid phone and two matching passwords of at least 6
        // characters; only the code field is skipped.
        if (checkInput(false)) {
            String phoneNumber = userNameEditText.getText().toString().trim();
            // isForget is true in every mode except registration, matching the label test in
            // register.
            boolean isForget = !mRegistButton.getText().equals("注册");

            APIManager.requestCode(this, phoneNumber, isForget, new Runnable() {
                @Override
                public void run() {
                    Utils.showTextToast("验证码发送成功");
                    // The countdown starts only inside the success callback, so a failed request
                    // leaves the button usable.
                    TimerSchedule();
                }
            });
        }
    }

    /**
     * Rules are checked in order and only the first failure is toasted before returning false:
     * phone present, phone format via Utils.isMobile, password present, repeat present, passwords
     * equal, trimmed length at least 6, then the code when needCheckCode. Example: an empty phone
     * with mismatched passwords reports only the phone.
     */
    private boolean checkInput(boolean needCheckCode) {
        String name = userNameEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        String rePassword = rePasswordEditText.getText().toString().trim();
        String phoneCode = phoneCodeEditText.getText().toString().trim();
        if (name == null || name.length() == 0) {
            Utils.showTextToast("请输入手机号");
            return false;
        } else if (!Utils.isMobile(name)) {
            Utils.showTextToast("手机号码格式不对");
            return false;
        } else if (password == null || password.length() == 0) {
            Utils.showTextToast("请输入密码");
            return false;
        } else if (rePassword == null || rePassword.length() == 0) {
            Utils.showTextToast("请再次输入密码");
            return false;
        } else if (!password.equals(rePassword)) {
            Utils.showTextToast("两次输入密码不正确");
            return false;
        } else if(password != null && password.length() < 6) {
            Utils.showTextToast("密码不得少于6位数");
            return false;
        } else if(rePassword != null && rePassword.length() < 6) {
            Utils.showTextToast("密码不得少于6位数");
            return false;
        }else if (needCheckCode && (phoneCode == null || phoneCode.length() == 0)) {
            Utils.showTextToast("请输入验证码");
            return false;
        }

        return true;
    }

    /**
     * The back button, like goLoginBtn, only closes the screen.
     */
    private void backAction() {
        finish();
    }
}
