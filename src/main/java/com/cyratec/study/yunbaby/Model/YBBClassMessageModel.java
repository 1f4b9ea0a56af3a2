/*
 * Holds one class message as strings: its id, title, body, time and read flag.
 */
package com.cyratec.study.yunbaby.Model;

public class YBBClassMessageModel {
    public String MessageId;
    public String Title;
    public String Content;
    public String Time;
    public String IsRead; // "1" = unread, "2" = read
}
