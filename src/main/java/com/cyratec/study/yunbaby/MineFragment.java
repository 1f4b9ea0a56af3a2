/*
 * updateView decides which rows show by whether a token is stored. When one is, it starts two
 * APIManager requests: one fills in the name, relation and avatar, and the other fills the child
 * grid and adds an "add" cell at the end. A receiver registered in onCreateView and removed in
 * onDestroyView calls updateView on each login or child-edit broadcast, so it lives only as long
 * as the view. The request callbacks first check a bound field for null, because a reply can
 * arrive after unbind has cleared the fields. Most menu entries go through checkLogin, which asks
 * HomeActivity to open the login screen when no token is stored.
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyratec.study.yunbaby.Model.YBBChildModel;
import com.cyratec.study.yunbaby.Model.YBBUserModel;
import com.cyratec.study.yunbaby.View.RoundImageView;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.cyratec.study.yunbaby.ViewModel.YBBChildAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The "mine" tab: the parent's info and children when logged in, a login row otherwise. It
 * reloads on LOGINED_TIP_NOTI and on ChildEditedNoti.
 */
public class MineFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.userIcon)
    RoundImageView userIcon;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_unlogoin_userName)
    TextView tvUnlogoinUserName;
    @BindView(R.id.tv_usermother)
    TextView tvUsermother;
    @BindView(R.id.tv_unlogin_tip)
    TextView tvUnloginTip;
    @BindView(R.id.tv_edit_info)
    TextView tvEditInfo;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_myinfo)
    RelativeLayout rlMyinfo;
    @BindView(R.id.rl_menum_btns)
    RelativeLayout rlMenumBtns;
    @BindView(R.id.tv_mybaby_title)
    TextView tvMybabyTitle;
    @BindView(R.id.gv_mybaby)
    GridView gvMybaby;
    @BindView(R.id.rl_mybaby)
    RelativeLayout rlMybaby;
    @BindView(R.id.aboutApp)
    TextView aboutApp;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.feedBack)
    TextView feedBack;
    @BindView(R.id.rl_feed_back)
    RelativeLayout rlFeedBack;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.tv_unlogin_tip_above_loginbtn)
    TextView tvUnloginTipAboveLoginbtn;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.my_fragment)
    ScrollView myFragment;
    @BindView(R.id.v_feedback_bottomline)
    View vFeedbackBottomline;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.ll_my_share)
    LinearLayout llMyShare;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.rl_child_box)
    RelativeLayout rlChildBox;
    @BindView(R.id.hsv_baby_box)
    HorizontalScrollView hsvBabyBox;
    @BindView(R.id.tv_not_net_tip)
    TextView tvNotNetTip;
    @BindView(R.id.tv_not_net_refresh)
    TextView tvNotNetRefresh;
    @BindView(R.id.rl_not_net)
    RelativeLayout rlNotNet;
    /**
     * Holds the binding made in onCreateView; onDestroyView uses it to clear every bound field.
     */
    Unbinder unbinder;

    /**
     * After a successful load it holds the server's children followed by one placeholder entry.
     * When logged out it is empty, and every change is followed by notifyDataSetChanged.
     */
    private ArrayList<YBBChildModel> mLSList = new ArrayList<>();
    private YBBChildAdapter lAdapter;

    /**
     * Fires for both actions, including the empty-type login broadcast that logout in this class
     * sends.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateView();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);

        for (TextView tv : new TextView[]{tvUserName, tvUnlogoinUserName, tvMybabyTitle, tvLogin}) {
            tv.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        }
        for (TextView tv : new TextView[]{tvUsermother, tvUnloginTip, tvEditInfo, aboutApp, feedBack, logout,
                tvUnloginTipAboveLoginbtn, tvShare, tvMessage, tvShop, tvNotNetTip, tvNotNetRefresh}) {
            tv.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        }
        // These rows go through the onClick switch rather than @OnClick. rlLogin and tvLogin have
        // no case there, so they fall to the default branch, which only calls checkLogin.
        rlAboutUs.setOnClickListener(this);
        rlFeedBack.setOnClickListener(this);
        rlLogout.setOnClickListener(this);
        rlLogin.setOnClickListener(this);
        tvLogin.setOnClickListener(this);

        lAdapter = new YBBChildAdapter(getActivity(), mLSList);
        gvMybaby.setAdapter(lAdapter);
        gvMybaby.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), AddChildActivity.class);
                // The last position is always the added placeholder, so it opens AddChildActivity
                // in add mode, and any other position edits that child by ChildID. For example,
                // two children make three cells, and position 2 means add.
                if (position == mLSList.size() - 1) {
                    intent.putExtra("mode", "add");
                } else {
                    intent.putExtra("mode", "edit");
                    intent.putExtra("childId", mLSList.get(position).ChildID);
                }
                startActivity(intent);
            }
        });

        IntentFilter filter = new IntentFilter(AppSetManager.AboutLoginedNoti);
        filter.addAction(AppSetManager.ChildEditedNoti);
        // Registered on the activity each time the view is created and unregistered in
        // onDestroyView, so the two calls stay paired.
        getActivity().registerReceiver(mReceiver, filter);

        updateView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbind, so no later broadcast runs updateView against fields that
        // are about to be null.
        getActivity().unregisterReceiver(mReceiver);
        unbinder.unbind();
    }

    private boolean isLogined() {
        // Logged in means the stored token is not empty; logout below stores an empty token.
        return !AppSetManager.getToken().equals("");
    }

    /** Shows the logged-in or logged-out rows and, when logged in, loads the info and children. */
    public void updateView() {
        boolean logined = isLogined();
        int inView = logined ? View.VISIBLE : View.GONE;
        int outView = logined ? View.GONE : View.VISIBLE;
        tvUserName.setVisibility(inView);
        tvUsermother.setVisibility(inView);
        tvEditInfo.setVisibility(inView);
        rlMybaby.setVisibility(inView);
        rlLogout.setVisibility(inView);
        tvUnlogoinUserName.setVisibility(outView);
        tvUnloginTip.setVisibility(outView);
        tvUnloginTipAboveLoginbtn.setVisibility(outView);
        rlLogin.setVisibility(outView);
        // Every refresh hides the no-network panel and shows the scroll view again, which is how
        // the panel's refresh button brings back the normal screen before reloading.
        rlNotNet.setVisibility(View.GONE);
        myFragment.setVisibility(View.VISIBLE);

        if (logined) {
            // The stored name shows at once; the info reply may replace it with the server's name.
            tvUserName.setText(AppSetManager.getUserName());
            loadData();
        } else {
            // When logged out, the avatar, relation and child list are reset, so nothing from the
            // previous account stays on screen.
            userIcon.setImageResource(R.mipmap.ybb_acc_avatar);
            tvUsermother.setText("");
            mLSList.clear();
            lAdapter.notifyDataSetChanged();
        }
    }

    private void loadData() {
        // The info request has a null error listener, so only the children request below can bring
        // up the no-network panel.
        APIManager.getInstance(AppCommon.getInstance()).fetchMineInfoDetail(new Response.Listener<YBBUserModel>() {
            @Override
            public void onResponse(YBBUserModel model) {
                // A null field means the view was unbound before the reply arrived, so the reply
                // is dropped.
                if (tvUserName == null) {
                    return;
                }
                // The server's name replaces the stored one only when it is non-empty, and a null
                // relation shows as blank text.
                if (model.UserName != null && model.UserName.length() > 0) {
                    tvUserName.setText(model.UserName);
                }
                tvUsermother.setText(model.Relation == null ? "" : model.Relation);
                AppCommon.getInstance().imageLoader.displayImage(model.UserIcon, userIcon, AppCommon.getInstance().userIconOptions);
            }
        }, null);

        APIManager.getInstance(AppCommon.getInstance()).fetchMyChild(new Response.Listener<List<YBBChildModel>>() {
            @Override
            public void onResponse(List<YBBChildModel> list) {
                if (gvMybaby == null) {
                    return;
                }
                // The last entry is drawn by YBBChildAdapter as the "add" cell.
                mLSList.clear();
                mLSList.addAll(list);
                YBBChildModel tmodel = new YBBChildModel();
                tmodel.ChildID = "";
                tmodel.ChildNickName = "添加宝贝";
                tmodel.ChildIcon = "";
                mLSList.add(tmodel);

                // The grid is laid out as a single row, 80 dp wide per entry with one column per
                // entry, for horizontal scrolling. For example, two children plus the add cell
                // give 3 columns across 240 dp.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gvMybaby.getLayoutParams();
                layoutParams.width = AppCommon.convertDpToPixel(getActivity(), 80 * mLSList.size());
                gvMybaby.setLayoutParams(layoutParams);
                gvMybaby.setNumColumns(mLSList.size());
                lAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (rlNotNet != null) {
                    // On failure the panel takes the place of the whole scroll view until refresh
                    // calls updateView.
                    rlNotNet.setVisibility(View.VISIBLE);
                    myFragment.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns false after opening login with an empty type, so a later successful login reloads
     * this tab without opening the scanner.
     */
    private boolean checkLogin() {
        if (!isLogined()) {
            AppCommon.homeActivity.openLogin("");
            return false;
        }
        return true;
    }

    private void gotoActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    private void gotoMineInfo() {
        if (checkLogin()) {
            // The parent's own info is edited in AddChildActivity in "mine" mode.
            Intent intent = new Intent(getActivity(), AddChildActivity.class);
            intent.putExtra("mode", "mine");
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_about_us:
                gotoActivity(YBBAboutAppActivity.class);
                break;
            case R.id.rl_feed_back:
                if (checkLogin()) {
                    gotoActivity(FeedBackActivity.class);
                }
                break;
            case R.id.rl_logout:
                // Logout only clears the stored token, name and id. The broadcast also reaches
                // this fragment's own receiver, so updateView runs once from there and once
                // directly below.
                AppSetManager.setToken("");
                AppSetManager.setUserName("");
                AppSetManager.setUserId("");
                Intent intent = new Intent(AppSetManager.AboutLoginedNoti);
                intent.putExtra("logoinType", "");
                getActivity().sendBroadcast(intent);
                updateView();
                break;
            default:
                // The result is ignored here: this opens login when logged out and otherwise does
                // nothing.
                checkLogin();
                break;
        }
    }

    @OnClick(R.id.userIcon)
    public void onViewClicked() {
        gotoMineInfo();
    }

    @OnClick(R.id.tv_edit_info)
    public void onEditInfoClicked() {
        gotoMineInfo();
    }

    @OnClick(R.id.rl_myinfo)
    public void onInfoViewClicked() {
        gotoMineInfo();
    }

    @OnClick(R.id.ll_my_share)
    public void onShareClicked() {
        if (checkLogin()) {
            gotoActivity(YBBShareMineActivity.class);
        }
    }

    @OnClick(R.id.ll_message)
    public void onMessageClicked() {
        if (checkLogin()) {
            gotoActivity(YBBAllMessageActivity.class);
        }
    }

    @OnClick(R.id.ll_shop)
    public void onShopClicked() {
        if (checkLogin()) {
            gotoActivity(YBBStoreActivity.class);
        }
    }

    @OnClick(R.id.tv_not_net_refresh)
    public void onNotNetViewClicked() {
        // Refresh simply reruns updateView, which hides the panel and, when logged in, requests
        // both loads again.
        updateView();
    }

    @OnClick(R.id.rl_private)
    void gotoPrivateWebview() {
        // This builds the same agreement extras as the login screen's link, opened from the tab's
        // private row.
        Bundle bundle = new Bundle();
        bundle.putString("contentUrl", "http://agreement.example/useragreement.html");
        bundle.putString("title", "用户协议及隐私政策");
        bundle.putBoolean("private", true);
        Intent intent = new Intent(getActivity(), YBBWebviewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
