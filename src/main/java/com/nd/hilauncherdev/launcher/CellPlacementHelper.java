/*
 * Finds free places for launcher items on a workspace screen, in one of two modes chosen by
 * LauncherImageUtil.isOnScene(). Grid mode asks CellLayout for vacant cell coordinates. Scene mode
 * works in pixels: most searches walk the SceneCellLayout's holes, flag the held ones through
 * markOccupied, and test each hole's resolved position against the child bounds from getChildRects
 * using overlapsAny. Position results are therefore cell coordinates in grid mode and pixel
 * positions in scene mode. The other helpers pick drop targets during a drag, restore child bounds
 * and visibility, look up a shortcut view through the launcher's content provider, and map points
 * between the scaled workspace and its unscaled layout.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.DragAnimationCallback;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.support.SupportBase;
import com.nd.hilauncherdev.scene.SceneCellLayout;
import com.nd.hilauncherdev.scene.SceneHole;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Workspace中摆放item时查找可用存放位置
 */
public class CellPlacementHelper extends SupportBase{
	
	/**
	 * 当前屏Root寻找合适的空位置
	 * @param launcher
	 * @return 可用的位置，无则返回null
	 */
    public static int[] findFreeCell(Launcher launcher){
    	// Uses whichever screen is showing. A null result means there was no layout or no space,
    	// and in the no-space case a toast has already been shown.
    	int currentScyeen = launcher.mWorkspace.getCurrentScreen();
    	return findFreeCellOnScreen(launcher,currentScyeen);
    }
    
    /**
     * Looks for room for a 1x1 item on the given screen. A missing layout returns null without a
     * toast, while a full screen shows the no-space toast before returning null.
     */
    public static int[] findFreeCellOnScreen(Launcher launcher,int screen) {
		CellLayout cellLayout = launcher.mWorkspace.getCellLayout(screen);

		if (cellLayout != null) {
			int spanX = 1;
			int spanY = 1;
			// In scene mode the result is the pixel position of the first free hole that fits a
			// 1x1 item's pixel size; otherwise it is the cell coordinates from findVacantCell.
			if (LauncherImageUtil.isOnScene()) {
				int[] itemSize = CellLayoutConfig.getCellSpanSize(spanX, spanY, null);
				SceneHole itemHole = findFreeSceneItem(cellLayout, itemSize);
				if (itemHole == null) {
					Toast.makeText(launcher, R.string.workspace_cell_no_space, Toast.LENGTH_SHORT).show();
					return null;
				}
				return resolveCell(itemHole, itemSize);
			} else {
				int[] cellXY = cellLayout.findVacantCell(spanX, spanY, null);
				if (cellXY != null) {
					return cellXY;
				} else {
					Toast.makeText(launcher, R.string.workspace_cell_no_space, Toast.LENGTH_SHORT).show();
					return null;
				}
			}
		}
		return null;
	}
    
    /**
     * 当前屏Root寻找合适的空位置
     * @param launcher
     * @param spanX
     * @param spanY
     * @param info
     * @return 可用的位置，无则返回null
     */
    public static int[] findCellForSize(Launcher launcher,int spanX,int spanY, ItemInfo info){
    	// Unlike findCellForSizeOnScreen, this wrapper shows the no-space toast whenever no
    	// position is found.
    	int currentScyeen = launcher.mWorkspace.getCurrentScreen();
    	int[] pos = findCellForSizeOnScreen(launcher,spanX,spanY, info, currentScyeen);
    	if(pos==null){
    		Toast.makeText(launcher, R.string.workspace_cell_no_space, Toast.LENGTH_SHORT).show();
    	}
    	return pos;
    }
    
