/*
 * Holds one child's profile as strings: nickname, sex, class, birthday, school, course, icon, id,
 * star count and class dates.
 */
package com.cyratec.study.yunbaby.Model;

public class YBBChildDetailModel {
    public String ChildNickName;
    public String ChildSex; // "1" / "2"
    public String ChildClass;
    public String ChildBirthday;
    public String School;
    public String Course;
    public String ChildIcon;
    public String ChildID;
    public String StarNum;
    public String ChildClassBeginDate;
    public String ChildClassEndDate;
}
