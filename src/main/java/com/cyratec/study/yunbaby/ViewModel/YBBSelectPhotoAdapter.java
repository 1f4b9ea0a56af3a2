/*
 * Fills the photo picker grid with one cell per local file path. Each bind loads the path's image
 * and shows the tick on or off depending on whether the path is in the selected list. Both lists
 * are the caller's own, so toggling a selection there and calling notifyDataSetChanged redraws the
 * ticks.
 */
package com.cyratec.study.yunbaby.ViewModel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyratec.study.yunbaby.AppCommon;
import com.cyratec.study.yunbaby.R;

import java.util.List;

/** Picture cells of YBBSelectPhotoActivity; a tick marks the paths in the selected list. */
public class YBBSelectPhotoAdapter extends BaseAdapter {
    private Activity mAct;
    private List<String> mlList;
    /**
     * Read at bind time with contains, which compares by String equality, so a selection counts
     * only if the path matches exactly.
     */
    private List<String> mSelected;

    public YBBSelectPhotoAdapter(Activity mAct, List<String> mlList, List<String> mSelected) {
        this.mAct = mAct;
        this.mlList = mlList;
        this.mSelected = mSelected;
    }

    @Override
    public int getCount() {
        return mlList.size();
    }

    @Override
    public String getItem(int position) {
        return mlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no view holder here: both child views are looked up on every bind.
        View view = convertView != null ? convertView : View.inflate(mAct, R.layout.list_select_photo_item, null);
        String path = getItem(position);
        AppCommon.getInstance().imageLoader.displayImage("file://" + path, (ImageView) view.findViewById(R.id.iv_photo), AppCommon.getInstance().options);
        ((ImageView) view.findViewById(R.id.iv_check)).setImageResource(mSelected.contains(path) ? R.mipmap.ybb_acc_check_on : R.mipmap.ybb_acc_check_off);
        return view;
    }
}
