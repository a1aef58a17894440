/*
 * Listener for the menu's percent animation: it hides the sector while the animation runs, then
 * swaps the top icon for the sector, re-enables the menu, updates the panel and broadcasts a
 * refresh.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

class TopMenuAnimationListener implements Animation.AnimationListener {

    final CleanerForTopMenu menu;

    TopMenuAnimationListener(CleanerForTopMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        menu.sectorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        menu.topIcon.setVisibility(View.INVISIBLE);
        menu.sectorView.setVisibility(View.VISIBLE);
        menu.setEnabled(true);
        menu.updatePanel(true);
        // The refresh broadcast lets any receivers registered for this action reload.
        menu.getContext().sendBroadcast(new Intent("com.nd.pandahome.cleaners.refresh"));
    }

}
