/*
 * Lists the games attached to one notice, where tapping a game asks for a numeric score and saves
 * it for the child. Ids come from the intent extras. refresh fetches the games into mLSList and
 * redraws the list, and each successful save calls refresh again. The rank button opens
 * YBBClassRankActivity with the same class and child ids.
 */
package com.cyratec.study.yunbaby;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyratec.study.yunbaby.Model.YBBClassGameModel;
import com.cyratec.study.yunbaby.Model.YBBClassGameResult;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.cyratec.study.yunbaby.ViewModel.YBBNotifyGameAdapter;

import java.util.ArrayList;

/**
 * The games pushed with one notice. Playing a game here means entering the score it gave, which is
 * saved for the child and earns stars in the class ranking.
 */
public class YBBClassNotifyGameActivity extends YBBBaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_backBtn)
    ImageButton ibBackBtn;
    @BindView(R.id.ib_shareBtn)
    ImageButton ibShareBtn;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_rank_btn)
    TextView tvRankBtn;

    /**
     * Read once from the extras; tokenId is used only when a score is saved.
     */
    private String childId, classId, notifyId, notifyName, tokenId;
    private ArrayList<YBBClassGameModel> mLSList = new ArrayList<>();
    private YBBNotifyGameAdapter lAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybbclass_notify_game);
        ButterKnife.bind(this);
        talkingName = "家庭游戏";
        getInfo();
        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvTitle.setText(notifyName);
        tvRankBtn.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        ibShareBtn.setVisibility(View.GONE);

        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rlContent.setLayoutParams(layoutParams);
        }

        // The list is built in code and added to rlContent, so its size follows the content panel,
        // including the 600dp tablet width.
        ListView listView = new ListView(this);
        listView.setDivider(null);
        lAdapter = new YBBNotifyGameAdapter(this, mLSList);
        listView.setAdapter(lAdapter);
        listView.setOnItemClickListener(this);
        rlContent.addView(listView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The first load starts here, and the list stays empty until the response arrives.
        refresh();
        doAboutNoti();
    }

    private void getInfo() {
        Bundle b = getIntent().getExtras();
        childId = b.getString("childId", "");
        classId = b.getString("classId", "");
        notifyId = b.getString("notifyId", "");
        notifyName = b.getString("notifyName", "");
        tokenId = b.getString("tokenId", "");
    }

    private void refresh() {
        APIManager.getInstance(this).fetchNotifyGames(1, notifyId, childId, classId, new Response.Listener<YBBClassGameResult>() {
            @Override
            public void onResponse(YBBClassGameResult r) {
                // The list is cleared before the items are added, so each refresh replaces the
                // games rather than adding to them.
                mLSList.clear();
                mLSList.addAll(r.List);
                lAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed fetch is only printed, and the list keeps whatever it showed before.
                System.out.println(volleyError);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The model is final so that the dialog callback can save the score against the game that
        // was tapped.
        final YBBClassGameModel model = mLSList.get(position);
        final EditText input = new EditText(this);
        // The number keyboard limits the input to digits, but the text can still be empty.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint("游戏得分");
        new AlertDialog.Builder(this).setTitle(model.GameTitle).setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String score = input.getText().toString().trim();
                        // Empty input after trimming shows a toast and sends nothing; the dialog
                        // closes either way.
                        if (score.equals("")) {
                            Utils.showTextToast("请输入得分");
                        } else {
                            saveScore(model, score);
                        }
                    }
                }).show();
    }

    private void saveScore(YBBClassGameModel model, String score) {
        // The score is sent as the entered string together with the game, child, class and token
        // ids.
        APIManager.getInstance(this).saveGameScore(score, model.GameId, childId, classId, tokenId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Utils.showTextToast("得分已保存");
                // A save is followed by a reload, so the list shows whatever the server now
                // returns for these games.
                refresh();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Utils.showTextToast("得分保存失败");
            }
        });
    }

    @OnClick(R.id.ib_backBtn)
    public void onIbBackBtnClicked() {
        finish();
    }

    @OnClick(R.id.ib_shareBtn)
    public void onShareBtnClicked() {
    }

    @OnClick(R.id.tv_rank_btn)
    public void onViewClicked() {
        Bundle b = new Bundle();
        b.putString("classId", classId);
        b.putString("childId", childId);
        Intent in = new Intent(this, YBBClassRankActivity.class);
        in.putExtras(b);
        // Only the class and child ids are passed; the rank screen loads its own data.
        startActivity(in);
    }
}
