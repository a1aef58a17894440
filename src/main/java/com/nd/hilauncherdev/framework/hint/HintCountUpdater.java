/*
 * Runnable posted by HintBadgeHelper.postHintUpdate that sets the hint of every matching workspace
 * icon to the count captured when it was created. It only repaints icons and does not write the
 * stored count in LauncherPreferences.
 */
package com.nd.hilauncherdev.framework.hint;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

final class HintCountUpdater implements Runnable {

    final WeakReference launcherRef;
    /**
     * Fixed at construction, so later changes to the stored count are not seen when run()
     * executes.
     */
    final int count;

    HintCountUpdater(final WeakReference launcherRef, final int count) {
        this.launcherRef = launcherRef;
        this.count = count;
    }

    @Override
    public void run() {
        // Returns quietly when the launcher is gone; the second check on the local copy covers a
        // reference cleared between the two get() calls.
        if (launcherRef.get() == null) {
            return;
        }
        Launcher launcher = (Launcher) launcherRef.get();
        if (launcher == null) {
            return;
        }
        List iconList = HintBadgeHelper.collectHintIcons(launcher, launcher.getWorkspace2());
        if (iconList == null || iconList.size() == 0) {
            return;
        }
        for (Iterator iterator = iconList.iterator(); iterator.hasNext(); ) {
            IconMaskTextView icon = (IconMaskTextView) iterator.next();
            if (icon != null) {
                icon.updateHintConfig(count);
            }
        }
    }
}
