/*
 * Shared click handler that routes clicks to FolderView by view id: top button, bottom button,
 * add-more, and the bottom box.
 */
package com.nd.hilauncherdev.folder.view;

import android.view.View;

/**
 * click event listener of top & bottom button
 */
class FolderButtonClickListener implements View.OnClickListener {

    final FolderView folderView;

    FolderButtonClickListener(FolderView folderView) {

        this.folderView = folderView;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.folder_view_top_button : {
                folderView.handleTopButton(folderView.topButton);
                break;
            }
            case R.id.folder_view_bottom_button : {
                folderView.handleBottomButton(folderView.bottomButton);
                break;
            }
            case R.id.add_more : {
                folderView.handleAddMore();
                break;
            }
            // Tapping the bottom box closes the folder only when the folder view reports that it
            // can close; otherwise the click is ignored.
            case R.id.bottom_box : {
                if (folderView.canClose()) {
                    folderView.close();
                }
                break;
            }
            // Any other view id falls through here, so attaching this listener to an unlisted view
            // has no effect.
            default : {
                break;
            }
        }
    }
}
