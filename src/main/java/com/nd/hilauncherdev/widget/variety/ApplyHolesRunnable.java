/*
 * Reapplies the layout's template with holes and moves the apps from the old filled holes into the
 * new holes. It then saves the holes and template header through changeListener and posts
 * HolesAppliedRunnable through the layout. The layout's iconData, title, folderInfo and
 * changeListener are read and written directly.
 */
package com.nd.hilauncherdev.widget.variety;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.util.List;

class ApplyHolesRunnable implements Runnable {
    final VarietyLayout layout;

    ApplyHolesRunnable(VarietyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // This is captured before applyTemplate runs. If the header or template cannot be read,
        // holes keeps its old list and both names refer to the same list.
        List existingHoles = this.layout.iconData.holes;
        VarietyTemplateStore.applyTemplate(this.layout.title, this.layout.iconData, true);
        List newHoles = this.layout.iconData.holes;
        if (!(newHoles == null || existingHoles == null)) {
            // carry the occupied holes' apps over to the new holes in order
            int index = 0;
            for (int i = 0; i < existingHoles.size(); i++) {
                AppInfo oldInfo = ((Hole) existingHoles.get(i)).info;
                // Only filled holes count, since empty ones carry itemType -1. Example: old holes
                // [A, empty, B] onto two new holes give [A, B]; onto one new hole they give [A],
                // and B is dropped by the break.
                if (oldInfo != null && oldInfo.itemType != -1) {
                    if (index >= newHoles.size()) {
                        break;
                    }
                    AppInfo newInfo = ((Hole) newHoles.get(index)).info;
                    newInfo.intent = oldInfo.intent;
                    newInfo.componentName = oldInfo.componentName;
                    newInfo.itemType = oldInfo.itemType;
                    index++;
                }
            }
        }
        // This saves whatever list now sits on iconData, even when applyTemplate left it
        // unchanged.
        this.layout.changeListener.saveHoles(this.layout.folderInfo.appWidgetId, this.layout.iconData.holes);
        this.layout.changeListener.updateTemplateIden(this.layout.folderInfo.appWidgetId, this.layout.title);
        this.layout.post(new HolesAppliedRunnable(this));
    }
}
