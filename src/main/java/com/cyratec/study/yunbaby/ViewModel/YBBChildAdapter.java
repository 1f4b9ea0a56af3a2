/*
 * Binds a list of child models to rows, inflating each row once and caching its title text and
 * round icon in a HoldView tag so recycled rows skip the view lookups. Every position but the last
 * shows the model's nickname and icon URL. The last position is always drawn as a fixed add entry,
 * so the list's final element is never shown as a child.
 */
package com.cyratec.study.yunbaby.ViewModel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratec.study.yunbaby.AppCommon;
import com.cyratec.study.yunbaby.Model.YBBChildModel;
import com.cyratec.study.yunbaby.R;
import com.cyratec.study.yunbaby.View.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class YBBChildAdapter extends BaseAdapter {
	private Activity mAct;
	private float density = 0;
	private int screenWidth = 0;
	private List<YBBChildModel> mlList = new ArrayList<>();  
	/**
	 * Keeps the caller's list itself, so changes the caller makes to it appear after
	 * notifyDataSetChanged.
	 */
	public YBBChildAdapter (Activity mAct, List<YBBChildModel> mlList) {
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
	    }else {
	    	holdView = (HoldView) convertView.getTag();
	    	view = convertView;
	    }
		// The final element becomes the add entry whatever it holds; with a one-element list the
		// only row is the add entry.
		if (position == mlList.size() - 1) {
			holdView.contentTv.setText("添加宝贝");				// 加载界面 
			// Binding the recycled view to an empty URI first replaces any image load still
			// pending from when it showed a child, so that load can't later paint over the add
			// icon.
			AppCommon.getInstance().imageLoader.displayImage("", holdView.userIcon, AppCommon.getInstance().userIconOptions);
			holdView.userIcon.setImageResource(R.mipmap.ybb_setting_add_child);
			// 设置添加宝贝样式
			RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holdView.userIcon.getLayoutParams();
			// The add icon is 50dp square with a 35px top margin, against 62dp and 30px for
			// children; both branches set all three values because a recycled view keeps whichever
			// size it last had.
			linearParams.width  = AppCommon.convertDpToPixel(mAct, 50);
			linearParams.height = AppCommon.convertDpToPixel(mAct, 50);
			linearParams.topMargin = 35;
			holdView.userIcon.setLayoutParams(linearParams);
		} else {
			holdView.contentTv.setText(mModel.ChildNickName);	// 加载界面	
			AppCommon.getInstance().imageLoader.displayImage(mModel.ChildIcon, holdView.userIcon, AppCommon.getInstance().userIconOptions);	
			// 图片大小
			RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holdView.userIcon.getLayoutParams();
			linearParams.width  = AppCommon.convertDpToPixel(mAct, 62);
			linearParams.height = AppCommon.convertDpToPixel(mAct, 62);
			linearParams.topMargin = 30;
			holdView.userIcon.setLayoutParams(linearParams);
		}
		holdView.contentTv.setTypeface(AppCommon.getInstance().tfNotoSansHans);
		return view;
	}
	
	private class HoldView {
		private RoundImageView userIcon;		
		private TextView contentTv;
	}
}
