/*
 * Makes the three menu rows visible 200 ms after their in-animations begin; until then show keeps
 * them INVISIBLE.
 */
package com.nd.hilauncherdev.menu;

import android.view.View;

class ShowViewsRunnable implements Runnable {

    ShowMenuRunnable parent;

    ShowViewsRunnable(ShowMenuRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.menu.appRow.setVisibility(View.VISIBLE);

        parent.menu.shortcutRow.setVisibility(View.VISIBLE);
        parent.menu.bottomLayout.setVisibility(View.VISIBLE);
    }
}
