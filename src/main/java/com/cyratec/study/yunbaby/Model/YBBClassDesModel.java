/*
 * Holds a description as HTML text plus a web link; NotifyDesView renders SubCategoryContent.
 */
package com.cyratec.study.yunbaby.Model;

public class YBBClassDesModel {
    public String SubCategoryContent;
    public String WebUrl;
}
