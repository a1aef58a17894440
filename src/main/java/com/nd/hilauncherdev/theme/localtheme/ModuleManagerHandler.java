package com.nd.hilauncherdev.theme.localtheme;

import android.os.Handler;
import android.os.Message;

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
                // shows (0 is VISIBLE); otherwise it is hidden (8 is GONE).
                view.gridView.setAdapter(view.adapter);
                view.gridView.setSelection(view.selectedIndex);
                if (view.modules.size() == 0) {
                    view.emptyView.setNoDataInfo(R.drawable.myhi_onlinetheme_empty,
                            view.getResources().getString(R.string.module_local_empty));
                    view.emptyView.setVisibility(0);
                } else {
                    view.emptyView.setVisibility(8);
                }
            default:
                break;
        }
    }
}
