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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyratec.study.yunbaby.Model.YBBMessageRedModel;
import com.cyratec.study.yunbaby.Model.YBBTokenModel;
import com.cyratec.study.yunbaby.ViewModel.APIManager;

import java.util.ArrayList;

public class YBBClassMenuActivity extends YBBBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_shareBtn)
    ImageButton ibShareBtn;
    @BindView(R.id.ib_backBtn)
    ImageButton ibBackBtn;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_menum_des_reddot)
    TextView tvMenumDesReddot;
    @BindView(R.id.tv_menum_game_reddot)
    TextView tvMenumGameReddot;
    @BindView(R.id.tv_menum_message_reddot)
    TextView tvMenumMessageReddot;
    @BindView(R.id.tv_menum_des_top)
    TextView tvMenumDesTop;
    @BindView(R.id.tv_menum_des_bottom)
    TextView tvMenumDesBottom;
    @BindView(R.id.rl_menum_des)
    RelativeLayout rlMenumDes;
    @BindView(R.id.tv_menum_game_top)
    TextView tvMenumGameTop;
    @BindView(R.id.tv_menum_game_bottom)
    TextView tvMenumGameBottom;
    @BindView(R.id.rl_menum_game)
    RelativeLayout rlMenumGame;
    @BindView(R.id.tv_menum_rank_top)
    TextView tvMenumRankTop;
    @BindView(R.id.tv_menum_rank_bottom)
    TextView tvMenumRankBottom;
    @BindView(R.id.rl_menum_rank)
    RelativeLayout rlMenumRank;
    @BindView(R.id.tv_menum_message_top)
    TextView tvMenumMessageTop;
    @BindView(R.id.tv_menum_message_bottom)
    TextView tvMenumMessageBottom;
    @BindView(R.id.rl_menum_message)
    RelativeLayout rlMenumMessage;

    private String childId, classId, title;
    private ArrayList<YBBTokenModel> tokens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybbclass_menu);
        ButterKnife.bind(this);
        talkingName = "班级详情";
        getInfo();

        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvTitle.setText(title);

        tvMenumDesTop.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvMenumDesBottom.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvMenumGameTop.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvMenumGameBottom.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvMenumRankTop.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvMenumRankBottom.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvMenumMessageTop.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvMenumMessageBottom.setTypeface(AppCommon.getInstance().tfNotoSansHans);

        tvMenumDesReddot.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvMenumGameReddot.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvMenumMessageReddot.setTypeface(AppCommon.getInstance().tfNotoSansHans);

        if(AppCommon.isPad(getApplicationContext())){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)rlContent.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(),600);
            rlContent.setLayoutParams(layoutParams);
        }

        doAboutNoti();
    }

    @Override
    public void onResume() {
        super.onResume();

        refresh();
    }

    public void refresh() {
        APIManager.getInstance(this).fetchMessageRed(childId, classId,
                new Response.Listener<YBBMessageRedModel>() {
                    @Override
                    public void onResponse(YBBMessageRedModel ybbMessageRedModel) {
                        if(!ybbMessageRedModel.StudyNum.equals("0")){
                            tvMenumDesReddot.setVisibility(View.VISIBLE);
                            tvMenumDesReddot.setText(ybbMessageRedModel.StudyNum);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)tvMenumDesReddot.getLayoutParams();
                            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(),15+(ybbMessageRedModel.StudyNum.length()-1)*5);
                            tvMenumDesReddot.setLayoutParams(layoutParams);
                        }else {
                            tvMenumDesReddot.setVisibility(View.GONE);
                        }
                        if(!ybbMessageRedModel.HomeworkNum.equals("0")){
                            tvMenumGameReddot.setVisibility(View.VISIBLE);
                            tvMenumGameReddot.setText(ybbMessageRedModel.HomeworkNum);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)tvMenumGameReddot.getLayoutParams();
                            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(),15+(ybbMessageRedModel.HomeworkNum.length()-1)*5);
                            tvMenumGameReddot.setLayoutParams(layoutParams);
                        }else {
                            tvMenumGameReddot.setVisibility(View.GONE);
                        }
                        if(!ybbMessageRedModel.NoticeNum.equals("0")){
                            tvMenumMessageReddot.setVisibility(View.VISIBLE);
                            tvMenumMessageReddot.setText(ybbMessageRedModel.NoticeNum);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)tvMenumMessageReddot.getLayoutParams();
                            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(),15+(ybbMessageRedModel.NoticeNum.length()-1)*5);
                            tvMenumMessageReddot.setLayoutParams(layoutParams);
                        }else {
                            tvMenumMessageReddot.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        System.out.println(volleyError);
                    }
                }
        );
    }

    private void getInfo() {
        try {
            Bundle b = getIntent().getExtras();
            classId = b.getString("classId", "");
            childId = b.getString("childId", "");
            title = b.getString("title", "");
            tokens = (ArrayList<YBBTokenModel>) b.getSerializable("tokens");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ib_backBtn)
    public void onIbBackBtnClicked() {
        finish();
    }

    @OnClick(R.id.rl_menum_des)
    public void onRlMenumDesClicked() {
        Bundle b = new Bundle();
        b.putString("classId", classId);
        b.putString("childId", childId);
        b.putString("title", title);
        b.putSerializable("tokens", tokens);
        b.putString("type", "1");
        Intent in = new Intent(this, YBBClassNotifyActivity.class);
        in.putExtras(b);
        startActivity(in);
    }

    @OnClick(R.id.rl_menum_game)
    public void onRlMenumGameClicked() {
        Bundle b = new Bundle();
        b.putString("classId", classId);
        b.putString("childId", childId);
        b.putString("title", title);
        b.putSerializable("tokens", tokens);
        b.putString("type", "2");
        Intent in = new Intent(this, YBBClassNotifyActivity.class);
        in.putExtras(b);
        startActivity(in);
    }

    @OnClick(R.id.rl_menum_rank)
    public void onRlMenumRankClicked() {
        Bundle b = new Bundle();
        b.putString("classId", classId);
        b.putString("childId", childId);
        Intent in = new Intent(this, YBBClassRankActivity.class);
        in.putExtras(b);
        startActivity(in);
    }

    @OnClick(R.id.rl_menum_message)
    public void onRlMenumMessageClicked() {
        Bundle b = new Bundle();
        b.putString("classId", classId);
        b.putString("childId", childId);
        Intent in = new Intent(this, YBBClasssMessageActivity.class);
        in.putExtras(b);
        startActivity(in);
    }
}