    /**
     * Scene mode returns a pixel top-left found by scanning the layout area, not by using holes;
     * grid mode returns cell coordinates. No toast is shown here.
     */
    public static int[] findCellForSizeOnScreen(Launcher launcher,int spanX,int spanY, ItemInfo info, int screen) {
		CellLayout layout = launcher.mWorkspace.getCellLayout(screen);
        if (LauncherImageUtil.isOnScene()) {
            // 桌面适配

            int[] itemSize = CellLayoutConfig.getCellSpanSize(spanX, spanY, info);
        	// The scan starts at the cell padding on the left and at the top edge, using the
        	// item's pixel size.
        	int padding = CellLayout.getCellPadding();
            Rect checkRect = new Rect(padding, 0, itemSize[0] + padding, 0 + itemSize[1]);
            // The horizontal step splits the slack width into 30 parts and the vertical step
            // splits the slack height into 60. Example: a 1080 px tall layout with a 240 px tall
            // item gives yAdd = (1080 - 240) / 60 = 14, so row i starts at top 14 * i.
            int xAdd = (layout.getWidth() - itemSize[0]) / 30;
            int yAdd = (layout.getHeight() - itemSize[1]) / 60;
            for (int i = 0; i <= 120; i++) {
                // A row whose bottom passes the layout height ends the search. With the numbers
                // above, row 60 (top 840, bottom 1080) is the last row tested, and row 61 returns
                // null.
                if (checkRect.bottom > layout.getHeight()) {
                    return null;
                }
                // A copy is shifted sideways, so checkRect keeps the row's left start for the next
                // row.
                Rect insetyRect = new Rect(checkRect);
                boolean canPlace = false;
                // 31 tries per row, offset 0 to 30 steps. With a 16 px step the last try starts
                // 480 px right of the padding.
                for (int j = 0; j <= 30; j++) {
                    if (!CellPlacementHelper.hasOverlap(layout, insetyRect)) {
                        canPlace = true;
                        break;
                    }
                    // A zero step would test the same rectangle again, so only the first position
                    // in the row is tried.
                    if(xAdd == 0){
                    	break;
                    }
                    insetyRect.offset(xAdd, 0);
                }
                if (canPlace) {
                    return new int[]{insetyRect.left, insetyRect.top};
                }  
                // With no vertical step the next row would repeat this one, so the search gives
                // up.
                if(yAdd == 0){
                	return null;
                }
                checkRect.offset(0, yAdd);
            }
            return null;

        } else {
            int[] cellXY = layout.findVacantCell(spanX, spanY, (View) null, true);
            if (cellXY != null) {
                return cellXY;
            }
            return null;
        }
    }
    
    /**
     * Gives the pixel position at which the view's assigned hole would place an item of itemSize.
     * Returns null for grid layout params or for a view without a hole.
     */
    public static int[] findPositionForView(View view, int[] itemSize) {
        if (view.getLayoutParams() instanceof SceneCellLayout.LayoutParams) {
            SceneCellLayout.LayoutParams lp = (SceneCellLayout.LayoutParams) view.getLayoutParams();
            if (lp.hole != null) {
                return resolveCell(lp.hole, itemSize);
            }
        }
        return null;
    }

    /**
     * A hole resolves to pixels from the item size, so the same hole can give different positions
     * for different sizes; the hole lookups below all go through this call.
     */
    public static int[] resolveCell(SceneHole hole, int[] itemSize) {
        return hole.getPixelPosition(itemSize[0], itemSize[1]);
    }
    
    /**
     * Lists holes that are neither flagged as held nor overlapped by a non-dragging child at 1x1
     * item size. Returns an empty list, not null, when the layout has no holes. The cast means the
     * layout must be a SceneCellLayout.
     */
    public static ArrayList getFreeSceneItems(CellLayout layout) {
        ArrayList freeItems = new ArrayList();
    	// 获取未被占用空位 hole
        final ArrayList<SceneHole> holes = ((SceneCellLayout) layout).getHoles();
        if (holes == null || holes.size() == 0) {
            return freeItems;
        }
        // 将占用的hole标记为占用
        markOccupied(layout);
        ArrayList<Rect> existingViewRects = getChildRects(layout);
    
        int[] cellSize = CellLayoutConfig.getCellSpanSize(1, 1, null);
        // 判断hole是否可用，0，hole未被用；1，hole所在区域没有被其他item占用
        for (SceneHole hole : holes) {
            if (!hole.occupied && !overlapsAny(existingViewRects, resolveCell(hole, cellSize), cellSize)) {
                // 应该是未被占用
                freeItems.add(hole);
            }
        }
        return freeItems;
    }
    
