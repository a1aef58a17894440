/*
 * Edit-mode folder page view that adds folder-aware merging to DraggerSlidingView. When an item is
 * dropped on another one, onMergeStarted chooses dropIntoFolder or dropBesideItem from the
 * target's tag. onDragMerge then asks the subclass's finishMerge for a result code, which decides
 * whether pages are re-laid out here, passed to the parent, or left alone. Any code other than 1
 * resets the inherited originPage and lastIndex to -1. Subclasses supply the four abstract hooks.
 */
package com.nd.hilauncherdev.framework.view.folderdraggersliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.framework.view.draggersliding.DraggerLayout;
import com.nd.hilauncherdev.framework.view.draggersliding.DraggerSlidingView;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.view.DragView;

/**
 * 展开文件夹支持edit模式
 *
 */
public abstract class FolderDraggerSlidingView extends DraggerSlidingView {
    public final static int STATE_IDLE = 0;
    public final static int STATE_ACTIVE = 1;
    public final static int STATE_PENDING = 2;

    public FolderDraggerSlidingView(Context context) {
        super(context);
    }

    public FolderDraggerSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderDraggerSlidingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // This runs after super.init, so these values are the ones kept: 20 dp in pixels for both
        // axes, e.g. 40 px at a density of 2.0.
        mergeOffsetX = mergeOffsetY = ScreenUtil.dpToPx(context, 20.0f);
    }

    /**
     * 未在拖拽中且存在目标View时不接受Drag事件
     */
    @Override
    public boolean canAcceptDrag(DragSource dragSource, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        View mergeView = findTargetView(x, y, xOffset, yOffset, dragView);

        // While no drag is active, a point that lands on an existing view is refused. During a
        // drag, or over empty space, the parent decides.
        if (!dragController.isDragging() && mergeView != null) {
            return false;
        } else {
            return super.canAcceptDrag(dragSource, x, y, xOffset, yOffset, dragView, dragInfo);
        }
    }

    @Override
    protected void onDragMerge(View child, View mergeAbleView, DragView dragView, int xOffset, int yOffset) {
                if (mergeAbleView == null) {
            super.onDragMerge(child, mergeAbleView, dragView, xOffset, yOffset);
        } else {
                        // The page and its range are read before finishMerge runs. They are
                        // compared with a fresh range afterwards to see whether the merge emptied
                        // a page.
                        int startPage = getCurrentPage();
            SlidingCallback pageCallback = getDataForPage(startPage);
            // Only element 1 is used, as an exclusive end: the last page of the range is
            // slotRange[1] - 1.
            int[] slotRange = getPageRange(pageCallback);
                        // Result codes: 0 re-lays out the pages here, 1 hands the merge to the
                        // parent, and any other value only clears the drag state.
                        int result = finishMerge(child, mergeAbleView, dragView);

            if (result == 0) {
                final DraggerLayout originPageLayout = (DraggerLayout) getChildAt(originPage);
                final DraggerLayout currentPageLayout = (DraggerLayout) getChildAt(startPage);
                                // Removing the dragged view leaves a gap on the origin page, which
                                // the loop below fills.
                                originPageLayout.removeView(child);

                                // The loop walks from the last page back toward the origin, and
                                // each page hands its first child to the page before it, so every
                                // later item moves back one slot. Example: end 3, origin 0: page
                                // 2's first child goes to page 1, then page 1's goes to page 0.
                                for (int fromPageIndex = slotRange[1] - 1; fromPageIndex > originPage; fromPageIndex--) {
                                        DraggerLayout fromPageLayout = (DraggerLayout) getChildAt(fromPageIndex);
                                    DraggerLayout toPageLayout = (DraggerLayout) getChildAt(fromPageIndex - 1);
                    View viewForNextPage = fromPageLayout.getChildAt(0);
                    fromPageLayout.removeView(viewForNextPage);
                                        // If the drag began on an earlier page, the current page
                                        // inserts the target next to its own last child, using the
                                        // inherited insertMode.
                                        if (originPage < startPage && fromPageIndex == startPage) {
                                            fromPageLayout.insertView(fromPageLayout.getChildAt(fromPageLayout.getChildCount() - 1), mergeAbleView, true, insertMode);
                                        } else {
                        // Other pages append the target. The exception is the range's last page
                        // once it has no children left.
                        if (!(fromPageIndex == slotRange[1] - 1 && fromPageLayout.getChildCount() == 0)) {
                            fromPageLayout.appendView(mergeAbleView);
                        }
                    }
                                        toPageLayout.addView(viewForNextPage);
                }
                                // Same-page drop: on the range's last page the target is inserted
                                // with no anchor; on any other page it is inserted next to the
                                // page's last child.
                                if (originPage == startPage) {
                                        if (startPage == slotRange[1] - 1) {
                                            originPageLayout.insertView(null, mergeAbleView, false, 0);
                                        } else {
                        originPageLayout.insertView(originPageLayout.getChildAt(originPageLayout.getChildCount() - 1), mergeAbleView, true, insertMode);
                    }
                } else {
                                        // Cross-page drop: the current page inserts the target
                                        // with no anchor, and the origin page appends it only if
                                        // it still has children.
                                        currentPageLayout.insertView(null, mergeAbleView, false, 0);
                    if (originPageLayout.getChildCount() != 0) {
                        originPageLayout.appendView(mergeAbleView);
                    }
                }
                                int newSlotRange[] = getPageRange(pageCallback);
                if (newSlotRange[1] < slotRange[1]) {
                    // If the range stops short of the last child page, later pages are shifted
                    // from the new end. Otherwise the last page is removed, and insertPageAt runs
                    // if the current page now lies past the new end. Example: 3 pages, end 3→2,
                    // current page 2: page 2 is removed and insertPageAt(1) runs.
                    if(slotRange[1]!=getChildCount()){
                        shiftPagesFrom(newSlotRange[1]);
                    }else {
                        removePageAt(slotRange[1] - 1);
                        if(getCurrentPage()>newSlotRange[1] - 1){
                            insertPageAt(newSlotRange[1] - 1);
                        }
                    }
                                    }
                                originPage = -1;
                lastIndex = -1;
            } else if (result == 1) {
                                super.onDragMerge(child, mergeAbleView, dragView, xOffset, yOffset);
            } else {
                                originPage = -1;
                lastIndex = -1;
            }
        }
    }

    /**
     * 由子类实现行为
     */
    protected abstract int finishMerge(View child, View mergeAbleView, DragView dragView);

    @Override
    protected void onMergeStarted(View child, View mergeAbleView, DragView dragView) {
                        // When the dragged data is a folder, the parent's merge start runs and
                        // neither drop hook is called.
                        if (this.dragData instanceof SlidingItem && ((SlidingItem) this.dragData).isFolder()) {
                        super.onMergeStarted(child, mergeAbleView, dragView);

                        } else {
            // 合并逻辑
            Object objTagMergeAbleView = mergeAbleView.getTag();
            // mergeAbleView is dereferenced here, so it must be non-null. A tag that is not a
            // folder SlidingItem, null included, goes to dropBesideItem.
            if (objTagMergeAbleView instanceof SlidingItem && ((SlidingItem) objTagMergeAbleView).isFolder()) { // mergeAble是文件夹的情况
                dropIntoFolder(child, mergeAbleView, dragView);
            } else {
                                dropBesideItem(child, mergeAbleView, dragView);
            }
        }
    }

    /**
     * 由子类实现行为
     */
    protected abstract void dropIntoFolder(View child, View mergeAbleView, DragView dragView);

    /**
     * 由子类实现行为
     */
    protected abstract void dropBesideItem(View child, View mergeAbleView, DragView dragView);

    @Override
    public void onMerge(View child, View mergeAbleView, DragView dragView) {
        // The drop is left entirely to the subclass; the parent's onMerge is not called.
        handleDragDrop(child, mergeAbleView, dragView);
    }

    /**
     * 由子类实现行为
     */
    protected abstract void handleDragDrop(View child, View mergeAbleView, DragView dragView);
}
