package com.nd.hilauncherdev.launcher;

/**
 * Marks a drag that started in the drawer, from its start until the drawer's drop completes.
 */
public class DrawerDragHelper {
	private boolean dragging;

	public void onDragStart() {
		dragging = true;
	}

	void onDragEnd() {
		dragging = false;
	}

	boolean isDragging() {
		return dragging;
	}
}
