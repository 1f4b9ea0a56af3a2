/*
 * Plain holder of one shop coupon item with all-String fields; implementing Serializable lets it
 * be stored as a Serializable extra in a Bundle.
 */
package com.cyratec.study.yunbaby.Model;

import java.io.Serializable;

public class YBBShopItemModel implements Serializable {

    public String CouponId;
    public String Title;
    public String Img;
    public String StarNum;
    public String Money;
    public String StartTime;
    public String EndTime;
    public String Content;
    public String Url;
    public String IsChange; //是否兑换
}
