/*
 * Main-thread handler for LocalModuleManagerView: message 1 rebinds the module grid and updates
 * the empty notice, and other messages are ignored.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ModuleManagerHandler extends Handler {

    final LocalModuleManagerView view;

    ModuleManagerHandler(LocalModuleManagerView localmodulemanagerview) {
        view = localmodulemanagerview;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Rebinds the adapter and restores the selection. With no modules the empty notice
                // shows; otherwise it is hidden.
                view.gridView.setAdapter(view.adapter);
                view.gridView.setSelection(view.selectedIndex);
                // The empty check reads view.modules, not the adapter's count, so view.modules
                // must hold the current modules before message 1 is sent.
                if (view.modules.size() == 0) {
                    // The notice gets its icon and text set each time before it is made visible.
                    view.emptyView.setNoDataInfo(R.drawable.myhi_onlinetheme_empty,
                            view.getResources().getString(R.string.module_local_empty));
                    view.emptyView.setVisibility(View.VISIBLE);
                } else {
                    view.emptyView.setVisibility(View.GONE);
                }
            default:
                break;
        }
    }
}
