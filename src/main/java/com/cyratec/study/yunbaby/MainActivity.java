/*
 * Login screen: it checks the phone number and password, calls APIManager.login and, on success,
 * broadcasts AboutLoginedNoti with the "type" extra it was opened with, then closes. The other
 * controls open RegistryActivity titled for sign-up or for a forgotten password, close the screen,
 * toggle password visibility, clear the phone field, or open the agreement page in
 * YBBWebviewActivity. Some views are bound by Butter Knife and others are found by hand in
 * onCreate and handled in the onClick switch. Both kinds are used only after setContentView.
 */
package com.cyratec.study.yunbaby;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratec.study.yunbaby.ViewModel.APIManager;

/**
 * The login screen. The "type" extra is handed back in the LOGINED_TIP_NOTI broadcast after a
 * successful login ("camera" makes the home screen open the scanner).
 */
public class MainActivity extends YBBBaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_login_title)
    TextView tvLoginTitle;
    @BindView(R.id.iv_login_password_eye)
    ImageView ivLoginPasswordEye;
    @BindView(R.id.iv_login_clear_input)
    ImageView ivLoginClearInput;
    @BindView(R.id.rllogin1)
    RelativeLayout rllogin1;

    private EditText userNameEditText, passwordEditText;
    /**
     * Starts empty, so the success broadcast carries a non-null type even when the screen was
     * opened without one.
     */
    private String mType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        talkingName = "登录";
        tvLoginTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);

        userNameEditText = findViewById(R.id.phonenumber);
        passwordEditText = findViewById(R.id.passwordd);
        userNameEditText.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        passwordEditText.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        TextView loginButton = findViewById(R.id.loginButton);
        loginButton.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        loginButton.setOnClickListener(this);
        findViewById(R.id.goRegistBtn).setOnClickListener(this);
        findViewById(R.id.forgetPasswordBtn).setOnClickListener(this);
        findViewById(R.id.backBtn).setOnClickListener(this);

        // Only a non-null extra replaces the empty default. The value is passed through unchanged
        // to the login broadcast.
        if (getIntent().getStringExtra("type") != null) {
            mType = getIntent().getStringExtra("type");
        }

        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rllogin1.getLayoutParams();
            params.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rllogin1.setLayoutParams(params);
        }

        // The clear button shows only while the phone field holds text. Typing the first digit
        // shows it and deleting the last one hides it again, as INVISIBLE, so it keeps its space
        // in the layout.
        userNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivLoginClearInput.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the four views given this listener in onCreate reach here; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.loginButton:
                login();
                break;
            case R.id.goRegistBtn:
                // Sign-up and forgotten password open the same RegistryActivity; only the title
                // extra tells the two apart.
                gotoRegistry("注册");
                break;
            case R.id.forgetPasswordBtn:
                gotoRegistry("忘记密码");
                break;
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }

    private void gotoRegistry(String title) {
        Intent intent = new Intent(this, RegistryActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void login() {
        // Both fields are trimmed, and the checks run in order, so only the first failure shows a
        // toast. For example, with both fields empty, only the phone prompt appears.
        String phone = userNameEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        if (phone.length() == 0) {
            Utils.showTextToast("请输入手机号");
        } else if (!Utils.isMobile(phone)) {
            Utils.showTextToast("手机号码格式不对");
        } else if (password.length() == 0) {
            Utils.showTextToast("请输入密码");
        } else {
            // This runs when APIManager reports success. HomeActivity's receiver opens the scanner
            // when the type is "camera", and MineFragment reloads on the same broadcast. The
            // broadcast is sent before finish.
            APIManager.login(this, phone, password, new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(AppSetManager.AboutLoginedNoti);
                    intent.putExtra("logoinType", mType);
                    sendBroadcast(intent);
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.iv_login_password_eye)
    public void onViewClicked() {
        // The whole input type is compared with the visible-password variation. Anything else
        // switches to visible and shows the open eye; otherwise the field goes back to masked
        // text.
        if (passwordEditText.getInputType() != EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            passwordEditText.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivLoginPasswordEye.setImageResource(R.mipmap.ybb_login_eye_open);
        } else {
            passwordEditText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            ivLoginPasswordEye.setImageResource(R.mipmap.ybb_login_eye);
        }
        // After the input type changes, the cursor is put after the last character so typing
        // continues at the end.
        passwordEditText.setSelection(passwordEditText.getText().length());
    }

    @OnClick(R.id.iv_login_clear_input)
    public void onClearInputClicked() {
        userNameEditText.setText("");
    }

    @OnClick(R.id.tv_private_tip_click)
    void gotoPrivateWebview() {
        // The agreement page's address, a title and a private flag go to the web view screen as
        // extras.
        Bundle bundle = new Bundle();
        bundle.putString("contentUrl", "http://agreement.example/useragreement.html");
        bundle.putString("title", "用户协议及隐私政策");
        bundle.putBoolean("private", true);
        Intent intent = new Intent(this, YBBWebviewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
