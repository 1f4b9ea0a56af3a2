/*
 * Shows shop items, one inflated row per item with its title, cover image, star count and price
 * views cached in a HoldView tag so recycled rows are only rebound. The adapter keeps the caller's
 * list, so changes to it appear after notifyDataSetChanged.
 */
package com.cyratec.study.yunbaby.ViewModel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratec.study.yunbaby.AppCommon;
import com.cyratec.study.yunbaby.Model.YBBShopItemModel;
import com.cyratec.study.yunbaby.R;

import java.util.ArrayList;
import java.util.List;

public class YBBShopAdapter extends BaseAdapter {
	private Activity mAct;
	private float density = 0;
	private int screenWidth = 0;
	private List<YBBShopItemModel> mlList = new ArrayList<>();  
	public YBBShopAdapter (Activity mAct, List<YBBShopItemModel> mlList) {
		this.mAct = mAct;
		this.mlList = mlList;
	}
	@Override
	public int getCount() {
		return mlList.size();
	}
	
	@Override
	public YBBShopItemModel getItem(int position) {
		return mlList.get(position);  
	}
	
	/**
	 * Ids are simply positions, so they don't stay with an item when items move.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		YBBShopItemModel mModel = getItem(position);
		View view;
		if (convertView == null) {
			holdView = new HoldView();
			view = View.inflate(mAct, R.layout.list_shop_item_class, null);
			holdView.tvTitle     = (TextView) view.findViewById(R.id.tv_title);
			holdView.ivItemCover = (ImageView) view.findViewById(R.id.iv_item_cover);
			holdView.tvStartNum  = (TextView) view.findViewById(R.id.tv_start);
			holdView.tvPrice     = (TextView) view.findViewById(R.id.tv_price);
			view.setTag(holdView);
	    }else {
	    	holdView = (HoldView) convertView.getTag();
	    	view = convertView;
	    }
		// The price sits between a fixed prefix and a fixed currency suffix; a Money of 30 gives
		// the prefix, a space, then 30 and the suffix.
		holdView.tvPrice.setText("原价 " + mModel.Money + "元");
		holdView.tvTitle.setText(mModel.Title);
		// Covers load asynchronously through the shared image loader using its general options.
		AppCommon.getInstance().imageLoader.displayImage(mModel.Img, holdView.ivItemCover, AppCommon.getInstance().options);	
		holdView.tvStartNum.setText(mModel.StarNum);
		return view;
	}
	
	private class HoldView {
		private TextView tvTitle;
		private TextView tvStartNum;
		private TextView tvPrice;
		private ImageView ivItemCover;
	}
}
