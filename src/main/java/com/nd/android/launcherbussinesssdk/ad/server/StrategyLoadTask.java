/*
 * Runnable that CustomADObtainController.init uses to parse the saved strategy file off the
 * caller's thread.
 */
package com.nd.android.launcherbussinesssdk.ad.server;

import android.content.Context;

class StrategyLoadTask implements Runnable {
    final CustomADObtainController controller;
    final Context context;

    StrategyLoadTask(CustomADObtainController controller,
                     Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void run() {
        controller.loadStrategy(context);
    }

}
