package com.nd.hilauncherdev.launcher.touch;

/**
 * A task posted while a drag runs. The base hands the hidden source view to the drag layer, which
 * shows it again when the drag layer is reset.
 */
public abstract class DragStateRunnable implements Runnable {

    protected final DragController controller;

    protected DragStateRunnable(DragController controller) {
        this.controller = controller;
    }

    public void run() {
        if (controller.dragLayer != null && controller.isDragging()) {
            controller.dragLayer.setDragingView(controller.draggedView);
        }
    }
}
