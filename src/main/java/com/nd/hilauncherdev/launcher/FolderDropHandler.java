/*
 * Handles drops onto workspace cells. Dropping onto an app icon builds a new folder from both
 * apps, dropping onto a folder icon adds to that folder, and any other drop places items in vacant
 * cells. onDropToCell resolves the cell under the drag view into the shared cellPos field, then
 * tries dropIntoFolder, then dropOntoFolderIcon, then plain placement. When several apps are
 * dropped and vacant cells run short, the last vacant cell gets a new folder that holds the rest.
 * Folder drops end in animateIntoFolder, which makes the drag controller skip its drag-end and
 * leaves cleanup to FolderAnimationListener.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.nd.hilauncherdev.app.view.AppDrawerIconMaskTextView;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.view.DrawerSlidingView;
import com.nd.hilauncherdev.drawer.widget.DrawerItemInfo;
import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.folder.anim.FolderItemUtil;
import com.nd.hilauncherdev.framework.DropAnimationView;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.model2.ResourceShortcutInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenInfo;
import com.nd.hilauncherdev.launcher.touch.DragDropHandler;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;

import java.util.ArrayList;

public class FolderDropHandler extends DragDropHandler {

	public FolderDropHandler(Workspace host, ScreenInfo screen) {
		super(host, screen);
	}

	@Override
	public void onDragOverCell(CellLayout cellLayout, int cellX, int cellY, int animStyle, int spanX, DragView dragView,
			Object data) {
		super.onDragOverCell(cellLayout, cellX, cellY, animStyle, spanX, dragView, data);
	}

	@Override
	public boolean dropIntoFolder(final Object dragInfo, CellLayout layout, View targetView, DragView dragView, int[] touchDownLoc,
			final boolean reorderAllowed, ArrayList<AppInfo> appInfos) {

		// A blocked drop or a locked target returns false, so the caller goes on to its next drop
		// route.
		if (host.isDropBlocked((ItemInfo) dragInfo) || host.isViewLocked(targetView)) {
			return false;
		}

		// Occupancy is tested at the cellPos field, which onDropToCell fills, not at touchDownLoc;
		// uninstallable is always false here.
		boolean isFolderDropAllowed = isFolderDropTarget((ItemInfo) dragInfo, targetView, layout, cellPos,
				false);
		if (!isFolderDropAllowed)
			return false;
		// Move it into the folder
		
		AppInfo tmpApp = ((AppInfo) dragInfo);
		// Item type 2034 on either the dragged app or the target's tag refuses the folder.
		// isFolderDropTarget has already required an AppInfo, so the cast above holds.
		if (tmpApp.itemType == 2034) {
			return false;
		}
		if (targetView != null && targetView instanceof LauncherIconView
				&& ((ItemInfo) targetView.getTag()).itemType == 2034) {
			return false;
		}

		AppInfo item = null;
		// Container -1 marks an item from outside the workspace, and the folder gets its copyApp()
		// result; workspace items go in as the dragged object itself.
		if (((ItemInfo) dragInfo).container == -1L) {
			item = ((AppInfo) dragInfo).copyApp();
		} else {
			item = (AppInfo) dragInfo;
		}
		if (targetView instanceof DropAnimationView) {
			((DropAnimationView) targetView).onDropAni(dragView);
		}
		// The source cell view is taken out only when reordering is off or the drag began on the
		// workspace.
		if (!reorderAllowed || dragController.getDragSource() == host) {
			// Remove the dragged view from the layout it came from
			host.getContainerGroup(this.dragInfo.cell).removeView(this.dragInfo.cell);
		}
		// Any running cell animation is cleared before the target view leaves the layout. The new
		// folder icon then takes the touchDownLoc cell on this layout's page, in container -100.
		CellLayout.LayoutParams lp = (CellLayout.LayoutParams) targetView.getLayoutParams();
		if (lp.animated) {
			targetView.clearAnimation();
		}
		layout.removeView(targetView);
		FolderIconTextView fiv = ((Launcher) launcher).addFolderIcon(layout,
				-100L, host.indexOfChild(layout), touchDownLoc[0], touchDownLoc[1],"");
		
		// 如果拖动了多个对象则将对象列表传递
		if (appInfos != null && appInfos.size() > 0) {
			// Each dragged app goes in as its copyApp() result, and in this case item itself is
			// not added.
			ArrayList<AppInfo> iList = new ArrayList<AppInfo>();
			for (AppInfo ai : appInfos) {
				iList.add(ai.copyApp());
			}
			fiv.addItems(iList);
		} else {
			fiv.addItem(item);
		}
		
		// The target's app is added after the dragged items.
		fiv.addItem(((AppInfo) targetView.getTag()));
		// Both apps are saved into the new folder; a dragged copy (container -1) gets its row here.
		LauncherModel.saveFolderItems(launcher, fiv.folderInfo);
		// true is passed whatever reorderAllowed was, so index 0, the first item added, stays
		// hidden during the animation.
		animateIntoFolder((SlidingDragController)dragController, true,fiv);
		return true;
	}

	/**
	 * Returns true only when the target's tag and the dragged item are both AppInfo, uninstallable
	 * is false, and either this.dragInfo is null or host reports the touchDownLoc cell as
	 * unoccupied.
	 */
	boolean isFolderDropTarget(ItemInfo dragInfo, View targetView, CellLayout layout, int[] touchDownLoc,
			boolean uninstallable) {
		if (targetView != null && targetView.getTag() instanceof AppInfo && (this.dragInfo == null || !this.host.isCellOccupied(layout, touchDownLoc))
				&& dragInfo instanceof AppInfo && !uninstallable) {
			return true;
		}

		return false;
	}

	@Override
	public boolean dropOntoFolderIcon(DragView dragView, Object dragInfo, CellLayout cellLayout, int[] touchDownLoc,
			boolean reorderAllowed, ArrayList<AppInfo> appInfos) {
		// Unlike dropIntoFolder, only the block check and the dragged item's type are tested
		// before the view at touchDownLoc is looked up.
		if (host.isDropBlocked((ItemInfo) dragInfo)) {
			return false;
		}
		if (((ItemInfo) dragInfo).itemType == 2034) {
			return false;
		}
		View v = cellLayout.getCellView(touchDownLoc[0], touchDownLoc[1]);
		if (v instanceof FolderIconTextView) {
			FolderIconTextView fiv = (FolderIconTextView) v;
			// The folder icon's acceptDrop decides. A refusal, or a view at that cell that is not
			// a folder icon, returns false.
			if (fiv.acceptDrop(dragInfo)) {
				if (v instanceof DropAnimationView) {
					((DropAnimationView) v).onDropAni(dragView);
				}
				CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
				if (lp.animated) {
					v.clearAnimation();
				}
				// Remove the dragged view from the layout it came from
				if (!reorderAllowed || dragController.getDragSource() == host) {
					// The source view leaves its original layout when reordering is off or it came from the workspace.
					host.getContainerGroup(this.dragInfo.cell).removeView(this.dragInfo.cell);
				}

				AppInfo item = ((AppInfo) dragInfo);
				if (((AppInfo) dragInfo).container == -1L) {
					item = item.copyApp();
				}
				// 如果拖动了多个对象则将对象列表传递
				if (appInfos != null && appInfos.size() > 0) {
					ArrayList<AppInfo> iList = new ArrayList<AppInfo>();
					for (AppInfo ai : appInfos) {
						iList.add(ai.copyApp());
					}
					fiv.addItems(iList);
				} else {
					fiv.addItem(item);
				}
				// Each app added is stored in the folder; a dragged copy (container -1) gets its row here.
				LauncherModel.saveFolderItems(launcher, fiv.folderInfo);

				// false hides the last slot, which holds the newest item. For example, a folder of
				// 3 that takes one app has 4 items, so index 3 stays hidden while the drag view
				// flies in.
				animateIntoFolder((SlidingDragController) dragController, false, fiv);
				return true;
			}
		}

		return false;
	}

	@Override
	public void onDropToCell(int pageIndex, int insertIndex, Object dragTag, CellLayout cellLayout, DragView dragView,
			ArrayList<AppInfo> appInfos) {

		// A null dragView does nothing, because the drop cell is read from its drop location.
		if (dragView != null) {
			int[] offset = dragView.getDropLocation();
			// The cell is resolved as a 1x1 span and stored in cellPos, which dropIntoFolder
			// reads.
			cellPos = host.resolveCell(offset[0], offset[1], 1, 1, cellLayout, cellPos);
			final View targetView = cellLayout.getCellView(cellPos[0], cellPos[1]);

			// First try to create a folder with the target, then to drop onto a folder icon.
			if (!dropIntoFolder(dragTag, cellLayout, targetView, dragView, cellPos, true, appInfos)) {
				if (!dropOntoFolderIcon(dragView, dragTag, cellLayout, cellPos, true, appInfos)) {
					// If both folder routes fail and appInfos is null, nothing is placed.
					if (appInfos != null) {
						if (appInfos.size() == 1) {
							// A single app goes to the cell that findCellForSize picks from
							// pageIndex and insertIndex with dragTag's span; if none is found, a
							// toast is shown.
							int[] targetCellXY = host.findCellForSize(pageIndex, insertIndex,
									((ItemInfo) dragTag).spanX, ((ItemInfo) dragTag).spanY, null, cellLayout, null);
							if (targetCellXY == null) { // 掉不下
								Toast.makeText(context, 2131297435, Toast.LENGTH_SHORT).show();
							} else {
								placeItem(cellLayout, dragTag, targetCellXY);
							}
						} else if (appInfos.size() > 1) { // 需要处理部分能掉 部分掉不下
							// For several apps, the first app's span picks the cell for dragTag.
							// Afterwards the first entry is removed from appInfos, which changes
							// the caller's list.
							int[] targetCellXY = host.findCellForSize(pageIndex, insertIndex,
									((ItemInfo) appInfos.get(0)).spanX, ((ItemInfo) appInfos.get(0)).spanY, null,
									cellLayout, null);
							if (targetCellXY == null) { // 掉不下
								Toast.makeText(context, 2131297435, Toast.LENGTH_SHORT).show();
							} else { // 第一个能掉下
								placeItem(cellLayout, dragTag, targetCellXY);
								appInfos.remove(0);
								// 换算能掉出几个
								ArrayList<int[]> getCellXYs = cellLayout.findVacantCells(1, 1, null);
								CellPlacementHelper.sortByDistance(getCellXYs, targetCellXY[0], targetCellXY[1]);
								// With no free cell, a folder is built on the item just placed,
								// from the rest of appInfos.
								if (getCellXYs.size() == 0) { // 没有空白格子 释放目标上建立文件夹
									dropIntoFolder(dragTag, cellLayout, cellLayout.getCellView(targetCellXY[0], targetCellXY[1]), dragView,
											targetCellXY, true, appInfos);
								} else if (getCellXYs.size() < appInfos.size()) { // 文件夹
									for (int i = 0; i < getCellXYs.size() - 1; i++) {
										placeItem(cellLayout, appInfos.get(i), getCellXYs.get(i));
									}
									String title = context.getResources().getString(2131296627);
									FolderIconTextView fiv = ((Launcher) launcher).addFolderIcon(cellLayout,
											-100L, host.getCurrentScreen(),
											getCellXYs.get(getCellXYs.size() - 1)[0],
											getCellXYs.get(getCellXYs.size() - 1)[1],title);
									ArrayList<AppInfo> iList = new ArrayList<AppInfo>();
									for (int i = getCellXYs.size() - 1; i < appInfos.size(); i++) {
										iList.add(appInfos.get(i).copyApp());
									}
									fiv.addItems(iList);
									LauncherModel.saveFolderItems(launcher, fiv.folderInfo);
									fiv.refreshIcon();
								} else {
									// With enough cells, remaining app i takes the i-th nearest
									// cell and any extra cells stay empty.
									for (int i = 0; i < appInfos.size(); i++) {
										placeItem(cellLayout, appInfos.get(i), getCellXYs.get(i));
									}
								}
							}
						}
					}
				}

			}
		}
	}

	@Override
	public void placeItem(CellLayout cellLayout, Object dropInfo, int[] targetCell) {
		// Places the item on the host's current screen.
		placeItemAt(cellLayout, dropInfo, targetCell, host.getCurrentScreen());
	}

	/**
	 * 指定放置位置
	 * 
	 * @param cellLayout
	 * @param dropInfo
	 * @param cellXY
	 * @param screen
	 */
	private void placeItemAt(CellLayout cellLayout, Object dropInfo, int[] cellXY, int screen) {
		// Null or non-ItemInfo input is ignored. cellX and cellY are written into the caller's
		// object before the item type picks a path.
		if (dropInfo != null && dropInfo instanceof ItemInfo) {
			ItemInfo info = (ItemInfo) dropInfo;
			info.cellX = cellXY[0];
			info.cellY = cellXY[1];

			// Type 10000: a WidgetInfo that names an activity class only starts that activity and
			// places nothing. Any other becomes a ResourceShortcutInfo, added at cellXY if a view
			// can be made.
			if (info.itemType == 10000) {
				if (info instanceof WidgetInfo && ((WidgetInfo) info).getActivityClass() != null) {
					Intent mIntent = new Intent(LauncherImageUtil.getApplicationContext(), ((WidgetInfo) info).getActivityClass());
					ActivityUtils.startActivitySafely(launcher, mIntent);
				} else {
					ResourceShortcutInfo shortcutInfo = ResourceShortcutFactory.createShortcutInfo(launcher,
							(WidgetInfo) dropInfo);
					View viewShortCut = launcher.createItemView(shortcutInfo);
					if (viewShortCut != null) {
						shortcutInfo.screen = screen;
						shortcutInfo.cellX = cellXY[0];
						shortcutInfo.cellY = cellXY[1];
						((Launcher) launcher).addAppWidgetView(shortcutInfo, viewShortCut, screen);
					}
				}
			} else if (info.itemType == 2023) { // 需要自行创建view
				// Type 2023 gets its view from WidgetHelper, and the view is added only if it has
				// a tag; this branch saves nothing.
				View widgetView = WidgetHelper.addContactWidget(launcher, (WidgetInfo) info);
				if (widgetView != null && widgetView.getTag() != null) {
					((Workspace) host).addInCurrentScreen(widgetView, cellLayout, ((ItemInfo) widgetView.getTag()));
				}
			} else {
				ItemInfo ai = info;
				// A non-widget item with container -1 is replaced by copy(), and the copy is set
				// to container -1 before saveItemContainer is called with -100.
				if(!(dropInfo instanceof WidgetInfo)){
					if( ai != null && ai.container==-1L){
						ai=info.copy();
						ai.container=-1L;
					}
				}
				
				// An icon moved on the workspace leaves its old cell; the new view takes its place.
				if (dragController.getDragSource() == host && this.dragInfo.cell != null && this.dragInfo.cell.getTag() == info) {
					host.getContainerGroup(this.dragInfo.cell).removeView(this.dragInfo.cell);
				}
				ai.screen = screen;
				// the launcher builds its own widgets, the workspace apps and folders (as the loader does)
				View viewShortCut = ai instanceof LauncherAppWidgetInfo ? launcher.createItemView(ai) : host.createViewForItem(ai);
				if (viewShortCut != null) {
					((Workspace) host).addInCurrentScreen(viewShortCut, cellLayout, ai);
				}
				// The item is saved at its new place; a copy from outside the workspace (container -1) gets its row.
				LauncherModel.saveItemContainer(launcher, ai, -100L);
			}

		}

	}

	/**
	 * Writes the 1x1 cell under the drag view's drop location into tempCell and returns the view
	 * there; dragInfo is not used.
	 */
	private View findDropView(CellLayout cellLayout, ItemInfo dragInfo) {
		int[] offset = dragController.getDragView().getDropLocation();
		tempCell = host.resolveCell(offset[0], offset[1], 1, 1, cellLayout, tempCell);
		return cellLayout.getCellView(tempCell[0], tempCell[1]);
	}

	@Override
	public void onDragDrop(final View dropTarget, final FolderInfo dragObject, ArrayList appInfos) {
		
		// A null list does nothing; a non-null list needs at least one element, because get(0) is
		// read first.
		if (appInfos != null) {
			Object dragInfo = appInfos.get(0);
			// The folder stays unchanged when it has fewer than 2 items, its anchor view's tag is
			// a FolderInfo, or the first item is not an AppInfo.
			if (dragObject.getItemCount() < 2
					|| (dragObject.getAnchorView() != null && (dragObject.getAnchorView().getTag() instanceof FolderInfo))
					|| !(dragInfo instanceof AppInfo)) {
				return;
			}

			if (dropTarget instanceof Workspace) {
				CellLayout cellLayout = host.getCurrentCellLayout();
				// On the workspace the app is placed first. If tempCell was never set, the view at
				// the drop cell must be an IconMaskTextView or FolderIconTextView, or the method
				// returns before the folder changes.
				placeItem(cellLayout, (AppInfo) dragInfo);
				if (tempCell == null) {
					final View targetView = findDropView(cellLayout, (AppInfo) dragInfo);
					if (targetView instanceof IconMaskTextView || targetView instanceof FolderIconTextView) {
					}else{
						return;
					}
				}
			}
		
			FolderItemUtil.removeItemFromInfo(dragObject, (AppInfo)dragInfo);
			dragObject.refreshFolderIcon();
			// The icon view is redrawn only while more than one item remains.
			if (dragObject.getItemCount() > 1) {
				dragObject.folderIconView.invalidate();
			}
		}
	}

	@Override
	public void onDragEnd(DragSource source, int mousex, int mousey, int touchx, int touchy, DragView dragView,
			Object dragInfo) {
		super.onDragEnd(source, mousex, mousey, touchx, touchy, dragView, dragInfo);

		// Ask for the icons to be refreshed once the drag has ended
		LauncherImageUtil.getApplicationContext().sendBroadcast(new Intent(HiBroadcastReceiver.REFRESH_ICON_ACTION));
	}

	@Override
	public boolean canDropAtCell(int pageIndex, int[] cellXY) {
		return super.canDropAtCell(pageIndex, cellXY);
	}

	@Override
	public void placeItemsInScreen(int screenIndex, Object dragInfo, ArrayList<AppInfo> appInfos) {
		// A non-empty appInfos takes the multi-item path and dragInfo is ignored.
		if (appInfos != null && appInfos.size() > 0) {
			placeItemsInScreen(screenIndex, appInfos);
		} else if (dragInfo instanceof ItemInfo) {
			ItemInfo itemInfo = (ItemInfo) dragInfo;
			CellLayout layout = host.getScreenLayout(screenIndex);
			int[] spanSize = null;
			// Widgets use findVacantCell and other items use findCellForSpan, both with the item's
			// span; a null result means no room.
			if (itemInfo instanceof WidgetInfo) {
				spanSize = layout.findVacantCell(itemInfo.spanX, itemInfo.spanY, null, true);
			} else {
				spanSize = layout.findCellForSpan(itemInfo.spanX, itemInfo.spanY, (View) null);
			}

			// With no room, a toast is shown, plus handleScreenFull if the workspace is open;
			// otherwise the home menu is shown first and the item is placed on screenIndex.
			if (spanSize == null) {
				Toast.makeText(context, 2131297434, Toast.LENGTH_SHORT).show();

				if (launcher.isWorkspaceOpen()) {
					((Launcher) launcher).handleScreenFull();
				}
			} else {
				((Launcher) launcher).showHomeMenu();
				placeItemAt(layout, dragInfo, spanSize, screenIndex); // 如果是widget直接开始配置
			}
		}
	}

	private void placeItemsInScreen(int screenIndex, ArrayList<AppInfo> appInfos) {
		CellLayout cellLayout = host.getScreenLayout(screenIndex);
		// Free cells are used in the order findVacantCells returns them, without the distance sort
		// that onDropToCell uses.
		ArrayList<int[]> emptys = cellLayout.findVacantCells(1, 1, null);
		if (emptys.size() == 0) {
			Toast.makeText(context, 2131297434, Toast.LENGTH_SHORT).show();
			if (launcher.isWorkspaceOpen()) {
				((Launcher) launcher).handleScreenFull();
			}
		} else {
			// Example: 2 cells and 5 apps puts app 0 in cell 0, and a folder in cell 1 holds apps
			// 1 to 4.
			if (emptys.size() < appInfos.size()) { // 文件夹
				((Launcher) launcher).showHomeMenu();
				for (int i = 0; i < emptys.size() - 1; i++) {
					placeItemAt(cellLayout, appInfos.get(i), emptys.get(i), screenIndex);
				}
				String title = context.getResources().getString(2131296627);
				FolderIconTextView fiv = ((Launcher) launcher).addFolderIcon(cellLayout,
						-100L, screenIndex,
						emptys.get(emptys.size() - 1)[0],
						emptys.get(emptys.size() - 1)[1],title);
				ArrayList<AppInfo> iList = new ArrayList<AppInfo>();
				for (int i = emptys.size() - 1; i < appInfos.size(); i++) {
					iList.add(appInfos.get(i).copyApp());
				}
				fiv.addItems(iList);
				LauncherModel.saveFolderItems(launcher, fiv.folderInfo);
				fiv.refreshIcon();
			} else {
				((Launcher) launcher).showHomeMenu();
				for (int i = 0; i < appInfos.size(); i++) {
					placeItemAt(cellLayout, appInfos.get(i), emptys.get(i), screenIndex);
				}
			}
			// This toast is shown whenever at least one cell was free, whether or not a folder was
			// made.
			Toast.makeText(context, 2131297436, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public int[] getSpanSize(Object dragInfo) {
		// Spans come from this.dragInfo, or default to 1x1 when it is null; a DrawerItemInfo
		// argument overrides both.
		int spanX = (this.dragInfo == null) ? 1 : this.dragInfo.spanX;
		int spanY = (this.dragInfo == null) ? 1 : this.dragInfo.spanY;
		//从抽屉中拖出来时根据真正的结构大小 来调整
		if (dragInfo != null && dragInfo instanceof DrawerItemInfo) {
			spanX = ((DrawerItemInfo) dragInfo).spanX;
			spanY = ((DrawerItemInfo) dragInfo).spanY;
		}
		return new int[] { spanX, spanY };
	}

	@Override
	public void onDragExit(DragSource source) {
		// Only a drawer source is affected: its relayout-after-drop flag is reset.
		if (source instanceof DrawerSlidingView) {
			DrawerSlidingView sv = (DrawerSlidingView) source;
			if (sv.isNeedRelayoutAfterDrop()) {
				sv.setNeedRelayoutAfterDrop(false);
			}
		}
	}

	@Override
	public boolean isFolderOpen() {
		// Returns whether the launcher's drag controller, cast to SlidingDragController, has drag
		// items.
		return ((SlidingDragController) launcher.getDragController()).hasDragItems();
	}

	/**
	 * Animate the drag view into the given folder.
	 */
	public void animateIntoFolder(SlidingDragController dragController, boolean reorderAllowed, FolderIconTextView fiv) {
		// During a page move this returns at once, so skip-drag-end is not raised and no listener
		// runs.
		if (host.isPageMoving())
			return;

		((Launcher)launcher).getDragLayer().reset();
		final DragView dv = dragController.getDragView();
		// The target is the top-left of the source view's icon rect, or {0,0} for other view
		// types; 0.75f and 500 ms go to FolderDropAnimation.
		int[] targetPos = getIconPosition(dv.getSourceView());
		final FolderDropAnimation an = new FolderDropAnimation(fiv, targetPos[0], targetPos[1], 0.75f,
				dv, dragController, null);
		an.setDuration(500L);
		if (reorderAllowed) {
			fiv.setNoDrawIndex(0);
		} else {
			fiv.setNoDrawIndex(fiv.folderInfo.items.size() - 1);
		}
		// Raised before the animation starts and lowered in
		// FolderAnimationListener.onAnimationEnd, which may then cancel the drag.
		dragController.setSkipDragEnd(true);
		an.setAnimationListener(new FolderAnimationListener(this));
		// The animation runs on this handler's own dragController drag view; dv only supplies the
		// animation's data.
		this.dragController.getDragView().startAnimation(an);
	}

	private int[] getIconPosition(View view) {
		int[] fromLoc = new int[2];
		if (view instanceof LauncherIconView) {
			LauncherIconView cv = (LauncherIconView) view;
			fromLoc[0] = cv.getIconRect().left;
			fromLoc[1] = cv.getIconRect().top;
		} else if (view instanceof AppDrawerIconMaskTextView) {
			AppDrawerIconMaskTextView aiv = (AppDrawerIconMaskTextView) view;
			fromLoc[0] = aiv.getIconRect().left;
			fromLoc[1] = aiv.getIconRect().top;
		}
		return fromLoc;
	}

	@Override
	public boolean isDropAllowed(View v) {
		// A view whose tag has item type 2034 is accepted without asking the base class.
		if (isLockedIcon(v)) {
			return true;
		}

		return super.isDropAllowed(v);
	}

	@Override
	public boolean isDropAllowedFor(DragView dragView, Object targetView) {
		// A drag whose source view has item type 2034 is refused for any target.
		if (isLockedIcon(dragView.getSourceView())) {
			return false;
		}
		return super.isDropAllowedFor(dragView, targetView);
	}

	private boolean isLockedIcon(View v) {
		if (v != null && v instanceof LauncherIconView) {
			// A null tag, or a view that is not a LauncherIconView, gives false.
			ItemInfo info = (ItemInfo) ((LauncherIconView) v).getTag();
			if (info != null && info.itemType == 2034) {
				return true;
			}
		}
		return false;
	}
	
}
