package com.nd.hilauncherdev.launcher.addboot;

class PreviewCellRunnable implements Runnable {

    final LauncherAddPreviewCell cell;

    PreviewCellRunnable(LauncherAddPreviewCell cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        // Highlight takes priority over the no-vacant-cell state; style 1 is used otherwise.
        if (cell.highlighted) {
            cell.setBackgroundStyle(2);
        } else if (cell.noVacantCell) {
            cell.setBackgroundStyle(3);
        } else {
            cell.setBackgroundStyle(1);
        }
    }
}
