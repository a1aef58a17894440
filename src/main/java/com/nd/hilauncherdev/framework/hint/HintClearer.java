/*
 * Runnable posted by HintBadgeHelper.postHintClear that zeroes the stored red-dot count and sets
 * the hint of every matching workspace icon to 0. It does nothing if the launcher has been
 * collected or no matching icons are found.
 */
package com.nd.hilauncherdev.framework.hint;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

final class HintClearer implements Runnable {

    final WeakReference launcherRef;

    HintClearer(final WeakReference launcherRef) {
        this.launcherRef = launcherRef;
    }

    @Override
    public void run() {
        // The result of get() is checked again on the local copy below, because the referent may
        // be cleared between the two calls.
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
        // Reached only when icons exist, so with none the stored count is left as it was here.
        LauncherPreferences.getInstance().setThemeIconReddotCount(0);
        for (Iterator iterator = iconList.iterator(); iterator.hasNext(); ) {
            IconMaskTextView icon = (IconMaskTextView) iterator.next();
            if (icon != null) {
                icon.updateHintConfig(0);
            }
        }
    }
}
