/*
 * Posted by ShortcutLocateTask after a folder opens; selects and outlines the icon at a flat index
 * inside the folder's sliding view.
 */
package com.nd.hilauncherdev.launcher;

import android.view.View;

import com.nd.hilauncherdev.folder.view.FolderSlidingView;

class FolderCellHighlighter implements Runnable {

    final ShortcutLocateTask parent;
    final int position;

    FolderCellHighlighter(ShortcutLocateTask parent, int position) {
        super();
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            FolderSlidingView folderView = parent.launcher.getFolderController().getFolderView().getSlidingView();
            // 每页 9 个图标
            folderView.setCurrentPage(position / 9);
            // Flat index 13 maps to page 1, child 4; a missing folder view, page or child throws,
            // and the exception is only printed.
            View selectCell = folderView.getPage(position / 9).getChildAt(position % 9);
            selectCell.setSelected(true);
            selectCell.setBackgroundResource(R.drawable.common_line_light);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
