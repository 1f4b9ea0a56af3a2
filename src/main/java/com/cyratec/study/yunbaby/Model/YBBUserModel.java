package com.cyratec.study.yunbaby.Model;

/** getUserInfo UserInfo. */
public class YBBUserModel {
    public String UserId;
    public String UserName;
    public String Relation; // role, e.g. 妈妈
    public String UserIcon;
}
