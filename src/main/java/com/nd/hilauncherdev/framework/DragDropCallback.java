/*
 * Callback contract for dropping a list of app items into a folder: whether a drop is accepted, a
 * drop onto a merge view, a drop onto the workspace, and leaving a drag.
 */
package com.nd.hilauncherdev.framework;

import android.view.View;

import com.nd.hilauncherdev.launcher.model2.FolderInfo;

import java.util.ArrayList;

/**
 * 拖放回调接口
 */
public interface DragDropCallback {
    public boolean canAcceptDrop(FolderInfo folderInfo, ArrayList appItems);
    
    public void onDropOnView(View mergeFolderView, FolderInfo folderInfo, ArrayList appItems);
    
    public void onDropToWorkspace(FolderInfo folderInfo, ArrayList appsList);
    
    public void onDragExit(FolderInfo folderInfo, ArrayList appItems);
}
