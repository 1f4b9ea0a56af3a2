/*
 * Custom RelativeLayout that lays out a class's tokens in a wrapping flexbox RecyclerView and
 * treats a touch release anywhere on that list as a request to open the class menu. The
 * constructor inflates ybb_tag_view and binds its views; updateTags must follow before the list
 * has an adapter or touch handling. On release nothing happens when IsEnd is "2"; otherwise
 * YBBClassMenuActivity opens when IsJoin is "1", and a toast shows for any other IsJoin.
 */
package com.cyratec.study.yunbaby.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratec.study.yunbaby.Model.YBBClass;
import com.cyratec.study.yunbaby.Model.YBBTokenModel;
import com.cyratec.study.yunbaby.R;
import com.cyratec.study.yunbaby.Utils;
import com.cyratec.study.yunbaby.ViewModel.YBBSelectTokenAdapter;
import com.cyratec.study.yunbaby.YBBClassMenuActivity;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;

public class YBBTagView extends RelativeLayout {
    @BindView(R.id.gv_list_view)
    RecyclerView gvListView;

    @BindView(R.id.rl_list_box)
    RelativeLayout rlListBox;

    private ArrayList<YBBTokenModel> mList;
    private YBBTokenModel mSelectedModel;
    private Activity mAct;
    private boolean mInClassCell = false;
    private YBBClass mClassModel;

    private YBBSelectTokenAdapter lAdapter;

    public YBBTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Stores the model, selection, activity and flag, then rebuilds the list; calling it again
     * replaces the layout manager, adapter and touch listener.
     */
    public void updateTags(YBBClass model, YBBTokenModel selectedModel, Activity act, boolean inClassCell){
            mList = model.TokenList;
            mSelectedModel = selectedModel;
            mAct = act;
            mInClassCell = inClassCell;
            mClassModel = model;

            updateUI();

    }

    private void init(){
        inflate(getContext(), R.layout.ybb_tag_view, this);

        // Binding right after inflate fills gvListView and rlListBox from the inflated children.
        ButterKnife.bind(this);

    }

    private void updateUI(){


        // Items flow in rows that wrap onto new lines; vertical scrolling is turned off so the
        // list does not scroll on its own.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mAct,FlexDirection.ROW,FlexWrap.WRAP){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        layoutManager.setAlignItems(AlignItems.STRETCH);
        gvListView.setLayoutManager(layoutManager);
        // The last argument is true only when the class's IsEnd equals "2"; the same check blocks
        // opening the class on release.
        lAdapter = new YBBSelectTokenAdapter(mAct, mList,
                mSelectedModel, mInClassCell, mClassModel.Class.IsEnd.equals("2") ? true : false);

        gvListView.setAdapter(lAdapter);

        gvListView.setFocusable(false);
        gvListView.setFocusableInTouchMode(false);

        // Only ACTION_UP acts; returning true marks every event as handled by this listener.
        gvListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (!mClassModel.Class.IsEnd.equals("2")) {
                            if (mClassModel.Class.IsJoin.equals("1")) {
                                openSomeClass(mClassModel.Class.ClassId, mClassModel.ChildId, mClassModel.Class.ClassName, mClassModel.TokenList);
                            } else {
                                Utils.showTextToast("请等待老师审核通过");
                            }
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        break;
                }
                return true;
            }
        });
    }


    /**
     * Packs the values under the keys classId, childId, title and tokens; the token list goes in
     * as a Serializable, so YBBTokenModel must be serializable for startActivity to succeed.
     */
    private void openSomeClass(String classId, String childId, String className, ArrayList<YBBTokenModel> modelList) {

        Bundle b = new Bundle();
        b.putString("classId", classId);
        b.putString("childId", childId);
        b.putString("title", className);
        b.putSerializable("tokens", modelList);

        Intent i = new Intent(mAct, YBBClassMenuActivity.class);
        i.putExtras(b);
        mAct.startActivity(i);
    }
}
