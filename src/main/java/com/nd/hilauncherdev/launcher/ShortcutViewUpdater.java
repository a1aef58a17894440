/*
 * Main-thread consumer for showPendingShortcut's chain. For a non-null view, it refreshes the icon
 * type and UI of the patched IconMaskTextView, redraws it, and records a show event for the item.
 * A null view, which updateShortcutView emits when nothing could be patched, is ignored and no
 * event is sent.
 */
package com.nd.hilauncherdev.launcher;

import android.view.View;

import com.nd.android.launcherbussinesssdk.recommend.model.RecommendAppItem;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;

import rx.functions.Action1;

final class ShortcutViewUpdater implements Action1 {

    final Launcher launcher;

    final RecommendAppItem shortcutInfo;

    ShortcutViewUpdater(final Launcher launcher, final RecommendAppItem shortcutInfo) {
        this.launcher = launcher;
        this.shortcutInfo = shortcutInfo;
    }

    @Override
    public void call(Object adView) {
        applyShortcutView((View) adView);
    }

    public void applyShortcutView(View adView) {
        if(null != adView) {
            IconMaskTextView iconView = (IconMaskTextView)adView;
            iconView.updateIconType();
            iconView.refreshUI();
            iconView.invalidate();

            LauncherShortcutHelper.submitShortcutShowEvent(launcher, shortcutInfo);
        }
    }
}
