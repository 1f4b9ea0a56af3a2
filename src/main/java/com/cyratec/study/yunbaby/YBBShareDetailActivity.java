/*
 * Shows one share post with its comments, and lets the user add a comment, reply to someone else's
 * comment or delete their own. refresh fetches the detail by shareId and messageId, keeps the post
 * in the one-element mShare so YBBShareAdapter can draw it as position 0, and copies its comments
 * into mComments for CommentAdapter. Adding or deleting a comment broadcasts CommentShareNoti,
 * which other share lists listen for, and then calls refresh again. A response without
 * ClassShareId replaces the list and the input box with the deleted notice.
 */
package com.cyratec.study.yunbaby;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyratec.study.yunbaby.Model.YBBShareModel;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.cyratec.study.yunbaby.ViewModel.YBBShareAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

//分享详情 (extras "shareId", "messageId"): the post as the list header, its comments as rows
public class YBBShareDetailActivity extends YBBBaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ib_backBtn) ImageButton ibBackBtn;
    @BindView(R.id.ib_shareBtn) ImageButton ibShareBtn;
    @BindView(R.id.pl_list_view) PullToRefreshListView plListView;
    @BindView(R.id.rl_content) RelativeLayout rlContent;
    @BindView(R.id.et_input_text) EditText etInputText;
    @BindView(R.id.tv_done) TextView tvDone;
    @BindView(R.id.rl_bottom_send_box) RelativeLayout rlBottomSendBox;
    @BindView(R.id.tv_deleted_tip) TextView tvDeletedTip;
    @BindView(R.id.rl_deleted_box) RelativeLayout rlDeletedBox;

    private String mShareId;
    private String mMessageId;
    /**
     * Holds at most one model, the current post, because refresh clears the list before adding.
     */
    private ArrayList<YBBShareModel> mShare = new ArrayList<>();
    private YBBShareAdapter mShareAdapter;
    private View mHeaderView;
    private ArrayList<YBBShareModel.Comment> mComments = new ArrayList<>();
    /**
     * Reads mComments directly, so each change to that list needs notifyDataSetChanged.
     */
    private CommentAdapter lAdapter = new CommentAdapter();
    /** The comment being answered; null for a plain comment. */
    private YBBShareModel.Comment mReplyTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybbshare_detail);
        ButterKnife.bind(this);
        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvTitle.setText("分享详情");
        talkingName = "分享详情";
        ibShareBtn.setVisibility(View.GONE);
        rlDeletedBox.setVisibility(View.GONE);
        tvDeletedTip.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        etInputText.setTypeface(AppCommon.getInstance().tfNotoSansHans);

        Bundle b = getIntent().getExtras();
        mShareId = b.getString("shareId");
        // YBBShareFragment and YBBShareMineActivity put only "shareId", so from those screens this
        // is null.
        mMessageId = b.getString("messageId");

        // On a tablet the content column is limited to 600 dp wide.
        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rlContent.setLayoutParams(layoutParams);
        }

        mShareAdapter = new YBBShareAdapter(this, mShare, true);
        // the header is the adapter's row, redrawn whenever the post changes (a like)
        mShareAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (mHeaderView != null && mShare.size() > 0) {
                    // The existing header is passed as convertView and the returned view is
                    // dropped. The header the list holds changes only if the adapter rebinds the
                    // view it is given.
                    mShareAdapter.getView(0, mHeaderView, plListView.getRefreshableView());
                }
            }
        });
        // Both pull directions fetch the whole detail again; comments are not paged.
        plListView.setMode(PullToRefreshBase.Mode.BOTH);
        plListView.setAdapter(lAdapter);
        plListView.getRefreshableView().setDivider(null);
        plListView.setOnItemClickListener(this);
        plListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }
        });

        refresh();
        doAboutNoti();
    }

    public void refresh() {
        APIManager.getInstance(this).fetchShareDetail(mShareId, mMessageId, new Response.Listener<YBBShareModel>() {
            @Override
            public void onResponse(YBBShareModel m) {
                // Called before the deleted check, so the spinner stops on both paths.
                stoprefresh(plListView);
                // no NewList (an empty model): the post is gone
                if (m.ClassShareId == null) {
                    rlDeletedBox.setVisibility(View.VISIBLE);
                    rlBottomSendBox.setVisibility(View.GONE);
                    plListView.setVisibility(View.GONE);
                    return;
                }
                mShare.clear();
                mShare.add(m);
                // The header is created and added only on the first successful response. It is
                // added as not selectable with null data, so taps on it give onItemClick a null
                // item.
                if (mHeaderView == null) {
                    mHeaderView = mShareAdapter.getView(0, null, plListView.getRefreshableView());
                    plListView.getRefreshableView().addHeaderView(mHeaderView, null, false);
                } else {
                    // On later responses, notifyDataSetChanged fires the observer registered in
                    // onCreate, which rebinds the header.
                    mShareAdapter.notifyDataSetChanged();
                }
                mComments.clear();
                mComments.addAll(m.CommentList);
                lAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed fetch only stops the spinner. The post and comments already shown stay
                // on screen.
                stoprefresh(plListView);
            }
        });
    }

    protected void stoprefresh(final PullToRefreshBase<ListView> refreshView) {
        // onRefreshComplete is posted to run 100 ms later on the view's thread, after the current
        // callback has returned, and not called directly.
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        }, 100L);
    }

    // a tap on somebody else's comment answers it
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition counts the header rows, so comment rows map to their Comment while the
        // post header maps to null and fails the instanceof test.
        Object item = parent.getItemAtPosition(position);
        // A tap on one of the user's own comments leaves mReplyTo and the hint unchanged.
        if (item instanceof YBBShareModel.Comment && !AppSetManager.getUserId().equals(((YBBShareModel.Comment) item).UserId)) {
            mReplyTo = (YBBShareModel.Comment) item;
            etInputText.setHint("回复 " + mReplyTo.UserName);
            etInputText.requestFocus();
        }
    }

    @OnClick(R.id.ib_backBtn)
    public void onViewClicked() {
        finish();
    }

    //发表评论或回复
    @OnClick(R.id.tv_done)
    public void onDoneClicked() {
        // Trimmed first, so input made only of whitespace counts as empty.
        String content = etInputText.getText().toString().trim();
        if (content.length() == 0) {
            Utils.showTextToast("请输入评论内容");
            return;
        }
        // With no reply target both ids are null, which makes a top-level comment. A reply sends
        // the parent comment's CId and its author's UserId.
        String parentId = mReplyTo == null ? null : mReplyTo.CId;
        String userId = mReplyTo == null ? null : mReplyTo.UserId;
        APIManager.publicShareComment(this, mShareId, content, parentId, userId, new Runnable() {
            @Override
            public void run() {
                Utils.showTextToast("评论成功");
                etInputText.setText("");
                etInputText.setHint("说点什么吧");
                // The reply target, text and hint are reset only in the success callback. A failed
                // post leaves them as they were.
                mReplyTo = null;
                // YBBShareFragment and YBBShareMineActivity register for this action and reload
                // their lists.
                sendBroadcast(new Intent(AppSetManager.CommentShareNoti));
                refresh();
            }
        });
    }

    /**
     * Deletion starts as soon as the link is tapped; nothing asks for confirmation.
     */
    private void deleteComment(YBBShareModel.Comment c) {
        APIManager.deleteShareCommentAction(this, c.CId, new Runnable() {
            @Override
            public void run() {
                Utils.showTextToast("删除成功");
                sendBroadcast(new Intent(AppSetManager.CommentShareNoti));
                refresh();
            }
        });
    }

    private class CommentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mComments.size();
        }

        @Override
        public YBBShareModel.Comment getItem(int position) {
            return mComments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every field of the row, including the delete link's visibility
            // and listener, is set again on each call.
            View view = convertView != null ? convertView : View.inflate(YBBShareDetailActivity.this, R.layout.list_share_comment_item, null);
            final YBBShareModel.Comment c = getItem(position);
            TextView tvComment = (TextView) view.findViewById(R.id.tv_comment);
            tvComment.setTypeface(AppCommon.getInstance().tfNotoSansHans);
            tvComment.setText(YBBShareAdapter.commentText(c));
            ((TextView) view.findViewById(R.id.tv_time)).setText(c.Time);
            TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
            // The delete link is shown only on comments whose UserId equals the signed-in user's
            // id.
            tvDelete.setVisibility(AppSetManager.getUserId().equals(c.UserId) ? View.VISIBLE : View.GONE);
            // A new listener is set on each bind and captures this row's comment, so a recycled
            // row deletes the comment it now shows.
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteComment(c);
                }
            });
            return view;
        }
    }
}
