package com.nd.hilauncherdev.folder.view;

/**
 * FolderRenameEditText选中范围变化的监听
 */
public interface OnSelectionChangedListener {
	void onSelectionChanged(int selStart, int selEnd);
}
