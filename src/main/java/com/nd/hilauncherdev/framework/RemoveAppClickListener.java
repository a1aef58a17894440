/*
 * Confirm handler for deleting a workspace item. It dismisses the dialog, then removes the cell
 * view from the cell layout for the screen index in the screen info, or removes the given view
 * when no cell is recorded. It unregisters a drop-target cell, deletes the item from the database
 * and refreshes the workspace. With null screen info it only dismisses.
 */
package com.nd.hilauncherdev.framework;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.ScreenInfo;
import com.nd.hilauncherdev.launcher.touch.DropTarget;

/**
     * 确认删除APP的按钮点击监听
     * @see ShortcutActions
     */
    final class RemoveAppClickListener implements DialogInterface.OnClickListener {
        final ScreenInfo cellInfo;
        final ItemInfo itemInfo;
        final Launcher launcher;
        final View view;

        RemoveAppClickListener(ScreenInfo cellInfo, Launcher launcher, View view, ItemInfo itemInfo) {
            this.cellInfo = cellInfo;
            this.launcher = launcher;
            this.view = view;
            this.itemInfo = itemInfo;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (cellInfo != null) {
                // The screen index comes from the screen info, not from the item.
                final ViewGroup currentWorkspace = launcher.getWorkspace().getCellLayoutAt(cellInfo.screen);
                if (cellInfo.cell == null) {
                    currentWorkspace.removeView(view);
                } else {
                    currentWorkspace.removeView(cellInfo.cell);
                }
                // Only the recorded cell is checked and unregistered from the drag controller; the
                // fallback view is never unregistered here.
                if (cellInfo.cell instanceof DropTarget) {
                    launcher.getDragController().removeDropTarget((DropTarget) cellInfo.cell);
                }
                LauncherModel.deleteItemFromDatabase(launcher, itemInfo);
                launcher.updateWorkspaceView();
            }
        }
    }
