/*
 * Handles taps on TopMenu's toggle cells using the ToggleItem stored under R.id.toggle_view_tag.
 * Most toggles pass the view's AppInfo tag to the app manager. Some ids also close the menu first,
 * and the SETTINGS_TAG cell opens SystemSettingsActivity instead.
 */
package com.nd.hilauncherdev.menu;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

class ToggleClickListener implements View.OnClickListener {

    final TopMenu menu;

    ToggleClickListener(TopMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored during the whole show sequence and the whole hide sequence.
        if (menu.menuShowing || menu.menuHiding) {
            return;
        }
        com.nd.hilauncherdev.widget.systemtoggler.data.ToggleItem item = (com.nd.hilauncherdev.widget.systemtoggler.data.ToggleItem) v.getTag(R.id.toggle_view_tag);
        if (item != null) {
            // Closes the menu with needBlankAnimation false, so animateMenu uses its short 50 ms
            // timing and skips the blank animation.
            if (item.itemId == 999) {
                menu.appManager.handleIntent(menu.launcher, (AppInfo) v.getTag(), 1);
                menu.needBlankAnimation = false;
                menu.hide();
                return;
            }

            // There is no return here: after the menu starts hiding, control falls through to
            // handleIntent at the end.
            if (item.itemId == 997 ||
                    (item.itemId == 1 &&
                            Build.VERSION_CODES.JELLY_BEAN < Build.VERSION.SDK_INT)) {
                menu.setNeedBlankAnimation(true);
                menu.hide();
            } else if (-88 == item.itemId) {
                menu.setNeedBlankAnimation(true);
                menu.hide();
                Intent settingsPanel = new Intent(menu.launcher, SystemSettingsActivity.class);
                settingsPanel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivitySafely(menu.launcher, settingsPanel);
                return;
            }
        }

        // Also reached when the view has no ToggleItem tag at all.
        menu.appManager.handleIntent(menu.launcher, (AppInfo) v.getTag(), 1);
    }
}
