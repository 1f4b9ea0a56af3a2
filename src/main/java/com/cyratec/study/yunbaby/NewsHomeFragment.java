/*
 * Shows a pull-to-refresh list of the objects in mLSList, which the adapter receives as its data.
 * Every load goes through refresh: page 1 at creation, on pull-down and from the retry button, and
 * the next page on pull-up or when scrolling settles on the last row. mPending marks the one
 * request whose answer may still be applied. mCurPage and mNoMore change only when that answer
 * arrives.
 */
package com.cyratec.study.yunbaby;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyratec.study.yunbaby.Model.YBBFeedADModel;
import com.cyratec.study.yunbaby.Model.YBBFeedItemModel;
import com.cyratec.study.yunbaby.View.YBBListFooter;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.cyratec.study.yunbaby.ViewModel.YBBFeedAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * News tab: the paged feed of articles, with the ads of page 1 on top. An article opens in the web
 * screen and its read is counted.
 */
public class NewsHomeFragment extends Fragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.tv_not_net_tip) TextView tvNotNetTip;
    @BindView(R.id.rl_not_net) RelativeLayout rlNotNet;
    Unbinder unbinder;

    private PullToRefreshListView plListView;
    /**
     * Footer row whose tip text is shown only after a short page arrives and only while the list
     * is not empty.
     */
    private YBBListFooter mFooterView;
    private YBBFeedAdapter lAdapter;
    /** Ads (YBBFeedADModel) then articles (YBBFeedItemModel), in list order. */
    private ArrayList<Object> mLSList = new ArrayList<>();
    /**
     * Number of the last page whose answer was applied. It stays 0 until the first answer, so a
     * load-more before then asks for page 1 and appends it.
     */
    private int mCurPage = 0;
    /**
     * Token of the request in flight, or null when there is none; each callback compares its own
     * token to this one by identity.
     */
    private Object mPending;
    /** Set when a page came back shorter than the page size of 20. */
    private boolean mNoMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_home, container, false);
        unbinder = ButterKnife.bind(this, view);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvNotNetTip.setTypeface(AppCommon.getInstance().tfNotoSansHans);

        plListView = view.findViewById(R.id.pl_list_view);
        // The cast needs the host activity to be a YBBBaseActivity; any other host throws
        // ClassCastException here.
        mFooterView = new YBBListFooter((YBBBaseActivity) getActivity());
        plListView.getRefreshableView().addFooterView(mFooterView.getView());
        plListView.getRefreshableView().setDivider(null);
        mFooterView.mTipTextView.setVisibility(View.GONE);

        lAdapter = new YBBFeedAdapter(getActivity(), mLSList);
        plListView.setMode(PullToRefreshBase.Mode.BOTH);
        plListView.setAdapter(lAdapter);
        plListView.setOnItemClickListener(this);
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
        plListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set once the last row has been on screen; the next idle scroll state loads the next page.
            boolean isLastRow = false;

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with rows 10 to 19 on screen out of 20, 10 + 10 == 20, so the last row
                // has been shown.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                    isLastRow = true;
                }
            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Pull-up still loads past mNoMore, but this path does not. isLastRow is
                    // cleared either way, so one settle starts at most one load.
                    if (!mNoMore) refresh(false);
                    isLastRow = false;
                }
            }
        });

        refresh(true);
        return view;
    }

    /**
     * Loads page 1 when isRefresh is true, otherwise the page after mCurPage.
     */
    public void refresh(final boolean isRefresh) {
        // A load-more waits for the pending request; a refresh replaces it, and the replaced
        // request's answer is dropped.
        if (!isRefresh && mPending != null) {
            // No request starts for this call, so the pull-up spinner that triggered it is ended
            // here.
            stoprefresh();
            return;
        }
        // A new object per call lets the callbacks tell this request from any later one by
        // identity alone.
        final Object request = mPending = new Object();
        final int page = isRefresh ? 1 : mCurPage + 1;
        APIManager.getInstance(getActivity()).fetchFeedd(page,
                new Response.Listener<List<Object>>() {
                    @Override
                    public void onResponse(List<Object> result) {
                        if (request != mPending) {
                            return;
                        }
                        mPending = null;
                        // mCurPage moves only on success, so a failed load-more asks for the same
                        // page again next time.
                        mCurPage = page;
                        rlNotNet.setVisibility(View.GONE);
                        // Clearing waits for the answer, so the old rows stay on screen while a
                        // refresh loads.
                        if (isRefresh)
                            mLSList.clear();
                        // Page 1 may start with the ads as one list; each ad gets its own row.
                        int count = 0;
                        for (Object item : result) {
                            if (item instanceof List) {
                                mLSList.addAll((List<?>) item);
                            } else {
                                mLSList.add(item);
                                // Only non-list items are counted, so the ads on page 1 don't make
                                // a short page look full.
                                count++;
                            }
                        }
                        // Example: 20 articles leave mNoMore false. 7 articles set it true, which
                        // stops scroll-triggered loads until a later answer brings a full page.
                        mNoMore = count < 20;
                        mFooterView.mTipTextView.setVisibility(mNoMore && mLSList.size() > 0 ? View.VISIBLE : View.GONE);
                        lAdapter.notifyDataSetChanged();
                        stoprefresh();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        // Only sent without a network.
                        if (request != mPending) {
                            return;
                        }
                        mPending = null;
                        // Rows already loaded are kept and mCurPage is unchanged; the panel's
                        // retry button reloads page 1.
                        rlNotNet.setVisibility(View.VISIBLE);
                        stoprefresh();
                    }
                });
    }

    /**
     * Ends the pull spinner 100 ms later on the list's UI thread instead of at once; every
     * finished, failed or skipped load ends through here.
     */
    private void stoprefresh() {
        plListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                plListView.onRefreshComplete();
            }
        }, 100L);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter the ListView holds, so header or footer rows give items
        // of neither type and the tap does nothing.
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof YBBFeedADModel) {
            YBBFeedADModel ad = (YBBFeedADModel) item;
            openWeb(ad.FeedClickUrl, ad.FeedTitle);
        } else if (item instanceof YBBFeedItemModel) {
            final YBBFeedItemModel news = (YBBFeedItemModel) item;
            // The view count is bumped only when reedNews runs this Runnable; the web screen below
            // opens without waiting for it.
            APIManager.reedNews(getActivity(), news.FeedId, new Runnable() {
                @Override
                public void run() {
                    // parseInt needs ViewNum to be an integer string: "41" becomes "42".
                    news.ViewNum = "" + (Integer.parseInt(news.ViewNum) + 1);
                    lAdapter.notifyDataSetChanged();
                }
            });
            openWeb(news.NewUrl, news.FeedTitle);
        }
    }

    /**
     * Passes the url and title as the extras "contentUrl" and "title"; YBBWebviewActivity must
     * read these same keys.
     */
    private void openWeb(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("contentUrl", url);
        bundle.putString("title", title);

        Intent intent = new Intent(getActivity(), YBBWebviewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.tv_not_net_refresh)
    public void onViewClicked() {
        refresh(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
