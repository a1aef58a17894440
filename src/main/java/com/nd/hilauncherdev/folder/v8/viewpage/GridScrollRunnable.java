/*
 * Animates a draggable grid's vertical scroll in 25 ms ticks, reading and writing the grid's
 * shared scroll, drag and fling fields. During a drag it auto-scrolls while the finger is beyond
 * the top or bottom edge; otherwise it coasts on a decaying fling. Each tick clamps the scroll,
 * re-lays out the grid and reposts itself until the scroll reaches 0 or the maximum.
 */
package com.nd.hilauncherdev.folder.v8.viewpage;

class GridScrollRunnable implements Runnable {

    final Folder8DraggableGridView gridView;

    GridScrollRunnable(Folder8DraggableGridView draggablegridview) {
        this.gridView = draggablegridview;
    }

    @Override
    public void run() {
        // Drag auto-scroll moves 20 px per tick: up while lastY is above the view, down while it
        // is below the view's height.
        if (gridView.draggedIndex != -1) {
            if (gridView.lastY < 0 && gridView.scroll > 0)
                gridView.scroll = -20 + gridView.scroll;
            else
            if (gridView.lastY > gridView.getBottom() - gridView.getTop() && gridView.scroll < gridView.getMaxScroll())
                gridView.scroll = 20 + gridView.scroll;
        } else
        if (gridView.flingVelocity != 0.0F && !gridView.touching) {
            gridView.scroll = (int) ((float) gridView.scroll + gridView.flingVelocity);
            // The fling decays by 10% per tick and stops below 0.25 px; a velocity of 10 px
            // reaches zero after 36 ticks.
            gridView.flingVelocity = (float) (0.90000000000000002D * (double) gridView.flingVelocity);
            if (Math.abs(gridView.flingVelocity) < 0.25F)
                gridView.flingVelocity = 0.0F;
        }
        gridView.clampScroll();
        gridView.onLayout(true, gridView.getLeft(), gridView.getTop(), gridView.getRight(), gridView.getBottom());
        // Rescheduling stops once the scroll sits at 0 or at the maximum.
        if (gridView.scroll != 0 && gridView.scroll != gridView.getMaxScroll())
            gridView.handler.postDelayed(this, 25L);
    }
}
