/*
 * Shows the star-coin shop as a paged grid of items fetched through APIManager, with a title, a
 * star-count label, a footer tip and an empty-state tip. refresh is the single loading path:
 * pull-down and the first load ask for page 1 and replace the list, while pull-up or coming to
 * rest on the last row ask for the next page and append. mLSList backs the adapter, mCurPage
 * records the last page received, and mPending marks the one request whose answer will be applied.
 * Tapping a cell opens the detail screen with that item; the header buttons open help or history,
 * or close the screen.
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
import com.android.volley.VolleyError;
import com.cyratec.study.yunbaby.Model.YBBShopItemModel;
import com.cyratec.study.yunbaby.Model.YBBShopItemResult;
import com.cyratec.study.yunbaby.View.YBBListFooter;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.cyratec.study.yunbaby.ViewModel.YBBShopAdapter;
import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

//星币商城首页
public class YBBStoreActivity extends YBBBaseActivity
        implements AdapterView.OnItemClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate through YBBStoreActivity_ViewBinding, and set back to
     * null by its unbind, so none of these may be used before bind.
     */
    @BindView(R.id.ib_backBtn) ImageButton ibBackBtn;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ib_shareBtn) ImageButton ibShareBtn;
    @BindView(R.id.pl_list_view) PullToRefreshGridView plListView;
    @BindView(R.id.tv_start) TextView tvStart;
    @BindView(R.id.tv_tip_title) TextView tvTipTitle;
    @BindView(R.id.rl_content) RelativeLayout rlContent;
    @BindView(R.id.tv_second_title) TextView tvSecondTitle;

    /**
     * Footer under the grid; its tip text is shown only once the list holds as many items as the
     * server's reported Total.
     */
    private YBBListFooter mFooterView;
    /**
     * Wraps mLSList itself, so each change to that list reaches the grid only after
     * notifyDataSetChanged.
     */
    private YBBShopAdapter lAdapter = null;
    /**
     * Last page the list holds, 0 before any. It moves only when a page arrives.
     */
    private int mCurPage = 0;
    /**
     * Identity token of the request in flight, or null when none is. Each callback compares the
     * token it captured with this field and is ignored if they differ.
     */
    private Object mPending;
    /**
     * Item list shared with the adapter; it is cleared only when a page-1 response arrives, never
     * when the request is sent.
     */
    private ArrayList<YBBShopItemModel> mLSList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybbstore);
        // Must follow setContentView, because the required-view lookups search the inflated layout
        // and fail if a view is absent.
        ButterKnife.bind(this);

        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvTitle.setText("星币商城");
        this.talkingName = "星币商城";

        // The share button is reused with an info image; its click handler opens
        // YBBStoreHelpActivity.
        ibShareBtn.setVisibility(View.VISIBLE);
        ibShareBtn.setImageResource(R.mipmap.ybb_shop_info);

        // On tablets the content column is fixed at 600 dp, converted to pixels for the current
        // screen density.
        if (AppCommon.isPad(getApplicationContext())){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rlContent.setLayoutParams(layoutParams);
        }

        initView();
        doAboutNoti();
    }

    private void initView() {
        mFooterView = new YBBListFooter(this);
        // The footer is added as non-selectable with no data, so tapping it does not count as
        // tapping an item.
        plListView.getRefreshableView().addFooterView(mFooterView.getView(), null, false);
        // Hidden until a response shows that every item has been loaded.
        mFooterView.mTipTextView.setVisibility(View.GONE);

        lAdapter = new YBBShopAdapter(this, mLSList);

        // BOTH enables pull-down and pull-up, and both gestures are routed through orfListener2.
        plListView.setMode(PullToRefreshBase.Mode.BOTH);
        plListView.setAdapter(lAdapter);
        plListView.setOnRefreshListener(orfListener2());
        plListView.setOnItemClickListener(this);
        // A second way to load more: reaching the bottom without a pull-up gesture.
        plListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Latched true whenever the last cell is visible, and cleared only after it triggers a
            // load. Example: 20 items with the first visible at 14 and 6 visible gives 14 + 6 =
            // 20, so the flag is set.
            boolean isLastRow = false;
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if ((firstVisibleItem + visibleItemCount == totalItemCount)
                        && totalItemCount > 0) {
                    isLastRow = true;
                }
            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Checked only when scrolling stops, so one load fires per time the grid comes to
                // rest at the bottom, not once per scroll frame.
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    refresh(false);
                    isLastRow = false;
                }
            }
        });

        // First load of page 1.
        refresh(true);
    }

    public void refresh(final boolean isRefresh){
        // A load-more waits for the pending request; a refresh replaces it, and the replaced
        // request's answer is dropped.
        if (!isRefresh && mPending != null) {
            // The pull-up spinner is still ended, so the gesture does not stay stuck while the
            // earlier request finishes.
            stoprefresh(plListView);
            return;
        }
        // A new Object is unique, so a reference comparison tells this request apart from any
        // earlier or later one.
        final Object request = mPending = new Object();
        tvTipTitle.setVisibility(View.GONE);
        // With pages 1 and 2 loaded, mCurPage is 2 and a load-more asks for page 3. Because
        // mCurPage changes only on success, a failed load-more retries the same page next time.
        final int page = isRefresh ? 1 : mCurPage + 1;

        APIManager.getInstance(this).fetchShopItems(page,
                new Response.Listener<YBBShopItemResult>() {
                    @Override
                    public void onResponse(YBBShopItemResult result) {
                        // A superseded response leaves the list, the page and the spinner alone;
                        // the newer request owns them.
                        if (request != mPending)
                            return;
                        mPending = null;
                        mCurPage = page;
                        // Clearing here instead of at request time keeps the old items on screen
                        // while a reload is in flight.
                        if (isRefresh)
                            mLSList.clear();

                        tvStart.setText("" + AppSetManager.allStartNum);

                        mLSList.addAll(result.CouponList);

                        // Total is compared as text with the decimal list size. Example: Total
                        // "45" with 45 items shows the end tip; with 40 items it stays hidden.
                        if (result.Total.equals("" + mLSList.size())){
                            mFooterView.mTipTextView.setVisibility(View.VISIBLE);
                        }else{
                            mFooterView.mTipTextView.setVisibility(View.GONE);
                        }

                        // An empty result shows the empty-state tip and hides the end tip, even if
                        // Total "0" matched above.
                        if (mLSList.size() == 0){
                            tvTipTitle.setVisibility(View.VISIBLE);
                            tvSecondTitle.setVisibility(View.GONE);
                            mFooterView.mTipTextView.setVisibility(View.GONE);
                        }else{
                            tvTipTitle.setVisibility(View.GONE);
                        }

                        lAdapter.notifyDataSetChanged();
                        // Ends whichever gesture started the load; it is harmless when the load
                        // came from the scroll listener.
                        stoprefresh(plListView);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        // On failure the list and mCurPage are left as they were; only the pending
                        // mark and spinner are reset.
                        System.out.println(e);
                        if (request != mPending)
                            return;
                        mPending = null;
                        stoprefresh(plListView);
                    }
                });
    }

    /**
     * Connects the library's two gesture callbacks to refresh: pull-down replaces the list and
     * pull-up appends to it.
     */
    private PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter> orfListener2() {
        return new PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView
            ) {
                refresh(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView
            ) {
                refresh(false);
            }
        };
    }

    protected void stoprefresh(final PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        // Completion is posted to the view's thread after 100 ms instead of being called at once.
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        }, 100L);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mLSList directly. Any exception, such as a position outside the list,
        // is printed and no screen opens.
        try{
            Bundle bundle = new Bundle();
            // The detail screen reads the item from the extras under the "shopItem" key, so the
            // model must stay Serializable.
            bundle.putSerializable("shopItem", mLSList.get(position));
            bundle.putString("history", "");
            Intent intent = new Intent(this, YBBStoreDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Wired through the ViewBinding's click listener, as are the two handlers below.
     */
    @OnClick(R.id.ib_backBtn)
    public void onIbBackBtnClicked(){
        finish();
    }

    @OnClick(R.id.ib_shareBtn)
    public void onIbShareBtnClicked(){
        startActivity(new Intent(this, YBBStoreHelpActivity.class));
    }

    @OnClick(R.id.tv_history)
    public void onViewClicked(){
        startActivity(new Intent(this, YBBStoreHistoryActivity.class));
    }
}
