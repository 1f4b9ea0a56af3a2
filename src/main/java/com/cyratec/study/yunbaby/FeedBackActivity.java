/*
 * Takes the typed feedback text and sends it with APIManager.feedBack, then closes the screen and
 * thanks the user from the success callback. On tablets, onCreate narrows the content box, and the
 * back button just finishes.
 */
package com.cyratec.study.yunbaby;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratec.study.yunbaby.ViewModel.APIManager;

/**
 * 意见反馈
 */
public class FeedBackActivity extends YBBBaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.doneButton)
    TextView doneButton;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);

        talkingName = "意见反馈";
        txtTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        etContent.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        doneButton.setTypeface(AppCommon.getInstance().tfNotoSansHans);

        // On a pad, the content box gets a fixed width of 600 dp, converted to pixels for this
        // display, instead of the width the layout gives it.
        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rlContent.setLayoutParams(layoutParams);
        }
        doAboutNoti();
    }

    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.doneButton)
    public void onDoneButtonClicked() {
        // The text is trimmed, so input made only of spaces or line breaks counts as empty, shows
        // a toast and never reaches the server.
        String content = etContent.getText().toString().trim();
        if (content.length() == 0) {
            Utils.showTextToast("请输入反馈内容");
            return;
        }
        // The screen closes and thanks the user only inside this Runnable, so it stays open with
        // the text until APIManager runs the callback.
        APIManager.feedBack(this, content, new Runnable() {
            @Override
            public void run() {
                finish();
                Utils.showTextToast("感谢您的反馈");
            }
        });
    }
}
