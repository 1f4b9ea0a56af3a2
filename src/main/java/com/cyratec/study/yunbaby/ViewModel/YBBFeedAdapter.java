/*
 * Supplies a ListView with feed rows of two kinds from one list of Objects: YBBFeedADModel entries
 * and article entries. getItemViewType sorts each position into a kind, and getView uses that kind
 * both to pick the layout to inflate and to pick the branch that casts and binds the item. Because
 * the ListView only recycles views within a type, a cached HoldView always belongs to the right
 * layout. Images are loaded asynchronously through the shared image loader in AppCommon.
 */
package com.cyratec.study.yunbaby.ViewModel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratec.study.yunbaby.AppCommon;
import com.cyratec.study.yunbaby.Model.YBBFeedADModel;
import com.cyratec.study.yunbaby.Model.YBBFeedItemModel;
import com.cyratec.study.yunbaby.R;

import java.util.List;

/**
 * News feed rows: a wide picture for an ad (YBBFeedADModel), a picture with title, time and read
 * count for an article (YBBFeedItemModel).
 */
public class YBBFeedAdapter extends BaseAdapter {
	private Activity mAct;
	private List<Object> mlList;

	public YBBFeedAdapter(Activity mAct, List<Object> mlList) {
		this.mAct = mAct;
		this.mlList = mlList;
	}

	@Override
	public int getCount() {
		return mlList.size();
	}

	@Override
	public Object getItem(int position) {
		return mlList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is an ad. Every other object is type 1 and is later cast to YBBFeedItemModel, so
		// the list must hold only these two classes or the cast fails.
		return getItem(position) instanceof YBBFeedADModel ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		// Reusing getItemViewType keeps the layout choice and the binding branch consistent for
		// the same position.
		boolean isAd = getItemViewType(position) == 0;
		View view;
		if (convertView == null) {
			holdView = new HoldView();
			// The layout is chosen once, at inflation; afterwards the view type guarantees a
			// recycled view came from the same layout.
			view = View.inflate(mAct, isAd ? R.layout.list_feed_ad_item : R.layout.list_feed_item, null);
			holdView.ivCover = (ImageView) view.findViewById(R.id.iv_feed_img);
			holdView.tvTitle = (TextView) view.findViewById(R.id.tv_feed_title);
			holdView.tvTime = (TextView) view.findViewById(R.id.tv_feed_time);
			// All four lookups run for both layouts, but tvTime and tvViewNum are only written in
			// the article branch below.
			holdView.tvViewNum = (TextView) view.findViewById(R.id.tv_feed_view_num);
			holdView.tvTitle.setTypeface(AppCommon.getInstance().tfNotoSansHans);
			view.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
			view = convertView;
		}
		if (isAd) {
			YBBFeedADModel mModel = (YBBFeedADModel) getItem(position);
			holdView.tvTitle.setText(mModel.FeedTitle);
			// The image loader replaces whatever image a recycled ImageView showed with the image
			// at this item's URL.
			AppCommon.getInstance().imageLoader.displayImage(mModel.FeedImageUrl, holdView.ivCover, AppCommon.getInstance().options);
		} else {
			YBBFeedItemModel mModel = (YBBFeedItemModel) getItem(position);
			holdView.tvTitle.setText(mModel.FeedTitle);
			holdView.tvTime.setText(mModel.Time);
			// ViewNum is concatenated as is, so a value of "12" shows as "12 阅读".
			holdView.tvViewNum.setText(mModel.ViewNum + " 阅读");
			AppCommon.getInstance().imageLoader.displayImage(mModel.FeedImageUrl, holdView.ivCover, AppCommon.getInstance().options);
		}
		return view;
	}

	private class HoldView {
		private ImageView ivCover;
		private TextView tvTitle;
		private TextView tvTime;
		private TextView tvViewNum;
	}
}
