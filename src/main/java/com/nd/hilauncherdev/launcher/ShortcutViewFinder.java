/*
 * Rx OnSubscribe that refreshShortcutsForPackage runs on the io scheduler. It scans every
 * workspace page and every child of each page for an IconMaskTextView whose AppInfo tag has type
 * 2034, an intent with a component, and a component package equal to the given name. It emits the
 * first match, or null when there is none. Every path emits exactly one value and then completes.
 */
package com.nd.hilauncherdev.launcher;

import android.text.TextUtils;
import android.view.View;

import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;

final class ShortcutViewFinder implements rx.Observable.OnSubscribe {
    final String packageName;

    final Launcher launcher;

    ShortcutViewFinder(final String packageName, final Launcher launcher){
        this.packageName = packageName;
        this.launcher = launcher;
    }

    @Override
    public void call(Object subscriber) {
        findShortcutView((rx.Subscriber)subscriber);
    }

    /**
     * @param subscriber 搜索的结果订阅者
     */
    public void findShortcutView(rx.Subscriber subscriber) {
        // A null or empty package name emits null without scanning the workspace.
        if (TextUtils.isEmpty(packageName)) {
            subscriber.onNext(null);
            subscriber.onCompleted();
            return;
        }

        Workspace workspace = launcher.getWorkspace2();
        if (workspace != null) {
            // Each child index of the workspace is treated as a page and read through
            // getCellLayoutAt.
            int pagecount = workspace.getChildCount();
            boolean isFound = false;
            for (int i = 0; i < pagecount; i++) {
                CellLayout cellLayout = workspace.getCellLayoutAt(i);
                for (int j = 0; j < cellLayout.getChildCount(); j++) {
                    View view = cellLayout.getChildAt(j);
                    // The intent and component checks come before getPackageName below, so tags
                    // without a component are passed over instead of throwing.
                    if (view instanceof IconMaskTextView
                            && view.getTag() instanceof AppInfo
                            && ((AppInfo)view.getTag()).intent != null
                            && ((AppInfo)view.getTag()).intent.getComponent() != null) {
                        AppInfo tagInfo = (AppInfo)(view.getTag());

                        if (tagInfo.itemType == 2034
                                && packageName.equals(tagInfo.intent.getComponent().getPackageName())) {

                            subscriber.onNext((IconMaskTextView)view);
                            subscriber.onCompleted();
                            isFound = true;
                            // This break leaves only the inner loop; isFound stops the page loop
                            // below, so at most one view is emitted.
                            break;
                        }
                    }
                }
                if (isFound) {
                    break;
                }
            }
            // The null emission happens only after every page was scanned without a match.
            if (!isFound) {
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        } else {
            subscriber.onNext(null);
            subscriber.onCompleted();
            return;
        }
    }
}
