/*
 * Holds a child's id, nickname and icon; being Serializable, it can be put into a Bundle or Intent
 * as an extra.
 */
package com.cyratec.study.yunbaby.Model;

import java.io.Serializable;

public class YBBChildModel implements Serializable {
    public String ChildID;
    public String ChildNickName;
    public String ChildIcon;
}
