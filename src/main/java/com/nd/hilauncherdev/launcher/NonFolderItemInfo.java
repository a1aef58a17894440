package com.nd.hilauncherdev.launcher;

/**
 * An item that never goes into a folder: a drop on it, or of it, makes no folder.
 */
public interface NonFolderItemInfo {
}
