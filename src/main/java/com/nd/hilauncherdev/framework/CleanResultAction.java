/*
 * Receives the "used,free" string from MemoryCleanAction on the main thread, moves the cleaner
 * float view to those two numbers and broadcasts a cleaner refresh.
 */
package com.nd.hilauncherdev.framework;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.widget.cleaner.CleanerFloatViewController;

import rx.functions.Action1;

class CleanResultAction implements Action1 {

    final BackgroundTaskHandlerImpl owner;
    final CleanerFloatViewController cleaner;
    final Context context;

    CleanResultAction(BackgroundTaskHandlerImpl owner, CleanerFloatViewController cleaner, Context context) {

        this.owner = owner;
        this.cleaner = cleaner;
        this.context = context;
    }

    @Override
    public void call(Object o) {

        onResult((String) o);
    }

    public void onResult(String result) {

        // For example, "120,2048" calls showFloatViewAt(120, 2048) and then broadcasts. A string
        // with fewer than two parts does nothing, and non-numeric parts make parseInt throw.
        String args[] = result.split(",");
        if (args.length >= 2) {
            cleaner.showFloatViewAt(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
            context.sendBroadcast(new Intent("com.nd.pandahome.cleaners.refresh"));
        }
    }
}
