/*
 * Holds one page of class notices and the total, a string that starts at "0".
 */
package com.cyratec.study.yunbaby.Model;

import java.util.List;

public class YBBClassNotifyResult {
    public List<YBBClassNotifyModel> List;
    public String Total = "0";
}
