/*
 * Lists the users who liked a share, identified by the "shareId" extra, in a pull-to-refresh list.
 * The next page loads either on a pull-up or when scrolling stops at the bottom. refresh fetches
 * one page and appends it to mLSList, or replaces its contents on a refresh; the inner
 * LikeUserAdapter reads that same list directly. mPending holds the token of the one request whose
 * answer counts, mCurPage the last page applied, and mFooterView shows an end-of-list tip once
 * everything has loaded.
 */
package com.cyratec.study.yunbaby;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyratec.study.yunbaby.Model.YBBPraiseModel;
import com.cyratec.study.yunbaby.Model.YBBPraiseResult;
import com.cyratec.study.yunbaby.View.YBBListFooter;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

//赞过的人 (extra "shareId")
public class YBBLikeUsersActivity extends YBBBaseActivity {
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ib_backBtn) ImageButton ibBackBtn;
    @BindView(R.id.ib_shareBtn) ImageButton ibShareBtn;
    @BindView(R.id.pl_list_view) PullToRefreshListView plListView;
    @BindView(R.id.rl_content) RelativeLayout rlContent;

    private String mShareId;
    /**
     * Last page applied; it is 0 before any response, so a load-more at that point asks for page
     * 1.
     */
    private int mCurPage = 0;
    /**
     * Token of the request in flight, or null when none is pending; the callbacks compare it by
     * reference.
     */
    private Object mPending;
    private ArrayList<YBBPraiseModel> mLSList = new ArrayList<>();
    private LikeUserAdapter lAdapter = new LikeUserAdapter();
    private YBBListFooter mFooterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybblike_users);
        ButterKnife.bind(this);
        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvTitle.setText("赞过的人");
        talkingName = "赞过的人";
        ibShareBtn.setVisibility(View.GONE);
        mShareId = getIntent().getStringExtra("shareId");

        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rlContent.setLayoutParams(layoutParams);
        }

        // Mode BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the
        // next page.
        plListView.setMode(PullToRefreshBase.Mode.BOTH);
        plListView.setAdapter(lAdapter);
        plListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(false);
            }
        });
        mFooterView = new YBBListFooter(this);
        // The footer is added as a non-selectable row, and its tip stays hidden until refresh
        // finds the list complete.
        plListView.getRefreshableView().addFooterView(mFooterView.getView(), null, false);
        mFooterView.mTipTextView.setVisibility(View.GONE);
        // Second trigger for load-more: onScroll marks when the last row is visible, and the next
        // idle scroll state loads the following page and clears the flag, so one stop triggers one
        // load.
        plListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean isLastRow = false;

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    refresh(false);
                    isLastRow = false;
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // E.g. 5 rows visible starting at row 15 of 20 gives 15 + 5 = 20, which counts as
                // the end. The totalItemCount > 0 check keeps an empty list from counting as
                // scrolled to the end.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                    isLastRow = true;
                }
            }
        });

        // The first load takes the same path as a pull-down.
        refresh(true);
        doAboutNoti();
    }

    public void refresh(final boolean isRefresh) {
        // A load-more waits for the pending request; a refresh replaces it, and the replaced
        // request's answer is dropped.
        if (!isRefresh && mPending != null) {
            // A load-more while a request is pending is refused, and the pull indicator is closed.
            stoprefresh(plListView);
            return;
        }
        final Object request = mPending = new Object();
        // A pull-down restarts at page 1; otherwise the next page is asked for, e.g. page 4 after
        // page 3. mCurPage only advances when an answer is accepted.
        final int page = isRefresh ? 1 : mCurPage + 1;
        APIManager.getInstance(this).fetchShareLikeUsers(page, mShareId, new Response.Listener<YBBPraiseResult>() {
            @Override
            public void onResponse(YBBPraiseResult result) {
                if (request != mPending) {
                    return;
                }
                mPending = null;
                mCurPage = page;
                if (isRefresh) {
                    mLSList.clear();
                }
                mLSList.addAll(result.PraiseList);
                // Total arrives as a string, so the row count is turned into text before
                // comparing: 20 rows with Total "20" count as complete, and so does an empty page.
                // The tip shows only when the list is complete and holds at least one row, so an
                // empty list shows no tip.
                boolean all = result.PraiseList.size() == 0 || ("" + mLSList.size()).equals(result.Total);
                mFooterView.mTipTextView.setVisibility(all && mLSList.size() > 0 ? View.VISIBLE : View.GONE);
                lAdapter.notifyDataSetChanged();
                stoprefresh(plListView);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (request != mPending) {
                    return;
                }
                mPending = null;
                stoprefresh(plListView);
            }
        });
    }

    /**
     * Posts onRefreshComplete to run 100 ms later on the list view. It is used by both callbacks
     * and by the refused load-more.
     */
    protected void stoprefresh(final PullToRefreshBase<ListView> refreshView) {
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        }, 100L);
    }

    @OnClick(R.id.ib_backBtn)
    public void onViewClicked() {
        finish();
    }

    /**
     * Reads the outer activity's mLSList directly, so once notified it sees every change refresh
     * makes.
     */
    private class LikeUserAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mLSList.size();
        }

        @Override
        public YBBPraiseModel getItem(int position) {
            return mLSList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and refilled below; a new row is inflated from
            // list_like_user_item.
            View view = convertView != null ? convertView : View.inflate(YBBLikeUsersActivity.this, R.layout.list_like_user_item, null);
            YBBPraiseModel m = getItem(position);
            TextView tvName = (TextView) view.findViewById(R.id.tv_user_name);
            tvName.setTypeface(AppCommon.getInstance().tfNotoSansHans);
            tvName.setText(m.UserName);
            ((TextView) view.findViewById(R.id.tv_time)).setText(m.Time);
            // The avatar goes through the app's shared imageLoader with its user-icon display
            // options.
            AppCommon.getInstance().imageLoader.displayImage(m.UserIcon, (ImageView) view.findViewById(R.id.iv_user_icon), AppCommon.getInstance().userIconOptions);
            return view;
        }
    }
}
