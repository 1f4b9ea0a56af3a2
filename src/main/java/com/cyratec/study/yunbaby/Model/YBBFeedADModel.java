/*
 * Plain holder of one feed advertisement record; all eight fields are public Strings, with no
 * methods.
 */
package com.cyratec.study.yunbaby.Model;

public class YBBFeedADModel {

    public String FeedId; //编号
    public String Propelling; //是否投放
    public String FeedTitle;
    public String FeedImageUrl;
    public String FeedClickUrl;
    public String Time;
    public String NewUrl;
    public String ViewNum;
}
