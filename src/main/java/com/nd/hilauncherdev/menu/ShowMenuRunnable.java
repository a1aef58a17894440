/*
 * Starts the in-animation on all three menu rows, each lasting ANIMATION_DURATION. It then
 * schedules ShowViewsRunnable for the moment those animations end, so the rows become visible.
 */
package com.nd.hilauncherdev.menu;

class ShowMenuRunnable implements Runnable {

    final TopMenu menu;

    ShowMenuRunnable(TopMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        // The rows are still INVISIBLE from show at this point; they animate but appear only when
        // ShowViewsRunnable runs.
        menu.startInAnimation(menu.appRow, TopMenu.ANIMATION_DURATION);
        menu.startInAnimation(menu.shortcutRow, TopMenu.ANIMATION_DURATION);
        menu.startInAnimation(menu.bottomLayout, TopMenu.ANIMATION_DURATION);
        menu.handler.postDelayed(new ShowViewsRunnable(this), TopMenu.ANIMATION_DURATION);
    }
}
