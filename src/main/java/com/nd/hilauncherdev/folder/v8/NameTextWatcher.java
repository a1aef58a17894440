/*
 * Keeps the folder name input at 15 characters or fewer and shows its clear button only while it
 * holds text. All the work happens in afterTextChanged.
 */
package com.nd.hilauncherdev.folder.v8;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class NameTextWatcher implements TextWatcher{

    final FolderV8View folderView;

    NameTextWatcher(FolderV8View share) {
        this.folderView = share;
    }

    @Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

    @Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
	}

    @Override
	public void afterTextChanged(Editable s) {
		//长度变换时显示/隐藏"X"
		if(TextUtils.isEmpty(folderView.nameEdit.getText().toString())) {
			folderView.clearButton.setVisibility(View.GONE);
		}
		else {
			folderView.clearButton.setVisibility(View.VISIBLE);
		}

		// For example, 18 pasted characters are cut to the first 15 and the cursor moves to the
		// end; a re-entry through setText then sees 15 characters and changes nothing.
		if(folderView.nameEdit.getText().toString().length() > 15) {
			folderView.nameEdit.setText(folderView.nameEdit.getText().toString().substring(0, 15));
			folderView.nameEdit.setSelection(15);
		}
    }
}
