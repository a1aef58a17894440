/*
 * Handles clicks on the five tabs of the add view, and each click first clears all tabs. The app
 * and widget tabs show their list directly. The phone, shortcut91 and system-shortcut tabs, while
 * not yet loaded, snap the content view to a screen counted back from its last child and post a
 * runnable to show it. Once loaded, they show it at once.
 */
package com.nd.hilauncherdev.launcher.addboot;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final LauncherAddMainView view;

    TabClickListener(LauncherAddMainView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until app data exists, unless isLoginRequired returns true.
        if (view.appData == null && !view.isLoginRequired())
            return;
        view.clearTabs();
        if (v == view.tabApp) {
            view.tabApp.setChecked(true);
            view.contentView.showList(view.appData, true);
            return;
        } else {
            int itemSize = 0;
            if (null != view.widgetData && view.widgetData.getItems() != null) {
                // Widget screens are counted as items/4 + 1, so both 8 and 10 items give 3, and an
                // empty list still counts 1.
                itemSize = (view.widgetData.getItems().size() / 4) + 1;
            }
            if (v == view.tabPhone) {
                if (!view.phoneLoaded) {
                    view.tabPhone.setChecked(true);
                    // The offset from the last child starts at 2, loses 1 while a widget is
                    // dragging, and gains 1 when nothing is dragging. The widget screens are added
                    // unless a folder is open. For example, no drag, a closed folder and 10 widget
                    // items give 2 + 1 + 3 = 6.
                    int pos = 2;
                    if(view.isWidgetDragging()){
                        pos --;
                    }

                    if(!view.isDragging()){
                        pos ++;
                    }
                    if(!view.isFolderOpen()){
                        pos += itemSize;
                    }
                    view.contentView.snapToScreen(view.contentView.getChildCount() - pos);
                    view.post(new EnableTabBRunnable(this));
                } else
                    view.showPhone(true);
            } else if (v == view.tabShortcut91) {
                if (!view.shortcutLoaded) {
                    view.tabShortcut91.setChecked(true);
                    int pos = 2;
                    if(view.isDragging()){
                        pos --;
                    }
                    if(!view.isFolderOpen()){
                        pos += itemSize;
                    }
                    view.contentView.snapToScreen(view.contentView.getChildCount() - pos);
                    view.post(new EnableTabCRunnable( this));
                } else
                    view.showShortcut91(true);
            } else if (v == view.tabSysShortcut) {
                if (!view.sysShortcutLoaded) {
                    view.tabSysShortcut.setChecked(true);
                    int pos = 1;
                    if(!view.isFolderOpen()){
                        pos += itemSize;
                    }
                    view.contentView.snapToScreen(
                            view.contentView.getChildCount() - pos);
                    view.post(new EnableTabDRunnable(this));
                } else
                    view.showSysShortcut(true);
            } else if (v == view.tabWidget) {
                view.setMode("3");
                view.tabWidget.setChecked(true);
                view.contentView.showList(view.widgetData, true);
            }
        }
    }
}
