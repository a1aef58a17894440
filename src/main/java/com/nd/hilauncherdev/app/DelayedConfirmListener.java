/*
 * Dialog button listener that, on click, posts an AppOpenTask wrapping itself to the owner's
 * messageHandler with a 10 ms delay, so the work runs on a later pass of that handler's loop
 * rather than inside the click callback.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;
import android.content.DialogInterface;

class DelayedConfirmListener implements DialogInterface.OnClickListener {
    final ShortcutActionHandler owner;
    final Context context;
    DelayedConfirmListener(final ShortcutActionHandler owner, final Context context){
        this.owner = owner;
        this.context = context;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.messageHandler.postDelayed(new AppOpenTask(this), 10);
    }
}
