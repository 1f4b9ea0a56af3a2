/*
 * Lists class notifications in a pull-to-refresh list and pages them from APIManager with the same
 * request-token scheme as the message list. Unlike that list, it starts loading page 1 from its
 * own constructor. A footer tip appears once the loaded rows reach the server's total or a page
 * comes back empty. Tapping a row goes through openSomeNotify, which picks a screen by type. For
 * "1" it first fetches a web address and opens either a web view or the detail screen; otherwise
 * it opens the game screen unless a messageId was given. The opening flag keeps repeated taps from
 * starting more than one screen at a time.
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
import com.cyratec.study.yunbaby.Model.YBBClassDesModel;
import com.cyratec.study.yunbaby.Model.YBBClassNotifyModel;
import com.cyratec.study.yunbaby.Model.YBBClassNotifyResult;
import com.cyratec.study.yunbaby.View.YBBListFooter;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.cyratec.study.yunbaby.ViewModel.YBBClassNotifyAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ClassNotifyView implements AdapterView.OnItemClickListener
{
    private YBBBaseActivity mAct;
    private View mView;
    private PullToRefreshListView lList;
    private YBBClassNotifyAdapter lAdapter;
    private ArrayList<YBBClassNotifyModel> mLSList = new ArrayList<YBBClassNotifyModel>();//数据
    private int mCurPage = 0;// 当前已加载到第几页
    /**
     * Holds the identity of the newest request; null means none is waiting.
     */
    private Object mPending;// 未返回的请求
    private YBBListFooter mFooterView;
    private View placeHolderView;
    private String classId;
    private String childId;
    /**
     * Also passed on as "tokenId" in the bundle built by openSomeNotify.
     */
    private String OrgCourseId;
    private String type;//"1"时先获取网页地址
    private String messageId;

    //课程学习所需
    private String StageId;
    /**
     * StageId, CourseId and CcId are only forwarded to fetchClassNotify with each page request.
     */
    private String CourseId;
    private String CcId;
    
    public ClassNotifyView(YBBBaseActivity act, String classId, String childId, String OrgCourseId, String type, String messageId, String CourseId, String StageId, String CcId)
    {
        mAct = act;
        this.classId = classId;
        this.childId = childId;
        this.type = type;
        this.OrgCourseId = OrgCourseId;
        this.messageId = messageId;
        this.CourseId = CourseId;
        this.StageId = StageId;
        this.CcId = CcId;
        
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
        // type goes to the adapter as well as to openSomeNotify.
        lAdapter = new YBBClassNotifyAdapter(mAct, mLSList, type);
        
        lList.setMode(PullToRefreshBase.Mode.BOTH);
        lList.setAdapter(lAdapter);
        lList.setOnRefreshListener(orfListener2());
        lList.getRefreshableView().setDivider(null);//不要分隔线
        lList.setOnItemClickListener(this);
        
        //增加了一个FooterView，其中有一个TextView，不一定显示。
        mFooterView = new YBBListFooter(mAct);
        lList.getRefreshableView().addFooterView(mFooterView.getView());
        // Hidden at the start; refresh sets its visibility after each page arrives.
        mFooterView.mTipTextView.setVisibility(View.GONE);
        
        
        // Unlike the message and rank lists, this listener reports no scroll distance. It only
        // starts a load-more when scrolling stops at the last row.
        lList.setOnScrollListener(new AbsListView.OnScrollListener(){
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                //滑动到最后一项时，标记已到底部
                if(firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0){
                    isLastRow = true;
                }
            }
            
            boolean isLastRow = false;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) 
            {
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    ClassNotifyView.this.refresh(false);
                    isLastRow = false;
                }             
            }
    
        });
        
        listViewAddHeader();
        
        // Called here, so a request is already sent when the constructor returns. A later
        // firstLoadData simply replaces it as the pending request.
        firstLoadData();
    }
    
    
    
    public void firstLoadData()
    {
        refresh(true);
    }
    
    public ArrayList<YBBClassNotifyModel> removeDuplicate(List<YBBClassNotifyModel> list)   
    {
         HashSet<YBBClassNotifyModel> h  =   new  HashSet<YBBClassNotifyModel>(list);
         return  new ArrayList<YBBClassNotifyModel>(h);
    }
    
    /*
     * 刷新
     * 如果isRefresh为true，则从第一页重新加载；否则加载下一页并追加到列表。
     * 已取得全部Item或本页为空时，显示YBBListFooter中的提示
     */
    public void refresh(final boolean isRefresh)
    {
        // 加载更多时等待未返回的请求；刷新则取代它，被取代的请求的返回被丢弃
        if (!isRefresh && mPending != null) {
            stoprefresh(lList);
            return;
        }
        final Object request = mPending = new Object();
        // After pages 1 to 3 are loaded, mCurPage is 3 and a load-more asks for page 4; a reload
        // asks for page 1.
        final int page = (isRefresh ? 1:mCurPage+1);

        APIManager.getInstance(mAct).fetchClassNotify(page, messageId, classId, childId, OrgCourseId, type,
                StageId, CourseId, CcId, new Response.Listener<YBBClassNotifyResult>(){
            public void onResponse(YBBClassNotifyResult r)
            {
                // A newer reload has replaced mPending, so this stale answer is dropped before it
                // touches the list, the counter or the footer.
                if (request != mPending)
                    return;
                mPending = null;
                mCurPage = page;
                if (isRefresh)
                    mLSList.clear();

                // Appended after clearing on reload, so the footer check below sees the full
                // count.
                mLSList.addAll(r.List);
                
                // Total is a string, so the size is turned into text for the compare. Total "23"
                // with 23 rows loaded shows the tip, as does an empty page; 20 of 23 hides it.
                if (r.Total.equals(mLSList.size()+"") || r.List.size() == 0)
                    mFooterView.mTipTextView.setVisibility(View.VISIBLE);
                else
                    mFooterView.mTipTextView.setVisibility(View.GONE);
                
                lAdapter.notifyDataSetChanged();
                stoprefresh(lList);
                
            }
             
        }, new Response.ErrorListener(){
           public void onErrorResponse(VolleyError e)
           {
               System.out.println(e);
               // Stale errors are printed but otherwise ignored.
               if (request != mPending)
                   return;
               // The page counter is unchanged, so the next load-more retries the same page.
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
                ClassNotifyView.this.refresh(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                ClassNotifyView.this.refresh(false);
            }
        
        };
    }
    
    
    protected void stoprefresh(final PullToRefreshBase<ListView> refreshView)
    {
        // Posted 100 ms later; this ends whichever pull indicator is showing.
        refreshView.postDelayed(new Runnable(){

            @Override
            public void run()
            {
                refreshView.onRefreshComplete();
            }
        
        }, 100);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        try {
            // Two is subtracted from the adapter position to index mLSList. Exceptions, such as an
            // out-of-range index, are caught and printed.
            YBBClassNotifyModel model = mLSList.get(position - 2);
            
            openSomeNotify(model.NotifyId, model.NotifyTitle);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set while a screen is being opened. It is cleared on each way out: both web-address
     * outcomes, the error callback, the toast and the game screen.
     */
    boolean opening = false;
    private void openSomeNotify(String notifyId, String notifyName)
    {    
        // A tap while another open is in progress is ignored, including while the address request
        // for type "1" is unanswered.
        if (opening)
          return;
        
        opening = true;
        
       
        // One bundle serves both the detail and the game screens. The listener below captures it
        // for use after the response arrives.
        Bundle bundle = new Bundle();
        bundle.putString("childId",  childId);
        bundle.putString("classId",  classId);
        bundle.putString("notifyId",  notifyId);
        bundle.putString("notifyName",  notifyName);
        bundle.putString("tokenId",  OrgCourseId);
 
        
        if (type.equals("1")) {   //如果是网络架子
            APIManager.getInstance(mAct).fetchNotifyDeses(notifyId, childId, classId, new Response.Listener<YBBClassDesModel>(){
                
                @Override
                public void onResponse(YBBClassDesModel model)
                {
                    String webUrl = model.WebUrl;
                    
                    // A null or empty address falls through to the detail screen.
                    if (null != webUrl && !webUrl.equals("")) {//取得了网络架子地址
                        if (opening) {//防止多次点击
                            openSomeWeb(webUrl);
                            opening = false;
                        }
                        
                    } else {//没有取到网络地址
                        if (opening) {//防止多次点击
                            Intent intent = new Intent(mAct, YBBClassNotifyDesActivity.class);
                            intent.putExtras(bundle);
                            mAct.startActivity(intent);
                            opening = false;
                        }
                    }
                }
            }, new Response.ErrorListener(){
                public void onErrorResponse(VolleyError e)
                {
                    System.out.println(e);
                    // Clearing the flag lets the user tap again after a failed request; no screen
                    // is opened.
                    opening = false;
                }
             });
            
        } else {//不是网络架子
            // A non-empty messageId blocks the game screen and shows a toast instead.
            if (messageId != null && !messageId.equals("")) {//有messageId时不进入
                Utils.showTextToast("请从班级进入家庭游戏哦~");
                opening = false;
                return;
            }
            
            Intent intent = new Intent(mAct, YBBClassNotifyGameActivity.class);
            intent.putExtras(bundle);
            mAct.startActivity(intent);
            opening = false;
        } 
    }

    /*
     * 打开网页
     */
    private void openSomeWeb(String url)
    {
        Bundle bundle = new Bundle();
        // The page title is a fixed string, not the notification's name.
        bundle.putString("contentUrl", url); 
        bundle.putString("title",  "课程所学");
        
        Intent intent = new Intent(mAct, YBBWebviewActivity.class);
        intent.putExtras(bundle);
        mAct.startActivity(intent);

    }

    /*
     * 为List增加一个Header，实际上是一个Layout，高度为1.
     * 用于通过它的位置计算列表的滚动距离
     */
    private void listViewAddHeader()
    {
        placeHolderView = new LinearLayout(mAct); 
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppCommon.convertDpToPixel(mAct, 1));
        placeHolderView.setLayoutParams(params);
        lList.getRefreshableView().addHeaderView(placeHolderView);
    }
    
    public int getScrollY()
    {
        // Negates the header's top, so a top of -120 px reports 120.
        return -placeHolderView.getTop();
    }

    
}
