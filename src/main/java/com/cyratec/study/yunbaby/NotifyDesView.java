/*
 * Creates a transparent WebView and starts the description request in the constructor. When the
 * request answers, the HTML in SubCategoryContent is loaded into that view. The caller places
 * getView() in its layout, possibly before the content has arrived.
 */
package com.cyratec.study.yunbaby;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyratec.study.yunbaby.Model.YBBClassDesModel;
import com.cyratec.study.yunbaby.ViewModel.APIManager;

/**
 * The course-study description of one notice, shown as HTML in a WebView.
 */
public class NotifyDesView {
    public WebView mWebview;

    public NotifyDesView(YBBClassNotifyDesActivity act, String notifyId, String childId, String classId) {
        mWebview = new WebView(act);
        mWebview.setBackgroundColor(Color.TRANSPARENT);
        APIManager.getInstance(act).fetchNotifyDeses(notifyId, childId, classId, new Response.Listener<YBBClassDesModel>() {
            @Override
            public void onResponse(YBBClassDesModel model) {
                showContent(model.SubCategoryContent);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only prints the error; the WebView stays empty.
                System.out.println(volleyError);
            }
        });
    }

    public View getView() {
        return mWebview;
    }

    private void showContent(String html) {
        // With a null base URL, relative links and images in the HTML have no base to resolve
        // against.
        mWebview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
