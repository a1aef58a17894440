/*
 * Runnable that calls CheckpointManager.fetchCheckpoints with its context, so the network fetch
 * runs off the caller's thread.
 */
package com.nd.hilauncherdev.menu.personal.checkpoint;

import android.content.Context;

final class CheckpointTask implements Runnable {

    final Context context;

    CheckpointTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        CheckpointManager.fetchCheckpoints(context);
    }

}
