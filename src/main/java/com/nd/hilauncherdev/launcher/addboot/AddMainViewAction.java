/*
 * Adds the current item to the launcher workspace, into the screen group that matches the preview
 * cell's span type.
 */
package com.nd.hilauncherdev.launcher.addboot;

class AddMainViewAction extends AddItemAction {
    final LauncherAddMainView view;

    AddMainViewAction(LauncherAddMainView view) {
        this.view = view;
    }

    @Override
    public void execute() {
        view.launcher.mWorkspace.addItem(view.previewWorkspace.getPreviewCell().spanType, this.item, null);
    }
}
