/*
 * Main-thread consumer for refreshShortcutsForPackage: a found view is handed to
 * updateIconForPackage, which turns it back into a plain launch shortcut for the package, while a
 * null result, meaning no match, is skipped.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;

import rx.functions.Action1;

final class IconRefreshAction implements Action1 {

    final String packageName;

    IconRefreshAction(final String packageName){
        this.packageName = packageName;
    }

    @Override
    public void call(Object view) {
        refreshIcon((IconMaskTextView)view);
    }

    public void refreshIcon(IconMaskTextView iconTextView) {
        // 更新对应的快捷方式广告ICON
        if (iconTextView != null) {
            LauncherShortcutHelper.updateIconForPackage(iconTextView, packageName);
        }
    }
}
