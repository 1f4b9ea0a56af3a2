/*
 * Holds one help entry as a title string and its content text.
 */
package com.cyratec.study.yunbaby.Model;

public class YBBShopHelpItemModel {
    public String Title;
    public String Content;
}
