/*
 * Handles drags that end on the workspace's current cell layout in a scene. It decides whether a
 * drop is accepted, animates the icon under the pointer as a possible merge target, and places
 * each dropped item into a free cell, into an existing folder icon, or into a new folder built
 * from two app icons. Callbacks arrive in drag order: onDragEnter records the layout, onDragOver
 * tracks the hover target and plays its enter and exit animations, and onDrop routes the drop by
 * its source. The fields sourcePreview, hoverView and hoverState are shared across these
 * callbacks, and applyItemPosition is where every plain placement ends up.
 */
package com.nd.hilauncherdev.scene;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.view.DrawerSlidingView;
import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.folder.anim.FolderItemUtil;
import com.nd.hilauncherdev.folder.view.FolderSlidingView;
import com.nd.hilauncherdev.framework.DragAnimationCallback;
import com.nd.hilauncherdev.launcher.CellPlacementHelper;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.MagicDockbar;
import com.nd.hilauncherdev.launcher.NonFolderItemInfo;
import com.nd.hilauncherdev.launcher.ResourceShortcutFactory;
import com.nd.hilauncherdev.launcher.SlidingDragController;
import com.nd.hilauncherdev.launcher.WidgetHelper;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.model2.ResourceShortcutInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenInfo;
import com.nd.hilauncherdev.launcher.screens.preview.PreviewItemInfo;
import com.nd.hilauncherdev.launcher.touch.DragController;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTargetListener;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;

import java.util.ArrayList;

public class ScreenDropHandler implements DropTargetListener {
	private Context context;
	private SlidingDragController slidingDragController;
	/**
	 * Set in onDragEnter and cleared in onDragExit; onDragOver returns at once while this is null,
	 * so over-events outside an enter/exit pair are ignored.
	 */
	private CellLayout currentLayout;
	/**
	 * Last visible child found nearest the drag rectangle. It is the view that gets the exit
	 * animation when hovering stops.
	 */
	private View hoverView;
	private Workspace workspace;
	private static final int STATE_IDLE = 0;
	private static final int STATE_HOVER = 1;
	/**
	 * STATE_HOVER only between a played enter animation and the matching exit animation, so each
	 * icon gets at most one enter before an exit.
	 */
	private int hoverState = STATE_IDLE;
	/**
	 * Starts as 0.65 times a dimension resource. updateHoverTarget overwrites it with 0.6 times
	 * the hovered icon's width (width 120 gives 72), so later acceptDrop and onDrop searches use
	 * the value from the last hovered icon.
	 */
	private float dropThreshold;
	/**
	 * Screen index and view of the cell being dragged from the workspace. Once clearDragSource
	 * nulls it, placeDraggedView does nothing. moveToScreen and the folder helpers dereference it
	 * when they remove the source view.
	 */
	private ScreenInfo sourcePreview;
	/**
	 * Reused result buffer for workspace.resolveCell and findNearestVacantCell; onDropToFolder
	 * reads a null value as "no vacant cell".
	 */
	private int[] spanTarget;
	private Launcher launcher;
	/**
	 * Only gates starting a new hover animation; exits and drops are unaffected.
	 */
	private boolean acceptEnabled = true;
	/**
	 * Rectangle from the last placeDraggedView, shifted back by the layout padding; returned by
	 * getLastDropRect.
	 */
	private Rect lastDropRect = new Rect();
	/**
	 * Bitmap centre in layout coordinates, written by onDragOver just before updateHoverTarget
	 * reads it.
	 */
	private int[] dragPosition;

	public ScreenDropHandler(Workspace workspace, ScreenInfo sourcePreview) {
		this.workspace = workspace;
		launcher = workspace.getLauncher();
		slidingDragController = (SlidingDragController) workspace.getDragController();
		context = launcher;
		this.sourcePreview = sourcePreview;
		hoverState = STATE_IDLE;
		dropThreshold = 0.65f * context.getResources().getDimensionPixelSize(
				2131427340);
	}

