/*
 * Runnable that shows the plugin-loading error string as a toast through the parent task's drawer
 * view.
 */
package com.nd.hilauncherdev.drawer.view;

/**
 * The Class ShowErrorMessageTask.
 */
class ShowErrorMessageTask implements Runnable {
    final LoadWidgetPluginTask parent;
    
    ShowErrorMessageTask(LoadWidgetPluginTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.drawerView.showToast(parent.drawerView.context.getString(R.string.loading_plugin_error));
    }
}
