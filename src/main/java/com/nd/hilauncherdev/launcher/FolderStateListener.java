package com.nd.hilauncherdev.launcher;

/**
 * Told by the V8 folder view when it opens (before it shows) and after it has closed; see
 * Launcher.folderStateListener.
 */
public interface FolderStateListener {

	void onFolderOpened();

	void onFolderClosed();
}