	@Override
	public boolean acceptDrop(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
		// PreviewItemInfo drags are rejected outright.
		if (dragInfo instanceof PreviewItemInfo) {
			return false;
		}
		// A drag from a folder while launcher.shouldInterceptBack() is true is accepted with no
		// cell search; the same condition makes onDragExit and onDragOver return early.
		if ((source instanceof FolderSlidingView && launcher.shouldInterceptBack())) {
			return true;
		}
		CellLayout preview = workspace.getCurrentCellLayout();
		// Widgets are accepted without checking free space; their placement is decided on drop.
		if(dragInfo instanceof LauncherAppWidgetInfo || dragInfo instanceof WidgetInfo){
			return true;
		}
		// The drag rectangle is moved from view to layout coordinates by removing the cell layout
		// padding, then converted when the workspace is scaled. Every drop path below applies the
		// same transform.
		final Rect r = dragView.getDragRect();
		r.left -= CellLayoutConfig.getLeftPadding();
		r.top -= CellLayoutConfig.getTopPadding();
		if(workspace.isScaled()){
			CellPlacementHelper.convertRect(r);
		}
		// true when the drop may create or join a folder
		boolean excludeFolder = false;
		final ItemInfo dragItemInfo = (ItemInfo) dragInfo;
		// For a blocked item excludeFolder stays false, so no folder target is considered.
		if (!workspace.isDropBlocked(dragItemInfo)){
			// From the dock or a folder, merging is allowed only when the nearest child is an
			// animatable icon, not tagged NonFolderItemInfo and not locked. From any other source,
			// every AppInfo qualifies.
			if(source instanceof MagicDockbar || source instanceof FolderSlidingView){
				View nearestView = CellPlacementHelper.findNearestChild(preview, r);
				excludeFolder = (nearestView != null && nearestView instanceof DragAnimationCallback && !(nearestView.getTag() instanceof NonFolderItemInfo)
						&& !workspace.isViewLocked(nearestView));
			}else{
				excludeFolder = (dragInfo instanceof AppInfo);
			}
		}
		final int[] target = CellPlacementHelper.findNearestItem(preview, r,
				excludeFolder ,dragItemInfo, dropThreshold);

		// Acceptance depends only on whether findNearestItem finds a cell or item.
		if(target == null){
			return false;
		}
		
		return true;
	}

	@Override
	public void onDragEnter(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
		workspace.resetDragState();
		currentLayout = workspace.getCurrentCellLayout();
	}

	@Override
	public void onDragExit(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
		workspace.resetDragState();
		if ((source instanceof FolderSlidingView && launcher.shouldInterceptBack())) {
			return;
		}
		// Plays the exit animation on the last hovered icon unless it is scene-locked, then
		// forgets the layout and hover view so onDragOver stays idle until the next enter.
		if (dragInfo instanceof AppInfo && hoverView != null
				&& hoverView instanceof DragAnimationCallback) {
			if (!CellPlacementHelper.isSceneLocked(hoverView)) {
				((DragAnimationCallback) hoverView).onExitAni(dragView);
			}
		}
		currentLayout = null;
		hoverView = null;
	}

	@Override
	public void onDragOver(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
		if (currentLayout == null) {
			return;
		}
		if ((source instanceof FolderSlidingView && launcher.shouldInterceptBack())) {
			return;
		}
		// Centre of the drag bitmap, shifted into layout coordinates for the distance test in
		// updateHoverTarget.
		dragPosition = dragView.getBitmapCenter();
		dragPosition[0] -= CellLayoutConfig.getLeftPadding();
		dragPosition[1] -= CellLayoutConfig.getTopPadding();

		updateHoverTarget(source, x, y, xOffset, yOffset, dragView, dragInfo);
	}

