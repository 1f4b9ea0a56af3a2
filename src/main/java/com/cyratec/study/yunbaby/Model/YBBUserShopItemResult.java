/*
 * Holds one page of the user's own coupons and the total, a string that starts at "0".
 */
package com.cyratec.study.yunbaby.Model;

import java.util.List;

public class YBBUserShopItemResult {
    public List<YBBShopItemModel> UserCouponList;
    public String Total = "0";
}
