/*
 * Holds the class ranking list and the total, a string that starts at "0".
 */
package com.cyratec.study.yunbaby.Model;

import java.util.List;

public class YBBClassRankResult {
    public List<YBBClassRankModel> ScoreList;
    public String Total = "0";
}