	private void updateHoverTarget(DragSource source, int x, int y,
			int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		// Hover animations apply only to unblocked AppInfo drags.
		if (!(dragInfo instanceof AppInfo) || workspace.isDropBlocked((ItemInfo) dragInfo)) {
			return;
		}
		final Rect r = dragView.getDragRect();
		r.left -= CellLayoutConfig.getLeftPadding();
		r.top -= CellLayoutConfig.getTopPadding();
		if(workspace.isScaled()){
			// Uses convertHoverRect rather than the convertRect used by the drop paths.
			CellPlacementHelper.convertHoverRect(r);
		}
		View hoverTarget = CellPlacementHelper.findNearestChild(currentLayout, r);
		// A locked child returns without touching hover state, so an icon already in its enter
		// state keeps it.
		if (workspace.isViewLocked(hoverTarget)) {
			return;
		}
		if (hoverTarget instanceof DragAnimationCallback && hoverTarget != null
				&& hoverTarget.getVisibility() == View.VISIBLE) {
			CellLayout.LayoutParams lp = (CellLayout.LayoutParams) hoverTarget.getLayoutParams();
			
			// Works on a copy so the scaled conversion leaves dragPosition itself unchanged.
			int[] mCoordinates = new int[]{dragPosition[0], dragPosition[1]};
			if(workspace.isScaled()){
				CellPlacementHelper.convertPoint(mCoordinates);
			}
			// distance from the drag point to the centre of the target icon
			float distance = (float) Math.sqrt(Math.pow(mCoordinates[0]
					- lp.x - lp.width / 2, 2) +
					Math.pow(mCoordinates[1]
							- lp.y - lp.height / 2, 2));
			// Example: drag point (150, 210), lp at (100, 180) with size 80×80 gives centre (140,
			// 220), distance sqrt(100 + 100) ≈ 14.1, threshold 0.6 × 80 = 48, so the icon counts
			// as hovered.
			dropThreshold = (float) (lp.width * 0.6);
			// Enter only when the target is not the view being dragged, nothing is hovering yet,
			// accepting is enabled, the pointer is inside the radius and the icon is not
			// scene-locked. prepareIconAnimation runs before every enter or exit animation.
			if ((hoverTarget != slidingDragController.getDragSourceView()) && hoverState != STATE_HOVER
					&& acceptEnabled && distance < dropThreshold
					&& !CellPlacementHelper.isSceneLocked(hoverTarget)) {
				workspace.prepareIconAnimation();
				((DragAnimationCallback) hoverTarget).onEnterAni(dragView);
				
				hoverState = STATE_HOVER;
				hoverView = hoverTarget;
				return;
			} else if (distance >= dropThreshold && hoverState == STATE_HOVER) {
				if (dragInfo instanceof AppInfo && hoverView != null
						&& hoverView instanceof DragAnimationCallback) {
					if (!CellPlacementHelper.isSceneLocked(hoverView)) {
						
						workspace.prepareIconAnimation();
						((DragAnimationCallback) hoverView).onExitAni(dragView);
					}
				}
				hoverState = STATE_IDLE;
				if (hoverTarget != null
						&& hoverTarget.getVisibility() == View.VISIBLE) {
					hoverView = hoverTarget;
				} else {
					hoverView = null;
				}
				return;
			}
		}
		// When nothing is hovering, or the pointer is still over the hovered view, only the
		// nearest visible child is tracked. Otherwise the pointer has reached a different child
		// while hovering, so the old view gets its exit animation below.
		if (hoverState != STATE_HOVER || hoverView == null
				|| hoverTarget == hoverView) {
			if (hoverTarget != null
					&& hoverTarget.getVisibility() == View.VISIBLE) {
				hoverView = hoverTarget;
			} else {
				hoverView = null;
			}
			return;
		}
		if (dragInfo instanceof AppInfo && hoverView != null
				&& hoverView instanceof DragAnimationCallback) {
			if (!CellPlacementHelper.isSceneLocked(hoverView)) {
				
				workspace.prepareIconAnimation();
				((DragAnimationCallback) hoverView).onExitAni(dragView);
			}
		}
		hoverState = STATE_IDLE;
		if (hoverTarget != null && hoverTarget.getVisibility() == View.VISIBLE) {
			hoverView = hoverTarget;
		} else {
			hoverView = null;
		}
	}

	@Override
	public void onDrop(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
		CellLayout preview = workspace.getCurrentCellLayout();
		boolean isFromWorkspace = source instanceof Workspace;
		// hasDragItems() true means a multi-selection is being dragged.
		boolean hasMultiItems = ((SlidingDragController)launcher.getDragController()).hasDragItems();
		if(!isFromWorkspace){
			if(hasMultiItems){
				ArrayList<AppInfo> list = ((SlidingDragController)launcher.getDragController()).getDragItems();
				placeMultipleItems(dragInfo, preview, dragView, list);
				// The shared selection is cleared after placement so it does not carry into the
				// next drag.
				list.clear();
				
				if (source instanceof DrawerSlidingView) {
					DrawerSlidingView drawerSlidingView = (DrawerSlidingView) source;
					if(drawerSlidingView.isNeedRelayoutAfterDrop()){
						// The drawer's relayout flag is only reset here.
						drawerSlidingView.setNeedRelayoutAfterDrop(false);
					}
				}
				
			}else {
				handleDrop(dragInfo, preview, dragView);
			}
		}else{
			placeDraggedView(preview, dragView, dragInfo);
		}
	}

