/*
 * Forwards WidgetCallback events to one VarietyWidget's layout, acting only when widgetInfo is set
 * and the id matches that widget. Template selection and canApplyTemplate are passed straight to
 * the layout without any id check.
 */
package com.nd.hilauncherdev.widget.variety;

import java.util.List;

class WidgetCallbackAdapter implements WidgetCallback {
    final VarietyWidget widget;

    WidgetCallbackAdapter(VarietyWidget widget) {
        this.widget = widget;
    }

    @Override // com.nd.hilauncherdev.widget.variety.WidgetCallback
    public void onTemplateSelected(String templateId) {
        // A null or empty id is ignored.
        if (templateId != null && !templateId.equals("")) {
            this.widget.layout.removeAppsMatching(templateId);
        }
    }

    @Override // com.nd.hilauncherdev.widget.variety.WidgetCallback
    public void onReset(int id) {
        // A null widgetInfo cannot be matched, so the event is dropped.
        if (this.widget.widgetInfo != null && this.widget.widgetInfo.appWidgetId == id) {
            this.widget.layout.enterEditMode();
        }
    }

    @Override // com.nd.hilauncherdev.widget.variety.WidgetCallback
    public void onHolesChanged(int id, int source, List holes, int resolutionWidth) {
        // Besides a matching id, source must be -1; any other source is ignored.
        if (this.widget.widgetInfo != null && this.widget.widgetInfo.appWidgetId == id && source == -1) {
            this.widget.layout.addAppsToEmptySlots(resolutionWidth, holes);
        }
    }

    @Override // com.nd.hilauncherdev.widget.variety.WidgetCallback
    public void onNameChanged(int id, String title) {
        if (this.widget.widgetInfo != null && this.widget.widgetInfo.appWidgetId == id) {
            this.widget.layout.updateTitle(title);
        }
    }

    @Override // com.nd.hilauncherdev.widget.variety.WidgetCallback
    public void onSecondaryChanged(int id) {
        // This one matches the widget's screen, not its appWidgetId as the other callbacks do.
        if (this.widget.widgetInfo != null && this.widget.widgetInfo.screen == id) {
            this.widget.layout.exitEditMode();
        }
    }

    @Override // com.nd.hilauncherdev.widget.variety.WidgetCallback
    public boolean canApplyTemplate(VarietyTemplate template) {
        // The answer comes from the layout alone; the widget's id plays no part.
        return this.widget.layout.isSameFolder(template);
    }
}
