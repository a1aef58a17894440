/*
 * Rx OnSubscribe that showPendingShortcut runs on the io scheduler. For a fixed cell, screen and
 * recommended item, it first writes or rewrites the shortcut row and then patches the view at that
 * cell. The patched view, or null, goes to the subscriber. The view is changed only after the row
 * has been written.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.android.launcherbussinesssdk.recommend.model.RecommendAppItem;

final class ShortcutSubscriber implements rx.Observable.OnSubscribe {

    final Launcher launcher;

    final int[] cell;

    final RecommendAppItem shortcut;

    final int screen;

    ShortcutSubscriber(final Launcher launcher,
                       final int[] cell,
                       final RecommendAppItem shortcut,
                       final int screen) {
        this.launcher = launcher;
        this.cell = cell;
        this.shortcut = shortcut;
        this.screen = screen;
    }

    @Override
    public void call(Object subscriber) {
        subscribeShortcut((rx.Subscriber) subscriber);
    }

    public void subscribeShortcut(rx.Subscriber subscriber) {
        LauncherShortcutHelper.insertOrUpdateShortcut(launcher, cell, shortcut, screen);

        LauncherShortcutHelper.updateShortcutView(launcher, subscriber, shortcut, cell, screen);
    }
}