	private void placeDraggedView(CellLayout preview, DragView dragView,
			Object dragInfo) {
		// With no source view recorded nothing moves. Widgets use the raw drag location; every
		// other item goes through the nearest-item search with possible folder merging.
		if (sourcePreview != null) {
			View child = sourcePreview.cell;
			int cellXY[];
			if(dragInfo instanceof LauncherAppWidgetInfo || dragInfo instanceof WidgetInfo){
				cellXY = dragView.getDragLocation();
				cellXY[0] -= CellLayoutConfig.getLeftPadding();
				cellXY[1] -= CellLayoutConfig.getTopPadding();
				if(workspace.isScaled()){
					CellPlacementHelper.convertPoint(cellXY);
				}
			}else{
				final Rect r = dragView.getDragRect();
				r.left -= CellLayoutConfig.getLeftPadding();
				r.top -= CellLayoutConfig.getTopPadding();
				if(workspace.isScaled()){
					CellPlacementHelper.convertRect(r);
				}
				// Folder merging is disabled unless the nearest view is unlocked, the item is not
				// blocked, and the view is animatable.
				boolean excludeFolder = !(dragInfo instanceof FolderInfo) && !(dragInfo instanceof NonFolderItemInfo);
				View nearestView = CellPlacementHelper.findNearestChild(preview, r);
				if (excludeFolder
						&& (isOccupied(nearestView)
								|| workspace.isDropBlocked((ItemInfo) dragInfo) ||
								!(nearestView instanceof DragAnimationCallback))) {
						excludeFolder = false;
				}
				
				
				final int[] target = CellPlacementHelper.findNearestItem(preview,
						r, excludeFolder, (ItemInfo) dragInfo, dropThreshold);
				// With no usable cell, a toast is shown and the dragged view is left unmoved.
				if(target == null){
					Toast.makeText(context, 2131297435, Toast.LENGTH_SHORT)
					.show();
					return;
				}
				cellXY = new int[]{target[0], target[1]};
				
				// drop to folder icon
				if (excludeFolder && target[2] < dropThreshold) {
					boolean add = mergeIntoFolder(dragInfo, preview, nearestView, dragView, cellXY, false, null);
					if (add) {
						return;
					}
					
					add = dropIntoFolderIcon(dragView, dragInfo, nearestView, false, null);
					if (add) {
						return;
					}
				}
			}
			// The rectangle spans from cellXY by the dragged view's span size and is then offset
			// by the layout padding.
			int[] mSpan = CellLayoutConfig.getSpanSize(((ItemInfo) child.getTag()).spanX,
					((ItemInfo) child.getTag()).spanY, child.getTag());
			lastDropRect = new Rect(cellXY[0], cellXY[1], cellXY[0] + mSpan[0], cellXY[1] + mSpan[1]);
			lastDropRect.offset(CellLayoutConfig.getLeftPadding(), CellLayoutConfig.getTopPadding());
			// When the drag crossed screens, the original screen's layout is passed so the child
			// can leave it; otherwise null.
			preview.moveChildToCell(
					child,
					cellXY,
					workspace.getCurrentScreen() != sourcePreview.screen ? (CellLayout) workspace
							.getChildAt(sourcePreview.screen) : null);
		}
	}

	/**
	 * Builds a new folder only when the dragged item and the nearest view's tag are both AppInfo
	 * and the nearest view is unlocked and unblocked. Returns false with nothing changed when
	 * these fail or no 1×1 position is found.
	 */
	private boolean mergeIntoFolder(Object dragInfo,
			CellLayout preview,View nearestView, DragView dragView,
			int[] cellXY,
			boolean isLongPressDraw, ArrayList<AppInfo> multiItems) {
		boolean add = false;
		if (nearestView != null
				&& !workspace.isDropBlocked((ItemInfo) dragInfo)
				&& !isOccupied(nearestView)
				&& (nearestView.getTag() instanceof AppInfo) && (dragInfo instanceof AppInfo)) {
			AppInfo info = (AppInfo) dragInfo;
			// Items with container -1L are replaced by copyApp() before going into the folder.
			if (((AppInfo) dragInfo).container == -1L) {
				info = ((AppInfo) dragInfo).copyApp();
			}
			if (nearestView instanceof DragAnimationCallback) {
				((DragAnimationCallback) nearestView).onDropAni(dragView);
			}

			int[] folderSpan = CellLayoutConfig.getSpanSize(1, 1, null);
			int[] pos = CellPlacementHelper.findPositionForView(nearestView, folderSpan);

			if (pos == null) {
				add = false;
			} else {
				if (!isLongPressDraw) {
					// isLongPressDraw is true for handleDrop and placeMultipleItems, whose items
					// have no workspace source view to remove.
					workspace.getContainerGroup(sourcePreview.cell).removeView(sourcePreview.cell);
				}
				
				preview.removeView(nearestView);

				// The folder takes the nearest view's former position; it receives the dragged
				// item, or copies of every multi-selected item, followed by the nearest view's
				// app.
				FolderIconTextView folderIcon = launcher.addFolderIcon(preview,
						-100L, workspace
								.indexOfChild(preview), pos, "");
				if(multiItems != null && multiItems.size()>0) {
					ArrayList<AppInfo> tmpList = new ArrayList<AppInfo>();
					for(AppInfo e : multiItems){
						tmpList.add(e.copyApp());
					}
					folderIcon.addItems(tmpList);
				}else {
					folderIcon.addItem(info);
				}
				folderIcon.addItem((AppInfo) nearestView.getTag());
				add = true;
			}
		}
		return add;
	}
	
