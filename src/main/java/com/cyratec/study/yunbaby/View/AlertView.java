package com.cyratec.study.yunbaby.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Alert or action sheet. Destructive then other buttons are numbered from 0 in that order; cancel
 * reports -1. Each button closes the view.
 */
public class AlertView {
    public enum Style { ActionSheet, Alert }

    private AlertDialog mDialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        final ArrayList<String> items = new ArrayList<>();
        if (destructive != null) items.addAll(Arrays.asList(destructive));
        if (others != null) items.addAll(Arrays.asList(others));

        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int index = which >= 0 ? which : which == DialogInterface.BUTTON_POSITIVE ? 0
                        : which == DialogInterface.BUTTON_NEUTRAL ? 1 : -1;
                onItemClickListener.onItemClick(AlertView.this, index);
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        if (style == Style.Alert && items.size() <= 2) {
            builder.setMessage(msg);
            if (items.size() > 0) builder.setPositiveButton(items.get(0), click);
            if (items.size() > 1) builder.setNeutralButton(items.get(1), click);
        } else {
            builder.setItems(items.toArray(new String[0]), click);
        }
        if (cancel != null) builder.setNegativeButton(cancel, click);
        mDialog = builder.create();
    }

    public void show() {
        mDialog.show();
    }
}
