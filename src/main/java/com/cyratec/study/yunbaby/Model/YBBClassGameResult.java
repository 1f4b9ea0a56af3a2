/*
 * Wraps the list of class game entries in a single field named List.
 */
package com.cyratec.study.yunbaby.Model;

import java.util.List;

public class YBBClassGameResult {
    public List<YBBClassGameModel> List;
}
