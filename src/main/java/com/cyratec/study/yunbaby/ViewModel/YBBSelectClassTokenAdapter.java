/*
 * Backs a RecyclerView of selectable class tokens, highlighting the row whose OrgCourseId matches
 * the model given at construction. The adapter is itself the click listener for every row view:
 * onCreateViewHolder attaches it, onBindViewHolder tags the view with its position, and onClick
 * reads that tag back and forwards it to the registered OnItemClickListener.
 */
package com.cyratec.study.yunbaby.ViewModel;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratec.study.yunbaby.Model.YBBTokenModel;
import com.cyratec.study.yunbaby.R;

import java.util.ArrayList;
import java.util.List;

public class YBBSelectClassTokenAdapter extends RecyclerView.Adapter<YBBSelectClassTokenAdapter.ViewHolder> implements View.OnClickListener {
	private Activity mAct;
	/**
	 * Fixed at construction; the adapter has no way to change it, so a new selection means
	 * building a new adapter.
	 */
	private YBBTokenModel mSelectedModel;
	private List<YBBTokenModel> mlList = new ArrayList<>();  
	private OnItemClickListener mOnItemClickListener = null;	
	
	public YBBSelectClassTokenAdapter (Activity mAct, List<YBBTokenModel> mlList, YBBTokenModel mSelectedModel) {
		this.mAct = mAct;
		this.mlList = mlList;
		this.mSelectedModel = mSelectedModel;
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
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
    	YBBTokenModel mModel = mlList.get(i);
    	
    	// Rows match by OrgCourseId rather than object identity, so a model from another list with
    	// the same id still counts as selected; with no selected model every row is normal.
    	if ((mSelectedModel != null) && mSelectedModel.OrgCourseId.equals(mModel.OrgCourseId)) {
    	    viewHolder.tvClassName.setTextColor(mAct.getResources().getColor(R.color.tab_selected)); 
    	    viewHolder.rlbox.setBackgroundResource(R.drawable.ybb_select_class_cell_selected);
		} else {
			viewHolder.tvClassName.setTextColor(mAct.getResources().getColor(R.color.news_cell_font_color));
		    viewHolder.rlbox.setBackgroundResource(R.drawable.ybb_select_class_cell_normal);
		}  
    	
        viewHolder.tvClassName.setText(mModel.TokenName);
        // The tag holds the position from the last bind, so after the list changes it must be
        // rebound before clicks report the right index.
        viewHolder.itemView.setTag(i); 
    }
    
	@Override
	public void onClick(View v) {
		// Clicks before a listener is set are dropped.
		if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v,(int)v.getTag());		
        }
	}
	
    @Override
    public int getItemCount() {
        return mlList.size();
    }	
}
