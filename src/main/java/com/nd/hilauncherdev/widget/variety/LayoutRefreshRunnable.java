/*
 * Loads or saves the layout's template state, applies the template to iconData, then posts
 * LayoutRefreshedRunnable through the layout. All storage goes through changeListener, keyed by
 * the widget's appWidgetId.
 */
package com.nd.hilauncherdev.widget.variety;

class LayoutRefreshRunnable implements Runnable {
    final VarietyLayout layout;

    LayoutRefreshRunnable(VarietyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // A null title means first load, so title and holes come from the listener. Otherwise the
        // current title replaces any row stored for the widget.
        if (this.layout.title == null) {
            this.layout.title = this.layout.changeListener.getTemplateIden(this.layout.folderInfo.appWidgetId);
            this.layout.iconData.holes = this.layout.changeListener.loadHoles(this.layout.folderInfo.appWidgetId);
        } else {
            this.layout.changeListener.deleteWidgetInfo(this.layout.folderInfo.appWidgetId);
            this.layout.changeListener.saveWidgetInfo(this.layout.folderInfo.appWidgetId, this.layout.title);
        }
        // With no stored holes, the template's holes are parsed and saved for next time. With
        // stored holes, only title and resolution are read, so the saved holes and their apps stay
        // as they are.
        if (this.layout.iconData.holes == null || this.layout.iconData.holes.size() <= 0) {
            VarietyTemplateStore.applyTemplate(this.layout.title, this.layout.iconData, true);
            this.layout.changeListener.saveHoles(this.layout.folderInfo.appWidgetId, this.layout.iconData.holes);
        } else {
            VarietyTemplateStore.applyTemplate(this.layout.title, this.layout.iconData, false);
        }
        this.layout.post(new LayoutRefreshedRunnable(this));
    }
}
