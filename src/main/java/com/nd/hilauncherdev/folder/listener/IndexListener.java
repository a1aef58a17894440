/*
 * Callback for selection index changes, dispatched by ListenerRegistry.
 */
package com.nd.hilauncherdev.folder.listener;

public interface IndexListener {
    void onSelectionChanged(int index);
}
