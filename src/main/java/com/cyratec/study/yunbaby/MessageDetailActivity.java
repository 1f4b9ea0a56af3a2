/*
 * Shows one notification's title, content and date, read from the launching Intent's extras, under
 * a fixed header. The back button finishes the activity. onCreate sets the layout, binds the
 * views, applies fonts from AppCommon, narrows the scroll area on a pad, and then fills in the
 * texts.
 */
package com.cyratec.study.yunbaby;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 *
 *通知详情页
 */
public class MessageDetailActivity extends YBBBaseActivity {

    /**
     * These fields are non-private because ButterKnife.bind assigns them directly; they are null
     * until bind runs.
     */
    @BindView(R.id.ib_backBtn)
    ImageButton ibBackBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;
    @BindView(R.id.tv_message_content)
    TextView tvMessageContent;
    @BindView(R.id.tv_message_date)
    TextView tvMessageDate;
    @BindView(R.id.my_fragment)
    ScrollView myFragment;

    private RelativeLayout backView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        // Binding must follow setContentView, because it looks the required views up in the
        // inflated layout and throws if one is missing.
        ButterKnife.bind(this);

        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvTitle.setText("通知");

        talkingName = "班级通知详情";

        tvMessageTitle.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvMessageContent.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvMessageDate.setTypeface(AppCommon.getInstance().tfNotoSansHans);

        backView = (RelativeLayout)findViewById(R.id.about_back);
        // The width is capped at 600dp, converted to pixels; the cast assumes the ScrollView's
        // parent is a RelativeLayout.
        if(AppCommon.isPad(getApplicationContext())){//如果是pad，重新设置宽度
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) myFragment.getLayoutParams();
            lp.width = AppCommon.convertDpToPixel(getApplicationContext(),600);
            myFragment.setLayoutParams(lp);
        }

        getInfo();
    }

    private void getInfo() {
        try{
            // With no extras, bundle is null and the catch swallows the exception, leaving the
            // layout's texts; a missing key yields empty text.
            Bundle bundle = getIntent().getExtras();
            String content = bundle.getString("content", "");
            String title = bundle.getString("title", "");
            String date = bundle.getString("date", "");
            tvMessageContent.setText(content);
            tvMessageTitle.setText(title);
            tvMessageDate.setText(date);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reached through the binding's debouncing listener on the back button.
     */
    @OnClick(R.id.ib_backBtn)
    public void onViewClicked() {
        finish();
    }

}
