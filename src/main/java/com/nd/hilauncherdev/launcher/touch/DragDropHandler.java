package com.nd.hilauncherdev.launcher.touch;

import android.content.Context;
import android.view.View;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenInfo;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.view.DragView;

import java.util.ArrayList;

/**
 * 桌面屏幕上的放置：找到手指下的格子，放下时依次尝试与应用合并成文件夹、放进文件夹图标、放到空格子.
 * <p>
 * x and y arrive in the screens' scrolled coordinates; the dragged image's top-left is at x -
 * xOffset, y - yOffset. Subclasses do the folder steps and the placing.
 */
public abstract class DragDropHandler implements DropTargetListener {

    protected final ScreenViewGroup host;

    protected final BaseLauncher launcher;

    protected final Context context;

    public final DragController dragController;

    /** The cell the drag started from, null when it came from outside the screens. */
    protected ScreenInfo dragInfo;

    /** The cell under the dragged image. */
    protected int[] cellPos = new int[2];

    /** Scratch cell for the subclasses' lookups. */
    protected int[] tempCell = new int[2];

    protected DragDropHandler(ScreenViewGroup host, ScreenInfo dragInfo) {
        this.host = host;
        this.dragInfo = dragInfo;
        launcher = host.getBaseLauncher();
        context = host.getContext();
        dragController = launcher.getDragController();
    }

