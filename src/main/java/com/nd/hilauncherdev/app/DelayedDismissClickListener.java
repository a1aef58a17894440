package com.nd.hilauncherdev.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Runs the power action through the parent's messageHandler instead of inside the click callback.
 */
class DelayedDismissClickListener implements DialogInterface.OnClickListener {

    final ShortcutActionHandler target;
    final Context context;

    DelayedDismissClickListener(ShortcutActionHandler parent, Context context) {
        target = parent;
        this.context = context;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The 10 ms delay lets onClick return before RebootHelper.reboot runs on the
        // handler's thread.
        target.messageHandler.postDelayed(new DelayedDismissRunnable(this), 10L);
    }
}
