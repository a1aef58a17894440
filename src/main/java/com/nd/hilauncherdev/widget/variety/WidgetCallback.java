/*
 * Events a variety widget receives; four of its six methods take an int id that the implementation
 * compares with its own widget.
 */
package com.nd.hilauncherdev.widget.variety;

import java.util.List;

interface WidgetCallback {
    boolean canApplyTemplate(VarietyTemplate template);

    void onHolesChanged(int id, int source, List holes, int resolutionWidth);

    void onNameChanged(int id, String title);

    void onReset(int id);

    void onSecondaryChanged(int id);

    void onTemplateSelected(String templateId);
}
