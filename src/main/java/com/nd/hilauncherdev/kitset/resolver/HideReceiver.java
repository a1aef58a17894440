/*
 * Receiver that SpiritManager registers for its force-hide action while the frame overlay is
 * showing; any matching broadcast removes both overlays.
 */
package com.nd.hilauncherdev.kitset.resolver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class HideReceiver extends BroadcastReceiver {
    final SpiritManager spiritManager;

    HideReceiver(SpiritManager spiritManager) {
        this.spiritManager = spiritManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("asd", "--------------------xiaoshi ");
        // Uses the manager's stored application context, the one the receiver was registered on,
        // rather than the context passed in.
        spiritManager.hideSpirits(SpiritManager.appContext);
    }
}
