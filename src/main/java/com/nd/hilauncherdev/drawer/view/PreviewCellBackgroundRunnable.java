/*
 * Sets the preview cell's background to one of two drawables depending on its invalid flag, then
 * zooms the cell out.
 */
package com.nd.hilauncherdev.drawer.view;

// 设置 cell 背景
class PreviewCellBackgroundRunnable implements Runnable {

    final DrawerPreviewCell cell;

    PreviewCellBackgroundRunnable(DrawerPreviewCell cell){
        this.cell = cell;
    }

    @Override
    public void run() {
        if (cell.invalid) {
            cell.setBackgroundResource(2130838050);
        } else {
            cell.setBackgroundResource(2130838051);
        }
        cell.zoomOut();
    }
}
