/*
 * Holds one class notice as strings: its id, title, time and read flag.
 */
package com.cyratec.study.yunbaby.Model;

public class YBBClassNotifyModel {
    public String NotifyId;
    public String NotifyTitle;
    public String Time;
    public String IsRead;
}
