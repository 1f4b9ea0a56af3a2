/*
 * Drives a photo-upload grid that holds up to six photos plus a trailing add cell while there is
 * room. Row views are inflated once with their ImageView cached in a HoldView tag.
 */
package com.cyratec.study.yunbaby.ViewModel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyratec.study.yunbaby.AppCommon;
import com.cyratec.study.yunbaby.R;

import java.util.ArrayList;
import java.util.List;

public class YBBUploadPhotoAdapter extends BaseAdapter {
	private Activity mAct;
	private float density = 0;
	private int screenWidth = 0;
	private List<String> mlList = new ArrayList<>();
	public YBBUploadPhotoAdapter (Activity mAct, List<String> mlList) {
		this.mAct = mAct;
		this.mlList = mlList;
	}
	@Override
	public int getCount() {
		// Below six photos an extra add cell is appended: 3 photos give 4 cells with the add cell
		// at position 3, while 6 photos give just 6 cells.
		if (mlList.size() < 6) {
			return mlList.size() + 1;
		}
		return mlList.size();
	}
	
	@Override
	public String getItem(int position) {
		// The add cell has no backing photo, so it returns null.
		if (position == mlList.size()) {
			return null;
		}
		return mlList.get(position);  
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		View view;
		if (convertView == null) {
			holdView = new HoldView();
			view = View.inflate(mAct, R.layout.list_upload_item_class, null);
			holdView.iv_photo = (ImageView) view.findViewById(R.id.iv_upload_photo);
			view.setTag(holdView);
	    }else {
	    	holdView = (HoldView) convertView.getTag();
	    	view = convertView;
	    }
		// Photo cells take their URL from the shared mSelectPhotoUrl list, not mlList, so that
		// list must hold an entry for every photo position in the same order.
		if (position == mlList.size() && mlList.size() < 6) {
			AppCommon.getInstance().imageLoader.displayImage("", holdView.iv_photo, AppCommon.getInstance().options);
			holdView.iv_photo.setImageResource(R.mipmap.ybb_upload_one_photo);

		}else{
			String urlStr = AppCommon.getInstance().mSelectPhotoUrl.get(position);
			AppCommon.getInstance().imageLoader.displayImage(urlStr, holdView.iv_photo, AppCommon.getInstance().options);
		}

		return view;
	}
	
	private class HoldView {
		private ImageView iv_photo;
	}
}
