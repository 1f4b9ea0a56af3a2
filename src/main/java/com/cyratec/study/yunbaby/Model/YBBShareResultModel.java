package com.cyratec.study.yunbaby.Model;

import java.util.List;

public class YBBShareResultModel {
    public List<YBBShareModel> ShareList;
    public List<ClassItem> ClassList;
    public String Total = "0";

    /** A class the user may share into. */
    public static class ClassItem {
        public String ClassId;
        public String ClassName;
    }
}