    @Override
    public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        onDragOver(source, x, y, xOffset, yOffset, dragView, dragInfo);
    }

    @Override
    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        CellLayout layout = host.getCurrentCellLayout();
        if (layout == null) {
            return;
        }
        int[] span = getSpanSize(dragInfo);
        if (!findCell(layout, x - xOffset, y - yOffset, cellPos)) {
            return;
        }
        onDragOverCell(layout, cellPos[0], cellPos[1], DragView.ANIM_STATE_NORMAL, span[0], dragView, dragInfo);
    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        if (dragView != null) {
            dragView.setAnimState(DragView.ANIM_STATE_NORMAL);
        }
    }

    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        CellLayout layout = host.getCurrentCellLayout();
        if (layout == null || !(dragInfo instanceof ItemInfo)) {
            return false;
        }
        if (!findCell(layout, x - xOffset, y - yOffset, cellPos)) {
            return false;
        }
        View target = layout.getCellView(cellPos[0], cellPos[1]);
        // An occupied cell takes the drop only as a folder merge.
        return isDropAllowedFor(dragView, target) && (target == null || isDropAllowed(target)
                || canDropAtCell(host.getCurrentScreen(), cellPos));
    }

    @Override
    public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        CellLayout layout = host.getCurrentCellLayout();
        if (layout == null) {
            return;
        }
        ArrayList<AppInfo> items = new ArrayList<AppInfo>();
        ArrayList dragged = dragController.getDragItems();
        if (dragged != null) {
            for (Object o : dragged) {
                if (o instanceof AppInfo) {
                    items.add((AppInfo) o);
                }
            }
        }
        // a single item (an app, a folder, a widget, or a widget from the drawer) is the one placed
        if (items.isEmpty() && dragInfo instanceof ItemInfo) {
            ((ArrayList) items).add(dragInfo);
        }
        // the cell under the drop, as acceptDrop found it
        onDropToCell(host.getCurrentScreen(), cellPos[1] * layout.getCountX() + cellPos[0], dragInfo, layout, dragView, items);
        onDragEnd(source, x, y, xOffset, yOffset, dragView, dragInfo);
    }

    /**
     * Finds the cell whose area holds the point; false when the point is outside the layout.
     */
    private boolean findCell(CellLayout layout, int x, int y, int[] cell) {
        int screenX = x - layout.getLeft();
        int cellWidth = layout.getWidth() / Math.max(1, layout.getCountX());
        int cellHeight = layout.getHeight() / Math.max(1, layout.getCountY());
        if (cellWidth <= 0 || cellHeight <= 0 || screenX < 0 || y < 0) {
            return false;
        }
        cell[0] = Math.min(screenX / cellWidth, layout.getCountX() - 1);
        cell[1] = Math.min(y / cellHeight, layout.getCountY() - 1);
        return true;
    }

    // ------------------------------------------------------------------ 子类的步骤

    /**
     * While the image is over an app that it can merge with, it shows the merge state.
     */
    public void onDragOverCell(CellLayout cellLayout, int cellX, int cellY, int animStyle, int spanX,
            DragView dragView, Object data) {
        View target = cellLayout.getCellView(cellX, cellY);
        boolean merge = target != null && target.getTag() instanceof AppInfo && data instanceof AppInfo
                && isDropAllowed(target) && isDropAllowedFor(dragView, target);
        if (dragView != null) {
            dragView.setAnimState(merge ? DragView.ANIM_STATE_MERGE : animStyle);
        }
    }

    public boolean dropIntoFolder(Object dragInfo, CellLayout layout, View targetView, DragView dragView,
            int[] touchDownLoc, boolean reorderAllowed, ArrayList<AppInfo> appInfos) {
        return false;
    }

    public boolean dropOntoFolderIcon(DragView dragView, Object dragInfo, CellLayout cellLayout, int[] touchDownLoc,
            boolean reorderAllowed, ArrayList<AppInfo> appInfos) {
        return false;
    }

    /**
     * Without folder steps the item goes to the cell under it when that cell is free.
     */
    public void onDropToCell(int pageIndex, int insertIndex, Object dragTag, CellLayout cellLayout,
            DragView dragView, ArrayList<AppInfo> appInfos) {
        if (canDropAtCell(pageIndex, cellPos)) {
            placeItem(cellLayout, dragTag, cellPos);
        }
    }

    public abstract void placeItem(CellLayout cellLayout, Object dropInfo, int[] targetCell);

    /**
     * Called once a drop on the screens is done.
     */
    public void onDragEnd(DragSource source, int mousex, int mousey, int touchx, int touchy, DragView dragView,
            Object dragInfo) {
        if (dragView != null) {
            dragView.setAnimState(DragView.ANIM_STATE_NORMAL);
        }
    }

    public boolean canDropAtCell(int pageIndex, int[] cellXY) {
        CellLayout layout = host.getCellLayoutAt(pageIndex);
        return layout != null && layout.getCellView(cellXY[0], cellXY[1]) == null;
    }

    /** A drop on a screen's thumbnail of the drawer's preview strip, placed as the handler places items in a screen. */
    @Override
    public void addItemsToScreen(int targetScreen, Object dragInfo, ArrayList list) {
        placeItemsInScreen(targetScreen, dragInfo, list);
    }

    /**
     * Puts the items in the screen's free cells in order; those left over stay where they were.
     */
    public void placeItemsInScreen(int screenIndex, Object dragInfo, ArrayList<AppInfo> appInfos) {
        CellLayout layout = host.getCellLayoutAt(screenIndex);
        if (layout == null || appInfos == null) {
            return;
        }
        ArrayList<int[]> cells = layout.findVacantCells(1, 1, null);
        for (int i = 0; i < appInfos.size() && i < cells.size(); i++) {
            appInfos.get(i).screen = screenIndex;
            placeItem(layout, appInfos.get(i), cells.get(i));
        }
    }

    /**
     * Places the item in the free cell nearest the cell under the drop; tempCell is that cell, or
     * null when the screen is full.
     */
    public void placeItem(CellLayout cellLayout, Object dropInfo) {
        tempCell = null;
        int best = Integer.MAX_VALUE;
        for (int[] cell : cellLayout.findVacantCells(1, 1, null)) {
            int dx = cell[0] - cellPos[0];
            int dy = cell[1] - cellPos[1];
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                tempCell = cell;
            }
        }
        if (tempCell != null) {
            placeItem(cellLayout, dropInfo, tempCell);
        }
    }

    public int[] getSpanSize(Object dragInfo) {
        if (dragInfo instanceof ItemInfo) {
            return new int[] { ((ItemInfo) dragInfo).spanX, ((ItemInfo) dragInfo).spanY };
        }
        return new int[] { 1, 1 };
    }

    public boolean isFolderOpen() {
        return false;
    }

    /**
     * Whether the view at the drop point takes a merge.
     */
    public boolean isDropAllowed(View v) {
        return v == null || v.getTag() instanceof ItemInfo;
    }

    /**
     * Whether the dragged image may be merged with the target.
     */
    public boolean isDropAllowedFor(DragView dragView, Object targetView) {
        return dragView == null || dragView.getSourceView() != targetView;
    }
}
