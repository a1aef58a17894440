/*
 * Runnable that, when run, applies the theme at the stored path through
 * ThemeManager.applyThemeAndRefresh, using the sliding view's context and passing all three flags
 * as true.
 */
package com.nd.hilauncherdev.readme.personality;

import com.nd.hilauncherdev.theme.ThemeManager;

class ApplyThemeRunnable implements Runnable {

    ApplyThemeRunnable(PersonalityGuideSlidingView slidingview, String s) {
        super();
        this.slidingView = slidingview;
        this.themePath = s;
    }

    public void run() {
    	ThemeManager.applyThemeAndRefresh(this.slidingView.getContext(), this.themePath, true, true, true);
    }

    final PersonalityGuideSlidingView slidingView;
    final String themePath;
}
