/*
 * Plain holder of one message record: every field, including time and read state, is a public
 * String with no behavior.
 */
package com.cyratec.study.yunbaby.Model;

public class YBBAllMessageModel {

    public String MessageId; //消息编号
    public String ClassId; //班级Id
    public String BaseId;
    public String OrgCourseId; //机构课程Id
    public String ClassName; //班级名
    public String Type; //消息类型
    public String Title; //标题
    public String content; //内容
    public String Time;
    public String BabyId;
    public String IsRead;
}
