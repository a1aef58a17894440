/*
 * Posted by TabClickListener after snapping to the shortcut91 tab's screen; it calls
 * showShortcut91(false) on the shared view.
 */
package com.nd.hilauncherdev.launcher.addboot;

class EnableTabCRunnable implements Runnable {
    final TabClickListener owner;
    EnableTabCRunnable(TabClickListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.view.showShortcut91(false);
    }
}
