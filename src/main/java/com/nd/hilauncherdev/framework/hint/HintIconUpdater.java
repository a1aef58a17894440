/*
 * Runnable posted by HintBadgeHelper.scheduleRedDotCheck that picks a new hint value and applies
 * it to every matching workspace icon. It then records that value, with the current time as the
 * last show time. Every exit path resets HintBadgeHelper.pending, which lets the next daily check
 * be posted.
 */
package com.nd.hilauncherdev.framework.hint;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

final class HintIconUpdater implements Runnable {

    final WeakReference launcherRef;

    HintIconUpdater(final WeakReference launcherRef) {
        this.launcherRef = launcherRef;
    }

    @Override
    public void run() {
        if (launcherRef.get() == null) {
            HintBadgeHelper.pending = false;
            return;
        }

        Launcher launcher = (Launcher) launcherRef.get();
        if (launcher == null) {
            HintBadgeHelper.pending = false;
            return;
        }
        List iconList = HintBadgeHelper.collectHintIcons(launcher, launcher.getWorkspace2());
        // With no matching icons the show time is not updated, so the next check is still due.
        if (iconList == null || iconList.size() == 0) {
            HintBadgeHelper.pending = false;
        } else {
            int hintType;
            // A stored show time of -1 always gives 2. Otherwise nextInt(5) yields 0 to 4, so the
            // value is 1 to 5; for example, 3 gives 4.
            if (-1L == LauncherPreferences.getInstance().getThemeIconReddotShowTime()) {
                hintType = 2;
            } else {
                Random random = new Random();
                int select = random.nextInt(5);
                hintType = 1 + select;
            }
            Iterator iterator = iconList.iterator();
            while (iterator.hasNext()) {
                IconMaskTextView icon = (IconMaskTextView) iterator.next();
                if (icon != null) {
                    icon.updateHintConfig(hintType);
                }
            }
            LauncherPreferences.getInstance().setThemeIconReddotCount(hintType);
            // Storing now as the show time keeps isDailyHintDue false for the next 24 hours.
            LauncherPreferences.getInstance().setThemeIconReddotShowTime(System.currentTimeMillis());
            HintBadgeHelper.pending = false;
        }
    }
}
