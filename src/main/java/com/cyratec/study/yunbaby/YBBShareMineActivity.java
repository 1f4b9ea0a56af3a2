/*
 * Lists the signed-in user's own share posts, paged the same way as the class-share tab.
 * refresh(true) loads page 1 and replaces the list; refresh(false) appends the next page on
 * pull-up or when scrolling stops at the last row. mPending drops answers to superseded requests.
 * A receiver registered in onCreate and removed in onDestroy reloads the list on comment, delete
 * and publish broadcasts. Tapping a post opens YBBShareDetailActivity.
 */
package com.cyratec.study.yunbaby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.cyratec.study.yunbaby.Model.YBBShareModel;
import com.cyratec.study.yunbaby.Model.YBBShareResultModel;
import com.cyratec.study.yunbaby.View.YBBListFooter;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.cyratec.study.yunbaby.ViewModel.YBBShareAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

//我的分享
public class YBBShareMineActivity extends YBBBaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ib_backBtn) ImageButton ibBackBtn;
    @BindView(R.id.ib_shareBtn) ImageButton ibShareBtn;
    @BindView(R.id.pl_list_view) PullToRefreshListView plListView;
    @BindView(R.id.rl_content) RelativeLayout rlContent;
    @BindView(R.id.tv_not_class_tip) TextView tvNotClassTip;
    @BindView(R.id.tv_join) TextView tvJoin;
    @BindView(R.id.rl_join_class_btn) RelativeLayout rlJoinClassBtn;
    @BindView(R.id.rl_join_class) RelativeLayout rlJoinClass;
    @BindView(R.id.rl_not_class) RelativeLayout rlNotClass;
    @BindView(R.id.tv_tip_title) TextView tvTipTitle;

    /**
     * The last page loaded successfully, 0 before any load. It changes only in onResponse.
     */
    private int mCurPage = 0;
    /**
     * Token of the latest outstanding request, null when idle. A refresh replaces it, and a
     * load-more waits while it is set.
     */
    private Object mPending;
    private ArrayList<YBBShareModel> mLSList = new ArrayList<>();
    private YBBShareAdapter lAdapter;
    private YBBListFooter mFooterView;

    /**
     * Each action in the filter leads to the same full reload from page 1.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybbshare_mine);
        ButterKnife.bind(this);
        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvTitle.setText("我的分享");
        talkingName = "我的分享";
        ibShareBtn.setVisibility(View.GONE);
        tvNotClassTip.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvTipTitle.setTypeface(AppCommon.getInstance().tfNotoSansHans);

        // On a tablet the content column is limited to 600 dp wide.
        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rlContent.setLayoutParams(layoutParams);
        }

        initView();
        IntentFilter filter = new IntentFilter(AppSetManager.CommentShareNoti);
        filter.addAction(AppSetManager.DeleteShareNoti);
        filter.addAction(AppSetManager.PublicShareNoti);
        registerReceiver(mReceiver, filter);
        doAboutNoti();
    }

    private void initView() {
        lAdapter = new YBBShareAdapter(this, mLSList, false);
        plListView.setMode(PullToRefreshBase.Mode.BOTH);
        plListView.setAdapter(lAdapter);
        plListView.setOnRefreshListener(orfListener2());
        plListView.setOnItemClickListener(this);

        mFooterView = new YBBListFooter(this);
        plListView.getRefreshableView().addFooterView(mFooterView.getView(), null, false);
        mFooterView.mTipTextView.setVisibility(View.GONE);

        // onScroll only flags that the last row is visible; the load starts when scrolling goes
        // idle, so one fling gives one load-more.
        plListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean isLastRow = false;

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    refresh(false);
                    isLastRow = false;
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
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
        // A new token per call, so a refresh makes any earlier request's answer stale.
        final Object request = mPending = new Object();
        // Example: after pages 1 to 3, mCurPage is 3 and a load-more asks for page 4. A refresh
        // always asks for page 1.
        final int page = isRefresh ? 1 : mCurPage + 1;
        tvTipTitle.setVisibility(View.GONE);

        // No class filter is passed, unlike the class-share tab, and the third argument is true.
        APIManager.getInstance(this).fetchShareItems(page, null, true, new Response.Listener<YBBShareResultModel>() {
            @Override
            public void onResponse(YBBShareResultModel result) {
                if (request != mPending) {
                    return;
                }
                mPending = null;
                mCurPage = page;
                if (isRefresh) {
                    mLSList.clear();
                }
                // The no-class pane is shown but the returned posts are still added to the list
                // behind it.
                boolean noClass = result.ClassList.size() == 0;
                rlNotClass.setVisibility(noClass ? View.VISIBLE : View.GONE);
                mLSList.addAll(result.ShareList);

                // Total is a string compared with the loaded count: "12" with 12 posts loaded
                // shows the end tip. An empty page also counts as the end.
                if (result.Total.equals("" + mLSList.size()) || result.ShareList.size() == 0) {
                    mFooterView.mTipTextView.setVisibility(View.VISIBLE);
                } else {
                    mFooterView.mTipTextView.setVisibility(View.GONE);
                }
                if (mLSList.size() == 0) {
                    // The empty tip is hidden when the no-class pane already covers the screen.
                    tvTipTitle.setVisibility(noClass ? View.GONE : View.VISIBLE);
                    mFooterView.mTipTextView.setVisibility(View.GONE);
                }
                lAdapter.notifyDataSetChanged();
                stoprefresh(plListView);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (request != mPending) {
                    return;
                }
                // A failure clears the token and stops the spinner. The list and mCurPage stay as
                // they were, so the next load-more retries the same page.
                mPending = null;
                stoprefresh(plListView);
            }
        });
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> orfListener2() {
        return new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(false);
            }
        };
    }

    protected void stoprefresh(final PullToRefreshBase<ListView> refreshView) {
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        }, 100L);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof YBBShareModel) {
            Intent in = new Intent(this, YBBShareDetailActivity.class);
            // Only shareId is passed, so the detail screen gets a null messageId.
            in.putExtra("shareId", ((YBBShareModel) item).ClassShareId);
            startActivity(in);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        unregisterReceiver(mReceiver);
    }

    @OnClick(R.id.ib_backBtn)
    public void onIbBackBtnClicked() {
        finish();
    }

    @OnClick(R.id.rl_join_class_btn)
    public void onRlJoinClassBtnClicked() {
        AppCommon.homeActivity.openCamera();
    }
}
