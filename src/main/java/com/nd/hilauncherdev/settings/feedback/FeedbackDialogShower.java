/*
 * Contract for showing the feedback dialog from a caller's Context.
 */
package com.nd.hilauncherdev.settings.feedback;

import android.content.Context;

/**
 * 反馈dialog显示器
 */
public interface FeedbackDialogShower {
    void show(Context context);
}
