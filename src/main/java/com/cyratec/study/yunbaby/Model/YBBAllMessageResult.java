/*
 * Holds one page of messages and the total count, kept as a string that starts at "0".
 */
package com.cyratec.study.yunbaby.Model;

import java.util.List;

public class YBBAllMessageResult {
    public List<YBBAllMessageModel> MessageList;
    public String Total = "0";
}
