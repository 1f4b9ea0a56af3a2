package com.cyratec.study.yunbaby.Model;

/** A user who liked a share. */
public class YBBPraiseModel {
    public String UserId;
    public String UserName;
    public String UserIcon;
    public String Time;
}
