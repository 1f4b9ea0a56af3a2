/*
 * Holds one ranked child as strings: star count, medal depth, nickname and icon.
 */
package com.cyratec.study.yunbaby.Model;

public class YBBClassRankModel {
    public String ChildStartNum;
    public String Deep; // "1".."3" = medal
    public String ChildNickName;
    public String ChildIcon;
}
