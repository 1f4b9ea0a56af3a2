/*
 * Builds a platform AlertDialog once in the constructor from the title, message and labels; show()
 * only displays that dialog. Both buttons share one listener, which turns the pressed button into
 * the index given to onItemClick.
 */
package com.cyratec.study.yunbaby.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * An alert with a message: its destructive or other button reports 0, cancel reports -1. Each button
 * closes the view.
 */
public class AlertView {
    public enum Style { Alert }

    private AlertDialog mDialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        // Destructive labels go first, so the positive button shows the first destructive label,
        // or the first other label when there is none.
        final ArrayList<String> items = new ArrayList<>();
        if (destructive != null) items.addAll(Arrays.asList(destructive));
        if (others != null) items.addAll(Arrays.asList(others));

        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onItemClickListener.onItemClick(AlertView.this, which == DialogInterface.BUTTON_POSITIVE ? 0 : -1);
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        // With no labels and a null cancel, the dialog has no buttons.
        if (items.size() > 0) builder.setPositiveButton(items.get(0), click);
        if (cancel != null) builder.setNegativeButton(cancel, click);
        mDialog = builder.create();
    }

    public void show() {
        mDialog.show();
    }
}
