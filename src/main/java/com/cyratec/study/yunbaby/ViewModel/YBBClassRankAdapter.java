/*
 * Renders class ranking rows, each showing a child's nickname, icon and star count, plus a rank
 * badge and a star icon chosen from the model's string fields. Rows are inflated once and their
 * five views cached in a HoldView tag, so each getView call only rebinds data onto possibly
 * recycled views.
 */
package com.cyratec.study.yunbaby.ViewModel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratec.study.yunbaby.AppCommon;
import com.cyratec.study.yunbaby.Model.YBBClassRankModel;
import com.cyratec.study.yunbaby.R;
import com.cyratec.study.yunbaby.View.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class YBBClassRankAdapter extends BaseAdapter {
	private Activity mAct;
	private float density = 0;
	private int screenWidth = 0;
	private List<YBBClassRankModel> mlList = new ArrayList<>();  
	public YBBClassRankAdapter (Activity mAct, List<YBBClassRankModel> mlList) {
		this.mAct = mAct;
		this.mlList = mlList;
	}
	@Override
	public int getCount() {
		return mlList.size();
	}
	
	@Override
	public YBBClassRankModel getItem(int position) {
		return mlList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		YBBClassRankModel mModel = getItem(position);
		View view;
		if (convertView == null) {
			holdView = new HoldView();
			view = View.inflate(mAct, R.layout.list_rank_item_class, null);
			holdView.tvUserName  = (TextView) view.findViewById(R.id.tv_userName);
			holdView.rivUserIcon = (RoundImageView) view.findViewById(R.id.riv_userIcon);
			holdView.tvStart     = (TextView) view.findViewById(R.id.tv_start);	
			holdView.ivIndex     = (ImageView) view.findViewById(R.id.iv_index);
			holdView.ivStartIcon = (ImageView) view.findViewById(R.id.iv_start);
			view.setTag(holdView);
	    }else {
	    	holdView = (HoldView) convertView.getTag();
	    	view = convertView;
	    }
		
		// Zero stars or any position past the third gets the plain badge. Only the first three
		// positions look at Deep, mapping "1", "2" and "3" to the first, second and third badges;
		// for example position 1 with Deep "2" and five stars shows the second badge, while
		// position 4 with Deep "1" shows the plain one. ChildStartNum and Deep must be non-null,
		// since equals is called on them.
		if (mModel.ChildStartNum.equals("0") || position > 2) {
			holdView.ivIndex.setImageResource(R.mipmap.ybb_rank_normal);
		} else if (position < 3) {
			if (mModel.Deep.equals("1")) {
				holdView.ivIndex.setImageResource(R.mipmap.ybb_rank_first);
			} else if(mModel.Deep.equals("2")) {
				holdView.ivIndex.setImageResource(R.mipmap.ybb_rank_second);
			} else if(mModel.Deep.equals("3")){
				holdView.ivIndex.setImageResource(R.mipmap.ybb_rank_third);
			}
		}
		
		// Concatenating with an empty string turns the value into a String for setText.
		holdView.tvStart.setText("" + mModel.ChildStartNum);
		holdView.tvUserName.setText(mModel.ChildNickName);	// 加载界面	
		AppCommon.getInstance().imageLoader.displayImage(mModel.ChildIcon, holdView.rivUserIcon, AppCommon.getInstance().userIconOptions);	
		
		// Same "0" test as the badge: an empty star for no stars, a full star otherwise.
		if (mModel.ChildStartNum.equals("0")) {
			holdView.ivStartIcon.setImageResource(R.mipmap.ybb_rank_start_empty);
		}else {
			holdView.ivStartIcon.setImageResource(R.mipmap.ybb_rank_start_full);
		}
		
		return view;
	}
	
	private class HoldView {
		private TextView tvUserName;
		private TextView tvStart;
		private RoundImageView rivUserIcon;
		private ImageView ivIndex;
		private ImageView ivStartIcon;
	}
}
