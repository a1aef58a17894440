/*
 * Counts taps on the drawer's app group. When the sixth tap lands within three seconds of the
 * first, it shows a toast tip and starts the center icon's animation. One lazily created instance
 * keeps the tap count and first-tap time between calls.
 */
package com.nd.hilauncherdev.drawer.util;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;

public class ClickCounter {
    public static final String TAG = ClickCounter.class.getSimpleName();

    private static ClickCounter instance;

    /**
     * Taps counted in the current window, which opens at firstClickTime.
     */
    private int clickCount = 0;
    private long firstClickTime;

    private ClickCounter() {
    }

    public static ClickCounter getInstance() {
        if (instance == null) {
            instance = new ClickCounter();
        }
        return instance;
    }

    public void countClick(DrawerMainView drawerMainView) {
        // Taps are ignored while isToastSearcher() is true or the app group is not showing.
        if (LauncherPreferences.getInstance().isToastSearcher()) return;

        if (drawerMainView == null || !drawerMainView.isAppGroupShowing()) return;

        if (clickCount == 0) {
            firstClickTime = System.currentTimeMillis();
        }
        clickCount++;
        // Fires on the sixth tap and resets to zero either way: first and sixth taps at 0 ms and
        // 2900 ms show the tip, while a sixth tap at 3100 ms just starts a new window.
        if (clickCount > 5) {
            clickCount = 0;
            long currTime = System.currentTimeMillis();
            if (currTime - firstClickTime <= 3 * 1000L) {
                DrawerTipHelper.showToast(drawerMainView.getContext());
                ImageView centerIcon = drawerMainView.getCenterIcon();
                if (centerIcon != null) {
                    centerIcon.setImageResource(2130838036);
                    ((AnimationDrawable) centerIcon.getDrawable()).start();
                }
            }
        }
    }
}
