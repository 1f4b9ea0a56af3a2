/*
 * Holds counts of study, homework and notice items, plus a message flag, as strings.
 */
package com.cyratec.study.yunbaby.Model;

public class YBBMessageRedModel {
    public String StudyNum;
    public String HomeworkNum;
    public String NoticeNum;
    public String IsMessage;
}
