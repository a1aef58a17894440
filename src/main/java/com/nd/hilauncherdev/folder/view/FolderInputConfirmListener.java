/*
 * Runs when the rename confirm view is tapped. It reads the typed name and then works directly on
 * the launcher's folder controller and on FolderView's launcher, folderInfo, bottomButton and
 * titleBar fields.
 */
package com.nd.hilauncherdev.folder.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.StringUtils;

/**
 * confirms the folder name input: hides the keyboard, renames the folder and restores the buttons.
 */
class FolderInputConfirmListener implements View.OnClickListener {

    final FolderView folderView;

    final EditText editText;

    final TextView hintView;

    final View confirmView;

    FolderInputConfirmListener(FolderView folderView, EditText editText, TextView hintView,
            View confirmView) {

        this.folderView = folderView;
        this.editText = editText;
        this.hintView = hintView;
        this.confirmView = confirmView;
    }

    @Override
    public void onClick(View v) {

        InputMethodManager imm = (InputMethodManager) folderView.launcher
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the edit text's window token, before that edit text is hidden
        // below.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

        String name = editText.getText().toString();
        // An empty name leaves the current title unchanged, but the input widgets are still
        // hidden.
        if (!StringUtils.isEmpty(name)) {
            folderView.launcher.getFolderController().setTitle(name);
        }
        hintView.setVisibility(View.GONE);
        editText.setVisibility(View.GONE);
        confirmView.setVisibility(View.GONE);
        // The bottom button comes back only for unencrypted folders whose item type is neither
        // 2029 nor 2030; the title bar is restored in every case.
        if (!FolderView.isEncrypted(folderView.folderInfo)
                && folderView.folderInfo.itemType != 2029
                && folderView.folderInfo.itemType != 2030) {
            folderView.bottomButton.setVisibility(View.VISIBLE);
        }
        folderView.titleBar.setVisibility(View.VISIBLE);
    }
}
