package com.cyratec.study.yunbaby.Model;

/** News feed article, keys as in YBBFeedADModel. */
public class YBBFeedItemModel {
    public String FeedId;
    public String FeedTitle;
    public String FeedImageUrl;
    public String NewUrl;
    public String ViewNum;
    public String Time;
}
