/*
 * Lets MascotManager.loadMascots run syncMascotList off the calling thread, passing the
 * application context rather than the caller's context.
 */
package com.nd.hilauncherdev.menu.topmenu.data;

import android.content.Context;

class MascotLoadTask implements Runnable {
    final MascotManager manager;
    final Context context;

    MascotLoadTask(MascotManager mascotmanager, Context context) {
        manager = mascotmanager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.syncMascotList(context.getApplicationContext());
    }
}
