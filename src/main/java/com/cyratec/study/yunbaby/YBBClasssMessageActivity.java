/*
 * Shows class notices as a paged pull-to-refresh list and opens a notice's detail when it is
 * tapped. refresh fetches one page into mLSList, which YBBClassMessageAdapter holds by reference,
 * and a token kept in the inherited mPending drops answers from superseded requests. The optional
 * "messageId" extra is read once in onCreate and sent with every page request. A tap reports the
 * notice as read, flips its local flag, and starts MessageDetailActivity with the notice's fields.
 */
package com.cyratec.study.yunbaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyratec.study.yunbaby.Model.YBBClassMessageModel;
import com.cyratec.study.yunbaby.Model.YBBClassMessageResult;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.cyratec.study.yunbaby.ViewModel.YBBClassMessageAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * The class notices, paged; a tap marks one read and opens its detail.
 */
public class YBBClasssMessageActivity extends ClassDetailActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_backBtn)
    ImageButton ibBackBtn;
    @BindView(R.id.pl_list_view)
    PullToRefreshListView plListView;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    /**
     * Taken from the "messageId" intent extra; it is null when the extra is absent and is passed
     * unchanged to every page fetch.
     */
    private String messageId;
    private ArrayList<YBBClassMessageModel> mLSList = new ArrayList<>();
    private YBBClassMessageAdapter lAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybbclasss_message);
        ButterKnife.bind(this);
        talkingName = "班级通知";
        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvTitle.setText("班级通知");

        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rlContent.setLayoutParams(layoutParams);
        }

        getInfo();
        messageId = getIntent().getStringExtra("messageId");
        lAdapter = new YBBClassMessageAdapter(this, mLSList);
        // Passing this activity as the item listener is what routes taps to onItemClick.
        initList(plListView, lAdapter, this);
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
        // A new Object acts as an identity token; the callbacks compare it with mPending by
        // reference, so only the latest request's answer is applied.
        final Object request = mPending = new Object();
        // A refresh asks for page 1 and a load-more for mCurPage + 1, e.g. page 3 after page 2.
        // mCurPage moves only on an accepted answer, so a page that failed is requested again.
        final int page = isRefresh ? 1 : mCurPage + 1;
        APIManager.getInstance(this).fetchClassMessagess(page, classId, childId, messageId, new Response.Listener<YBBClassMessageResult>() {
            @Override
            public void onResponse(YBBClassMessageResult r) {
                if (request != mPending) return;
                mPending = null;
                mCurPage = page;
                // Old rows are cleared only after the new first page arrives, so the list is never
                // empty while a refresh waits.
                if (isRefresh) mLSList.clear();
                mLSList.addAll(r.Message);
                lAdapter.notifyDataSetChanged();
                loaded(r.Total, mLSList.size(), r.Message.size());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                System.out.println(volleyError);
                // A failure from a superseded request is ignored; a current one just clears
                // mPending so the next load-more can run.
                if (request != mPending) return;
                mPending = null;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the adapter view, which accounts for any header rows; an item
        // that is not a notice is ignored.
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof YBBClassMessageModel)) return;
        YBBClassMessageModel model = (YBBClassMessageModel) item;
        // The read report goes out on every tap, whether the notice was read or not. Its
        // completion callback does nothing, so the local flag below changes without waiting for
        // the server.
        APIManager.readMessageAction(this, model.MessageId, new Runnable() {
            public void run() {
            }
        });
        // Only the value "1" is switched to "2", in place on the shared model, and the adapter is
        // redrawn; other values are left as they are.
        if (model.IsRead.equals("1")) {
            model.IsRead = "2";
            lAdapter.notifyDataSetChanged();
        }
        // The detail screen receives the notice's Title, Content and Time as the "title",
        // "content" and "date" extras.
        Intent in = new Intent(this, MessageDetailActivity.class);
        in.putExtra("title", model.Title);
        in.putExtra("content", model.Content);
        in.putExtra("date", model.Time);
        startActivity(in);
    }

    @OnClick(R.id.ib_backBtn)
    public void onViewClicked() {
        finish();
    }
}
