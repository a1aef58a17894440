package com.nd.hilauncherdev.launcher.addboot;

class PreviewCellRunnable implements Runnable {

    final LauncherAddPreviewCell cell;

    PreviewCellRunnable(LauncherAddPreviewCell cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        // Highlight takes priority; a cell with no vacant space gets the invalid style 1, any other
        // the normal style 3.
        if (cell.highlighted) {
            cell.setBackgroundStyle(2);
        } else if (cell.noVacantCell) {
            cell.setBackgroundStyle(1);
        } else {
            cell.setBackgroundStyle(3);
        }
    }
}
