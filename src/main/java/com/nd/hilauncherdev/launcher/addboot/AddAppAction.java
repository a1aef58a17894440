/*
 * Places the selected app on the launcher at the first vacant spot of the preview cell's screen
 * group, then registers a shortcut handler for the new item.
 */
package com.nd.hilauncherdev.launcher.addboot;

import com.nd.hilauncherdev.app.CustomIntentSwitcherController;
import com.nd.hilauncherdev.app.ShortcutActionHandler;
import com.nd.hilauncherdev.launcher.LauncherAppFacade;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

class AddAppAction extends AddItemAction {
    final LauncherAddMainView view;

    AddAppAction(LauncherAddMainView view) {
        this.view = view;
    }

    @Override
    public void execute() {
        // The item must be an AppInfo, or the cast throws.
        AppInfo launcherItem = (AppInfo) this.item;
        LauncherAddPreviewCell cell = view.previewWorkspace.getPreviewCell();
        // coords[0] and coords[1] are the free cell's column and row. They go to
        // createLauncherItem together with the title and the cell's span type.
        int[] coords = view.previewWorkspace.findVacantCell(cell, this.item);
        AppInfo newLauncherInfo = LauncherAppFacade.createLauncherItem(view.launcher, coords[0], coords[1], String.valueOf(launcherItem.title), cell.spanType);

        // The handler is registered only when the launcher item was actually created.
        if (newLauncherInfo != null) {
            CustomIntentSwitcherController.getInstance().register(new ShortcutActionHandler(newLauncherInfo));
        }
    }
}
