/*
 * Holds one page of likes and the total, a string that starts at "0".
 */
package com.cyratec.study.yunbaby.Model;

import java.util.List;

public class YBBPraiseResult {
    public List<YBBPraiseModel> PraiseList;
    public String Total = "0";
}
