/*
 * Renders share posts in list_share_item_class rows and handles the row actions. getView builds
 * the picture grid and the comment lines from scratch on each bind, sets the like and count texts,
 * and attaches click listeners that capture the item and its like state at bind time. A like or
 * delete call goes through APIManager. Its success callback changes the model or list in place,
 * refreshes the adapter and broadcasts so other screens update. mInDetail switches off the inline
 * comments and changes what happens after a like or a delete.
 */
package com.cyratec.study.yunbaby.ViewModel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratec.study.yunbaby.AppCommon;
import com.cyratec.study.yunbaby.AppSetManager;
import com.cyratec.study.yunbaby.Model.YBBShareModel;
import com.cyratec.study.yunbaby.R;
import com.cyratec.study.yunbaby.Utils;
import com.cyratec.study.yunbaby.YBBLikeUsersActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Share posts: author, text, pictures, likes and (outside the detail screen) the comments.
 * Like/unlike and deleting one's own post run from the row.
 */
public class YBBShareAdapter extends BaseAdapter {
	private Activity mAct;
	/**
	 * True when the list is shown on the post detail screen. It hides the inline comments, makes a
	 * like broadcast, and makes a delete close the screen.
	 */
	private boolean mInDetail;
	private List<YBBShareModel> mlList = new ArrayList<>();

	public YBBShareAdapter(Activity mAct, List<YBBShareModel> mlList, boolean inDetail) {
		this.mAct = mAct;
		this.mlList = mlList;
		this.mInDetail = inDetail;
	}

	@Override
	public int getCount() {
		return mlList.size();
	}

