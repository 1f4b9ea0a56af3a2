/*
 * Fills rows for pushed game notifications: a numbered heading, the game title, its star count,
 * its image, and indicators toggled by the model's IsRead and SourceType strings. Rows are
 * inflated once with their views cached in a HoldView tag. Because views are recycled, every
 * toggle sets its visibility in both branches so no state carries over from a previous row.
 */
package com.cyratec.study.yunbaby.ViewModel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratec.study.yunbaby.AppCommon;
import com.cyratec.study.yunbaby.Model.YBBClassGameModel;
import com.cyratec.study.yunbaby.R;

import java.util.ArrayList;
import java.util.List;

public class YBBNotifyGameAdapter extends BaseAdapter {
	private Activity mAct;
	private float density = 0;
	private int screenWidth = 0;
	private List<YBBClassGameModel> mlList = new ArrayList<>();  
	public YBBNotifyGameAdapter (Activity mAct, List<YBBClassGameModel> mlList) {
		this.mAct = mAct;
		this.mlList = mlList;
	}
	@Override
	public int getCount() {
		return mlList.size();
	}
	
	@Override
	public YBBClassGameModel getItem(int position) {
		return mlList.get(position);  
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		YBBClassGameModel mModel = getItem(position);
		View view;
		if (convertView == null) {
			holdView = new HoldView();
			view = View.inflate(mAct, R.layout.list_notify_game_class, null);
			holdView.contentTv   = (TextView) view.findViewById(R.id.tv_title);
			holdView.gameIcon    = (ImageView) view.findViewById(R.id.iv_game_icon);
			holdView.startIcon   = (ImageView) view.findViewById(R.id.iv_start_icon);
			holdView.gameNewIcon = (ImageView) view.findViewById(R.id.iv_game_new_tag);
			holdView.startNumTv  = (TextView) view.findViewById(R.id.tv_start);
			holdView.tvGameIndex = (TextView) view.findViewById(R.id.tv_game_index);
			holdView.youdaoBox   = (RelativeLayout) view.findViewById(R.id.rl_youdao_box);
			view.setTag(holdView);
	    }else {
	    	holdView = (HoldView) convertView.getTag();
	    	view = convertView;
	    }
		// The heading is a fixed prefix plus a 1-based number, so position 0 shows the prefix
		// followed by 1.
		holdView.tvGameIndex.setText("游戏推送" + (position + 1));
		holdView.contentTv.setText(mModel.GameTitle);
		holdView.startNumTv.setText(mModel.GameStart + "");
		
		// IsRead equal to "1" shows the new tag and hides the star icon and count; any other value
		// hides the tag and shows a full star with the count. INVISIBLE rather than GONE keeps the
		// hidden views' space so the row layout doesn't shift.
		if (mModel.IsRead.equals("1")) {
			holdView.startIcon.setImageResource(R.mipmap.ybb_rank_start_empty);
			holdView.gameNewIcon.setVisibility(View.VISIBLE);
			holdView.startIcon.setVisibility(View.INVISIBLE);
			holdView.startNumTv.setVisibility(View.INVISIBLE);
		}else {
			holdView.gameNewIcon.setVisibility(View.INVISIBLE);
			holdView.startIcon.setImageResource(R.mipmap.ybb_rank_start_full);
			holdView.startIcon.setVisibility(View.VISIBLE);
			holdView.startNumTv.setVisibility(View.VISIBLE);
		}
		
		// SourceType "0" hides youdaoBox and every other value shows it; both IsRead and
		// SourceType must be non-null.
		if (mModel.SourceType.equals("0")) {
			holdView.youdaoBox.setVisibility(View.INVISIBLE);
		}else {
			holdView.youdaoBox.setVisibility(View.VISIBLE);
		} 
		// Game images use the general options rather than the user-icon options the child and rank
		// rows use.
		AppCommon.getInstance().imageLoader.displayImage(mModel.ImgUrl, holdView.gameIcon, AppCommon.getInstance().options);	
		return view;
	}
	
	private class HoldView {
		private TextView contentTv;
		private TextView startNumTv;
		private TextView tvGameIndex;
		private ImageView gameIcon;
		private ImageView startIcon;
		private ImageView gameNewIcon;
		private RelativeLayout youdaoBox;
	}
}
