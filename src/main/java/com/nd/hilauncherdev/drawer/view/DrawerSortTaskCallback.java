/*
 * Condition task queued by DrawerAppChangeListener after a sort. It saves the renumbered app list
 * through AppDataFactory and copies the result into canEditIcons. A successful save therefore
 * stops further re-sorting on change callbacks.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.launcher.config.ConditionCheck;

import java.util.List;

class DrawerSortTaskCallback implements ConditionCheck {

    final DrawerAppChangeListener parent;
    final List items;

    DrawerSortTaskCallback(DrawerAppChangeListener parent, List items){
        this.parent = parent;
        this.items = items;
    }

    @Override
    public boolean check() {
        boolean result = AppDataFactory.getInstance().saveAppList(parent.view.context, items);
        parent.view.canEditIcons = result;
        return result;
    }
}
