/*
 * Lists class share posts page by page, either for one chosen class or for all of them. Three
 * panes cover the other states: not signed in, in no class, and network failure. refresh(true)
 * loads page 1 and replaces the list. refresh(false) appends page mCurPage+1, either on pull-up or
 * when scrolling stops at the last row. mPending matches each response to the latest request so
 * that superseded answers are ignored. A receiver registered in onCreateView and removed in
 * onDestroyView reloads the list on login, publish, comment and delete broadcasts.
 */
package com.cyratec.study.yunbaby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyratec.study.yunbaby.Model.YBBShareModel;
import com.cyratec.study.yunbaby.Model.YBBShareResultModel;
import com.cyratec.study.yunbaby.Model.YBBTokenModel;
import com.cyratec.study.yunbaby.View.YBBListFooter;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.cyratec.study.yunbaby.ViewModel.YBBShareAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

//班级分享 tab
public class YBBShareFragment extends Fragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_share_nav_right) ImageView ivShareNavRight;
    @BindView(R.id.tv_class_name) TextView tvClassName;
    @BindView(R.id.rl_class_box) RelativeLayout rlClassBox;
    @BindView(R.id.nbv_bar) RelativeLayout nbvBar;
    @BindView(R.id.pl_list_view) PullToRefreshListView plListView;
    @BindView(R.id.rl_content) RelativeLayout rlContent;
    @BindView(R.id.tv_not_login_tip) TextView tvNotLoginTip;
    @BindView(R.id.tv_login) TextView tvLogin;
    @BindView(R.id.rl_not_login) RelativeLayout rlNotLogin;
    @BindView(R.id.tv_not_class_tip) TextView tvNotClassTip;
    @BindView(R.id.tv_join) TextView tvJoin;
    @BindView(R.id.rl_join_class_btn) RelativeLayout rlJoinClassBtn;
    @BindView(R.id.rl_join_class) RelativeLayout rlJoinClass;
    @BindView(R.id.rl_not_class) RelativeLayout rlNotClass;
    @BindView(R.id.ib_submit) ImageButton ibSubmit;
    @BindView(R.id.tv_tip_title) TextView tvTipTitle;
    @BindView(R.id.tv_not_net_tip) TextView tvNotNetTip;
    @BindView(R.id.tv_not_net_refresh) TextView tvNotNetRefresh;
    @BindView(R.id.rl_not_net) RelativeLayout rlNotNet;
    Unbinder unbinder;

    /**
     * The last page loaded successfully, 0 before any load. Only onResponse moves it.
     */
    private int mCurPage = 0;
    /**
     * Identity token of the latest outstanding request; null when none is running.
     */
    private Object mPending;
    /** The class shown; null shows the posts of all the parent's classes. */
    private String mClassId = null;
    /**
     * Replaced as a whole by each response. The class picker and the submit screen are both built
     * from it.
     */
    private List<YBBShareResultModel.ClassItem> mClassList = new ArrayList<>();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ybbshare, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvClassName.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvNotLoginTip.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvNotClassTip.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvNotNetTip.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvTipTitle.setTypeface(AppCommon.getInstance().tfNotoSansHans);

        if (AppCommon.isPad(getActivity().getApplicationContext())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getActivity().getApplicationContext(), 600);
            rlContent.setLayoutParams(layoutParams);
        }

        initView();

        IntentFilter filter = new IntentFilter(AppSetManager.AboutLoginedNoti);
        filter.addAction(AppSetManager.PublicShareNoti);
        filter.addAction(AppSetManager.CommentShareNoti);
        filter.addAction(AppSetManager.DeleteShareNoti);
        // Registered on the host activity, so onDestroyView unregisters it from that same
        // activity.
        getActivity().registerReceiver(mReceiver, filter);
        return view;
    }

    private void initView() {
        lAdapter = new YBBShareAdapter(getActivity(), mLSList, false);
        plListView.setMode(PullToRefreshBase.Mode.BOTH);
        plListView.setAdapter(lAdapter);
        plListView.setOnRefreshListener(orfListener2());
        plListView.setOnItemClickListener(this);

        // The cast requires the host activity to be a YBBBaseActivity.
        mFooterView = new YBBListFooter((YBBBaseActivity) getActivity());
        plListView.getRefreshableView().addFooterView(mFooterView.getView(), null, false);
        // The end-of-list tip stays hidden until a response shows that the last page has been
        // reached.
        mFooterView.mTipTextView.setVisibility(View.GONE);

        // onScroll only flags that the last row is visible, for example first 8 + visible 5 ==
        // total 13. The load starts once scrolling settles to idle, so one fling leads to one load
        // and not one per scroll frame.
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

    // Shows one of the three state panes over the list (null: the list itself).
    private void showPane(View pane) {
        rlNotLogin.setVisibility(pane == rlNotLogin ? View.VISIBLE : View.GONE);
        rlNotClass.setVisibility(pane == rlNotClass ? View.VISIBLE : View.GONE);
        rlNotNet.setVisibility(pane == rlNotNet ? View.VISIBLE : View.GONE);
        ibSubmit.setVisibility(pane == null ? View.VISIBLE : View.GONE);
        rlClassBox.setVisibility(pane == null ? View.VISIBLE : View.GONE);
    }

    public void refresh(final boolean isRefresh) {
        tvTipTitle.setVisibility(View.GONE);
        // An empty token means signed out. The list is cleared and the sign-in pane shown without
        // any request, and mPending is left untouched.
        if (AppSetManager.getToken().equals("")) {
            mLSList.clear();
            lAdapter.notifyDataSetChanged();
            showPane(rlNotLogin);
            stoprefresh(plListView);
            return;
        }
        // A load-more waits for the pending request; a refresh replaces it, and the replaced
        // request's answer is dropped.
        if (!isRefresh && mPending != null) {
            stoprefresh(plListView);
            return;
        }
        // Each call makes a new token. A refresh overwrites mPending, so a response to an older
        // request finds request != mPending and returns early.
        final Object request = mPending = new Object();
        // Example: with pages 1 and 2 loaded, mCurPage is 2 and a load-more asks for page 3. A
        // refresh always asks for page 1.
        final int page = isRefresh ? 1 : mCurPage + 1;

        APIManager.getInstance(getActivity()).fetchShareItems(page, mClassId, false, new Response.Listener<YBBShareResultModel>() {
            @Override
            public void onResponse(YBBShareResultModel result) {
                if (request != mPending) {
                    return;
                }
                mPending = null;
                // The page advances only on success, so a failed load-more asks for the same page
                // next time.
                mCurPage = page;
                if (isRefresh) {
                    mLSList.clear();
                }
                // An empty class list means the parent belongs to no class. The join pane is shown
                // and the class filter goes back to all classes.
                if (result.ClassList.size() == 0) {
                    mClassList = new ArrayList<>();
                    mClassId = null;
                    lAdapter.notifyDataSetChanged();
                    showPane(rlNotClass);
                    stoprefresh(plListView);
                    return;
                }
                showPane(null);
                mClassList = result.ClassList;
                // Besides giving the label, className clears mClassId when the chosen class is no
                // longer in the returned list.
                tvClassName.setText(className());
                mLSList.addAll(result.ShareList);

                // Total arrives as a string and is compared with the loaded count: with Total "25"
                // and 25 posts loaded, the end tip shows. An empty page also counts as the end.
                if (result.Total.equals("" + mLSList.size()) || result.ShareList.size() == 0) {
                    mFooterView.mTipTextView.setVisibility(View.VISIBLE);
                } else {
                    mFooterView.mTipTextView.setVisibility(View.GONE);
                }
                // When nothing is loaded, the empty tip replaces the end-of-list footer.
                if (mLSList.size() == 0) {
                    tvTipTitle.setVisibility(View.VISIBLE);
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
                mPending = null;
                // "404": no network; otherwise the login was refused and the login screen is open
                showPane("404".equals(volleyError.getMessage()) ? rlNotNet : rlNotLogin);
                stoprefresh(plListView);
            }
        });
    }

    /**
     * Looks up the name of mClassId in mClassList. A null or unknown id falls through, is reset to
     * null, and gives the all-classes label.
     */
    private String className() {
        for (YBBShareResultModel.ClassItem c : mClassList) {
            if (c.ClassId.equals(mClassId)) return c.ClassName;
        }
        mClassId = null;
        return "全部班级";
    }

    /**
     * Wraps a class as a picker entry, with the id kept in OrgCourseId.
     */
    private static YBBTokenModel token(String id, String name) {
        YBBTokenModel m = new YBBTokenModel();
        m.OrgCourseId = id;
        m.TokenName = name;
        return m;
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
            Intent in = new Intent(getActivity(), YBBShareDetailActivity.class);
            in.putExtra("shareId", ((YBBShareModel) item).ClassShareId);
            startActivity(in);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so each recreated view registers only once.
        getActivity().unregisterReceiver(mReceiver);
        unbinder.unbind();
    }

    //选择班级
    @OnClick(R.id.rl_class_box)
    public void onViewClicked() {
        ArrayList<YBBTokenModel> list = new ArrayList<>();
        // "0" stands for all classes in the picker and is turned back into null when a choice
        // comes back.
        list.add(token("0", "全部班级"));
        YBBTokenModel selected = list.get(0);
        for (YBBShareResultModel.ClassItem c : mClassList) {
            list.add(token(c.ClassId, c.ClassName));
            // The selection starts on the all-classes entry and moves to the class whose id equals
            // mClassId, if there is one.
            if (c.ClassId.equals(mClassId)) selected = list.get(list.size() - 1);
        }
        YBBSelectClassDialogFragment dialog = YBBSelectClassDialogFragment.newInstance(list, selected);
        dialog.setOnSelectClassCompleted(new YBBSelectClassDialogFragment.OnSelecteCompleted() {
            @Override
            public void clickOkToSelecteCompleted(YBBTokenModel item) {
                mClassId = item.OrgCourseId.equals("0") ? null : item.OrgCourseId;
                // The label changes at once, before the new fetch answers.
                tvClassName.setText(item.TokenName);
                refresh(true);
            }
        });
        dialog.show(getFragmentManager(), "selectClass");
    }

    @OnClick(R.id.tv_login)
    public void onTvLoginClicked() {
        AppCommon.homeActivity.openLogin("");
    }

    @OnClick(R.id.rl_join_class_btn)
    public void onRlJoinClassBtnClicked() {
        AppCommon.homeActivity.openCamera();
    }

    //发布分享
    @OnClick(R.id.ib_submit)
    public void onSubmitClicked() {
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        // The two lists are filled in the same order, so ids.get(i) belongs to names.get(i).
        for (YBBShareResultModel.ClassItem c : mClassList) {
            ids.add(c.ClassId);
            names.add(c.ClassName);
        }
        Intent in = new Intent(getActivity(), YBBShareSubmitActivity.class);
        in.putStringArrayListExtra("classIds", ids);
        in.putStringArrayListExtra("classNames", names);
        // null when all classes are shown.
        in.putExtra("classId", mClassId);
        startActivity(in);
    }

    @OnClick(R.id.tv_not_net_refresh)
    public void onNotNetViewClicked() {
        refresh(true);
    }
}
