/*
 * Keeps SystemToggler's shared flashlight state current and redraws TopMenu's toggles for every
 * broadcast that carries an action. TopMenu registers it with the receiver's own intent filter
 * while the menu is shown.
 */
package com.nd.hilauncherdev.menu;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.widget.systemtoggler.SystemSwitchToggleReceiver;

class ScreenStateReceiver extends SystemSwitchToggleReceiver {

    final TopMenu menu;

    ScreenStateReceiver(TopMenu menu) {
        this.menu = menu;
    }

    @Override
    protected void handleToggle(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals(SystemToggler.TOGGLE_RECEIVE_ACTION)) {
                // When the extra is missing, the flashlight is treated as off.
                SystemToggler.flashlightChecked = intent.getBooleanExtra("flashToggle", false);
            }else if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)){
                // If the screen turns off while the flashlight is recorded as on, a warning is
                // shown through the launcher.
                if(SystemToggler.flashlightChecked){
                    SystemToggler.showFlashlightWarning(menu.launcher, false);
                }
            }
            // Runs for every non-null action, including actions matched by neither branch above.
            menu.refreshToggles();
        }
    }
}
