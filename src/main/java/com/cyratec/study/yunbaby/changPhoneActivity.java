/*
 * Lets the user change the account's phone number. It checks the typed number, asks the server to
 * send a verification code, runs a 60-second countdown on the fetch button, and submits the number
 * with the code. Clicks on the three buttons go through onClick to register, fetchCodeAction or
 * backAction. The countdown shares runCount between a TimerTask on the Timer thread, which
 * decrements it, and mHandlerTask on the main thread, which redraws the button and resets the
 * count. The Timer is created in onCreate, scheduled only after the code request succeeds, and
 * cancelled in onDestroy.
 */
package com.cyratec.study.yunbaby;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratec.study.yunbaby.ViewModel.APIManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改手机号Activity
 */
public class changPhoneActivity extends YBBBaseActivity implements View.OnClickListener {

    /**
     * This screen's countdown Timer, made in onCreate and cancelled in onDestroy.
     */
    public Timer mTimer;

    private EditText userNameEditText;
    private EditText phoneCodeEditText;
    private Button mFetchCodeButton;
    private ImageButton mBackButton;
    private TextView mRegistButton;

    /**
     * The task to schedule next. It is replaced with a new instance each time a countdown ends,
     * because a cancelled TimerTask cannot be scheduled again.
     */
    private MyTimerTask mTimerTask;
    /**
     * Seconds left in the countdown. It rests at 60, is decremented on the Timer thread and is set
     * back to 60 by the handler when the count ends.
     */
    private int runCount = 60;
    @BindView(R.id.rl_real_content)
    RelativeLayout rlRealContent;
    @BindView(R.id.txt_title)
    TextView txtTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_phone);
        ButterKnife.bind(this);


        talkingName = "修改手机号";

        this.mRegistButton = (TextView) this.findViewById(R.id.registButton);
        this.mFetchCodeButton = (Button) this.findViewById(R.id.get_security_code);
        this.mBackButton = (ImageButton) this.findViewById(R.id.backBtn);

        this.mRegistButton.setOnClickListener(this);
        this.mFetchCodeButton.setOnClickListener(this);
        this.mBackButton.setOnClickListener(this);

        this.userNameEditText = (EditText)findViewById(R.id.phonenumber);
        this.phoneCodeEditText = (EditText)findViewById(R.id.etsecuritycode);

        this.mTimer = new Timer();
        this.mTimerTask = new MyTimerTask();

        // On tablets the content area is narrowed to 600dp, converted to pixels, instead of
        // keeping its layout width.
        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlRealContent.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rlRealContent.setLayoutParams(layoutParams);
        }

        userNameEditText.setTypeface( AppCommon.getInstance().tfSourceHanSans);
        phoneCodeEditText.setTypeface( AppCommon.getInstance().tfSourceHanSans);
        mFetchCodeButton.setTypeface( AppCommon.getInstance().tfSourceHanSans);
        txtTitle.setTypeface( AppCommon.getInstance().tfSourceHanSans);


        doAboutNoti();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer stops any pending ticks, so the task posts no more messages once
        // the screen is gone.
        mTimer.cancel();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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

    //计时器任务
    private Handler mHandlerTask = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1, posted by MyTimerTask, is handled. The message carries no count, so
            // the value shown is whatever runCount holds when the message is handled.
            switch (msg.what) {
                case 1: {
                    // A count of 0 ends the countdown. The button text and color are restored,
                    // leftover tick messages are dropped, the task is swapped for a fresh one and
                    // the button is enabled for another request.
                    if (runCount == 0) {
                        mFetchCodeButton.setText("获取验证码");
                        mFetchCodeButton.setTextColor(getResources().getColor(R.color.change_phone_mscode_normal_color));
                        mHandlerTask.removeMessages(1);

                        if (mTimer != null && mTimerTask != null) {
                            mTimerTask.cancel();
                            mTimerTask = new MyTimerTask();
                        }
                        mFetchCodeButton.setEnabled(true);
                        runCount = 60; //重置为60秒倒计时
                    }
                    else {
                        // Example: after the first tick runCount is 59, so the button reads
                        // 重新获取(59S) and stays disabled.
                        mFetchCodeButton.setText("重新获取(" + Integer.toString(runCount) + "S)");
                        mFetchCodeButton.setEnabled(false);
                        mFetchCodeButton.setTextColor(getResources().getColor(R.color.change_phone_mscode_select_color));
                    }
                }
            }
        }
    };

    //计时器事件
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread, about once a second. Each tick decrements and then posts
            // one message, so the handler sees the new count, 0 on the last tick. Once runCount
            // is 0, no more messages are posted.
            if (runCount > 0) {
                runCount--;
                Message message = new Message();
                message.what = 1;
                mHandlerTask.sendMessage(message);
            }
            else {
                mHandlerTask.removeMessages(1);
                return;
            }
        }
    }

    //开始计时器
    private void TimerSchedule() {
        // Starts the first tick at once and then one every 1000 ms. The runCount guard skips
        // scheduling while a count stands at 0.
        if (mTimer != null && runCount > 0) {
            mTimer.schedule(mTimerTask, 0, 1000);
        }
    }

    // 提交修改手机号
    private void register()
    {
        // Both the phone and the code must pass the checks before the request is sent.
        if (checkInput(true) == false)
        {
            return ;
        }

        APIManager.changePhone(this, userNameEditText.getText().toString().trim(), phoneCodeEditText.getText().toString().trim(), new Runnable() {
            @Override
            public void run() {
                // On success this closes the screen, empties the stored phone, token, user name
                // and user id, and then asks the home activity to show its change-phone result.
                finish();
                AppSetManager.setPone("");
                AppSetManager.setToken("");
                AppSetManager.setUserName("");
                AppSetManager.setUserId("");
                AppCommon.homeActivity.alertChangePhoneOk();
            }
        });
    }

    private void fetchCodeAction() {
        // Only the phone is checked here (code is false). The countdown starts only from the
        // success callback, so a failed request leaves the button enabled.
        if (checkInput(false) == true) {
            APIManager.requestCode(this, userNameEditText.getText().toString().trim(), false, new Runnable() {
                @Override
                public void run() {
                    Utils.showTextToast("验证码发送成功");
                    TimerSchedule();
                }
            });
        }
    }

    // 检测输入内容的合法性
    private boolean checkInput(boolean code)
    {
        // The trimmed text is checked in this order: empty phone, then Utils.isMobile, then an
        // empty code, but only when code is true. The first failure shows a toast and returns
        // false. Example: a phone of "  " trims to empty and fails the first check.
        String phone = userNameEditText.getText().toString().trim();
        String security = phoneCodeEditText.getText().toString().trim();

        // 判断手机号
        if (phone == null || phone.length() == 0) {
            Utils.showTextToast("请输入手机号");
            return false;
        }
        else if (Utils.isMobile(phone) == false)
        {
            Utils.showTextToast("请检查手机号码是否有误");
            return false;
        }

        // 判断验证码
        if (code && (security == null || security.length() == 0)) {
            Utils.showTextToast("请输入验证码");
            return false;
        }

        return true;
    }

    private void backAction()
    {
        this.finish();
    }
}
