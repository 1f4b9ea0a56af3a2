package com.cyratec.study.yunbaby.Model;

import java.io.Serializable;

/** One course ("token") of a class. */
public class YBBTokenModel implements Serializable {
    public String OrgCourseId;
    public String TokenName;
}
