/*
 * Shows a class's notices for one type in a ViewPager with a tab strip, one ClassNotifyView page
 * per YBBTokenModel course. Intent extras give the class, child, title, type, message id and an
 * optional token list. With no tokens, one page with an empty course id is added. Pages are built
 * lazily and kept in an array, so a page removed by the pager is reused rather than rebuilt. The
 * token dialog moves the pager through selectSomeToken.
 */
package com.cyratec.study.yunbaby;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratec.study.yunbaby.Model.YBBTokenModel;
import com.cyratec.study.yunbaby.View.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * Course-study ("type" "1") or home-game ("type" "2") notices of a class, one ClassNotifyView page
 * per course under the tab strip.
 */
public class YBBClassNotifyActivity extends YBBBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_backBtn)
    ImageButton ibBackBtn;
    @BindView(R.id.ib_shareBtn)
    ImageButton ibShareBtn;
    @BindView(R.id.psts_tab)
    PagerSlidingTabStrip pstsTab;
    @BindView(R.id.vp_learnViewPaper)
    ViewPager vpLearnViewPaper;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_select_token)
    ImageView ivSelectToken;

    private String classId, childId, title, type, messageId;
    private ArrayList<YBBTokenModel> tokens = new ArrayList<>();
    /**
     * Sized to the token count in showPages; a null slot means that page has not been shown yet.
     */
    private ClassNotifyView[] pages = new ClassNotifyView[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybbclass_notify);
        ButterKnife.bind(this);
        // getInfo must run first because the talkingName line below reads type.
        getInfo();
        // Any type other than "1" names the screen for home games. For example, "2" gives 家庭游戏.
        talkingName = type.equals("1") ? "课程所学" : "家庭游戏";
        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvTitle.setText(title);
        ibShareBtn.setVisibility(View.GONE);

        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rlContent.setLayoutParams(layoutParams);
        }

        if (tokens.isEmpty()) {
            // from a message: one page, not filtered by course, with just the message's notice
            YBBTokenModel all = new YBBTokenModel();
            all.OrgCourseId = "";
            all.TokenName = talkingName;
            tokens.add(all);
        }
        showPages();
        doAboutNoti();
    }

    private void getInfo() {
        Bundle b = getIntent().getExtras();
        classId = b.getString("classId", "");
        childId = b.getString("childId", "");
        title = b.getString("title", "");
        // Without the extra, type defaults to "1", the course-study kind. getExtras must be
        // non-null, because extras are always read here.
        type = b.getString("type", "1");
        messageId = b.getString("messageId", "");
        // An unchecked cast of the serialized extra. A missing extra leaves tokens empty, which
        // onCreate then handles.
        ArrayList<YBBTokenModel> list = (ArrayList<YBBTokenModel>) b.getSerializable("tokens");
        if (list != null) tokens.addAll(list);
    }

    /** Pages are made when the pager first asks for them, since each one loads at once. */
    private void showPages() {
        // The array is created fresh with one null slot per token, so its length sets the page
        // count used by the pager.
        pages = new ClassNotifyView[tokens.size()];
        vpLearnViewPaper.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tokens.get(position).TokenName;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is built once and then cached, so going back to a page keeps its view
                // and data instead of reloading.
                if (pages[position] == null) {
                    pages[position] = new ClassNotifyView(YBBClassNotifyActivity.this, classId, childId,
                            tokens.get(position).OrgCourseId, type, messageId, null, null, null);
                }
                // The cached page's view is added again each time the pager instantiates it;
                // destroyItem removes it first, so it never has two parents.
                View v = pages[position].getView();
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object o) {
                // Only the view is detached; the ClassNotifyView stays in pages for reuse.
                container.removeView((View) o);
            }
        });
        // The tab strip reads its titles from getPageTitle, so it must be attached after the
        // adapter is set.
        pstsTab.setViewPager(vpLearnViewPaper);
    }

    /**
     * Called back from the token selection dialog with the index of the chosen token.
     */
    public void selectSomeToken(int position) {
        vpLearnViewPaper.setCurrentItem(position);
    }

    @OnClick(R.id.iv_select_token)
    public void onSelectTokenClicked() {
        // The check returns early when there are no tokens; onCreate always adds one, so the
        // dialog normally opens.
        if (tokens.isEmpty()) return;
        YBBSelectClassTokenDialogFragment.newInstance(this, tokens, tokens.get(vpLearnViewPaper.getCurrentItem()))
                .show(getSupportFragmentManager(), "selectToken");
    }

    @OnClick(R.id.ib_backBtn)
    public void onViewClicked() {
        finish();
    }
}