    /**
     * 根据点判断是否有hole占用该区域<br />
     * 该方法不判断hole是否被占用
     * @param mDragging
     * @param xy
     * @param itemBox
     * @return
     */
    public static SceneHole findItemAt(CellLayout mDragging, int[] xy, int[] itemBox) {
        // Positions are compared for exact equality, so xy matches only if it came from
        // resolveCell with the same itemBox.
        final ArrayList<SceneHole> holes = ((SceneCellLayout) mDragging).getHoles();
        if (holes == null || holes.size() == 0) {
            return null;
        }
        int[] dest;
        for (SceneHole hole : holes) {
        	dest = resolveCell(hole, itemBox);
            if (dest[0] == xy[0] && dest[1] == xy[1]) {
                return hole;
            }
        }
        return null;
    }
    /**
     * 在CellLayout中找到指定大小的位置
     * @param mDragging
     * @param itemBox
     * @return
     */
    public static int[] findPositionAt(CellLayout mDragging,int[] itemBox) {
        // Returns the first free hole in list order that fits itemBox, as pixels, or null when
        // none does.
        SceneHole hole = CellPlacementHelper.findFreeSceneItem(mDragging, itemBox);
        if (hole == null) {
            return null;
        }
        return resolveCell(hole, itemBox);
    }

	public static int[] findPositionForInfo(CellLayout mDragging, ItemInfo dragInfo) {
		// The size comes from the item's spans and the item itself, both passed to
		// CellLayoutConfig.getCellSpanSize.
		int[] itemBox = CellLayoutConfig.getCellSpanSize(dragInfo.spanX, dragInfo.spanY, dragInfo);
		return findPositionAt(mDragging, itemBox);
	}
    
    /**
     * Keeps the SceneHole entries whose 1x1 pixel area misses every non-dragging child. Unlike
     * getFreeSceneItems, it ignores the occupied flags and never sets them. Every element must be
     * a SceneHole, or the cast throws.
     */
    public static ArrayList filterNonOverlapping(ArrayList holes, CellLayout cellLayout) {
        // Filter the overlapping views
        ArrayList filteredHoles = new ArrayList();
        ArrayList<Rect> existingViewRects = getChildRects(cellLayout);
        int[] cellSpan = CellLayoutConfig.getCellSpanSize(1, 1, null);
        for (Object obj : holes) {
            SceneHole hole = (SceneHole) obj;
            if (!overlapsAny(existingViewRects, resolveCell(hole, cellSpan), cellSpan)) {
                // This touches on none of the rects, so it can be used
                filteredHoles.add(hole);
            }
        }

        return filteredHoles;
    }
    
    private static SceneHole findFreeSceneItem(CellLayout cellLayout, int[] itemSize) {
        // Return the first unoccupied item in the layout (if there are any)
        final ArrayList<SceneHole> holes = ((SceneCellLayout) cellLayout).getHoles();
        if (holes == null || holes.size() == 0) {
            return null;
        }
        ArrayList<Rect> existingViewRects = getChildRects(cellLayout);

        markOccupied(cellLayout);

        // 判断hole是否被占用 和 是否可被使用 0ccupied或者hole 被其他item占用
        for (SceneHole hole : holes) {
            // A hole qualifies only if no child holds it and no child's bounds intersect the
            // item's area at that hole, so a larger itemSize can skip holes that a 1x1 item would
            // take.
            if (!hole.occupied && !overlapsAny(existingViewRects, resolveCell(hole, itemSize), itemSize)) {
                // This touches on none of the rects, so it can be used
                return hole;
            }
        }
        return null;
    }
    
