/*
 * Collects the old password and the new one twice, checks them locally and sends the change
 * through APIManager.changePassword, closing the screen on success. ButterKnife binds the title,
 * the content box and the eye icons. The three inputs and the done and back buttons are looked up
 * with findViewById, and the two buttons are routed through onClick. Each eye icon toggles its own
 * field between visible and masked text.
 */
package com.cyratec.study.yunbaby;

import android.os.Bundle;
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
 * 修改密码
 */
public class ChangePasswordActivity extends YBBBaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_real_content)
    RelativeLayout rlRealContent;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.iv_login_oldpassword_eye)
    ImageView ivLoginOldpasswordEye;
    @BindView(R.id.iv_login_password_eye)
    ImageView ivLoginPasswordEye;
    @BindView(R.id.iv_login_repassword_eye)
    ImageView ivLoginRepasswordEye;

    /**
     * Looked up with findViewById in onCreate rather than bound, so these are only set after
     * setContentView.
     */
    private EditText oldPasswordEditText, passwordEditText, rePasswordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        talkingName = "修改密码";
        txtTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);

        oldPasswordEditText = (EditText) findViewById(R.id.oldpasswordd);
        passwordEditText = (EditText) findViewById(R.id.passwordd);
        rePasswordEditText = (EditText) findViewById(R.id.repasswordd);
        TextView doneButton = (TextView) findViewById(R.id.doneButton);
        // Done and back share this activity's onClick, which tells them apart by view id.
        doneButton.setOnClickListener(this);
        findViewById(R.id.backBtn).setOnClickListener(this);

        oldPasswordEditText.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        passwordEditText.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        rePasswordEditText.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        doneButton.setTypeface(AppCommon.getInstance().tfNotoSansHans);

        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlRealContent.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rlRealContent.setLayoutParams(layoutParams);
        }
        doAboutNoti();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doneButton:
                submit();
                break;
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // All three inputs are trimmed, so leading and trailing spaces are neither checked nor
        // sent.
        String oldPassword = oldPasswordEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        String rePassword = rePasswordEditText.getText().toString().trim();
        // The checks stop at the first failure: empty fields in order, then a mismatch, then the
        // length rule. "12345" typed twice passes the match check and fails on length 5 < 6, while
        // "123456" and "1234567" fail on the mismatch first.
        if (oldPassword.length() == 0) {
            Utils.showTextToast("请输入原密码");
        } else if (password.length() == 0) {
            Utils.showTextToast("请输入新密码");
        } else if (rePassword.length() == 0) {
            Utils.showTextToast("请再次输入密码");
        } else if (!password.equals(rePassword)) {
            Utils.showTextToast("两次输入密码不正确");
        } else if (password.length() < 6) {
            Utils.showTextToast("密码不得少于6位数");
        } else {
            // Closing and the success toast both run inside the Runnable given to changePassword.
            APIManager.changePassword(this, oldPassword, password, new Runnable() {
                @Override
                public void run() {
                    finish();
                    Utils.showTextToast("密码修改成功");
                }
            });
        }
    }

    // 切换密码明文/密文, 光标置于末尾
    private void toggleEye(EditText editText, ImageView eye) {
        // Exact comparison: any input type other than the plain visible-password variation, the
        // masked text-plus-password type included, counts as hidden and is switched to visible.
        if (editText.getInputType() != EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            editText.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            eye.setImageResource(R.mipmap.ybb_login_eye_open);
        } else {
            // Masking combines the text class with the password variation.
            editText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            eye.setImageResource(R.mipmap.ybb_login_eye);
        }
        editText.setSelection(editText.getText().length());
    }

    @OnClick(R.id.iv_login_oldpassword_eye)
    public void onIvLoginOldpasswordEyeClicked() {
        toggleEye(oldPasswordEditText, ivLoginOldpasswordEye);
    }

    @OnClick(R.id.iv_login_password_eye)
    public void onIvLoginPasswordEyeClicked() {
        toggleEye(passwordEditText, ivLoginPasswordEye);
    }

    @OnClick(R.id.iv_login_repassword_eye)
    public void onIvLoginRepasswordEyeClicked() {
        toggleEye(rePasswordEditText, ivLoginRepasswordEye);
    }
}
