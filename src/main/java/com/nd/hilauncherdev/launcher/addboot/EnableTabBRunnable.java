/*
 * Posted by TabClickListener after the phone tab's screen is snapped to; it calls showPhone(false)
 * on the shared view.
 */
package com.nd.hilauncherdev.launcher.addboot;

class EnableTabBRunnable implements Runnable {
    final TabClickListener owner;

    EnableTabBRunnable(TabClickListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.view.showPhone(false);
    }
}
