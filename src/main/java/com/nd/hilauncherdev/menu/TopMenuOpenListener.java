package com.nd.hilauncherdev.menu;

import android.view.View;

class TopMenuOpenListener implements View.OnClickListener {

    final TopMenu topMenu;

    TopMenuOpenListener(TopMenu topMenu) {
        this.topMenu = topMenu;
    }

    @Override
    public void onClick(View view) {
        // Ignores taps while the menu is still animating in or out, so a new open never overlaps a
        // show or hide.
        if (topMenu.menuShowing || topMenu.menuHiding)
            return;
        topMenu.needBlankAnimation = true;
        topMenu.show();
    }
}
