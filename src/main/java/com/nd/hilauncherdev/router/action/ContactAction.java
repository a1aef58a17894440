/*
 * Synchronous router action that shows the shared feedback dialog on the given context and returns
 * "1". It ignores the argument map.
 */
package com.nd.hilauncherdev.router.action;

import android.content.Context;

import com.dalneno.android.launcher91.louterlib.router.BaseAction;
import com.nd.hilauncherdev.settings.feedback.FeedbackDialog;

import java.util.HashMap;

public class ContactAction extends BaseAction {

    @Override
    public boolean isAsyn(Context context) {
        return false;
    }

    @Override
    public String invoke(Context context, HashMap map) {
        FeedbackDialog dialog = FeedbackDialog.getInstance();
        dialog.show(context);
        // The same fixed reply is returned whenever show returns normally.
        return "1";
    }
}
