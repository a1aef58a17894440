/*
 * Contract for a popup menu that is shown against an anchor view on a screen, can be queried and
 * dismissed, and exposes its tag.
 */
package com.nd.hilauncherdev.launcher.view;

import android.view.View;

import com.nd.hilauncherdev.launcher.screens.ScreenInfo;
import com.nd.hilauncherdev.launcher.touch.DropTarget;

public interface MenuController {
        boolean isShowing();
        void dismiss();
        void show(ScreenInfo screen, View anchorView, DropTarget touchInfo);
        Object getTag2();
}
