/*
 * Applies a non-empty name from the folder view's input to the folder at the tab bar's current
 * index. It sets the FolderInfo title, saves it with LauncherModel, renames the matching
 * home-screen icon found by itemId, renames the current tab, and hides the input. An empty input
 * does nothing.
 */
package com.nd.hilauncherdev.folder.v8;

import android.text.TextUtils;
import android.view.View;

import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

class RenameClickListener implements View.OnClickListener {

    final FolderV8View folderView;
    RenameClickListener(FolderV8View share) {
        this.folderView = share;
    }

    @Override
	public void onClick(View v) {
		final String newTitle = folderView.nameEdit.getText().toString();
		if(!TextUtils.isEmpty(newTitle)) {
			// folderItems is indexed by the tab position, so the list and the tabs must stay in
			// the same order.
			final FolderInfo info = (FolderInfo) folderView.folderItems.get(folderView.tabBar.getCurrentIndex());
			info.title = newTitle;
            LauncherModel.updateFolder(folderView.getContext(), info);
			FolderIconTextView iconTextView = FolderIconFinder.getInstance().findFolderIcon(info.itemId);
			iconTextView.setText(newTitle);
            iconTextView.invalidate();
            folderView.tabBar.setCurrentTabName(newTitle);
			folderView.hideRenameInput();
		}
    }
}
