/*
 * Holds one page of shop coupons and the total, a string that starts at "0".
 */
package com.cyratec.study.yunbaby.Model;

import java.util.List;

public class YBBShopItemResult {
    public List<YBBShopItemModel> CouponList;
    public String Total = "0";
}