	/**
	 * Adds to an existing folder icon only if it accepts the item. removeFromGird false removes
	 * the workspace source view first. dragInfo is cast to AppInfo, so the folder's canAccept must
	 * only pass AppInfo items.
	 */
	private boolean dropIntoFolderIcon(DragView dragView,Object dragInfo, View nearestView, boolean removeFromGird, ArrayList<AppInfo> multiItems) {
		if (workspace.isDropBlocked((ItemInfo) dragInfo)) {
			return false;
		}
		
		if (nearestView instanceof FolderIconTextView) {
			FolderIconTextView folderIcon = (FolderIconTextView) nearestView;
			if (folderIcon.canAccept(dragInfo)) {
				if (nearestView instanceof DragAnimationCallback) {
					((DragAnimationCallback) nearestView).onDropAni(dragView);
				}
				if(!removeFromGird) {
					workspace.getContainerGroup(sourcePreview.cell).removeView(sourcePreview.cell);
				}
				AppInfo asInfo = (AppInfo) dragInfo;
				if (asInfo.container == -1L) {
					asInfo = asInfo.copyApp();
				}
				if(multiItems != null && multiItems.size()>0) {
					ArrayList<AppInfo> tmpList = new ArrayList<AppInfo>();
					for(AppInfo e : multiItems){
						tmpList.add(e.copyApp());
					}
					folderIcon.addItems(tmpList);
				}else {
					folderIcon.addItem(asInfo);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Used for drops from non-workspace sources and, with fromView null, by dropOnScreen. Returns
	 * true when the item was placed or merged into a folder, false after showing a toast when no
	 * cell fits.
	 */
	public boolean handleDrop(Object dragInfo, CellLayout preview, DragView fromView) {
		int[] cellXY;
		if(fromView != null){
			final Rect r = fromView.getDragRect();
			r.left -= CellLayoutConfig.getLeftPadding();
			r.top -= CellLayoutConfig.getTopPadding();
			if(workspace.isScaled()){
				CellPlacementHelper.convertRect(r);
			}
			// Widgets take the converted rectangle's top-left corner as their position.
			if(dragInfo instanceof LauncherAppWidgetInfo || dragInfo instanceof WidgetInfo){
				cellXY = new int[]{r.left, r.top};
			}else{
				boolean excludeFolder = !(dragInfo instanceof FolderInfo) &&  !(dragInfo instanceof NonFolderItemInfo);
				// Unlike placeDraggedView, the nearest child need not be animatable to keep folder
				// merging enabled.
				if (excludeFolder && (isOccupied(CellPlacementHelper.findNearestChild(preview, r))|| workspace.isDropBlocked((ItemInfo) dragInfo)))
					excludeFolder = false;
				final int[] target = CellPlacementHelper.findNearestItem(preview,
						r, excludeFolder, (ItemInfo) dragInfo, dropThreshold);
				if (target == null) {
					Toast.makeText(context, 2131297435,
							Toast.LENGTH_SHORT).show();
					return false;
				}

				cellXY = new int[]{target[0], target[1]};

				// drop to folder icon
				if (excludeFolder && target[2] < dropThreshold) {
					View nearestView = CellPlacementHelper.findNearestChild(preview, r);
					boolean add = mergeIntoFolder(dragInfo, preview, nearestView, fromView, cellXY, true, null);
					if (add) {
						return true;
					}
					add = dropIntoFolderIcon(fromView, dragInfo, nearestView, true, null);
					if (add) {
						return true;
					}
				} 
			}
			
		}else{
			// Without a drag view there is no pointer, so the item goes to the first position that
			// fits it.
			cellXY = CellPlacementHelper.findPositionForInfo(preview,
					(ItemInfo) dragInfo);
			if (cellXY == null) {
				Toast.makeText(context, 2131297435,
						Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		applyItemPosition(preview, dragInfo, cellXY);
		return true;
	}
	
	/**
	 * Folder merging is always allowed here. dragInfo goes to the target cell and the list's first
	 * element is removed before the rest is laid out over the free scene holes.
	 */
	private void placeMultipleItems(Object dragInfo, CellLayout preview,
			DragView fromView, ArrayList<AppInfo> mlist) {
		if(fromView != null){
			final Rect r = fromView.getDragRect();
			r.left -= CellLayoutConfig.getLeftPadding();
			r.top -= CellLayoutConfig.getTopPadding();
			if(workspace.isScaled()){
				CellPlacementHelper.convertRect(r);
			}
			boolean excludeFolder = true;
			final int[] target = CellPlacementHelper.findNearestItem(preview,
					r, excludeFolder, (ItemInfo) dragInfo, dropThreshold);
			if (target == null) {
				Toast.makeText(context, 2131297435,
						Toast.LENGTH_SHORT).show();
				return;
			}

			int[] cellXY = new int[]{target[0], target[1]};

			// drop to folder icon
			if (excludeFolder && target[2] < dropThreshold) {
				View nearestView = CellPlacementHelper.findNearestChild(preview, r);
				boolean add = mergeIntoFolder(dragInfo, preview, nearestView, fromView, cellXY, true, mlist);
				if (add) {
					return;
				}
				add = dropIntoFolderIcon(fromView, dragInfo, nearestView, true, mlist);
				if (add) {
					return;
				}
			}
			
			if(mlist != null) {
				// A single selected item: only dragInfo is placed.
				if(mlist.size() == 1) {
					//single item to single cell
					applyItemPosition(preview, dragInfo, cellXY);
				}else if (mlist.size() > 1) {
					//single item to single cell
					applyItemPosition(preview, dragInfo, cellXY);
					mlist.remove(0);
					
					//multi item to multi cells;
					SceneData appliedScene = SceneManager.getInstance(
							LauncherImageUtil.getApplicationContext()).getAppliedScene();
					ArrayList<SceneHole> readyCells = CellPlacementHelper.getFreeSceneItems(preview);
					
					// No free holes: the remaining items are merged with the child at cellXY into
					// a new folder.
					if (readyCells.size() == 0) {
						CellLayout currentLayout = (CellLayout) preview  ;
						View view = currentLayout.getChildAtCell(cellXY);
						mergeIntoFolder(dragInfo, preview, view, fromView, cellXY, true, mlist);
					}else if(readyCells.size() < mlist.size()){
						//multi item to multi cells except last cell, then other item to folder;
						for (int i = 0; i < readyCells.size() - 1; i++) {
							// Spans come from the applied scene here, not from each item's spanX
							// and spanY.
							int[] span = appliedScene.getCellSpan(mlist.get(i));
							int[] target1 = CellPlacementHelper.resolveCell(readyCells.get(i), span);
							applyItemPosition(preview, mlist.get(i), target1);
						}
						String folderName = context.getResources().getString(2131296627);
						int[] span = CellLayoutConfig.getSpanSize(1, 1, null);
						int[] target1 = CellPlacementHelper.resolveCell(readyCells.get(readyCells.size() - 1), span);
						FolderIconTextView folderIcon = launcher.addFolderIcon(preview,
								-100L, workspace.getCurrentScreen(), target1, folderName);
						
						ArrayList<AppInfo> tmpList = new ArrayList<AppInfo>();
						for (int i = readyCells.size() - 1; i < mlist.size(); i++) {
							tmpList.add(mlist.get(i).copyApp());
						}
						folderIcon.addItems(tmpList);
						folderIcon.updateIcon(); 
					}else {
						//all items to multi cells
						for (int i = 0; i < mlist.size(); i++) {
							int[] span = appliedScene.getCellSpan(mlist.get(i));
							int[] target1 = CellPlacementHelper.resolveCell(readyCells.get(i), span);
							applyItemPosition(preview, mlist.get(i), target1);
						}
					}
				}
			}
		}
	}

	@Override
	public void onPlaceItem(CellLayout preview, Object dragInfo, int[] target) {
		applyItemPosition(preview, dragInfo, target);
	}

	@Override
	public boolean dropOnScreen(int screen, Object dragInfo) {
		// With no drag view, handleDrop places the item at the first position that fits on that
		// screen.
		return handleDrop(dragInfo, (CellLayout) workspace.getChildAt(screen), null);
	}

	/**
	 * Writes the cell into the info and creates its view; null or non-ItemInfo input is ignored.
	 * Types 10000 and 2023 are cast to WidgetInfo, so those types must carry one.
	 */
	private void applyItemPosition(CellLayout preview, Object child,
			int[] cellXY) {
		if (child != null && child instanceof ItemInfo) {
			ItemInfo itemInfo = (ItemInfo) child;
	        itemInfo.cellX = cellXY[0];
			itemInfo.cellY = cellXY[1];
			if (itemInfo.itemType == 10000) {
				// Type 10000 becomes a resource shortcut added as a widget view on the workspace's
				// current screen.
				ResourceShortcutInfo info = ResourceShortcutFactory.createShortcutInfo(launcher,
						(WidgetInfo) itemInfo);
				View appShortcutIcon = launcher.createItemView(info);
				if (appShortcutIcon != null) {
					info.screen = workspace.getCurrentScreen();
					launcher.addAppWidgetView(info, appShortcutIcon, workspace
							.getCurrentScreen());
				}
			} else if (itemInfo.itemType == 2023) {
				View contactWidget = WidgetHelper.addContactWidget(launcher,
						(WidgetInfo) itemInfo);
				if (contactWidget != null && contactWidget.getTag() != null) {
					workspace.addInCurrentScreen(contactWidget, preview,
							(ItemInfo) contactWidget.getTag());
				}
			} else {
				// A non-widget item with container -1 is copied and given container -1L before its
				// view is created.
				if (!(itemInfo instanceof WidgetInfo) && itemInfo.container == -1) {
					itemInfo = itemInfo.copy();
					itemInfo.container = -1L;
				}
				View v = launcher.createItemView(itemInfo);
				if (v != null) {
					workspace.addInCurrentScreen(v, preview, itemInfo);
				}
			}
		}
	}
	
	/**
	 * spanTarget first gets the 1×1 cell under the bitmap centre, then is replaced by the nearest
	 * vacant 1×1 cell to the touch point minus the touch offset.
	 */
	private void updateDragPreview(CellLayout preview, ItemInfo itemInfo){
		DragController controller = launcher.mDragController;
		DragView dragView = controller.getDragView();
		int[] lastTouchPoint = controller.getLastTouchPoint();
		int[] bitmapCenterPoint = dragView.getBitmapCenter();
		int offsetX = (int) controller.getTouchOffsetX();
		int offsetY = (int) controller.getTouchOffsetY();
		spanTarget = workspace.resolveCell(bitmapCenterPoint[0], bitmapCenterPoint[1], 1, 1,
				preview, spanTarget);
		spanTarget = workspace.findNearestVacantCell(lastTouchPoint[0] - offsetX, lastTouchPoint[1] - offsetY
				, 1, 1, null, preview, spanTarget);
	}
	
	/**
	 * Returns the child occupying the 1×1 cell under the drag bitmap centre.
	 */
	private View findDropView(CellLayout preview, ItemInfo itemInfo){
		DragController controller = launcher.mDragController;
		DragView dragView = controller.getDragView();
		int[] bitmapCenterPoint = dragView.getBitmapCenter();
		spanTarget = workspace.resolveCell(bitmapCenterPoint[0], bitmapCenterPoint[1], 1, 1, preview, spanTarget);
		return preview.findChildAt(spanTarget[0], spanTarget[1]);
	}

	/**
	 * The first element of minder is the dragged item. It is removed from the folder only when the
	 * folder holds at least two items, its anchor is not NonFolderItemInfo, and the item is
	 * AppInfo.
	 */
	@Override
	public void onDropToFolder(View containerView, FolderInfo info,
			ArrayList minder) {
		if (minder != null) {
			Object dragItem = minder.get(0);
			if(info.getItemCount() >= 2
					&& (info.getAnchorView() == null || !(info
							.getAnchorView().getTag() instanceof NonFolderItemInfo))
					&& dragItem instanceof AppInfo) {
				if (containerView instanceof Workspace) {
					CellLayout preview = workspace.getCurrentCellLayout();
					updateDragPreview(preview, (AppInfo) dragItem);
					// On the workspace with no vacant cell, removal goes ahead only if the cell
					// under the drag holds an icon or folder icon; otherwise the folder is left
					// untouched.
					if (spanTarget == null) {
						
						View nearestView = findDropView(preview, (AppInfo) dragItem);
						if (!(nearestView instanceof IconMaskTextView || nearestView instanceof FolderIconTextView)) {
							return ;
						}
					}
				}
				
				FolderItemUtil.removeItemFromInfo(info, (AppInfo) dragItem);
				info.refreshFolderIcon();
				// The icon is redrawn only while more than one item remains.
				if(info.getItemCount() > 1) {
					info.folderIconView.updateIcon();
				}
			}
		}
	}

	@Override
	public void onDragSessionChanged(boolean dragging) {

	}

	@Override
	public boolean moveToScreen(int screen, int[] target) {
		// A null target moves nothing and reports false.
		if (target == null) {
			return false;
		}

		workspace.prepareForDrop();
		
		View child = sourcePreview.cell;
		
		CellLayout cellLayout = (CellLayout) workspace.getChildAt(screen);
		// Crossing screens reparents the source view before it is moved to the target cell.
		if(screen != sourcePreview.screen){
			((CellLayout) workspace.getChildAt(sourcePreview.screen)).removeView(child);
			cellLayout.addView(child);
		}
		cellLayout.moveChildToCell(child, target, null);
		return true;
	}

	@Override
	public void addItemsToScreen(int targetScreen,Object dragInfo, ArrayList list) {
		// A non-empty list is placed over free holes; otherwise the single item goes to the first
		// position that fits.
		if(list != null && list.size()> 0) {
			addItemsToScreenList(targetScreen, list);
		}else {
			CellLayout preview = workspace.getCellLayoutAt(targetScreen);
			if (dragInfo instanceof ItemInfo) {
				final int[] cellXY = CellPlacementHelper.findPositionForInfo(preview,
						(ItemInfo) dragInfo);
				// No room: a toast is shown and screen edit mode is left if the workspace is open.
				if (cellXY == null) {
					Toast.makeText(context, 2131297434,
							Toast.LENGTH_SHORT).show();
					if (launcher.isWorkspaceOpen()) {
						launcher.exitScreenEdit();
					}
					return;
				}
				workspace.prepareForDrop();
				
				applyItemPosition(preview, dragInfo, cellXY);
				
				// The success toast is skipped for widgets.
				if(!(dragInfo instanceof WidgetInfo))
				Toast.makeText(launcher, 2131297436,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	private void addItemsToScreenList(int targetScreen,
			ArrayList list) {
		CellLayout preview = workspace.getCellLayoutAt(targetScreen);
		// Every list element must be an AppInfo. Layout matches placeMultipleItems, but spans come
		// from each item's spanX and spanY and the folder is placed on targetScreen. With 1 hole
		// and 3 items the first loop is empty and the single hole becomes a folder with all three.
		ArrayList<SceneHole> itemInfos = CellPlacementHelper.getFreeSceneItems(preview);
		
		if (itemInfos.size() == 0) {
			Toast.makeText(context, 2131297434,
					Toast.LENGTH_SHORT).show();
			if (launcher.isWorkspaceOpen()) {
				launcher.exitScreenEdit();
			}
		}else {
			if(itemInfos.size() < list.size()) {
				workspace.prepareForDrop();
				for (int i = 0; i < itemInfos.size() - 1; i++) {
					AppInfo appInfo = (AppInfo) list.get(i);
					int[] cellSpan = CellLayoutConfig.getSpanSize(appInfo.spanX, appInfo.spanY, appInfo);
					int[] cellXY = CellPlacementHelper.resolveCell(itemInfos.get(i), cellSpan);
					applyItemPosition(preview, appInfo, cellXY);
				}
				String folderName = context.getResources().getString(
						2131296627);
				int[] span = CellLayoutConfig.getSpanSize(1, 1, null);
				int[] cellXY = CellPlacementHelper.resolveCell(itemInfos.get(itemInfos.size() - 1), span);
				FolderIconTextView folderIcon = launcher.addFolderIcon(preview,
						-100L, targetScreen, cellXY, folderName);
				
				ArrayList<AppInfo> tmpList = new ArrayList<AppInfo>();
				for (int i = itemInfos.size() - 1; i < list.size(); i++) {
					tmpList.add(((AppInfo)list.get(i)).copyApp());
				}
				folderIcon.addItems(tmpList);
				folderIcon.updateIcon();
			}else {
				workspace.prepareForDrop();
				for (int i = 0; i < list.size(); i++) {
					AppInfo appInfo = (AppInfo) list.get(i);
					int[] cellSpan = CellLayoutConfig.getSpanSize(appInfo.spanX, appInfo.spanY, appInfo);
					int[] cellXY = CellPlacementHelper.resolveCell(itemInfos.get(i), cellSpan);
					applyItemPosition(preview, appInfo, cellXY);
				}
			}
			Toast.makeText(launcher, 2131297436,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public int[] getDropOffset() {
		// Fixed answers: no drop offset, no scrolling, no overflow, and canHandleItem always
		// false.
		return null;
	}

	@Override
	public Rect getLastDropRect() {
		return lastDropRect;
	}

	@Override
	public boolean canScroll() {
		return false;
	}

	@Override
	public boolean isOverflowing() {
		return false;
	}

	@Override
	public void onDragCancel() {

	}

	@Override
	public boolean canHandleItem(Object dragInfo) {
		return false;
	}
	
	/**
	 * True when either the workspace or the scene locks the view; used to disable folder merging.
	 */
	private boolean isOccupied(View view){
		return workspace.isViewLocked(view) || CellPlacementHelper.isSceneLocked(view);
	}

	@Override
	public void setAcceptEnabled(boolean enabled) {
		acceptEnabled = enabled;
	}

	@Override
	public void clearDragSource() {
		// After this, placeDraggedView no longer moves anything.
		sourcePreview = null;
	}

	@Override
	public void cancelHoverAnimation() {
		// Plays the exit animation with no drag view and returns to idle while hoverView is kept.
		// Any exception is printed and swallowed.
		try {
			if(hoverState == STATE_HOVER && hoverView!= null && hoverView instanceof DragAnimationCallback){
				workspace.prepareIconAnimation();
				((DragAnimationCallback) hoverView).onExitAni(null);
				hoverState = STATE_IDLE;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
