/*
 * Contract for a plugin transfer: report a plugin's state for a module and file, then launch it
 * according to that state while notifying a TransferCallback.
 */
package com.nd.hilauncherdev.myphone.common;

import android.content.Intent;

public interface ITransfer {

    public enum PluginState {
        NORMAL, OUT_OF_SYNC_FOR_OUTTER, OUT_OF_SYNC_FOR_INNER, NEED_DOWNLOAD, OUTTER_PLUGIN, INNER_PLUGIN, ERROR
    }

    void setListener(TransferCallback callback);

    PluginState checkPluginState(String module, String filename);

    void launchPlugin(PluginState pluginState, String module, String filename, Intent callerIntent);

}
