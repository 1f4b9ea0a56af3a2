/*
 * Single-method callback passing one untyped Object result; implementers must cast it themselves.
 */
package com.cyratec.study.yunbaby.View;

public interface OnDismissListener {

    public void onDismiss(Object result);

}
