/*
 * Holds one share post's author, text, images, like state, counts and comment list; the post and
 * its comments can both be serialized.
 */
package com.cyratec.study.yunbaby.Model;

import java.io.Serializable;
import java.util.List;

/** A post of the class share circle. */
public class YBBShareModel implements Serializable {
    public String ClassShareId;
    public String ClassId;
    public String ClassName;
    public String UserId;
    public String UserName;
    public String UserIcon;
    public String Content;
    public String Time;
    public List<String> Img;
    public String IsPraise; // "1" = liked by me
    public String PraiseNum;
    public String CommentNum;
    public List<Comment> CommentList;

    /**
     * Must stay Serializable: serializing a post also serializes each Comment in CommentList,
     * which would otherwise throw NotSerializableException.
     */
    public static class Comment implements Serializable {
        public String CId;
        public String ParentId; // "0" = not a reply
        public String UserId;
        public String UserName;
        public String ReplyUserName;
        public String Content;
        public String Time;
    }
}
