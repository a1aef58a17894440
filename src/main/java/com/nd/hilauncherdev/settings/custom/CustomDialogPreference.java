/*
 * A DialogPreference that passes the close result to a DialogCloseListener: a positive close calls
 * onPositiveClose, and any other close calls onNegativeClose.
 */
package com.nd.hilauncherdev.settings.custom;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

/**
 * 自定义DialogPreference，点击确定和取消委托给监听器
 *
 */
public class CustomDialogPreference extends DialogPreference {

    /**
     * Null until setListener is called; while it is null, closing the dialog does nothing here.
     */
    private DialogCloseListener listener = null;

    public CustomDialogPreference(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public CustomDialogPreference(Context ctx, AttributeSet attrs,
                                  int defStyle) {
        super(ctx, attrs, defStyle);
    }

    /**
     * Replaces the superclass handling entirely, since super.onDialogClosed is not called.
     */
    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (listener != null) {
            if (positiveResult) {
                listener.onPositiveClose();
            } else {
                listener.onNegativeClose();
            }
        }
    }

    /**
     * 设置close listener
     */
    public void setListener(DialogCloseListener listener) {
        this.listener = listener;
    }
}
