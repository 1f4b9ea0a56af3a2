/*
 * Shows a class ranking in a pull-to-refresh list. It loads pages of ScoreList from APIManager
 * into mLSList and appends them on load-more. The flow matches the message list: firstLoadData or
 * a pull-down reloads page 1, and a pull-up or coming to rest at the last row fetches the next
 * page. The mPending token drops answers from replaced requests. Every scroll event reports the
 * header-based scroll distance to the ClassDetailActivity, and row taps are accepted but do
 * nothing.
 */
package com.cyratec.study.yunbaby;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyratec.study.yunbaby.Model.YBBClassRankModel;
import com.cyratec.study.yunbaby.Model.YBBClassRankResult;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.cyratec.study.yunbaby.ViewModel.YBBClassRankAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ClassRankView implements AdapterView.OnItemClickListener
{
    private ClassDetailActivity mAct;
    private View mView;
    private PullToRefreshListView lList;
    private YBBClassRankAdapter lAdapter;
    private ArrayList<YBBClassRankModel> mLSList = new ArrayList<YBBClassRankModel>();//数据
    private int mCurPage = 0;// 当前已加载到第几页
    /**
     * Holds the identity of the newest request; null means none is waiting.
     */
    private Object mPending;// 未返回的请求
    private View placeHolderView;
    
    private String classId;
    private String childId;
    
    public ClassRankView(ClassDetailActivity act, String classId, String childId)
    {
        mAct = act;
        this.classId = classId;
        this.childId = childId;
        
        // Uses its own rank layout, but the list is still found by id_lv_test.
        mView = View.inflate(mAct, R.layout.sample_class_rank_view, null);
        initView(); 
    }
    
    public View getView()
    {
        return mView;
    }
    
    private void initView()
    {
        lList = (PullToRefreshListView)mView.findViewById(R.id.id_lv_test);
        lAdapter = new YBBClassRankAdapter(mAct, mLSList);
        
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
                    isLastRow = true;
                }
                
                // Reports the distance on every scroll callback, measured from the header through
                // getScrollY.
                mAct.onScroll(getScrollY());
            }
            
            boolean isLastRow = false;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) 
            {
                // Fetches the next page only once scrolling is at rest after the last row was
                // seen, then resets the flag.
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    ClassRankView.this.refresh(false);
                    isLastRow = false;
                }             
            }
    
        });
        

        listViewAddHeader();
        
    }
    
    
    public void firstLoadData()
    {
        // Must be called by the owner; the constructor sends no request.
        refresh(true);
    }
    
    public ArrayList<YBBClassRankModel> removeDuplicate(List<YBBClassRankModel> list)   
    {
         // The result follows HashSet order, with equality from the model's equals and hashCode.
         HashSet<YBBClassRankModel> h  =   new  HashSet<YBBClassRankModel>(list);
         return  new ArrayList<YBBClassRankModel>(h);
    }
    
    
    /*
     * 刷新
     * 如果isRefresh为true，则从第一页重新加载；否则加载下一页并追加到列表。
     */
    public void refresh(final boolean isRefresh)
    {
        // 加载更多时等待未返回的请求；刷新则取代它，被取代的请求的返回被丢弃
        if (!isRefresh && mPending != null) {
            // Closes the pull indicator even though no request is sent.
            stoprefresh(lList);
            return;
        }
        final Object request = mPending = new Object();
        // After page 4 is loaded, mCurPage is 4 and a load-more asks for page 5.
        final int page = (isRefresh ? 1:mCurPage+1);
        
        APIManager.getInstance(mAct).fetchClassRank(page, classId, childId, new Response.Listener<YBBClassRankResult>(){
            public void onResponse(YBBClassRankResult r)
            {
                // A newer reload has replaced this request, so its answer is dropped.
                if (request != mPending)
                    return;
                mPending = null;
                mCurPage = page;
                // Clearing only on reload makes page 1 replace the old rows, while later pages
                // append.
                if (isRefresh)
                    mLSList.clear();

                mLSList.addAll(r.ScoreList);
                lAdapter.notifyDataSetChanged();
                stoprefresh(lList);
                
            }
             
        }, new Response.ErrorListener(){
           public void onErrorResponse(VolleyError e)
           {
               System.out.println(e);
               if (request != mPending)
                   return;
               // mCurPage stays the same, so the next load-more retries the same page.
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
                ClassRankView.this.refresh(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                ClassRankView.this.refresh(false);
            }
        
        };
    }
    
    
    protected void stoprefresh(final PullToRefreshBase<ListView> refreshView)
    {
        // Posted 100 ms later, ending whichever pull indicator is showing.
        refreshView.postDelayed(new Runnable(){

            @Override
            public void run()
            {
                refreshView.onRefreshComplete();
            }
        
        }, 100);
    }


    /*
     * 为List增加一个Header，实际上是一个Layout，高度为1.
     * 用于通过它的位置计算列表的滚动距离
     */
    private void listViewAddHeader()
    {
        placeHolderView = new LinearLayout(mAct); 
        // A 1 dp full-width row, with AbsListView.LayoutParams because it is added as a ListView
        // header.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppCommon.convertDpToPixel(mAct, 1));
        placeHolderView.setLayoutParams(params);
        lList.getRefreshableView().addHeaderView(placeHolderView);
    }
    
    public int getScrollY()
    {
        // Negates the header's top: a top of -80 px reports 80.
        return -placeHolderView.getTop();
    }
    
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

    }

}
