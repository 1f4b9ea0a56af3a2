/*
 * Shows a class's notices in list_class_notify_item rows, each with a kind label, title, time and
 * an unread dot. The kind label comes from the adapter-wide type given at construction, so every
 * row in one adapter shows the same label. Rows are inflated only when none is recycled, and their
 * views are cached in a HoldView tag. Each bind then rewrites all four views from the item at that
 * position.
 */
package com.cyratec.study.yunbaby.ViewModel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratec.study.yunbaby.AppCommon;
import com.cyratec.study.yunbaby.Model.YBBClassNotifyModel;
import com.cyratec.study.yunbaby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Class notify rows: a kind label from type ("1" course study, otherwise home game), the title, the
 * time, and a red dot while IsRead is "1".
 */
public class YBBClassNotifyAdapter extends BaseAdapter {
	private Activity mAct;
	/**
	 * This value is the same for the whole list: the kind label depends on it, not on any field of
	 * the item.
	 */
	private String type;
	private List<YBBClassNotifyModel> mlList = new ArrayList<>();
	public YBBClassNotifyAdapter (Activity mAct, ArrayList<YBBClassNotifyModel> mlList, String type) {
		this.mAct = mAct;
		this.mlList = mlList;
		this.type = type;
	}
	@Override
	public int getCount() {
		return mlList.size();
	}

	@Override
	public YBBClassNotifyModel getItem(int position) {
		return mlList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		YBBClassNotifyModel mModel = getItem(position);
		View view;
		if (convertView == null) {
			holdView = new HoldView();
			view = View.inflate(mAct, R.layout.list_class_notify_item, null);
			holdView.tvKind  = (TextView) view.findViewById(R.id.tv_notify_kind);
			holdView.tvTitle = (TextView) view.findViewById(R.id.tv_title);
			holdView.tvTime  = (TextView) view.findViewById(R.id.tv_message_date);
			holdView.vRedDot = view.findViewById(R.id.v_red_dot);
			holdView.tvKind.setTypeface(AppCommon.getInstance().tfNotoSansHans);
			holdView.tvTitle.setTypeface(AppCommon.getInstance().tfNotoSansHans);
			holdView.tvTime.setTypeface(AppCommon.getInstance().tfNotoSansHans);
			view.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
			view = convertView;
		}
		// Any type other than "1", null included, gives the home-game label.
		holdView.tvKind.setText("1".equals(type) ? "课程所学" : "家庭游戏");
		holdView.tvTitle.setText(mModel.NotifyTitle);
		holdView.tvTime.setText(mModel.Time);
		// IsRead "1" shows the dot; any other value, null included, hides it but keeps its space.
		holdView.vRedDot.setVisibility("1".equals(mModel.IsRead) ? View.VISIBLE : View.INVISIBLE);
		return view;
	}

	/**
	 * Holds the row's views so that rebinding a recycled row needs no lookups.
	 */
	private class HoldView {
		private TextView tvKind;
		private TextView tvTitle;
		private TextView tvTime;
		private View vRedDot;
	}
}
