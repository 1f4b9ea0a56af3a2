/*
 * Holds one class game entry as strings: id, title, start, source type, image and read flag.
 */
package com.cyratec.study.yunbaby.Model;

public class YBBClassGameModel {
    public String GameId;
    public String GameTitle;
    public String GameStart;
    public String IsRead; // "1" = new
    public String SourceType;
    public String ImgUrl;
}
