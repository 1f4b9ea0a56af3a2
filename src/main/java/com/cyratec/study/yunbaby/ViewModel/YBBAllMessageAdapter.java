/*
 * Binds a list of YBBAllMessageModel entries to list_all_message_item rows for a ListView. getView
 * inflates a row only when the ListView hands over no recycled view, keeps the row's four child
 * views in a HoldView stored as the view's tag, and then refills them from the item at that
 * position on every call. The adapter holds the caller's list object itself, so changes the caller
 * makes to that list appear after notifyDataSetChanged.
 */
package com.cyratec.study.yunbaby.ViewModel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratec.study.yunbaby.AppCommon;
import com.cyratec.study.yunbaby.Model.YBBAllMessageModel;
import com.cyratec.study.yunbaby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per message: title, content and time, with a red dot while IsRead is "1" (unread).
 */
public class YBBAllMessageAdapter extends BaseAdapter {
	private Activity mAct;
	private List<YBBAllMessageModel> mlList = new ArrayList<>();
	public YBBAllMessageAdapter (Activity mAct, ArrayList<YBBAllMessageModel> mlList) {
		this.mAct = mAct;
		this.mlList = mlList;
	}
	@Override
	public int getCount() {
		return mlList.size();
	}

	@Override
	public YBBAllMessageModel getItem(int position) {
		return mlList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when entries before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		YBBAllMessageModel mModel = getItem(position);
		View view;
		// Fonts are set only when a row is inflated because a recycled row keeps them; the texts
		// and the dot are set on every call because a recycled row still shows its previous item.
		if (convertView == null) {
			holdView = new HoldView();
			view = View.inflate(mAct, R.layout.list_all_message_item, null);
			holdView.tvTitle   = (TextView) view.findViewById(R.id.tv_message_title);
			holdView.tvContent = (TextView) view.findViewById(R.id.tv_message_content);
			holdView.tvTime    = (TextView) view.findViewById(R.id.tv_message_date);
			holdView.vRedDot   = view.findViewById(R.id.v_red_dot);
			holdView.tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
			holdView.tvContent.setTypeface(AppCommon.getInstance().tfNotoSansHans);
			holdView.tvTime.setTypeface(AppCommon.getInstance().tfNotoSansHans);
			view.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
			view = convertView;
		}
		holdView.tvTitle.setText(mModel.Title);
		holdView.tvContent.setText(mModel.content);
		holdView.tvTime.setText(mModel.Time);
		// Any IsRead value other than "1", null included, hides the dot with INVISIBLE, which
		// keeps its space so the texts line up on every row.
		holdView.vRedDot.setVisibility("1".equals(mModel.IsRead) ? View.VISIBLE : View.INVISIBLE);
		return view;
	}

	/**
	 * Per-row cache of child views, so findViewById runs once per inflated row instead of on every
	 * bind.
	 */
	private class HoldView {
		private TextView tvTitle;
		private TextView tvContent;
		private TextView tvTime;
		private View vRedDot;
	}
}
