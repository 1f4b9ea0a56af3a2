/*
 * Shows the phone number the account is bound to, read from AppSetManager.getSecPhone, with a
 * button that continues to the phone-change screen. Continuing starts that screen and finishes
 * this one, so going back from it skips this notice.
 */
package com.cyratec.study.yunbaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 修改手机号提示页: 显示已绑定的手机号
 */
public class ChangPhoneAlertActivity extends YBBBaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.tv_binded)
    TextView tvBinded;
    @BindView(R.id.tv_login_phone)
    TextView tvLoginPhone;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.doneButton)
    TextView doneButton;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_phone_alert);
        ButterKnife.bind(this);

        talkingName = "修改手机号提示";
        txtTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvBinded.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        // The phone number uses the title font, while the surrounding text uses the body font.
        tvLoginPhone.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvTip.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        doneButton.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvLoginPhone.setText(AppSetManager.getSecPhone());

        // On large screens the content box is fixed at 600 dp wide.
        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rlContent.setLayoutParams(layoutParams);
        }
        doAboutNoti();
    }

    @OnClick({R.id.backBtn, R.id.doneButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.doneButton:
                // Calling finish right after startActivity removes this notice from the back
                // stack.
                startActivity(new Intent(this, changPhoneActivity.class));
                finish();
                break;
        }
    }
}
