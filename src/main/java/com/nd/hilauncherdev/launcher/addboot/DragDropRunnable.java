/*
 * Finishes a drag by handing the drag view, item, drop position, offset and anchor view to
 * finishDrop.
 */
package com.nd.hilauncherdev.launcher.addboot;

import android.view.View;

import com.nd.hilauncherdev.launcher.view.DragView;

class DragDropRunnable implements Runnable {
	
	final LauncherAddMainView view;
	final DragView dragView;
	final Object item;
	final int[] dropPos;
	final int[] dragOffset;
	/**
	 * Holds the index of the target preview cell, not the cell itself.
	 */
	final int cellIndex;
	final View anchorView;
	
	DragDropRunnable(LauncherAddMainView view, DragView dragView, Object item, int[] dropPos, int[] dragOffset, int cellIndex, View anchorView) {
		this.view = view;
		this.dragView = dragView;
		this.item = item;
		this.dropPos = dropPos;
		this.dragOffset = dragOffset;
		this.cellIndex = cellIndex;
		this.anchorView = anchorView;
	}
	
	@Override
	public void run() {
		// The cell is looked up by index only when run, so it matches the preview's cells at that
		// moment rather than at construction.
		view.finishDrop(dragView, item, dropPos, dragOffset, view.previewWorkspace.getCellAt(cellIndex), anchorView);
	}

}
