/*
 * Adapter over the list handed to it, kept by reference, so later edits show after
 * notifyDataSetChanged. Each bind asks the host activity, which must be a zxingCameraActivity,
 * whether the child is selected or already in the class. It resets background, text color and
 * alpha on every bind because cells are recycled.
 */
package com.cyratec.study.yunbaby.ViewModel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratec.study.yunbaby.AppCommon;
import com.cyratec.study.yunbaby.Model.YBBChildModel;
import com.cyratec.study.yunbaby.R;
import com.cyratec.study.yunbaby.View.RoundImageView;
import com.cyratec.study.yunbaby.zxingCameraActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Child picker cells for joining a class; the last entry is the "添加宝贝" (add child) cell. The
 * scanner's selected child is highlighted and children already in the class are dimmed.
 */
public class YBBAddChildAdapter extends BaseAdapter {
	private Activity mAct;
	/**
	 * The initializer's empty list is replaced by the constructor's list; the add-child entry must
	 * be last.
	 */
	private List<YBBChildModel> mlList = new ArrayList<>();
	public YBBAddChildAdapter (Activity mAct, ArrayList<YBBChildModel> mlList) {
		this.mAct = mAct;
		this.mlList = mlList;
	}
	@Override
	public int getCount() {
		return mlList.size();
	}

	@Override
	public YBBChildModel getItem(int position) {
		return mlList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new cell stores its views in a HoldView tag; a recycled cell reads them back.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		YBBChildModel mModel = getItem(position);
		View view;
		if (convertView == null) {
			holdView = new HoldView();
			view = View.inflate(mAct, R.layout.list_child_item_class, null);
			holdView.contentTv = (TextView) view.findViewById(R.id.tv_title);
			holdView.contentTv.setTypeface(AppCommon.getInstance().tfNotoSansHans);
			holdView.userIcon = (RoundImageView) view.findViewById(R.id.userIcon);
			view.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
			view = convertView;
		}
		holdView.contentTv.setText(mModel.ChildNickName);
		// The loader call comes first so a request left over from a recycled cell is replaced.
		AppCommon.getInstance().imageLoader.displayImage(mModel.ChildIcon, holdView.userIcon, AppCommon.getInstance().userIconOptions);
		boolean selected = false, inClass = false;
		// The last position is the add cell: its icon becomes the add image, and it is never
		// selected or dimmed.
		if (position == mlList.size() - 1) {
			holdView.userIcon.setImageResource(R.mipmap.ybb_setting_add_child);
		} else {
			selected = ((zxingCameraActivity) mAct).isSelected(mModel);
			inClass = ((zxingCameraActivity) mAct).isInThisClass(mModel);
		}
		// Resource 0 removes the background, so a recycled cell drops the previous child's
		// highlight.
		view.setBackgroundResource(selected ? R.drawable.ybb_select_class_cell_selected : 0);
		holdView.contentTv.setTextColor(mAct.getResources().getColor(selected ? R.color.tab_selected : R.color.news_cell_font_color));
		// 0.4 alpha dims children already in the class; all other cells return to full opacity.
		view.setAlpha(inClass ? 0.4f : 1f);
		return view;
	}

	private class HoldView {
		private RoundImageView userIcon;
		private TextView contentTv;
	}
}
