/*
 * Runnable that calls refresh on its CommonSwitchView, so a refresh can be posted to run later.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

class ViewRefreshTask implements Runnable{
    final CommonSwitchView switchView;

    ViewRefreshTask(final CommonSwitchView switchView){
        this.switchView = switchView;
    }

    @Override
    public void run(){
        switchView.refresh();
    }
}
