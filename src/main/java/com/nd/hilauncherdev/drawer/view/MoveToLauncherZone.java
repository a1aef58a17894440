/*
 * A text view that acts as a drop zone and moves items dragged from the drawer onto the launcher
 * workspace. Drops are ignored while the workspace is resizing or when the source is not a
 * DrawerSlidingView. Otherwise dragInfo and the sliding controller's drag-item list go to the
 * workspace's dropFromDrawer, and the source's relayout flag is cleared. Entering the zone
 * highlights it and starts a 300 ms MoveToLauncherTask, but only when the launcher is not
 * intercepting back and the drawer is absent or visible. Leaving clears the highlight and cancels
 * the task. setLauncher must be called first.
 */
package com.nd.hilauncherdev.drawer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.SlidingDragController;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;

import java.util.ArrayList;

public class MoveToLauncherZone extends TextView implements DropTarget {
	
	Launcher launcher;
	
	/**
	 * The task most recently posted by onDragEnter; onDragExit removes it from the handler if it
	 * has not run yet.
	 */
	private MoveToLauncherTask pendingRunnable;
	
	public MoveToLauncherZone(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MoveToLauncherZone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	@Override
	public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		return true;
	}

	@Override
	public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		if (launcher.getWorkspace2().isResizing()) // if workspace resizing leave
			return;
		
		// Only drags that start in the drawer's sliding view go on, which the cast below relies
		// on.
		if(!(source instanceof DrawerSlidingView))
			return;
		
		// The whole drag-item list goes along with dragInfo, so a multi-selection is placed in one
		// call.
		ArrayList objectList = ((SlidingDragController)launcher.getDragController()).getDragItems();
		launcher.getWorkspace2().dropFromDrawer(dragInfo, objectList);
		DrawerSlidingView drawerSlidingView=(DrawerSlidingView)source;
		// The source's relayout flag is cleared after the drop, when it was set.
		if (drawerSlidingView.isNeedRelayoutAfterDrop()) {
			drawerSlidingView.setNeedRelayoutAfterDrop(false);
		}
	}
	
	@Override
	public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		if(!launcher.shouldInterceptBack() && (launcher.getDrawer() == null || launcher.getDrawer().isVisible())) {
            setBackgroundResource(R.drawable.backup_app_bg);

            // start timer
            pendingRunnable = new MoveToLauncherTask(this);
            getHandler().postDelayed(pendingRunnable, 300);
        }
	}
	
	@Override
	public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset,	DragView dragView, Object dragInfo) {
		setBackgroundDrawable(null);
		if(pendingRunnable != null){
			getHandler().removeCallbacks(pendingRunnable);
		}
	}
	
	@Override
	public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
	}

	void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }
	
	@Override
	public int getScope() {
		// Yields 0 while a drawer exists and is visible, and 1 otherwise.
		return (launcher.getDrawer() != null && launcher.getDrawer().isVisible() ? 0
				: 1);
	}

}
