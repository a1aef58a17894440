/*
 * Empties the folder view's name input when clicked; the folder's stored title is not changed
 * here.
 */
package com.nd.hilauncherdev.folder.v8;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

    final FolderV8View folderView;
    ClearTextClickListener(FolderV8View share) {
        this.folderView = share;
    }

    @Override
	public void onClick(View v) {
		folderView.nameEdit.setText("");
    }
}
