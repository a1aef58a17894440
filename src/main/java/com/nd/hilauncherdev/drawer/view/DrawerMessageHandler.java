/*
 * Handler for the drawer view that rebuilds the sliding view's layout on several message codes.
 * Each handled code clears and refreshes the layout and dismisses the progress dialog if it is
 * showing. Some codes also restore the tab bars, return to the first page or show the bottom edit
 * bar. Every message, handled or not, is then passed to the base handler.
 */
package com.nd.hilauncherdev.drawer.view;

import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.settings.SettingsPreferences;

/**
 * The Class DrawerMessageHandler.
 */
class DrawerMessageHandler extends Handler {

    final DrawerMainView drawerView;

    DrawerMessageHandler(DrawerMainView drawerView) {
        this.drawerView = drawerView;
    }

    @Override
    public void handleMessage(final Message msg) {
        // Code 1 is sent by ReloadContentTask and is the only branch that allows progressDialog to
        // be null. Codes 1001 to 1004 need it to be set before they arrive.
        if (msg.what == 1) {
            drawerView.slidingView.clearLayout();
            drawerView.slidingView.refresh();
            if (drawerView.progressDialog != null && drawerView.progressDialog.isShowing()) {
                drawerView.progressDialog.dismiss();
            }
        } else if (msg.what == 1001) {
            drawerView.slidingView.clearLayout();
            drawerView.slidingView.refresh();
            if (drawerView.progressDialog.isShowing()) {
                drawerView.progressDialog.dismiss();
            }
            drawerView.showBottomEditBar();
        } else if (msg.what == 1002) {
            drawerView.restoreTabBars();
            drawerView.slidingView.clearLayout();
            drawerView.slidingView.refresh();
            drawerView.slidingView.snapToScreen(0);
            if (drawerView.progressDialog.isShowing()) {
                drawerView.progressDialog.dismiss();
            }
            if (SettingsPreferences.getInstance2().isWidgetTabEnabled()) {
                drawerView.showWidgetTabs();
            } else {
                drawerView.hideWidgetTabs();
            }
        } else if (msg.what == 1003) {
            drawerView.restoreTabBars();
            drawerView.slidingView.clearLayout();
            drawerView.slidingView.refresh();
            drawerView.slidingView.snapToScreen(0);
            if (drawerView.progressDialog.isShowing()) {
                drawerView.progressDialog.dismiss();
            }
            if (SettingsPreferences.getInstance2().isWidgetTabEnabled()) {
                drawerView.showWidgetTabs();
            } else {
                drawerView.hideWidgetTabs();
            }
        } else if (msg.what == 1004) {
            drawerView.slidingView.clearLayout();
            drawerView.slidingView.refresh();
            drawerView.slidingView.snapToScreen(0);
            if (drawerView.progressDialog.isShowing()) {
                drawerView.progressDialog.dismiss();
            }
        }
        super.handleMessage(msg);
    }
}
