/*
 * Shows the class's star ranking as a paged pull-to-refresh list. onCreate binds the views, sets
 * fonts, narrows the content on pads, and then gives the list and a YBBClassRankAdapter to the
 * inherited initList. refresh, an override of a base-class hook, fetches one page of rank entries
 * into mLSList, which the adapter holds by reference. The inherited mPending and mCurPage carry
 * the identity of the current request and the last page applied from one call to the next.
 */
package com.cyratec.study.yunbaby;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyratec.study.yunbaby.Model.YBBClassRankModel;
import com.cyratec.study.yunbaby.Model.YBBClassRankResult;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.cyratec.study.yunbaby.ViewModel.YBBClassRankAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * The class's star ranking, paged.
 */
public class YBBClassRankActivity extends ClassDetailActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_backBtn)
    ImageButton ibBackBtn;
    @BindView(R.id.tv_rank_index_title)
    TextView tvRankIndexTitle;
    @BindView(R.id.txt_user_name_title)
    TextView txtUserNameTitle;
    @BindView(R.id.txt_star_num_title)
    TextView txtStarNumTitle;
    @BindView(R.id.pl_list_view)
    PullToRefreshListView plListView;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    /**
     * Backing list given to the adapter at construction; refresh changes this same instance and
     * then notifies the adapter, so it must never be reassigned.
     */
    private ArrayList<YBBClassRankModel> mLSList = new ArrayList<>();
    private YBBClassRankAdapter lAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybbclass_rank);
        ButterKnife.bind(this);
        talkingName = "班级排行";
        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvTitle.setText("班级排行");
        tvRankIndexTitle.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        txtUserNameTitle.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        txtStarNumTitle.setTypeface(AppCommon.getInstance().tfNotoSansHans);

        // On pads the content column is fixed at 600dp wide instead of the layout's own width.
        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rlContent.setLayoutParams(layoutParams);
        }

        getInfo();
        lAdapter = new YBBClassRankAdapter(this, mLSList);
        initList(plListView, lAdapter, null);
        doAboutNoti();
    }

    @Override
    protected void refresh(final boolean isRefresh) {
        // A load-more waits for the pending request; a refresh replaces it, and the replaced
        // request's answer is dropped.
        if (!isRefresh && mPending != null) {
            mList.onRefreshComplete();
            return;
        }
        // A new Object acts as an identity token: each callback compares its own token with
        // mPending by reference, so only the answer to the latest request is applied.
        final Object request = mPending = new Object();
        // A refresh restarts at page 1, and a load-more asks for the page after the last one
        // applied, e.g. mCurPage 2 requests page 3. mCurPage only advances when an answer is
        // accepted, so a page that failed is requested again next time.
        final int page = isRefresh ? 1 : mCurPage + 1;
        APIManager.getInstance(this).fetchClassRank(page, classId, childId, new Response.Listener<YBBClassRankResult>() {
            @Override
            public void onResponse(YBBClassRankResult r) {
                if (request != mPending) return;
                mPending = null;
                mCurPage = page;
                // A refresh drops the old rows only once the new first page has arrived, so the
                // list stays filled while it waits.
                if (isRefresh) mLSList.clear();
                mLSList.addAll(r.ScoreList);
                lAdapter.notifyDataSetChanged();
                // Hands the server's Total, the rows now held and the rows in this page to the
                // inherited loaded.
                loaded(r.Total, mLSList.size(), r.ScoreList.size());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                System.out.println(volleyError);
                // A failure from a superseded request is ignored; a current one only clears
                // mPending, so the next load-more can start.
                if (request != mPending) return;
                mPending = null;
            }
        });
    }

    @OnClick(R.id.ib_backBtn)
    public void onViewClicked() {
        finish();
    }
}
