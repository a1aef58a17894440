/*
 * After the base runnable's own work, marks every dragged item's view except the hidden one as in
 * drag and redraws it. SlidingDragController posts one instance 50 ms into each drag and removes
 * it in onDragEnd.
 */
package com.nd.hilauncherdev.launcher;

import android.view.View;

import com.nd.hilauncherdev.app.view.AppDrawerIconMaskTextView;
import com.nd.hilauncherdev.folder.view.FolderBoxedViewGroup;
import com.nd.hilauncherdev.framework.view.draggersliding.DraggedItemHolder;
import com.nd.hilauncherdev.launcher.touch.DragStateRunnable;

import java.util.Iterator;

class DragHighlightTask extends DragStateRunnable {
    final SlidingDragController controller;

    DragHighlightTask(SlidingDragController slidingdragcontroller) {
        super(slidingdragcontroller);
        controller = slidingdragcontroller;
    }

    @Override
    public void run() {
        super.run();
        // With no list, only the base work runs.
        if (controller.draggingList != null) {
            Iterator iterator = controller.draggingList.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                DraggedItemHolder draggeditemholder = (DraggedItemHolder) iterator.next();
                View view = draggeditemholder.getView();
                // draggedView is skipped because startDrag hid it; views of other types are
                // redrawn without the flag.
                if (view != null &&  view != controller.draggedView ) {
                    if (view instanceof AppDrawerIconMaskTextView) {
                        ((AppDrawerIconMaskTextView) view).setInDrag(true);
                    } else if (view instanceof FolderBoxedViewGroup) {
                        ((FolderBoxedViewGroup) view).setInDrag(true);
                    }
                    view.postInvalidate();
                }
            } while (true);
        }
    }
}
