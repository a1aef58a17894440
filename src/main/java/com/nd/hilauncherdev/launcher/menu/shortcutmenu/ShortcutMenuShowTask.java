/*
 * Finishes opening the shortcut menu after show(View)'s delay. It gives up if the menu was hidden
 * in the meantime. It dismisses the menu if the anchor has moved, or sits at (0, 0) while a menu
 * is set. Otherwise it puts a highlighted copy of the anchor in the layer and slides the menu out.
 */
package com.nd.hilauncherdev.launcher.menu.shortcutmenu;

import android.view.View;
import android.widget.RelativeLayout;

class ShortcutMenuShowTask implements Runnable {
	final LauncherShortcutMenu menu;
	final View anchorView;

	ShortcutMenuShowTask(LauncherShortcutMenu menu, View anchorView) {
		this.menu = menu;
		this.anchorView = anchorView;
	}

    @Override
	public void run() {
    	if (!menu.shown) {
    		menu.showing = false;
    		return;
    	}
    	// The old position is copied first, because getLocationOnScreen overwrites the shared
    	// array.
    	int[] ancLoc = {menu.anchorLocation[0], menu.anchorLocation[1]};
    	anchorView.getLocationOnScreen(menu.anchorLocation);
    	if (ancLoc[0] != menu.anchorLocation[0] || ancLoc[1] != menu.anchorLocation[1]) {
    		if (menu.shortMenu != null) {
    			menu.shortMenu.dismiss();
    		}
    		return;
    	}
    	// Position (0, 0) dismisses only when a shortcut menu is set; without one, execution falls
    	// through.
    	if (menu.anchorLocation[0] == 0
    			&& menu.anchorLocation[1] == 0
    			&& menu.shortMenu != null) {
    		menu.shortMenu.dismiss();
    		return;
    	}
  
    	menu.removeAllViews();
        
        HighlightedView hv = new HighlightedView(menu.getContext(), anchorView);
        // The copy takes the anchor's size; the layer's onLayout places it at anchorLocation.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(anchorView.getWidth(), anchorView.getHeight());
        menu.addView(hv, lp);
        
        if (menu.shortMenu != null) {
        	menu.shortMenu.slideOut(new ShortcutMenuCallbackTask(this));
        }
	}
}
