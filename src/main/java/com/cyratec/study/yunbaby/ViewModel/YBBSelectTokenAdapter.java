/*
 * Backs a RecyclerView of class tokens that either marks the one matching a selected model, like a
 * picker, or, when built with inClassCell set, draws every token as a small tag in one shared
 * style. Each row view is created with this adapter as its click listener and tagged with its
 * bound position, and onClick forwards that position to the registered OnItemClickListener.
 */
package com.cyratec.study.yunbaby.ViewModel;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratec.study.yunbaby.AppCommon;
import com.cyratec.study.yunbaby.Model.YBBTokenModel;
import com.cyratec.study.yunbaby.R;

import java.util.ArrayList;
import java.util.List;

public class YBBSelectTokenAdapter extends RecyclerView.Adapter<YBBSelectTokenAdapter.ViewHolder> implements View.OnClickListener {
	private Activity mAct;
	/**
	 * Read only in class-cell mode, where it swaps every cell to the end style.
	 */
	private boolean isEnd         = false;
	private YBBTokenModel mSelectedModel;
	private List<YBBTokenModel> mlList = new ArrayList<>();  
	private OnItemClickListener mOnItemClickListener = null;	
	/**
	 * Set once in the constructor, so all rows of one adapter share a mode; that is why the margin
	 * and text-size changes made in class-cell mode never need undoing on recycled views.
	 */
	private boolean mInClassCell = false;
	
	public YBBSelectTokenAdapter (Activity mAct, List<YBBTokenModel> mlList, YBBTokenModel mSelectedModel, boolean inClassCell, boolean isEnd) {
		this.mAct = mAct;
		this.mlList = mlList;
		this.mSelectedModel = mSelectedModel;
		this.mInClassCell   = inClassCell;
		this.isEnd          = isEnd;
	}
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView  tvClassName;
        private RelativeLayout  rlbox;
        public ViewHolder(View view){
            super(view);
            tvClassName = (TextView) view.findViewById(R.id.tv_class_name);
            rlbox = (RelativeLayout) view.findViewById(R.id.rl_box);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
	
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_select_class_item, parent, false);
        ViewHolder mViewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
    	YBBTokenModel mModel = mlList.get(i);
    	
    	// Class-cell mode ignores the selection entirely: every token is drawn on the end
    	// background in the end colour when isEnd is set, otherwise in the selected style.
    	if (mInClassCell) {
    		if (isEnd) {
    			viewHolder.tvClassName.setTextColor(mAct.getResources().getColor(R.color.comment_line_color)); 
    			viewHolder.rlbox.setBackgroundResource(R.drawable.ybb_select_class_cell_end);
			}else {
				viewHolder.tvClassName.setTextColor(mAct.getResources().getColor(R.color.tab_selected)); 
    			viewHolder.rlbox.setBackgroundResource(R.drawable.ybb_select_class_cell_selected);
			}
    		viewHolder.tvClassName.setTypeface(AppCommon.getInstance().tfNotoSansHans);
    		RelativeLayout.LayoutParams  linearParams = (RelativeLayout.LayoutParams) viewHolder.tvClassName.getLayoutParams();
    		// Margins of 3dp on each side and 9sp text shrink the cell into a compact tag;
    		// convertDpToPixel turns the dp values into pixels for this device.
    		linearParams.rightMargin  = AppCommon.convertDpToPixel(mAct, 3);
    		linearParams.bottomMargin = AppCommon.convertDpToPixel(mAct, 3);
    		linearParams.topMargin    = AppCommon.convertDpToPixel(mAct, 3);
    		linearParams.leftMargin   = AppCommon.convertDpToPixel(mAct, 3);
    		viewHolder.tvClassName.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
    		viewHolder.tvClassName.setLayoutParams(linearParams);
    	} else if ((mSelectedModel != null) && mSelectedModel.OrgCourseId.equals(mModel.OrgCourseId)) {
    	    viewHolder.tvClassName.setTextColor(mAct.getResources().getColor(R.color.tab_selected)); 
    	    viewHolder.rlbox.setBackgroundResource(R.drawable.ybb_select_class_cell_selected);
		} else {
			viewHolder.tvClassName.setTextColor(mAct.getResources().getColor(R.color.news_cell_font_color));
		    viewHolder.rlbox.setBackgroundResource(R.drawable.ybb_select_class_cell_normal);
		}  
    	
        viewHolder.tvClassName.setText(mModel.TokenName);
        // Stores the bound position for onClick; the list must be rebound after it changes for the
        // tag to stay right.
        viewHolder.itemView.setTag(i); 
    }
    
	@Override
	public void onClick(View v) {
		if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v,(int)v.getTag());		
        }
	}
	
    @Override
    public int getItemCount() {
        return mlList.size();
    }	
}
