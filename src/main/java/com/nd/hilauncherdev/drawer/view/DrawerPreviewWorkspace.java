/*
 * A sliding pager of screen-preview cells, one per workspace screen. getItemView inflates each
 * DrawerPreviewCell and colours it by whether the controller reports a vacant 1x1 cell on that
 * screen. It also binds the cell's PreviewImageView to that screen's group and registers the cell
 * with the sliding drag controller. The first call also registers this view itself, which refuses
 * every drop. previewCells records those registrations, so unregisterDropTargets can undo them and
 * getPreviewCell can look cells up by page. setDrawerEditZoneController must be called before any
 * item view is built.
 */
package com.nd.hilauncherdev.drawer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.hilauncherdev.framework.view.commonsliding.CommonSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.SlidingDragController;
import com.nd.hilauncherdev.launcher.screens.preview.PreviewImageView;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;

import java.util.LinkedList;

public class DrawerPreviewWorkspace extends CommonSlidingView implements DropTarget {

	private DrawerPreviewController controller;
	
	private Launcher launcher;
	/**
	 * The controller's SlidingDragController; every drop-target registration and removal goes
	 * through it.
	 */
	private SlidingDragController launcherModel;

	/**
	 * Entry 0 is this view, added as a placeholder at the first registration; cells follow in the
	 * order getItemView built them, and getPreviewCell reads page n at n + 1.
	 */
	private LinkedList previewCells = new LinkedList();
	
	private LayoutInflater inflater;
	
    /**
     * Makes the registration of this view happen once; unregisterDropTargets resets it so the next
     * getItemView registers again.
     */
    private boolean registered = false;
    
    private int[] screenLocation = new int[2];
    private Bitmap previewBitmap = null;
    private Rect previewRect = null;

	public DrawerPreviewWorkspace(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DrawerPreviewWorkspace(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		inflater = LayoutInflater.from(context);
	}
	
	public DrawerPreviewWorkspace(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
	}
	
	public void setDrawerEditZoneController(DrawerPreviewController controller) {
		this.controller = controller;
		launcherModel = controller.getLauncherCore();
		launcher = controller.getLauncher();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// Uses a page offset of a third of the page width when the workspace has more screens than
		// fit on one preview page, otherwise none; a pageWidth of 720 gives 240.
		if (launcher != null && launcher.getWorkspace2().getChildCount() > DrawerPreviewController.MAX_ITEMS_PER_PAGE)
			pageOffset = pageWidth / 3;
		else
			pageOffset = 0;
	}

	@Override
	protected void init(Context context) {
		
	}

	@Override
	public void onDrop(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
	}

	@Override
	public void onDragEnter(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
	}

	@Override
	public void onDragOver(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
		
	}

	@Override
	public void onDragExit(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
	}

	@Override
	public int getScope() {
		return 0;
	}

	@Override
	public boolean acceptDrop(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
		// This view is registered as a drop target but refuses every drop, and its other drop
		// callbacks do nothing.
		return false;
	}

	@Override
	public View getItemView(SlidingCallback callback, int position) {
		
		if (!registered) {
			registered = true;
			
			launcherModel.addDropTarget((DropTarget) this);
			
			previewCells.add(this); // place holder
		}	
		
		DrawerPreviewCell cell = (DrawerPreviewCell) inflater.inflate(R.layout.drawer_preview, null);
		cell.cellIndex = position;
		
		cell.setDrawerEditZoneController(controller);
		
		// A free 1x1 cell on the screen selects the droppable background; a full screen gets the
		// normal one.
		if (controller.hasVacantCell(position, 1, 1)) {
			cell.setBackgroundResource(R.drawable.drawer_handle_droppable_holo);
		} else {
			cell.setBackgroundResource(R.drawable.drawer_handle_normal_holo);
		}
				
		// Each cell is registered and recorded in previewCells, so unregisterDropTargets can
		// remove it later.
		launcherModel.addDropTarget((DropTarget) cell);
		
		previewCells.add(cell);		

		PreviewImageView image = (PreviewImageView) cell.findViewById(R.id.screen_preview);
		image.setWillBeDrawedGroup(launcher.getWorkspace2().getScreenGroup(position));		
				
		return cell;
	}

	/**
	 * Removes every recorded target, including the placeholder for this view, then empties the
	 * list and resets the flag.
	 */
	public void unregisterDropTargets() {
		if (!previewCells.isEmpty()) {
			for (int i = 0; i < previewCells.size(); ++i) {
				launcherModel.removeDropTarget((DropTarget) previewCells.get(i));
			}				
			previewCells.clear();
		}
		registered = false;
	}

	public DrawerPreviewCell getPreviewCell(int pageIndex) {
		// The page index is shifted by one to skip the placeholder. With [this, cell0, cell1],
		// page 1 reads index 2 and gets cell1, while page 2 reads index 3, which is not below size
		// 3, and gets null.
		if (previewCells != null && !previewCells.isEmpty() && (pageIndex + 1) >= 0 && (pageIndex + 1) < previewCells.size())
			return (DrawerPreviewCell) previewCells.get(pageIndex + 1);
		return null;
	}	
	
	public void snapToPage(int page) {
		// Takes the first entry of dataList as the current data, so dataList must not be empty. It
		// then scrolls to pageWidth times page; page 2 with pageWidth 720 scrolls to x = 1440.
		currentData = (SlidingCallback) dataList.get(0);
		setCurrentScreen(page);
		scrollTo(pageWidth * page, 0);
	}
	
	private void drawPreview(Canvas canvas) {
		
        if (getChildCount() > 1) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.FILTER_BITMAP_FLAG));
         
