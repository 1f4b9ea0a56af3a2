/*
 * Single-method callback passing an untyped model Object together with an integer index.
 */
package com.cyratec.study.yunbaby.View;

public interface OnItemClickListener {

    public void onItemClick(Object model, int index);

}
