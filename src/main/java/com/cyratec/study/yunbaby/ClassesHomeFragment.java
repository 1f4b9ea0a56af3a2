/*
 * Drives the classes tab. A ListView created in code sits beneath three state panels, and
 * showState picks which of the list, not-logged-in, no-class and no-network views is visible.
 * reload decides the state from the saved token and from the result of fetchLearnList. It runs
 * when the view is created, when an AboutLoginedNoti broadcast arrives, after a class is deleted
 * and from the refresh button. The message red dot is fetched separately on every resume and
 * reload, and the camera, join and message buttons send users who have no token to HomeActivity's
 * login first.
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyratec.study.yunbaby.Model.YBBClass;
import com.cyratec.study.yunbaby.View.AlertView;
import com.cyratec.study.yunbaby.View.OnItemClickListener;
import com.cyratec.study.yunbaby.View.YBBListClassFooter;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.cyratec.study.yunbaby.ViewModel.YBBClassListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The classes tab: the parent's children in their classes (joined, pending, finished), or the
 * not-logged-in, no-class and no-network states.
 */
public class ClassesHomeFragment extends Fragment {
    @BindView(R.id.ib_nav_camera)
    ImageButton ibNavCamera;
    @BindView(R.id.ib_nav_message)
    ImageButton ibNavMessage;
    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_not_login_tip)
    TextView tvNotLoginTip;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.rl_not_login)
    RelativeLayout rlNotLogin;
    @BindView(R.id.tv_not_class_tip)
    TextView tvNotClassTip;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.rl_join_class_btn)
    RelativeLayout rlJoinClassBtn;
    @BindView(R.id.rl_join_class)
    RelativeLayout rlJoinClass;
    @BindView(R.id.rl_not_class)
    RelativeLayout rlNotClass;
    @BindView(R.id.v_class_home_massage_red_dot)
    View vClassHomeMassageRedDot;
    @BindView(R.id.tv_not_net_tip)
    TextView tvNotNetTip;
    @BindView(R.id.rl_not_net)
    RelativeLayout rlNotNet;
    /**
     * Released in onDestroyView together with the receiver.
     */
    Unbinder unbinder;

    private ListView mListView;
    /**
     * Backs the adapter. It is cleared and refilled in place, so the adapter keeps the same list
     * object.
     */
    private ArrayList<Object> mLSList = new ArrayList<>();
    private YBBClassListAdapter lAdapter;

    // login, the join request sent ("") and a tapped "reset" message all reload the list
    private BroadcastReceiver loginBr = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reload();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classes_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvNotLoginTip.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvLogin.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvNotClassTip.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvJoin.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvNotNetTip.setTypeface(AppCommon.getInstance().tfNotoSansHans);

        // The list is built in code rather than in the layout, and its footer is created with the
        // HomeActivity kept statically in AppCommon.
        mListView = new ListView(getActivity());
        mListView.setDivider(null);
        mListView.addFooterView(new YBBListClassFooter(AppCommon.homeActivity).getView());
        lAdapter = new YBBClassListAdapter(getActivity(), mLSList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row hands over its class as the clicked view's tag, so the adapter has to
                // set that tag on the delete control.
                deleteClass((YBBClass) v.getTag());
            }
        });
        mListView.setAdapter(lAdapter);
        // Index 0 puts the list first among rlContent's children, under the state panels.
        rlContent.addView(mListView, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Registered once per created view and unregistered in onDestroyView, so the calls pair
        // up. The reload that follows shows the first state without waiting for a broadcast.
        getActivity().registerReceiver(loginBr, new IntentFilter(AppSetManager.AboutLoginedNoti));
        reload();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The red dot refreshes each time the tab comes back, separately from the list.
        loadRedTip();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(loginBr);
        unbinder.unbind();
    }

    /** Shows one state panel, or the list when state is null. */
    private void showState(View state) {
        // After each call exactly one of the four views is visible.
        rlNotLogin.setVisibility(state == rlNotLogin ? View.VISIBLE : View.GONE);
        rlNotClass.setVisibility(state == rlNotClass ? View.VISIBLE : View.GONE);
        rlNotNet.setVisibility(state == rlNotNet ? View.VISIBLE : View.GONE);
        mListView.setVisibility(state == null ? View.VISIBLE : View.GONE);
    }

    public void reload() {
        // An empty token means logged out. The old rows and the red dot are cleared so that
        // nothing from a previous session stays on screen.
        if (AppSetManager.getToken().equals("")) {
            mLSList.clear();
            lAdapter.notifyDataSetChanged();
            vClassHomeMassageRedDot.setVisibility(View.GONE);
            showState(rlNotLogin);
            return;
        }
        loadRedTip();
        // Always requests page 1, and each response replaces the whole list.
        APIManager.getInstance(getActivity()).fetchLearnList(1, new Response.Listener<List<Object>>() {
            @Override
            public void onResponse(List<Object> list) {
                mLSList.clear();
                mLSList.addAll(list);
                lAdapter.notifyDataSetChanged();
                // a lone "" means no class
                showState(list.size() == 1 && list.get(0) instanceof String ? rlNotClass : null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request keeps the previous rows in mLSList but hides them behind the
                // no-network panel.
                showState(rlNotNet);
            }
        });
    }

    private void loadRedTip() {
        // No request is sent without a token, and the dot keeps its state.
        if (AppSetManager.getToken().equals("")) return;
        APIManager.getInstance(getActivity()).fetchClassHomeRedTip(new Response.Listener<String>() {
            @Override
            public void onResponse(String isMessage) {
                // Any answer other than "0" shows the dot.
                vClassHomeMassageRedDot.setVisibility(isMessage.equals("0") ? View.GONE : View.VISIBLE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors are only printed, and the dot stays as it was.
                System.out.println(volleyError);
            }
        });
    }

    private void deleteClass(final YBBClass model) {
        new AlertView("提示", "确定要删除" + model.Class.ClassName + "吗？", "取消", null, new String[]{"删除"},
                getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 is 删除, the only entry in the button array. Other positions do
                // nothing.
                if (position == 0) {
                    // Sends the class id together with the row's child id. On success the whole
                    // tab reloads.
                    APIManager.deleteClassAction(getActivity(), model.Class.ClassId, model.ChildId, new Runnable() {
                        @Override
                        public void run() {
                            reload();
                        }
                    });
                }
            }
        }).show();
    }

    private void openCameraOrLogin() {
        if (AppSetManager.getToken().equals("")) {
            // Passes "camera" to openLogin, unlike the "" used by the other login buttons.
            AppCommon.homeActivity.openLogin("camera");
        } else {
            AppCommon.homeActivity.openCamera();
        }
    }

    @OnClick(R.id.ib_nav_camera)
    public void onIbNavCameraClicked() {
        openCameraOrLogin();
    }

    @OnClick(R.id.ib_nav_message)
    public void onIbNavMessageClicked() {
        if (AppSetManager.getToken().equals("")) {
            AppCommon.homeActivity.openLogin("");
        } else {
            startActivity(new Intent(getActivity(), YBBAllMessageActivity.class));
        }
    }

    @OnClick(R.id.tv_login)
    public void onTvLoginClicked() {
        AppCommon.homeActivity.openLogin("");
    }

    @OnClick(R.id.rl_join_class_btn)
    public void onRlJoinClassBtnClicked() {
        openCameraOrLogin();
    }

    @OnClick(R.id.tv_not_net_refresh)
    public void onViewClicked() {
        // The no-network panel's refresh reruns the full reload, token check included.
        reload();
    }
}
