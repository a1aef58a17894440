package com.nd.hilauncherdev.launcher.touch;

import android.graphics.Rect;
import android.view.View;

import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.view.DragView;

import java.util.ArrayList;

/**
 * 桌面的放置处理器：屏幕把拖动事件交给它，坐标已加上屏幕的滚动.
 * <p>
 * The folder and placement events have empty defaults, for handlers that do not take part in
 * them.
 */
public interface DropTargetListener {

    void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    /**
     * The drag has ended away from the screens.
     */
    default void onDragExit(DragSource source) {
    }

    /**
     * Items were dragged out of the folder onto dropTarget.
     */
    default void onDragDrop(View dropTarget, FolderInfo folderInfo, ArrayList appInfos) {
        onDropToFolder(dropTarget, folderInfo, appInfos);
    }

    default void onDropToFolder(View containerView, FolderInfo info, ArrayList list) {
    }

    default void onPlaceItem(CellLayout preview, Object dragInfo, int[] target) {
    }

    default boolean dropOnScreen(int screen, Object dragInfo) {
        return false;
    }

    default void onDragSessionChanged(boolean dragging) {
    }

    default boolean moveToScreen(int screen, int[] target) {
        return false;
    }

    /**
     * Places dragInfo, or each item of list, on the screen targetScreen.
     */
    default void addItemsToScreen(int targetScreen, Object dragInfo, ArrayList list) {
    }

    default int[] getDropOffset() {
        return null;
    }

    default Rect getLastDropRect() {
        return null;
    }

    default boolean canScroll() {
        return false;
    }

    default boolean isOverflowing() {
        return false;
    }

    default void onDragCancel() {
    }

    default boolean canHandleItem(Object dragInfo) {
        return false;
    }

    default void setAcceptEnabled(boolean enabled) {
    }

    /**
     * Forgets the cell the drag started from.
     */
    default void clearDragSource() {
    }

    default void cancelHoverAnimation() {
    }
}
