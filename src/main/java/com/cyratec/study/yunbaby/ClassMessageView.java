/*
 * Shows a class's messages in a pull-to-refresh list. Pages come from APIManager and are appended
 * to mLSList, which the adapter draws. A pull-down, or a call to firstLoadData, reloads from page
 * 1; a pull-up, or the list coming to rest at its last row, asks for the next page. The mPending
 * token lets a reload replace an unanswered request and blocks a second load-more while one is
 * waiting. A one-pixel header measures the scroll distance, which each scroll event reports to the
 * owning ClassDetailActivity, and tapping a row marks it read.
 */
package com.cyratec.study.yunbaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyratec.study.yunbaby.Model.YBBClassMessageModel;
import com.cyratec.study.yunbaby.Model.YBBClassMessageResult;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.cyratec.study.yunbaby.ViewModel.YBBClassMessageAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ClassMessageView implements AdapterView.OnItemClickListener
{
    private ClassDetailActivity mAct;
    private View mView;
    private PullToRefreshListView lList;
    private YBBClassMessageAdapter lAdapter;
    private ArrayList<YBBClassMessageModel> mLSList = new ArrayList<YBBClassMessageModel>();//数据
    /**
     * The last page the list holds. It is raised only when a page arrives, so a failed request
     * leaves it as it was.
     */
    private int mCurPage = 0;// 当前已加载到第几页
    /**
     * Holds the identity of the newest request. Each callback compares its own token with it, and
     * null means nothing is waiting.
     */
    private Object mPending;// 未返回的请求
    private View placeHolderView;
    private String classId;
    private String childId;
    
    public ClassMessageView(ClassDetailActivity act, String classId, String childId)
    {
        mAct = act;
        this.classId = classId;
        this.childId = childId;
        
        mView = View.inflate(mAct, R.layout.sample_class_message_view, null);
        initView(); 
    }
    
    public View getView()
    {
        return mView;
    }
    
    private void initView()
    {
        lList = (PullToRefreshListView)mView.findViewById(R.id.id_lv_test);
        lAdapter = new YBBClassMessageAdapter(mAct, mLSList);
        // BOTH turns on both gestures: pulling down reloads page 1 and pulling up fetches the next
        // page, through orfListener2.
        lList.setMode(PullToRefreshBase.Mode.BOTH);
        
        lList.setAdapter(lAdapter);
        lList.setOnRefreshListener(orfListener2());
        lList.getRefreshableView().setDivider(null);//不要分隔线
        lList.setOnItemClickListener(this);
        
        lList.setOnScrollListener(new AbsListView.OnScrollListener(){
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                //滑动到最后一项时，标记已到底部
                if(firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0){
                    // For example, first row 10 with 5 rows visible and 15 in total gives 10 + 5 =
                    // 15, so the last row is on screen. The flag waits for scrolling to stop
                    // rather than loading during a fling.
                    isLastRow = true;
                }
                
                // Sent on every scroll callback, so the activity always has the current distance
                // measured from the header.
                mAct.onScroll(getScrollY());
            }
            
            boolean isLastRow = false;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) 
            {
                // Loads only once scrolling is at rest after the last row was seen. The flag is
                // then cleared, so another page needs another scroll to the bottom.
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    ClassMessageView.this.refresh(false);
                    isLastRow = false;
                }             
            }
    
        });
        
        listViewAddHeader();

    }
    
    
    public void firstLoadData()
    {
        // The constructor does not call this, so the list stays empty until the owner does.
        refresh(true);
    }
    
    public ArrayList<YBBClassMessageModel> removeDuplicate(List<YBBClassMessageModel> list)   
    {
         // Equality comes from the model's equals and hashCode. The returned list follows HashSet
         // iteration order, not the input order.
         HashSet<YBBClassMessageModel> h  =   new  HashSet<YBBClassMessageModel>(list);
         return  new ArrayList<YBBClassMessageModel>(h);
    }
    
    /*
     * 刷新
     * 如果isRefresh为true，则从第一页重新加载；否则加载下一页并追加到列表。
     */
    public void refresh(final boolean isRefresh)
    {
        // 加载更多时等待未返回的请求；刷新则取代它，被取代的请求的返回被丢弃
        if (!isRefresh && mPending != null) {
            // The pull-up indicator is still closed even though no request is sent.
            stoprefresh(lList);
            return;
        }
        final Object request = mPending = new Object();
        // With pages 1 and 2 loaded, mCurPage is 2 and a load-more asks for page 3; a reload
        // always asks for page 1.
        final int page = (isRefresh ? 1:mCurPage+1);
        
        APIManager.getInstance(mAct).fetchClassMessagess(page, classId, childId, "", new Response.Listener<YBBClassMessageResult>(){
            public void onResponse(YBBClassMessageResult r)
            {
                // A newer reload has replaced mPending, so this answer is stale and must not touch
                // the list or the page counter.
                if (request != mPending)
                    return;
                mPending = null;
                mCurPage = page;
                // Clearing only on reload keeps page 1 from stacking on old rows, while a
                // load-more appends after them.
                if (isRefresh)
                    mLSList.clear();

                mLSList.addAll(r.Message);
                
                // The adapter was built over mLSList, so it has to be told after each change to
                // the list.
                lAdapter.notifyDataSetChanged();
                stoprefresh(lList);
                
            }
             
        }, new Response.ErrorListener(){
           public void onErrorResponse(VolleyError e)
           {
               // Printed before the token check, so errors from stale requests are logged too.
               System.out.println(e);
               if (request != mPending)
                   return;
               // mCurPage is left as it was, so the next load-more asks for the same page again.
               mPending = null;
               stoprefresh(lList);
           }
        });
        
    }
    
    /*
     * 下拉刷新的更新方式
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> orfListener2()
    {
        return new PullToRefreshBase.OnRefreshListener2<ListView>(){

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                ClassMessageView.this.refresh(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                ClassMessageView.this.refresh(false);
            }
        
        };
    }
    
    
    protected void stoprefresh(final PullToRefreshBase<ListView> refreshView)
    {
        // Completion is posted 100 ms later instead of being called directly. The same call ends
        // both the pull-down and the pull-up indicators.
        refreshView.postDelayed(new Runnable(){

            @Override
            public void run()
            {
                refreshView.onRefreshComplete();
            }
        
        }, 100);
    }

    private void openSomeMessage(YBBClassMessageModel model)
    {
        Bundle bundle = new Bundle();
        bundle.putString("classId",  classId);
        bundle.putString("childId",  childId);
        // The bundle carries only the class and child ids, nothing from the tapped row.
        Intent intent = new Intent(mAct, YBBClassRankActivity.class);
        intent.putExtras(bundle);
        mAct.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        try {
            // Two is subtracted from the adapter position to index mLSList. Any exception in this
            // block, such as an out-of-range index, is caught and only printed.
            YBBClassMessageModel model = mLSList.get(position - 2);
            
            // The read report gets an empty callback, so the row below is updated locally without
            // waiting for the server.
            APIManager.readMessageAction(mAct, model.MessageId, new Runnable(){
                
                public void run()
                {

                }
            } );

            
            // Only the value "1" is switched to "2", and the adapter is told so the row redraws.
            if (model.IsRead.equals("1")) {//标记为已读
                model.IsRead = "2";
                lAdapter.notifyDataSetChanged();
            }
            openSomeMessage(model);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 为List增加一个Header，实际上是一个Layout，高度为1.
     * 用于通过它的位置计算列表的滚动距离
     */
    private void listViewAddHeader()
    {
        placeHolderView = new LinearLayout(mAct); 
        // Width fills the list and height is 1 dp converted to pixels. AbsListView.LayoutParams is
        // used because the view becomes a ListView row.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppCommon.convertDpToPixel(mAct, 1));
        placeHolderView.setLayoutParams(params);
        lList.getRefreshableView().addHeaderView(placeHolderView);
    }
    
    public int getScrollY()
    {
        // The header's top goes negative as the list scrolls up, so negating it gives the
        // distance: a top of -120 px reports 120.
        return -placeHolderView.getTop();
    }
    
}
