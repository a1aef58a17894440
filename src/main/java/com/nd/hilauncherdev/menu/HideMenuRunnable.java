/*
 * Last step of hiding TopMenu. animateMenu posts it with the same delay as the out-animations, so
 * the views go GONE as those animations end.
 */
package com.nd.hilauncherdev.menu;

import android.view.View;

class HideMenuRunnable implements Runnable {

    final TopMenu menu;
    final boolean animate;

    HideMenuRunnable(TopMenu menu, boolean animate) {
        this.menu = menu;
        this.animate = animate;
    }

    @Override
    public void run() {
        menu.appRow.setVisibility(View.GONE);
        menu.shortcutRow.setVisibility(View.GONE);
        menu.bottomLayout.setVisibility(View.GONE);

        menu.setVisibility(View.GONE);

        // animate carries needBlankAnimation from animateMenu; the launcher's blank animation
        // plays only when it is true.
        if (animate) {
            menu.hideAnimation();
        }
        // Cleared last, so hide2 accepts a new hide and ToggleClickListener reacts again only
        // after the menu is fully gone.
        menu.menuHiding = false;
    }
}
