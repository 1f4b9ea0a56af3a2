package com.cyratec.study.yunbaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyratec.study.yunbaby.Model.YBBAllMessageModel;
import com.cyratec.study.yunbaby.Model.YBBAllMessageResult;
import com.cyratec.study.yunbaby.Model.YBBTokenModel;
import com.cyratec.study.yunbaby.View.YBBListFooter;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.cyratec.study.yunbaby.ViewModel.YBBAllMessageAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class YBBAllMessageActivity extends YBBBaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_backBtn)
    ImageButton ibBackBtn;
    @BindView(R.id.pl_list_view)
    PullToRefreshListView plListView;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_tip_title)
    TextView tvTipTitle;

    private int mCurPage = 0;
    private Object mPending;
    private YBBListFooter mFooterView;
    private ArrayList<YBBAllMessageModel> mLSList = new ArrayList<>();
    private YBBAllMessageAdapter lAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybball_message);
        ButterKnife.bind(this);
        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvTitle.setText("消息");
        talkingName = "消息";
        initView();

        if(AppCommon.isPad(getApplicationContext())){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)rlContent.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(),600);
            rlContent.setLayoutParams(layoutParams);
        }

        doAboutNoti();
    }

    private void initView() {
        lAdapter = new YBBAllMessageAdapter(this,mLSList);

        plListView.setMode(PullToRefreshBase.Mode.BOTH);
        plListView.setAdapter(lAdapter);
        plListView.setOnRefreshListener(orfListener2());
        plListView.getRefreshableView().setDivider(null);
        plListView.setOnItemClickListener(this);

        mFooterView = new YBBListFooter(this);
        plListView.getRefreshableView().addFooterView(mFooterView.getView());
        mFooterView.mTipTextView.setVisibility(View.GONE);

        plListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            boolean isLastRow = false;

            public void onScrollStateChanged(AbsListView view,    int scrollState) {

                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    refresh(false);
                    isLastRow = false;
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,    int totalItemCount) {

                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                    isLastRow = true;
                }
            }
        });

        refresh(true);
    }


    public void refresh(final boolean isRefresh) {
        // A load-more waits for the pending request; a refresh replaces it, and the replaced
        // request's answer is dropped.
        if (!isRefresh && mPending != null) {
            stoprefresh(plListView);
            return;
        }
        final Object request = mPending = new Object();
        final int page = isRefresh ? 1 : mCurPage + 1;

        tvTipTitle.setVisibility(View.GONE);

        APIManager.getInstance(this).fetchAllMessages(page,new Response.Listener<YBBAllMessageResult>() {
            @Override
            public void onResponse(YBBAllMessageResult ybbAllMessageResult) {
                if (request != mPending) {
                    return;
                }
                mPending = null;
                mCurPage = page;
                if (isRefresh) {
                    mLSList.clear();
                }

                mLSList.addAll(ybbAllMessageResult.MessageList);

                if (ybbAllMessageResult.Total.equals("" +  mLSList.size()) || ybbAllMessageResult.MessageList.size() == 0) {
                    mFooterView.mTipTextView.setVisibility(View.VISIBLE);
                } else {
                    mFooterView.mTipTextView.setVisibility(View.GONE);
                }

                if (ybbAllMessageResult.MessageList.size() == 0 && isRefresh) {
                    tvTipTitle.setVisibility(View.VISIBLE);
                    mFooterView.mTipTextView.setVisibility(View.GONE);
                } else {
                   tvTipTitle.setVisibility(View.GONE);
                }

                lAdapter.notifyDataSetChanged();

                stoprefresh(plListView);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                System.out.println(volleyError);

                if (request != mPending) {
                    return;
                }
                mPending = null;
                stoprefresh(plListView);
            }
        });
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> orfListener2() {
        return new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                refresh(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                refresh(false);
            }
        };
    }

    protected void stoprefresh(final PullToRefreshBase<ListView> refreshView) {
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            } }, 100L);
    }

    @OnClick(R.id.ib_backBtn)
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            YBBAllMessageModel model = mLSList.get(position - 1);
            model.IsRead = "2";

            if (model.Type.equals("1")) {
                //分享详情
                Bundle b = new Bundle();
                b.putSerializable("shareId", model.BaseId);
                b.putSerializable("messageId", model.MessageId);
                Intent in = new Intent(YBBAllMessageActivity.this,YBBShareDetailActivity.class);
                in.putExtras(b);
                startActivity(in);
            } else if (model.Type.equals("5")) {
                //发送登录提示广播并关闭
                Intent intent = new Intent(AppSetManager.AboutLoginedNoti);
                intent.putExtra("logoinType", "reset");
                sendBroadcast(intent);
                AppCommon.getInstance().allMessageId = model.MessageId;
                finish();
            }else if (model.Type.equals("2")) {
                //班级消息列表
                Bundle b = new Bundle();
                b.putString("classId" ,model.ClassId);
                b.putString("childId" ,model.BabyId);
                b.putString("messageId" ,model.MessageId);
                Intent in = new Intent(this ,YBBClasssMessageActivity.class);
                in.putExtras(b);
                startActivity(in);
            } else if (model.Type.equals("3")) {
                Bundle b = new Bundle();
                b.putString("classId" ,model.ClassId);
                b.putString("childId" ,model.BabyId);
                b.putString("messageId" ,model.MessageId);
                b.putString("title" ,model.Title);
                b.putSerializable("tokens" ,new ArrayList<YBBTokenModel>());
                b.putString("type"	,"2");
                Intent in = new Intent(this,YBBClassNotifyActivity.class);
                in.putExtras(b);
                startActivity(in);
            } else if (model.Type.equals("4")) {
                Bundle b = new Bundle();
                b.putString("classId" ,model.ClassId);
                b.putString("childId" ,model.BabyId);
                b.putString("title" ,model.Title);
                b.putString("messageId" ,model.MessageId);
                b.putSerializable("tokens" ,new ArrayList<YBBTokenModel>());
                b.putString("type" ,"1");
                Intent in = new Intent(this ,YBBClassNotifyActivity.class);
                in.putExtras(b);
                startActivity(in);
            }

            lAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