	@Override
	public YBBShareModel getItem(int position) {
		return mlList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// "A：text" or "A 回复 B：text"
	public static String commentText(YBBShareModel.Comment c) {
		// ParentId "0" marks a top-level comment; any other value adds the reply target. For
		// example, user A replying to B with "ok" gives "A 回复 B：ok".
		String reply = c.ParentId.equals("0") ? "" : " 回复 " + c.ReplyUserName;
		return c.UserName + reply + "：" + c.Content;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView h;
		View view;
		if (convertView == null) {
			h = new HoldView();
			view = View.inflate(mAct, R.layout.list_share_item_class, null);
			h.ivUserIcon = (ImageView) view.findViewById(R.id.iv_user_icon);
			h.tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
			h.tvTime = (TextView) view.findViewById(R.id.tv_time);
			h.tvDelete = (TextView) view.findViewById(R.id.tv_delete);
			h.tvContent = (TextView) view.findViewById(R.id.tv_content);
			h.glImages = (GridLayout) view.findViewById(R.id.gl_images);
			h.ivPraise = (ImageView) view.findViewById(R.id.iv_praise);
			h.tvPraiseNum = (TextView) view.findViewById(R.id.tv_praise_num);
			h.tvCommentNum = (TextView) view.findViewById(R.id.tv_comment_num);
			h.llCommentBox = (LinearLayout) view.findViewById(R.id.ll_comment_box);
			h.tvUserName.setTypeface(AppCommon.getInstance().tfSourceHanSans);
			h.tvContent.setTypeface(AppCommon.getInstance().tfNotoSansHans);
			view.setTag(h);
		} else {
			h = (HoldView) convertView.getTag();
			view = convertView;
		}
		final YBBShareModel m = getItem(position);
		AppCommon.getInstance().imageLoader.displayImage(m.UserIcon, h.ivUserIcon, AppCommon.getInstance().userIconOptions);
		h.tvUserName.setText(m.UserName);
		h.tvTime.setText(m.Time + "  " + m.ClassName);
		h.tvContent.setText(m.Content);
		// Empty or null content collapses the text view with GONE so no blank gap is left.
		h.tvContent.setVisibility(m.Content == null || m.Content.length() == 0 ? View.GONE : View.VISIBLE);

		// pictures, three to a row
		h.glImages.removeAllViews();
		// Each picture is 90dp square with 4dp of right and bottom margin. The dp values are
		// converted to pixels, so sizes match across screen densities.
		int side = AppCommon.convertDpToPixel(mAct, 90);
		// Image views are created anew for each bind after removeAllViews, because the number of
		// pictures differs from post to post.
		for (String url : m.Img) {
			ImageView iv = new ImageView(mAct);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
			lp.width = side;
			lp.height = side;
			lp.setMargins(0, 0, AppCommon.convertDpToPixel(mAct, 4), AppCommon.convertDpToPixel(mAct, 4));
			h.glImages.addView(iv, lp);
			AppCommon.getInstance().imageLoader.displayImage(url, iv, AppCommon.getInstance().options);
		}
		// A post without pictures leaves the grid empty, and the grid is then removed from the
		// layout.
		h.glImages.setVisibility(h.glImages.getChildCount() == 0 ? View.GONE : View.VISIBLE);

		// The like state is read once here; the listeners below act on this captured value rather
		// than on the model.
		final boolean liked = "1".equals(m.IsPraise);
		h.ivPraise.setImageResource(liked ? R.mipmap.ybb_share_liked : R.mipmap.ybb_share_like);
		h.tvPraiseNum.setText(m.PraiseNum + "人赞过");
		h.tvCommentNum.setText(m.CommentNum + "条评论");
		// The delete control is shown only when the signed-in user's id equals the post's UserId.
		h.tvDelete.setVisibility(AppSetManager.getUserId().equals(m.UserId) ? View.VISIBLE : View.GONE);

		h.ivPraise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request asks for the opposite of the captured state: a liked post is unliked
				// and an unliked post is liked.
				APIManager.likeShareAction(mAct, m.ClassShareId, !liked, new Runnable() {
					@Override
					public void run() {
						// The model is updated in place on success. For example, an unliked post
						// with PraiseNum "5" becomes IsPraise "1" and PraiseNum "6". parseInt
						// throws if PraiseNum is not a plain integer.
						m.IsPraise = liked ? "2" : "1";
						m.PraiseNum = "" + (Integer.parseInt(m.PraiseNum) + (liked ? -1 : 1));
						// Rebinding redraws every row, which also gives this row listeners that
						// capture the new like state.
						notifyDataSetChanged();
						// the lists behind the detail screen show the new count too
						if (mInDetail) mAct.sendBroadcast(new Intent(AppSetManager.CommentShareNoti));
					}
				});
			}
		});
		h.tvPraiseNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(mAct, YBBLikeUsersActivity.class);
				// The share id is the only extra passed; the started screen loads the list of
				// users who liked the post.
				in.putExtra("shareId", m.ClassShareId);
				mAct.startActivity(in);
			}
		});
		h.tvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				APIManager.deleteShareAction(mAct, m.ClassShareId, new Runnable() {
					@Override
					public void run() {
						Utils.showTextToast("删除成功");
						// remove(Object) drops the first entry that equals m. The caller's list
						// shrinks as well, since the adapter holds that list.
						mlList.remove(m);
						notifyDataSetChanged();
						// Sent on every delete so that the other lists showing this post drop it;
						// on the detail screen the screen then closes.
						mAct.sendBroadcast(new Intent(AppSetManager.DeleteShareNoti));
						if (mInDetail) mAct.finish();
					}
				});
			}
		});

		// The comment box is cleared on every bind, so a recycled row never keeps the previous
		// post's comments.
		h.llCommentBox.removeAllViews();
		if (!mInDetail) {
			for (YBBShareModel.Comment c : m.CommentList) {
				TextView tv = new TextView(mAct);
				tv.setTypeface(AppCommon.getInstance().tfNotoSansHans);
				tv.setTextSize(13);
				tv.setText(commentText(c));
				h.llCommentBox.addView(tv);
			}
		}
		// The detail screen, or a post with no comments, leaves the box empty, and it is then
		// hidden with GONE.
		h.llCommentBox.setVisibility(h.llCommentBox.getChildCount() == 0 ? View.GONE : View.VISIBLE);
		return view;
	}

	private class HoldView {
		private ImageView ivUserIcon;
		private TextView tvUserName;
		private TextView tvTime;
		private TextView tvDelete;
		private TextView tvContent;
		private GridLayout glImages;
		private ImageView ivPraise;
		private TextView tvPraiseNum;
		private TextView tvCommentNum;
		private LinearLayout llCommentBox;
	}
}
