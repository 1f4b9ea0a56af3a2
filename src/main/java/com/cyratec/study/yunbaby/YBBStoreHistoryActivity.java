/*
 * Paged grid of the items the user has exchanged, with pull-down refresh, pull-up load and load on
 * scroll to the end. refresh(true) asks for page 1 and replaces the list; refresh(false) asks for
 * mCurPage + 1 and appends. The mPending token limits load-more to one request at a time, and a
 * refresh replaces it. The footer tip appears once every item is loaded, and the empty label
 * appears when there are none. Tapping an item opens the detail screen in view-only mode.
 */
package com.cyratec.study.yunbaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.cyratec.study.yunbaby.Model.YBBShopItemModel;
import com.cyratec.study.yunbaby.Model.YBBUserShopItemResult;
import com.cyratec.study.yunbaby.View.YBBListFooter;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.cyratec.study.yunbaby.ViewModel.YBBShopAdapter;
import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

//我的兑换
public class YBBStoreHistoryActivity extends YBBBaseActivity
        implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ib_backBtn) ImageButton ibBackBtn;
    @BindView(R.id.ib_shareBtn) ImageButton ibShareBtn;
    @BindView(R.id.pl_list_view) PullToRefreshGridView plListView;
    @BindView(R.id.rl_content) RelativeLayout rlContent;
    @BindView(R.id.tv_empty) TextView tvEmpty;

    private YBBListFooter mFooterView;
    private YBBShopAdapter lAdapter;
    /**
     * The last page whose reply was applied; it changes only when a reply is accepted.
     */
    private int mCurPage = 0;
    /**
     * Identity token of the latest request, or null when none is waiting.
     */
    private Object mPending;
    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged shows the new
     * contents.
     */
    private ArrayList<YBBShopItemModel> mLSList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybbstore_history);
        ButterKnife.bind(this);

        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvTitle.setText("我的兑换");
        this.talkingName = "我的兑换";
        ibShareBtn.setVisibility(View.GONE);
        tvEmpty.setTypeface(AppCommon.getInstance().tfNotoSansHans);

        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rlContent.setLayoutParams(layoutParams);
        }

        mFooterView = new YBBListFooter(this);
        // The footer is added as not selectable, so it takes no item clicks.
        plListView.getRefreshableView().addFooterView(mFooterView.getView(), null, false);
        mFooterView.mTipTextView.setVisibility(View.GONE);
        lAdapter = new YBBShopAdapter(this, mLSList);
        // BOTH enables pull-down refresh and pull-up loading.
        plListView.setMode(PullToRefreshBase.Mode.BOTH);
        plListView.setAdapter(lAdapter);
        plListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
                refresh(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
                refresh(false);
            }
        });
        plListView.setOnItemClickListener(this);
        plListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set once the last item is visible; the load runs when scrolling stops there, then
            // the flag is cleared.
            boolean isLastRow = false;

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, first 10, 6 visible and 16 total means the end is in view.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount > 0) {
                    isLastRow = true;
                }
            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    refresh(false);
                    isLastRow = false;
                }
            }
        });

        refresh(true);
        doAboutNoti();
    }

    public void refresh(final boolean isRefresh) {
        // The empty label is hidden while a load runs.
        tvEmpty.setVisibility(View.GONE);
        // A load-more waits for the pending request; a refresh replaces it, and the replaced
        // request's answer is dropped.
        if (!isRefresh && mPending != null) {
            // The pull indicator is still stopped so the rejected pull-up does not stay spinning.
            stoprefresh(plListView);
            return;
        }
        // A fresh object is compared by reference, so only the reply to this exact request is
        // accepted.
        final Object request = mPending = new Object();
        // For example, with mCurPage 2 a load-more asks for page 3.
        final int page = isRefresh ? 1 : mCurPage + 1;

        APIManager.getInstance(this).fetchUserShopItems(page, new Response.Listener<YBBUserShopItemResult>() {
            @Override
            public void onResponse(YBBUserShopItemResult result) {
                if (request != mPending) {
                    return;
                }
                mPending = null;
                // The page is recorded only when its reply is applied, so a dropped reply does not
                // advance paging.
                mCurPage = page;
                if (isRefresh)
                    mLSList.clear();
                mLSList.addAll(result.UserCouponList);
                // Total arrives as text and is compared with the size as text: a Total of "24" and
                // 24 loaded items shows the tip, while an empty list never does.
                mFooterView.mTipTextView.setVisibility(result.Total.equals("" + mLSList.size()) && mLSList.size() > 0 ? View.VISIBLE : View.GONE);
                tvEmpty.setVisibility(mLSList.size() == 0 ? View.VISIBLE : View.GONE);
                lAdapter.notifyDataSetChanged();
                stoprefresh(plListView);
            }
        }, null);
    }

    protected void stoprefresh(final PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        // onRefreshComplete is posted to run 100 ms later instead of being called directly.
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        }, 100L);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position indexes mLSList directly, since no header views are added to this grid.
        bundle.putSerializable("shopItem", mLSList.get(position));
        // A non-empty "history" makes the detail screen view-only.
        bundle.putString("history", "1");
        Intent intent = new Intent(this, YBBStoreDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.ib_backBtn)
    public void onViewClicked() {
        finish();
    }
}
