/*
 * One thumbnail cell of the drawer's screen-preview strip, acting as a drop target for the
 * workspace screen at cellIndex. On drag enter it closes any open folder and checks whether the
 * dragged item fits on that screen. It then colours itself by the result, zooms up, and schedules
 * resetRunnable for one second later; drag exit cancels that and schedules restoreRunnable. On a
 * valid drop it sets the controller's pending page, lets the controller's mode place the item, and
 * broadcasts an icon refresh. It then shrinks a snapshot of the drag view on the drag layer.
 * setDrawerEditZoneController must run before any drag callback, since it fills launcher,
 * controller and workspace.
 */
package com.nd.hilauncherdev.drawer.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.CellPlacementHelper;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenLayoutParams;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;

public class DrawerPreviewCell extends LinearLayout implements DropTarget {
	
	public static final String TAG = "DrawerPreviewCell";

	/**
	 * Reset and set by updateTarget on each drag enter; true means the screen has no place for the
	 * item, and onDrop reads it to choose between a toast and a real drop.
	 */
	boolean invalid = false;	
	
	/**
	 * Index of the workspace screen this cell stands for; stays -1 until
	 * DrawerPreviewWorkspace.getItemView assigns the adapter position.
	 */
	public int cellIndex = -1;
	
	/**
	 * Filled by updateTarget; only whether it is null is used here.
	 */
	private int[] targetPosition;
	
	Launcher launcher;
	DrawerPreviewController controller;
	Workspace workspace;	
	
	/**
	 * Posted one second after drag enter and removed on exit and on drop, so it runs only when a
	 * drag rests on this cell that long.
	 */
	private Runnable resetRunnable = new PreviewScreenSwitchRunnable(this);
    
    ImageView dragImage;
    /**
     * Posted 100 ms after drag exit; zoomIn and a valid drop remove it, so re-entering quickly
     * keeps the zoomed state without a restore in between.
     */
    Runnable restoreRunnable = new PreviewCellBackgroundRunnable(this);

	public DrawerPreviewCell(Context context) {
		super(context);
	}

	public DrawerPreviewCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setDrawerEditZoneController(DrawerPreviewController controller) {
        this.controller = controller;
        // Launcher and workspace come from the controller, so the controller must already hold its
        // launcher.
        launcher = controller.getLauncher();
        workspace = launcher.getWorkspace2();
    }
	
	//--------------------------- DND callbacks --------------------------------------	

