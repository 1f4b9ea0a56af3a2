/*
 * Holds one page of class messages and the total, a string that starts at "0".
 */
package com.cyratec.study.yunbaby.Model;

import java.util.List;

public class YBBClassMessageResult {
    public List<YBBClassMessageModel> Message;
    public String Total = "0";
}
