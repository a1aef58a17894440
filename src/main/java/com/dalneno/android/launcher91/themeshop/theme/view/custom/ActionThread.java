/*
 * Runs a click listener's work on a background thread and then closes the owning splash dialog.
 * The dialog closes whether the work finishes or throws.
 */
package com.dalneno.android.launcher91.themeshop.theme.view.custom;

import android.view.View;

class ActionThread extends Thread {

    private View.OnClickListener action = null;
    final SplashWindow owner;

    public ActionThread(SplashWindow own, View.OnClickListener l) {
        owner = own;
        this.action = l;
    }

    @Override
    public void run() {
        try {
            // The listener receives a null view. A null listener throws here too; that exception
            // is caught below and the window still closes.
            action.onClick(null);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                owner.closeWindow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