	@Override
	public void onDragEnter(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {	
	    if(launcher.getFolderController() != null) {
            launcher.getFolderController().closeFolder();
        }
		// Must come before the background choice, because updateTarget recomputes the invalid flag
		// for this drag.
		updateTarget(source, dragInfo);
		
		if (invalid) {
			setBackgroundResource(R.drawable.drawer_handle_droppable);
		} else {
			setBackgroundResource(R.drawable.preview_bg_focus);
		}
		zoomIn();
		
		/**
		 * Post the Runnable with a delay; it is removed again in <code>onDragExit</code>.
		 */
		postDelayed(resetRunnable, 1000);
	}

	@Override
	public void onDragOver(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
		
	}

	@Override
	public void onDragExit(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
		if(resetRunnable != null)
			removeCallbacks(resetRunnable);
		// The restore is delayed rather than run at once, so a quick move back onto this cell can
		// cancel it in zoomIn.
		postDelayed(restoreRunnable, 100);
	}
	
	@Override
	public void onDrop(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
		// The drop ends the hover, so the pending one-second runnable is cancelled in both
		// branches.
		removeCallbacks(resetRunnable);

		if (invalid) {
			// In this branch only the toast is shown; restoreRunnable is not removed, so any
			// restore posted by drag exit still runs.
			Toast.makeText(getContext(), R.string.drawer_preview_invalid_target, Toast.LENGTH_SHORT).show();
		} else {
			removeCallbacks(restoreRunnable);
			
			// drop the selected item to the selected position in the selected screen.
			controller.setPendingPage(cellIndex);
			
			// The pending page is set before dropItem, so the controller knows the target screen
			// while the mode places the item.
			controller.getMode().dropItem(cellIndex, dragInfo);
			
			LauncherImageUtil.getApplicationContext().sendBroadcast(new Intent(HiBroadcastReceiver.REFRESH_ICON_ACTION));
			
			// create the animation
			
			/**
			 * A snapshot of the DragView is laid over it on the drag layer
			 * and shrunk by a scale animation.
			 */
			
			if (dragImage == null) {
	        	dragImage = new ImageView(getContext());
	        }
	        
	        Bitmap bitmap = ScreenUtil.captureView(dragView);
	        
			dragImage.setImageBitmap(bitmap);
			
			ScreenLayoutParams params = new ScreenLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.BOTTOM;
			
			// The left and top margins put the snapshot at the drag view's current position, so
			// the shrink starts where the dragged icon was.
			params.setMargins(dragView.getLeft(), dragView.getTop(), 0, 0);
			
			if (launcher.getDragLayer().indexOfChild(dragImage) == -1)
				launcher.getDragLayer().addView(dragImage, params);
			else {
				dragImage.setLayoutParams(params);
				dragImage.setVisibility(View.VISIBLE);
			}
			
			// Scales from full size to nothing about the bitmap centre; a 96x96 snapshot shrinks
			// toward (48, 48). fillAfter keeps the final, invisible state, and the listener
			// receives this cell and the bitmap.
			Animation ani = new ScaleAnimation(1f, 0f, 1f, 0f, bitmap.getWidth()/2, bitmap.getHeight()/2);
			
			ani.setDuration(500);
			ani.setFillAfter(true);
			ani.setAnimationListener(new PreviewCellAnimationListener(this, bitmap));
			
			dragImage.startAnimation(ani);
		}
	}	

	@Override
	public boolean acceptDrop(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
		// Every drop is accepted; a screen without room is handled in onDrop through the invalid
		// flag.
		return true;
	}

	@Override
	public int getScope() {
		return 0;
	}
	
	/**
	 * dragInfo must be an ItemInfo for the cast below. Any cells marked on the target screen are
	 * cleared before a new position is sought.
	 */
	private void updateTarget(DragSource source, Object dragInfo) {
		invalid = false;
		
		ItemInfo item = (ItemInfo) dragInfo;
		CellLayout screen = (CellLayout) launcher.getWorkspace2().getChildAt(cellIndex);
		screen.markCellsForView(null, false);

		/**
		 * On-scene screens use their own placement lookup.
		 */
		if(LauncherImageUtil.isOnScene()) {
			targetPosition = CellPlacementHelper.findPositionForInfo(screen, item);
		} else {
			// Looks for a vacant area of the item's span; a null result means no room, otherwise
			// the cell coordinates are converted with CellLayoutConfig.getCellPosition.
			int[] occupied = screen.findVacantCell(item.spanX, item.spanY, null);
						
			targetPosition = occupied == null ? null : CellLayoutConfig.getCellPosition(occupied[0], occupied[1]);
		}
		
		/**
		 * Null targetPosition represents that there is no empty cell on 
		 * the target screen to place the dropped item.
		 */
		if (null == targetPosition) {
			invalid = true;
		}
	}
	
	/**
	 * Grows the cell to 1.3 times its size, pivoting on the horizontal centre and bottom edge of
	 * its visible rect, so it grows upward; a visible rect of 0,0,200,300 pivots at (100, 300). A
	 * pending restore and any running animation are cleared first.
	 */
	private void zoomIn() {
		Rect bounds = new Rect();
		getLocalVisibleRect(bounds);

		Animation ani = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
				bounds.exactCenterX(), bounds.bottom);
		ani.setDuration(100);
		ani.setFillAfter(true);
		
		removeCallbacks(restoreRunnable);
		clearAnimation();
		startAnimation(ani);
	}

	/**
	 * Reverses zoomIn, scaling from 1.3 back to 1 with the same pivot and duration.
	 */
	final void zoomOut() {
		Rect bounds = new Rect();
		getLocalVisibleRect(bounds);

		Animation ani = new ScaleAnimation(1.3f, 1f, 1.3f, 1f,
				bounds.exactCenterX(), bounds.bottom);
		ani.setDuration(100);
		ani.setFillAfter(true);
		startAnimation(ani);
	}
}
