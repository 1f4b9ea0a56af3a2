package com.cyratec.study.yunbaby;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyratec.study.yunbaby.View.YBBListFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Base of the two class-detail list screens (ranking, class notices): a paged pull-to-refresh list
 * of one class and child. ClassMessageView and ClassRankView report their scroll offset here.
 */
public class ClassDetailActivity extends YBBBaseActivity {
    protected String classId, childId;
    /** The last page the list holds, and the request not yet answered (null when none). */
    protected int mCurPage = 0;
    protected Object mPending;
    protected YBBListFooter mFooterView;
    protected PullToRefreshListView mList;

    public void onScroll(int scrollY) {
    }

    protected void getInfo() {
        try {
            Bundle b = getIntent().getExtras();
            classId = b.getString("classId", "");
            childId = b.getString("childId", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sets up the list as the other paged screens do, then loads the first page. */
    protected void initList(PullToRefreshListView list, ListAdapter adapter, AdapterView.OnItemClickListener click) {
        mList = list;
        list.setMode(PullToRefreshBase.Mode.BOTH);
        list.setAdapter(adapter);
        list.getRefreshableView().setDivider(null);
        if (click != null) list.setOnItemClickListener(click);
        mFooterView = new YBBListFooter(this);
        list.getRefreshableView().addFooterView(mFooterView.getView());
        mFooterView.mTipTextView.setVisibility(View.GONE);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> v) {
                refresh(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> v) {
                refresh(false);
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean isLastRow = false;

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (isLastRow && scrollState == SCROLL_STATE_IDLE) {
                    refresh(false);
                    isLastRow = false;
                }
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (first + visible == total && total > 0) isLastRow = true;
            }
        });
        refresh(true);
    }

    protected void refresh(boolean isRefresh) {
    }

    /** After a page: the footer tip shows once everything is loaded or the page was empty. */
    protected void loaded(String total, int size, int pageSize) {
        mFooterView.mTipTextView.setVisibility(total.equals(size + "") || pageSize == 0 ? View.VISIBLE : View.GONE);
        mList.postDelayed(new Runnable() {
            @Override
            public void run() {
                mList.onRefreshComplete();
            }
        }, 100);
    }
}