    /**
     * Bounds come from the layout params' pixel x, y, width and height, not from cell spans.
     */
    public static ArrayList<Rect> getChildRects(CellLayout cellLayout) {
        int count = cellLayout.getChildCount();
        ArrayList<Rect> rects = new ArrayList<Rect>();
        View v;
        for (int i = 0; i < count; i++) {
            v = cellLayout.getChildAt(i);
            if (!(v instanceof DragAnimationCallback)) { // View mDragging 不参与运算
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams)v.getLayoutParams();
                rects.add(new Rect(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height));
            }
        }
        return rects;
    }
    
    /**
     * Only sets flags and clears none, so a hole flagged earlier stays flagged. Every child's
     * params are cast to SceneCellLayout.LayoutParams, so this works on scene layouts only.
     * Children marked ignored do not flag their holes.
     */
    public static void markOccupied(CellLayout cellLayout) {
        final int count = cellLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = cellLayout.getChildAt(i);
            SceneCellLayout.LayoutParams lp = (SceneCellLayout.LayoutParams)v.getLayoutParams();
            if (!lp.ignored && lp.hole != null) {
                lp.hole.occupied = true;
            }
        }
    }
    
    /**
     * Picks a drop target for a drag rectangle and returns {x, y, d} in pixels, or null if no hole
     * fits. With keepOld, a visible app or folder child can be taken over if its bounds intersect
     * the drag rectangle, its hole is unlocked, and its centre lies closer than beforeDistance to
     * the drag centre; d is then that distance truncated to int.
     */
    public static int[] findNearestItem(CellLayout cellLayout, Rect mDragRect, boolean keepOld, ItemInfo dragInfo, float beforeDistance) {
        final ArrayList<SceneHole> holes = ((SceneCellLayout) cellLayout).getHoles();
        if (holes == null || holes.size() == 0) {
            return null;
        }
        ArrayList<Rect> existingViewRects = getChildRects(cellLayout);
        int[] cellSize;
        if (dragInfo != null) {
        	// Only the spans of dragInfo are used; the item itself is not passed to the size
        	// lookup.
        	cellSize = CellLayoutConfig.getCellSpanSize(dragInfo.spanX, dragInfo.spanY, null);
        }else{
        	cellSize = CellLayoutConfig.getCellSpanSize(1, 1, null);
        }

        SceneHole bestHole = null;
        double bestDistance = Double.MAX_VALUE;
        int dleft = mDragRect.left;
        int dtop = mDragRect.top;

        double overlapDistance = Double.MAX_VALUE;
        // Each qualifying child replaces the previous pick, so the last child in order that falls
        // below beforeDistance is kept. Example: a drag centre at (200, 300) and a child centre at
        // (230, 340) give a distance of 50, which is kept when beforeDistance is 60.
        if (keepOld) {
            int dragCX = mDragRect.centerX();
            int dragCY = mDragRect.centerY();

            int count = cellLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = cellLayout.getChildAt(i);
                if (v.getVisibility() == View.VISIBLE) {
                    if (!(v.getTag() instanceof AppInfo || v.getTag() instanceof FolderInfo))
                        continue;
                    SceneCellLayout.LayoutParams lp = (SceneCellLayout.LayoutParams) v.getLayoutParams();
                    // intersect changes the rectangle it is called on, so each child gets a fresh
                    // copy of the drag rectangle.
                    Rect r = new Rect(mDragRect);
                    if (r.intersect(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height)
                            && (lp.hole != null) && !lp.hole.locked) {
                        double distance = (float) Math.sqrt(Math.pow(dragCX - lp.x - lp.width / 2, 2)
                                + Math.pow(dragCY - lp.y - lp.height / 2, 2));
                        if (distance < beforeDistance) {
                            bestHole = lp.hole;
                            bestDistance = distance;
                            overlapDistance = distance;
                        }
                    }
                }
            }
        }

        int[] dest;
        if (bestHole == null) {
            // Flags held holes before the fallback scan reads them; the fallback runs only when no
            // child was taken over.
            markOccupied(cellLayout);

            for (SceneHole hole : holes) {
                dest = resolveCell(hole, cellSize);
                // Distance runs from the drag rectangle's top-left to the hole's resolved
                // top-left, not between centres.
                double distance = (float) Math.sqrt(Math.pow(dleft - dest[0], 2) + Math.pow(dtop - dest[1], 2));
                if (!hole.occupied && (distance < bestDistance) && !hole.locked) {
                    if (!overlapsAny(existingViewRects, dest, cellSize)) {
                        bestDistance = distance;
                        bestHole = hole;
                    }
                }
            }
        }
        if (bestHole != null) {
            int[] resolvedCell = resolveCell(bestHole, cellSize);
            // When the fallback chose the hole, overlapDistance is still Double.MAX_VALUE and the
            // cast gives Integer.MAX_VALUE, which marks that no child was taken over.
            dest = new int[]{resolvedCell[0], resolvedCell[1], (int) overlapDistance};
            return dest;
        } else {
            return null;
        }
    }

    /**
     * Returns true as soon as one rectangle intersects the itemSize area at location; a null or
     * empty list means no overlap. Rectangles that only touch at an edge do not count, because
     * Rect.intersect needs a positive overlap.
     */
    public static boolean overlapsAny(ArrayList<Rect> existingViewRects, int[] location, int[] itemSize) {
        if (existingViewRects == null || existingViewRects.size() == 0) {
            return false;
        }
        Rect newChildRect = new Rect();
        for (Rect r : existingViewRects) {
            // The scratch rectangle is reset from r on each pass because intersect overwrites it,
            // which also leaves the list's rectangles unchanged.
            newChildRect.set(r);
            if (newChildRect.intersect(
                    location[0],
                    location[1],
                    location[0] + itemSize[0],
                    location[1] + itemSize[1])) {
                // as long as we've overlapped one view, return true
                return true;
            }
        }
        return false;

    }
    
    /**
     * Among children not marked ignored whose bounds intersect the drag rectangle, returns the
     * nearest one; returns null if none intersects.
     */
    public static View findNearestChild(CellLayout cellLayout, Rect mDragRect) {
        View nearest = null;
        double minDistance = Double.MAX_VALUE;
        for (int i = 0; i < cellLayout.getChildCount(); i++) {
            View v = cellLayout.getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
            Rect r = new Rect(mDragRect);
            if (!lp.ignored && r.intersect(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height)) {
                // calculate space between view and mDragging;
                double distance = Math.pow(r.centerX() - lp.x - lp.width / 2, 2)
                        + Math.pow(r.centerY() - lp.y - lp.height / 2, 2);
                if (distance < minDistance) {
                    nearest = v;
                    minDistance = distance;
                }
            }
        }
        return nearest;
    }
    
    /**
     * 判断区域（x y width height）是否被item占用
     * @param cellLayout
     * @param rect 比较区域
     */
    public static boolean hasOverlap(CellLayout cellLayout, Rect rect) {
        // The copy protects the caller's rectangle, which intersect would overwrite;
        // findCellForSizeOnScreen keeps reusing its rectangle between tests.
        rect = new Rect(rect);
        int count = cellLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) cellLayout.getChildAt(i).getLayoutParams();
            // Every child counts here, and each child's right and bottom edges are pulled in by 5
            // px, so an area reaching up to 5 px into a child from the right or from below still
            // counts as free. Example: a child spanning x 0 to 100 is tested as 0 to 95, so a
            // rectangle starting at x 95 does not overlap it.
            if (rect.intersect(lp.x, lp.y, lp.x + lp.width - 5, lp.y +  lp.height - 5)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 显示此cellLayout所有item
     * @param context
     * @param cellLayout
     */
    public static void showChildren(Context context, CellLayout cellLayout,boolean needAnimation) {
        // Makes each child visible, passes its cell position, spans and the layout's current cell
        // size to setBounds, then redraws it.
        int count = cellLayout.getChildCount();
        for (int i = 0; i < count; i++) {
        	View mChild = cellLayout.getChildAt(i);
        	mChild.setVisibility(View.VISIBLE);
        	CellLayout.LayoutParams params = (CellLayout.LayoutParams) mChild.getLayoutParams();
            params.setBounds(params.cellX, params.cellY,
            		params.cellHSpan, params.cellVSpan,
                    cellLayout.getCellWidth(), cellLayout.getCellHeight());
            mChild.invalidate();
        }
    }

    /**
     * Works like showChildren, but instead of redrawing at once it queues one
     * LayoutRequestIdleHandler per child, so the layout requests run when this thread's queue next
     * goes idle.
     */
    public static void showChildrenIdle(Context context, CellLayout cellLayout) {
        int count = cellLayout.getChildCount();
        for (int i = 0; i < count; i++) {
        	View mChild = cellLayout.getChildAt(i);
        	mChild.setVisibility(View.VISIBLE);
        	CellLayout.LayoutParams params = (CellLayout.LayoutParams) mChild.getLayoutParams();
            params.setBounds(params.cellX, params.cellY, 
            		params.cellHSpan, params.cellVSpan,
                    cellLayout.getCellWidth(), cellLayout.getCellHeight());
            // Looper.myQueue needs the calling thread to have a Looper, normally the UI thread.
            Looper.myQueue().addIdleHandler(new LayoutRequestIdleHandler(mChild));
        }
    }
    
    /**
     * Orders the cells by their distance from (cellX, cellY), nearest first.
     */
    public static void sortByDistance(ArrayList<int[]> cells, final int cellX, final int cellY) {
        // Sorts the list in place; the distance measure and tie order come from
        // CellDistanceComparator.
        Collections.sort(cells, new CellDistanceComparator(cellX, cellY));
    }

    /**
     * Returns true only in scene mode when the child's scene params carry a hole marked locked; a
     * null child, grid params or no hole all give false.
     */
    public static boolean isSceneLocked(View child){
    	if( LauncherImageUtil.isOnScene() && child != null){
			ViewGroup.LayoutParams viewLayoutParams = child.getLayoutParams();
			if(!(viewLayoutParams instanceof SceneCellLayout.LayoutParams)){
				return false;
			}
			SceneCellLayout.LayoutParams sceneLp = (SceneCellLayout.LayoutParams)viewLayoutParams;
			if( sceneLp != null && sceneLp.hole != null && sceneLp.hole.locked){
				return true;
			}
    	}
    	return false;
    }
    
    /**
     * All three tests must hold, and the locked-hole test makes this false whenever scene mode is
     * off.
     */
    public static boolean isOpenDrawerShortcut(View child) {
    	if(child == null) return false;
    	if(child.getTag() instanceof AppInfo){
			AppInfo itemInfo = (AppInfo) child.getTag();
			if("com.nd.android.launcher91.OPEN_DRAWER".equals(itemInfo.intent.getAction()) &&
					itemInfo.itemType == 2026
					&& isSceneLocked(child)){
				return true;
			}
        }
    	return false;
    }
    
    public static View findShortcutView(String pkgName){
		Cursor cursor = null;
		try {
			// LIKE with % on both sides matches any intent that contains pkgName, so a name that
			// is part of another package's name can also match.
			String selection = "container=-100 AND intent like ?";
			String[] selectionArgs = new String[]{"%" + pkgName + "%"};
			cursor = LauncherImageUtil.getApplicationContext().getContentResolver().query(LiveFolderConstants.getContentUri(), null, selection, selectionArgs, null);
			int screenIdx = cursor.getColumnIndexOrThrow("screen");
			int cellXIdx = cursor.getColumnIndexOrThrow("cellX");
			int cellYIdx = cursor.getColumnIndexOrThrow("cellY");
			// Only the first matching row is used: its screen's CellLayout is looked up and the
			// view at its cellX and cellY is returned.
			while (cursor.moveToNext()) {
				int screen = cursor.getInt(screenIdx);
				final CellLayout cellLayout = LauncherImageUtil.getLauncher().getWorkspace2().getCellLayout(screen);
				View child = cellLayout.getViewAt(cursor.getInt(cellXIdx),cursor.getInt(cellYIdx));
				return child;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if( cursor != null ){
				cursor.close();
			}
		}
    	return null;
    }
    /**
     * The first free spanX x spanY area in an occupancy grid indexed [cellX][cellY], row by row
     * from the top left; null when none fits.
     */
    public static int[] findFreeCellInGrid(boolean[][] occupied, int spanX, int spanY) {
        // Columns come from the first index and rows from occupied[0]; an empty array gives no
        // rows and so returns null. Example: on a 4x4 grid with only [0][0] occupied, spanX 2 and
        // spanY 1 fail at x 0 and succeed at x 1, returning {1, 0}.
        int countX = occupied.length;
        int countY = countX == 0 ? 0 : occupied[0].length;
        for (int y = 0; y + spanY <= countY; y++) {
            for (int x = 0; x + spanX <= countX; x++) {
                boolean free = true;
                // The free flag also stops the column loop as soon as a blocked cell is seen.
                for (int i = x; free && i < x + spanX; i++) {
                    for (int j = y; j < y + spanY; j++) {
                        if (occupied[i][j]) {
                            free = false;
                            break;
                        }
                    }
                }
                if (free) {
                    return new int[] { x, y };
                }
            }
        }
        return null;
    }

    /**
     * Maps a point on the scaled workspace back to its unscaled layout position, about the
     * workspace's pivot.
     */
    public static void convertPoint(int[] point) {
        // Example: a pivot at x 500 and a scale of 0.5 send x 400 to 500 + (400 - 500) / 0.5 =
        // 300. The int cast truncates toward zero.
        View workspace = LauncherImageUtil.getLauncher().mWorkspace;
        float ratio = workspace.getScaleX();
        point[0] = (int) (workspace.getPivotX() + (point[0] - workspace.getPivotX()) / ratio);
        point[1] = (int) (workspace.getPivotY() + (point[1] - workspace.getPivotY()) / ratio);
    }

    /**
     * Maps an unscaled layout point onto the workspace as it is scaled now, about its pivot; the
     * inverse of convertPoint.
     */
    public static void adjustPosition(int[] point) {
        View workspace = LauncherImageUtil.getLauncher().mWorkspace;
        float ratio = workspace.getScaleX();
        // Example: with pivot 500 and scale 0.5, x 300 maps to 500 + (300 - 500) * 0.5 = 400,
        // which undoes the convertPoint example; truncation can make a round trip differ by a
        // pixel.
        point[0] = (int) (workspace.getPivotX() + (point[0] - workspace.getPivotX()) * ratio);
        point[1] = (int) (workspace.getPivotY() + (point[1] - workspace.getPivotY()) * ratio);
    }

    /**
     * Maps a rectangle on the scaled workspace back to the unscaled layout, corners and size.
     */
    public static void convertRect(Rect r) {
        int[] topLeft = new int[] { r.left, r.top };
        int[] bottomRight = new int[] { r.right, r.bottom };
        // Converting both corners scales the size as well: with scale 0.5, a rectangle 100 px wide
        // becomes about 200 px wide.
        convertPoint(topLeft);
        convertPoint(bottomRight);
        r.set(topLeft[0], topLeft[1], bottomRight[0], bottomRight[1]);
    }

    /**
     * Moves a hover rectangle so its centre maps as convertPoint does; its size stays.
     */
    public static void convertHoverRect(Rect r) {
        int[] center = new int[] { r.centerX(), r.centerY() };
        convertPoint(center);
        // The shift is the moved centre minus the old centre, so width and height stay exactly the
        // same.
        r.offset(center[0] - r.centerX(), center[1] - r.centerY());
    }
}
