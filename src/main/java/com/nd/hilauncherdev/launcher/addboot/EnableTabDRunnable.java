/*
 * Posted by TabClickListener once the system-shortcut tab's screen is snapped to; it calls
 * showSysShortcut(false) on the shared view.
 */
package com.nd.hilauncherdev.launcher.addboot;

class EnableTabDRunnable implements Runnable {
    final TabClickListener owner;

    EnableTabDRunnable(TabClickListener owner){
       this.owner =  owner;
    }

    @Override
    public void run() {
        owner.view.showSysShortcut(false);
    }
}
