/*
 * Callback hooks for FolderIconTextView lifecycle events. Every method does nothing, so subclasses
 * override only what they need.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.folder;

/**
 * 文件夹图标回调<br>
 * 默认实现不做任何处理
 */
public class FolderIconCallback {
    public void onViewAttached(FolderIconTextView view) {
    }

    public void onViewDetached(FolderIconTextView view) {
    }

    public void onViewUpdated(FolderIconTextView view) {
    }

    public void onViewRemoved(FolderIconTextView view) {
    }
}