        getLocationOnScreen(screenLocation);
        
        if (previewBitmap == null)
        	previewBitmap = controller.getBitmap();
        
        if (previewRect == null) {
        	previewRect = new Rect(screenLocation[0], screenLocation[1],
        			screenLocation[0] + (int) (previewBitmap.getWidth() * getHeight() * 1.0F / previewBitmap.getHeight()),
                    screenLocation[1] + getHeight());        	
        }
                
        if (getCurrentScreen() == 0) {
        	// the first screen
        	drawMirrored(canvas);
        } else if (getCurrentScreen() == getChildCount() - 1) {
        	// the last screen
        	drawPlain(canvas);
        } else {
        	drawMirrored(canvas);
        	drawPlain(canvas);
		}
        }
	}
	
	/**
	 * Draw the preview bitmap in a plain mode.
	 * 
	 * @param canvas
	 */
	private void drawPlain(Canvas canvas) {
		canvas.save();

		Matrix m = canvas.getMatrix();
		m.setTranslate(0, 0);
		canvas.setMatrix(m);

		canvas.clipRect(screenLocation[0], screenLocation[1],
	            screenLocation[0] + getWidth(), screenLocation[1] + getHeight(),
	            Region.Op.REPLACE);
				
		if (previewBitmap == null)
			previewBitmap = controller.getBitmap();
	
		canvas.drawBitmap(previewBitmap, null, previewRect, null);

		canvas.restore();
	}
	
	/**
	 * Draw the preview bitmap in a mirrored mode.
	 * 
	 * @param canvas
	 */
	private void drawMirrored(Canvas canvas) {
		canvas.save();

		Matrix m = canvas.getMatrix();
		m.setTranslate(0, 0);
		m.setScale(-1, 1);
		m.postTranslate(getWidth(), 0);
		canvas.setMatrix(m);

		canvas.clipRect(screenLocation[0], screenLocation[1],
	            screenLocation[0] + getWidth(), screenLocation[1] + getHeight(),
	            Region.Op.REPLACE);
				
		if (previewBitmap == null)
			previewBitmap = controller.getBitmap();
	
		canvas.drawBitmap(previewBitmap, null, previewRect, null);
	
		canvas.restore();
	}
}
