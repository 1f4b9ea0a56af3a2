package com.cyratec.study.yunbaby.Model;

import java.util.ArrayList;

/** One class of one child, from getMyClass ClassList. */
public class YBBClass {
    public Info Class;
    public String ChildId;
    public ArrayList<YBBTokenModel> TokenList;

    public static class Info {
        public String ClassId;
        public String ClassName;
        public String IsEnd; // "2" = finished
        public String IsJoin; // "1" = approved
    }
}
