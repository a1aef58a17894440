/*
 * Listens to one screen's scale animation when screens return to full size. The started flag makes
 * an end count only after a matching start, so a second end does nothing. Only the listener for
 * the target index finishes the exit. It clears the active flag, drops the fill-after transforms
 * and may remove the blank screen appended earlier. It then clears the adding flags and resets the
 * indicator size, the screen state and the current cell layout.
 */
package com.nd.hilauncherdev.launcher.support;

import android.view.animation.Animation;

import com.nd.hilauncherdev.launcher.settings.preference.AppConfigAccessor;

class SpringScaleListener implements Animation.AnimationListener {

    final int index;
    final int targetIndex;
    final boolean removeEmptyScreen;
    final SpringScreenController owner;
    private boolean started;

    SpringScaleListener(SpringScreenController sc, int index, int targetIndex, boolean removeEmptyScreen) {
        owner = sc;
        this.index = index;
        this.targetIndex = targetIndex;
        this.removeEmptyScreen = removeEmptyScreen;
        started = false;
    }

    public void onAnimationStart(Animation animation) {
        started = true;
        if (index == targetIndex)
            owner.screens.onExitSpringAnimationStart();
    }

    public void onAnimationEnd(Animation animation) {
        if (!started)
            return;
        started = false;
        if (index == targetIndex)
        {
            owner.setActive(false);
            owner.screens.onExitSpringAnimationEnd();
            owner.clearAnimations();
            // The last screen is removed only when a blank screen was appended, the caller allowed
            // it, adding is still allowed and that screen has no children; with 6 screens it
            // checks index 5.
            if (owner.addScreenPending && removeEmptyScreen && AppConfigAccessor.getInstance().isAddingScreenAllowed())
            {
                int j = -1 + owner.screens.getChildCount();
                if (owner.screens.getCellLayoutAt(j) != null && owner.screens.getCellLayoutAt(j).getChildCount() == 0)
                    owner.screens.removeScreen(j);
            }
            // The adding flags are cleared whether or not the screen was removed.
            AppConfigAccessor.getInstance().setAddingScreen(false);
            owner.addScreenPending = false;
            owner.screens.getScreenIndicator().setSize(owner.screens.getChildCount());
            owner.screens.resetScreenState();
            owner.screens.getCurrentCellLayout().invalidate();
            owner.screens.onExitSpringFinished();
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
