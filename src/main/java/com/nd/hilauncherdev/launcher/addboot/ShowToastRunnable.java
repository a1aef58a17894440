/*
 * Starts the widget picker through AddBootItems for the launcher, then shows a toast with a fixed
 * resource id in the view's context.
 */
package com.nd.hilauncherdev.launcher.addboot;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;

class ShowToastRunnable implements Runnable {
    final LauncherAddMainView view;

    ShowToastRunnable(LauncherAddMainView view){
        this.view = view;
    }

    @Override
    public void run() {
        AddBootItems.startWidgetPick(view.launcher);
        ActivityUtils.showToast(view.getContext(), 2131296492);
    }
}
