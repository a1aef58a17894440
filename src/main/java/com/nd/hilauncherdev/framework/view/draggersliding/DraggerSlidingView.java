/*
 * Reorders items in a paged grid by drag and drop, and can move an item across pages. onDragMove
 * waits until the pointer nearly stops over an item. It then picks the left, centre or right side
 * of that item and posts a PendingMoveTask after switchDelay. That task shifts dropIndex and calls
 * rearrangeChildren, or it turns merge mode on. rearrangeChildren moves the dragged view to
 * dropIndex on the current page, pushes edge views between the pages in between so the page counts
 * stay the same, and then reorders the data list to match. setDragController and startDrag must
 * run before any drag callback, because those callbacks read dragController and draggedView.
 */
package com.nd.hilauncherdev.framework.view.draggersliding;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLayout;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonViewHolder;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.framework.view.draggersliding.list.DragStateful;
import com.nd.hilauncherdev.launcher.touch.DragController;
import com.nd.hilauncherdev.launcher.touch.DragObserver;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;

import java.util.ArrayList;
import java.util.List;

public abstract class DraggerSlidingView extends CommonSlidingView implements DragObserver, DragSource, DropTarget {
	
	/**
	 * Side codes given to PendingMoveTask: left of the target's centre, within merge range of it,
	 * or right of it.
	 */
	static final int POSITION_LEFT = 0;
	static final int POSITION_CENTER = 1;
	static final int POSITION_RIGHT = 2;
	
	/**
	 * PendingMoveTask sets this only while its action runs, and onDragMove cancels queued work
	 * while it is true.
	 */
	boolean isRunningAction = false;
	/**
	 * PendingMoveTask sets this for the centre side; finishMerge and onDragOver clear it.
	 */
	protected boolean isMerging = false;

	/**
	 * Pointer position from the previous onDragMove, used to tell whether the pointer has nearly
	 * stopped.
	 */
	private int lastDragX, lastDragY;
	/**
	 * Reused buffer holding the centre of the drag window as {x, y}.
	 */
	private int[] dragOffset = new int[2];
	/**
	 * Child index on the current page that the dragged view goes to next, or -1 when there is
	 * none; rearrangeChildren resets it after use.
	 */
	private int dropIndex = -1;

	/**
	 * pendingIndex, pendingSide and pendingReset describe the last queued move, so that an
	 * identical move is not queued again; cancelPendingMove sets pendingReset to true, which
	 * forces a new post.
	 */
	private int pendingIndex = -1;
	private int pendingSide = -1;
	private boolean pendingReset = true;
	private PendingMoveTask pendingMove = null;

	protected static final int DEFAULT_DELAY = 200;

	/**
	 * Tolerance around the target's centre for merging; with the 0 that init sets, the centres
	 * must match exactly.
	 */
	protected int mergeOffsetX;
	protected int mergeOffsetY;
	// 合并时插入视图的方式, 传给DraggerLayout.insertView
	protected int insertMode;

	protected int switchDelay = DEFAULT_DELAY;
	/**
	 * startDrag stores its y argument here, and moveBackToOrigin uses it as the child index where
	 * the dragged view goes back.
	 */
	protected int startIndex;
	/**
	 * Index where the dragged view was last placed; rearrangeChildren updates it, and the
	 * moveDropIndex methods compare against it.
	 */
	protected int lastIndex;

	// 一些拖动中的属性
	protected DragView dragView;
	protected DragController dragController;
	protected View draggedView;
	protected Object dragData;
	protected View targetView;
	/**
	 * Target of the last queued move; when the target changes, any merge with the old one is
	 * finished.
	 */
	protected View lastTargetView;

	/**
	 * Page that currently holds the dragged view; rearrangeChildren moves it to the current page
	 * after each rearrange.
	 */
	protected int originPage;
	/**
	 * Page where the drag began; in this class it is set only in startDrag.
	 */
	protected int currentPage;

	protected int lastX;
	protected int startX;

	public DraggerSlidingView(Context context) {
		super(context);
	}

	public DraggerSlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DraggerSlidingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Starts both merge tolerances at zero.
	 */
	@Override
	protected void init(Context context) {
		mergeOffsetY = 0;
		mergeOffsetX = 0;
	}

	@Override
	public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		if (canAcceptDrag(source, x, y, xOffset, yOffset, dragView, dragInfo)) {
			// cancel pending moves/merges
			// TODO : 这有什么作用？
			cancelPendingMove();

			targetView = findTargetView(x, y, xOffset, yOffset, dragView);
			// A drop with no merge only needs special handling when it falls on empty space of a
			// full page.
			final boolean needsMove = !isMerging;

			if (needsMove) {
				placeDraggedAtEnd(draggedView, targetView, x, y);
			} else { // 执行合并操作.
				// In merge mode, dropIndex comes from the raw touch point for the duration of
				// onDragMerge, and then dropIndex and the merge flag are cleared.
				DraggerLayout curLayout = (DraggerLayout) getChildAt(getCurrentPage());
				dropIndex = curLayout.getIndexAt(x, y);

				onDragMerge(draggedView, targetView, dragView, x, y);

				dropIndex = -1;
				isMerging = false;
			}
		}
	}

	/**
	 * Hook for drops while merging; by default it treats the drop like one with no merge.
	 */
	protected void onDragMerge(View draggedView, View targetView, DragView dragView, int pointX, int pointY) {
		placeDraggedAtEnd(draggedView, targetView, pointX, pointY);
	}

	/**
	 * Acts only when the point hits no item, the page is full, and either the view lives on
	 * another page or the point is outside the dragged view. For example, on a full page of 16
	 * children, dropIndex becomes 15, so the view takes the last slot.
	 */
	private void placeDraggedAtEnd(View draggedView, View targetView, int x, int y) {
		if (targetView == null) {
			final DraggerLayout curLayout = (DraggerLayout) getChildAt(getCurrentPage());
			if (curLayout.isFull() && (originPage != getCurrentPage() || !containsPoint(draggedView, x, y))) {
				dropIndex = curLayout.getChildCount() - 1;

				rearrangeChildren();
			}
		}
	}

	@Override
	public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		// 只处理DragOver的事件.
	}

	@Override
	public void onDragMove(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		// The position is stored before any early return, so the next call always compares against
		// this one.
		int oldX = lastDragX;
		int oldY = lastDragY;
		lastDragX = x;
		lastDragY = y;

		if (!isDragAccepted(source, x, y, xOffset, yOffset, dragView, dragInfo)) {
			return;
		}

		// 当动画没有完成的时候，不能放手.
		if (isRunningAction) {
			cancelPendingMove();
			return;
		}

		// 动画没有完成.
		if (!scroller.isFinished()) {
			cancelPendingMove();
			return;
		}

		// Inside the scroll zone the page may turn, so no reorder is queued.
		if (isAtEdge(x)) {
			cancelPendingMove();
			return;
		}

		// Only handle the move once the pointer has nearly stopped.
		if (!(Math.abs(x - oldX) < 5 && Math.abs(y - oldY) < 5)) {
			// A step of 5 px or more on either axis cancels the queued move; for example,
			// (100,200) to (106,200) cancels it, while (103,204) goes on.
			cancelPendingMove();
			return;
		}

		this.dragView = dragView;

		// Find the target view
		final View target = findTargetView(x, y, xOffset, yOffset, dragView);
		targetView = target;
		// If I'm mouse over nothing, finish merge and return.
		if (targetView == null) {
			// Clearing pendingIndex makes the next hover over an item queue a move again.
			pendingIndex = -1;
			cancelPendingMove();
			finishMerge(draggedView, lastTargetView, dragView);
			lastTargetView = null;
			return;
		}
		// Return on my own dragged item
		if (targetView == draggedView) {
			return;
		}
		if (lastTargetView != targetView) {
			cancelPendingMove();
			finishMerge(draggedView, lastTargetView, dragView);
		}

		final Rect r = new Rect();
		target.getHitRect(r);
		// Determine if dragged view is in merge region
		int side = -1;
		// dragOffset: because xOffset/yOffset is the distance between your
		// touch point and the top left corner of the view,
		// so that left and top coordinates of the dragged view can be
		// calculated by subtracting them from x and y.
		dragOffset[0] = x - xOffset + dragView.getWidth() / 2;
		dragOffset[1] = y - yOffset + dragView.getHeight() / 2;
		// The drag window's centre is x - xOffset + width / 2; for example, x=300, xOffset=40,
		// width=80 gives 300. When that centre is within mergeOffsetX/Y of the target's centre,
		// the side is centre; otherwise the side is left or right of the target's centre x.
		if (isWithinMergeRange(r, dragOffset)) {
			side = POSITION_CENTER;
		} else {
			finishMerge(draggedView, target, dragView);

			if (dragOffset[0] < r.centerX()) {
				side = POSITION_LEFT;
			} else {
				side = POSITION_RIGHT;
			}
		}
		dropIndex = findTargetIndex(x, y, xOffset, yOffset, dragView);
		// pendingReset is false when nothing has been cancelled since the last post, so the same
		// index, target and side are not queued twice, even after the task has run.
		if (dropIndex == pendingIndex && (targetView == lastTargetView) && (pendingSide == side) && !pendingReset)
			return;

		pendingIndex = dropIndex;
		pendingSide = side;

		cancelPendingMove();

		// The current page is captured so that the task does nothing if the page turns before it
		// fires.
		pendingMove = new PendingMoveTask(this, target, side, getCurrentPage());
		handler.postDelayed(pendingMove, switchDelay);

		pendingReset = false;
		lastTargetView = targetView;
	}

	@Override
	public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		cancelPendingMove();
		Boolean inAction = (Boolean) dragView.getTag(R.id.drager_controller_on_drag_exit_in_action_move);
		// A merge ends when the pointer leaves its target, or when the drag window's tag marks the
		// exit as happening during a move.
		targetView = findTargetView(x, y, xOffset, yOffset, dragView);
		if (isMerging && (lastTargetView != targetView || inAction)) {
			finishMerge(draggedView, lastTargetView, dragView);
		}
	}

	@Override
	public void onDragFinished(View dragview, boolean success) {
		// On success the dragged view's holder is bound again with the current data; the
		// controller's drag item list is cleared whether or not the drop succeeded.
		CommonViewHolder holder = (CommonViewHolder) draggedView.getTag(R.id.common_view_holder);
		if (success == true) {
			bindDelegate(this.currentData, holder);
		}
		if (dragController.getDragItemList() != null) {
			dragController.getDragItemList().clear();
		}
	}

	@Override
	public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		return canAcceptDrag(source, x, y, xOffset, yOffset, dragView, dragInfo);
	}

	@Override
	public int getScope() {
		return 0;
	}

	/**
	 * Also rejects the drag when the last found target is the dragged view itself.
	 */
	public boolean canAcceptDrag(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		return isDragAccepted(source, x, y, xOffset, yOffset, dragView, dragInfo) && (draggedView != targetView);
	}

	/**
	 * 最终是否可以接受拖动。
	 */
	public boolean isDragAccepted(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		// Accepts only items in the current data list, and only while that data is DragStateful
		// and reports dragging; any other data gives false.
		boolean isInProperArea = this.currentData.getDataList().contains(dragInfo);
		boolean isDrag = false;
		if (this.currentData instanceof DragStateful) {
			isDrag = ((DragStateful) this.currentData).getDragging();
		}
		return isInProperArea && isDrag;
	}

	/**
	 * 配置拖动的控制器。
	 * 
	 * @param controller
	 */
	public void setDragController(DragController controller) {
		this.dragController = controller;
	}

	/**
	 * 开始进入拖动状态.
	 * 
	 * @param view
	 * @param x
	 * @param y
	 * @param acts
	 */
	public void startDrag(View view, int x, int y, Object acts) {
		this.startDrag(view, x, y, acts, null);
	}

	/**
	 * 开始进入拖动状态.
	 * 
	 * @param view
	 * @param x
	 * @param y
	 * @param acts
	 * @param acrossScreenList
	 */
	public void startDrag(View view, int x, int y, Object acts, ArrayList acrossScreenList) {
		// The drag starts on the page shown now, and dragController must already be set; y is
		// stored as the start and last index.
		originPage = getCurrentPage();
		currentPage = originPage;
		draggedView = view;
		dragData = acts;
		// TODO: check
		startIndex = y;
		lastIndex = y;
		lastX = x;
		startX = x;
		dragController.startDrag(view, this, acts, acrossScreenList);
	}

	/**
	 * Only a queued move is removed; once removed, the next identical move is allowed to post
	 * again.
	 */
	private void cancelPendingMove() {
		if (pendingMove != null) {
			handler.removeCallbacks(pendingMove);
			pendingMove = null;
			pendingReset = true;
		}
	}

	/**
	 * 判断是否越过了Screen边缘的临界值
	 * 
	 * @param x
	 * @return
	 */
	private boolean isAtEdge(int x) {
		// For example, with width 480 and a scroll zone of 40, x at or below 40, or above 440,
		// counts as the edge.
		int screenWidth = getWidth();
		int slot = dragController.getScrollZone();
		// 左边临界点为[0, slot]，右边临界点为(screenWidth - slot, screenWidth]
		return ((x <= slot) || (x > screenWidth - slot));
	}

	protected DraggerLayout createDraggerLayout() {
		return new DraggerLayout(getContext(), this);
	}

	@Override
	protected CommonLayout createCommonLayout() {
		return this.createDraggerLayout();
	}

	public boolean containsPoint(View view, int x, int y) {
		if (view == null)
			return false;
		Rect r = new Rect();
		view.getHitRect(r);
		return r.contains(x, y);
	}

	/**
	 * 寻找目标View.
	 * 
	 * @param x
	 * @param y
	 * @param xOffset
	 * @param yOffset
	 * @param dragView
	 * @return
	 */
	protected View findTargetView(int x, int y, int xOffset, int yOffset, View dragView) {
		// The probe is the drag window's centre; if nothing is there, it retries at the window's
		// left edge with the same top. With no layout for the current page it returns null.
		DraggerLayout curLayout = (DraggerLayout) getChildAt(getCurrentPage());
		if (curLayout == null)
			return null;
		int left = (dragView == null ? 0 : dragView.getWidth() / 2) + (x - xOffset);
		int top = y - yOffset + (dragView == null ? 0 : dragView.getHeight() / 2);
		View target = curLayout.getViewAt(left, top);
		if (target == null) {
			target = curLayout.getViewAt(x - xOffset, top);
		}
		return target;
	}

	/**
	 * 寻找目标位置.
	 * 
	 * @param x
	 * @param y
	 * @param xOffset
	 * @param yOffset
	 * @param dragView
	 * @return
	 */
	protected int findTargetIndex(int x, int y, int xOffset, int yOffset, View dragView) {
		// Uses the same probes as findTargetView, but returns child indexes, with -1 when both
		// miss.
		DraggerLayout curLayout = (DraggerLayout) getChildAt(getCurrentPage());
		int left = (dragView == null ? 0 : dragView.getWidth() / 2) + (x - xOffset);
		int top = y - yOffset + (dragView == null ? 0 : dragView.getHeight() / 2);
		int target = curLayout.getIndexAt(left, top);
		if (target == -1) {
			target = curLayout.getIndexAt(x - xOffset, top);
		}
		return target;
	}

	/**
	 * Checks whether the dragged view center is within the merge range
	 * 
	 * @param r hit rect of the item view
	 * @param o dragged view offset
	 * @return true if in range
	 */
	private boolean isWithinMergeRange(final Rect r, int[] o) {
		// For example, centre (100,100) with tolerances 10 and 10 accepts (108,95) and rejects
		// (111,100).
		int centerX = r.centerX();
		int centerY = r.centerY();
		return (Math.abs(centerX - o[0]) <= mergeOffsetX) && (Math.abs(centerY - o[1]) <= mergeOffsetY);
	}

	/**
	 * Finish merge
	 * 
	 * @param merged dragged view
	 * @param target target view
	 * @param dragView drag window
	 */
	private void finishMerge(View merged, View target, DragView dragView) {
		// Calls onMerge only when a merge is active, and then ends it.
		if (isMerging) {
			onMerge(merged, target, dragView);
			isMerging = false;
		}
	}

	/**
	 * When the view sits before dropIndex on its own page, or came from an earlier page, removing
	 * it shifts the target down by one, so dropIndex is decreased to land before the target. For
	 * example, lastIndex 2 and dropIndex 5 gives 4. The method returns without rearranging when
	 * the result would be -1 or the view's own slot.
	 */
	void moveDropIndexLeft() {
		if (((getCurrentPage() == originPage && lastIndex < dropIndex) || (getCurrentPage() > originPage))) {
			int newDropIndex = dropIndex - 1;
			if (newDropIndex == -1)
				return;
			if (getCurrentPage() == originPage && (newDropIndex == lastIndex)) {
				return;
			}
			dropIndex = newDropIndex;
		}
		rearrangeChildren();
	}

	/**
	 * Called by PendingMoveTask when the dragged view rests over the center
	 * of the target view.
	 */
	protected void onMergeStarted(View drop, View target, DragView dragView) {

	}
	
	/**
	 * Shifts dropIndex up by one when the view sits after it on the same page or came from a later
	 * page. The result is capped at the page capacity of columns times rows, each at least 1; for
	 * example, on a 4x4 page a result of 16 returns without rearranging.
	 */
	void moveDropIndexRight() {
		if (((getCurrentPage() == originPage && lastIndex > dropIndex) || (getCurrentPage() < originPage))) {
			int nPageItemCount = currentData.getColumnNum() > 0 ? currentData.getColumnNum() : 1;
			int nLineItemCount = currentData.getRowNum() > 0 ? currentData.getRowNum() : 1;
			int newDropIndex = dropIndex + 1;
			if (newDropIndex == nPageItemCount * nLineItemCount)
				return;
			if (getCurrentPage() == originPage && (newDropIndex == lastIndex)) {
				return;
			}
			dropIndex = newDropIndex;
		}
		rearrangeChildren();
	}

	/**
	 * Does nothing when either page is missing, the dragged view is null, or the current page is
	 * empty. A dropIndex of -1 appends the view at the end.
	 */
	protected void rearrangeChildren() {
		DraggerLayout oldLayout = ((DraggerLayout) getChildAt(originPage));
		DraggerLayout newLayout = ((DraggerLayout) getChildAt(getCurrentPage()));
		if ((oldLayout == null) || (newLayout == null) || (draggedView == null) || (newLayout.getChildCount() == 0))
			return;

		detachFromParent(draggedView);
		if (originPage != getCurrentPage()) {
			// Moving to an earlier page: on each page from the current one up to just before
			// originPage, the last child is pushed to the front of the next page. The dragged view
			// is inserted first on the current page. For example, with origin 2 and current 0,
			// page 0's last child moves to page 1, and page 1's last child fills the gap on page
			// 2.
			if (getCurrentPage() < originPage) {// 逆移
				for (int i = getCurrentPage(); i < originPage; i++) {
					DraggerLayout curLayout = ((DraggerLayout) getChildAt(i));
					DraggerLayout nextLayout = ((DraggerLayout) getChildAt(i + 1));
					View lastView = curLayout.getChildAt((curLayout.getChildCount() - 1));
					if (lastView != null) {
						detachFromParent(lastView);
						if (i == getCurrentPage()) {
							detachFromParent(draggedView);
							curLayout.addView(draggedView, dropIndex);
							((CommonViewHolder) draggedView.getTag(R.id.common_view_holder)).screen = i;
							curLayout.layoutWithDragged(draggedView);
						}
						detachFromParent(lastView);
						nextLayout.addView(lastView, 0);
						nextLayout.relayout();
					}
				}
			} else {
				// Moving to a later page: on each page from the current one down to just after
				// originPage, the first child is appended to the previous page, which refills the
				// slot left on the origin page.
				for (int i = getCurrentPage(); i > originPage; i--) {
					DraggerLayout curLayout = ((DraggerLayout) getChildAt(i));
					DraggerLayout nextLayout = ((DraggerLayout) getChildAt((i - 1)));
					View headView = curLayout.getChildAt(0);
					if (headView != null) {
						detachFromParent(headView);
						if (i == getCurrentPage()) {
							detachFromParent(draggedView);
							curLayout.addView(draggedView, dropIndex);
							((CommonViewHolder) draggedView.getTag(R.id.common_view_holder)).screen = i;
							curLayout.layoutWithDragged(draggedView);
						} else {
							curLayout.relayout();
						}
						detachFromParent(headView);
						nextLayout.addView(headView, -1);
						nextLayout.relayout();
					}
				}
			}
		} else {
			detachFromParent(draggedView);
			newLayout.addView(draggedView, dropIndex);
			newLayout.layoutWithDragged(draggedView);
		}
		// The data list is reordered before the bookkeeping changes, so the view now counts as
		// living on the current page at dropIndex.
		moveDraggedItem(newLayout);
		originPage = getCurrentPage();
		lastIndex = dropIndex;
		dropIndex = -1;
	}

	/**
	 * The dragged item takes in the data the place its view now has, and the items are numbered
	 * as they stand, e.g. [A,B,C] with A's view moved behind B gives [B,A,C] at positions 0, 1, 2.
	 * The holder keeps the index the drag began at.
	 */
	private void moveDraggedItem(DraggerLayout page) {
		// The global index is the view's index on its page plus the child counts of the pages
		// before it, starting from the first page of getPageRange. min keeps the index within the
		// list. All items are renumbered even when the item is not in the list.
		List items = currentData.getDataList();
		Object item = ((CommonViewHolder) draggedView.getTag(R.id.common_view_holder)).item;
		int index = page.indexOfChild(draggedView);
		for (int i = getPageRange(currentData)[0]; i < getCurrentPage(); i++) {
			index += ((ViewGroup) getChildAt(i)).getChildCount();
		}
		if (items.remove(item)) {
			items.add(Math.min(index, items.size()), item);
		}
		for (int i = 0; i < items.size(); i++) {
			((SlidingItem) items.get(i)).setPosition(i);
		}
	}

	/**
	 * Does nothing for a null view or one without a ViewGroup parent, so calling it twice is
	 * harmless.
	 */
	private void detachFromParent(View view) {
		if (view != null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) view.getParent();
			parent.removeView(view);
		}
	}

	/**
	 * 用于还原拖动目标的位置，根据情况判定是否显示动画。
	 * 
	 * @param isAnimate
	 */
	protected void moveBackToOrigin(boolean isAnimate) {
		// Puts the dragged view back at startIndex on the start page (currentPage) and undoes the
		// shifts between pages; it does nothing if either page or the view is missing.
		DraggerLayout curLayout = ((DraggerLayout) getChildAt(currentPage));
		DraggerLayout oldLayout = ((DraggerLayout) getChildAt(originPage));
		if (curLayout == null || oldLayout == null || draggedView == null)
			return;
		detachFromParent(draggedView);
		if (currentPage != originPage) {
			// 移向左边屏
			if (originPage < currentPage) {
				// The view now lives on an earlier page: on each page from the start page down to
				// just after originPage, the head child moves to the end of the page on its left.
				for (int i = currentPage; i > originPage; i--) {
					DraggerLayout curPanel = ((DraggerLayout) getChildAt(i));
					DraggerLayout leftPanel = ((DraggerLayout) getChildAt((i - 1)));
					View headView = curPanel.getChildAt(0);
					detachFromParent(headView);
					leftPanel.addView(headView);
					// 放下被拖动的View
					if (i == currentPage) {
						curPanel.addView(draggedView, startIndex);
						((CommonViewHolder) draggedView.getTag(R.id.common_view_holder)).screen = i;
					}
					curPanel.relayout();

					// 混合右边Dragger区域的View
					if (i == (originPage + 1)) {
						if (i == getCurrentPage() + 1) {
							// When the page receiving the view is the one shown, its change is
							// animated after 200 ms; otherwise it is only laid out again.
							handler.postDelayed(new DelayedMergeRightTask(this, leftPanel), 200L);
						} else {
							leftPanel.relayout();
						}
					}
				}
			} else {// 移向右边屏
				// The view now lives on a later page: on each page from the start page up to just
				// before originPage, the last child moves to the front of the page on its right.
				for (int i = currentPage; i < originPage; i++) {
					DraggerLayout curPanel = ((DraggerLayout) getChildAt(i));
					DraggerLayout rightPanel = ((DraggerLayout) getChildAt((i + 1)));
					View lastView = curPanel.getChildAt((curPanel.getChildCount() - 1));
					detachFromParent(lastView);
					rightPanel.addView(lastView, 0);

					// 放下被拖动的View
					if (i == currentPage) {
						curPanel.addView(draggedView, startIndex);
						((CommonViewHolder) draggedView.getTag(R.id.common_view_holder)).screen = i;
					}
					curPanel.relayout();
					// 混合左边Dragger区域的View
					if (i == originPage - 1) {
						if (i == getCurrentPage() - 1) {
							handler.postDelayed(new DelayedMergeLeftTask(this, rightPanel), 200L);
						} else {
							rightPanel.relayout();
						}
					}
				}
			}
		} else {
			// On the same page the view is re-inserted directly, and its layout is animated after
			// 200 ms only when asked to and that page is shown.
			oldLayout.addView(draggedView, startIndex);
			if (isAnimate && originPage == getCurrentPage()) {
				handler.postDelayed(new DelayedAddDraggedTask(this, oldLayout), 200L);
			} else {
				oldLayout.relayout();
			}
		}
	}

	// Getters and setters below.

	public void setMergeOffsetX(int mergeOffsetX) {
		this.mergeOffsetX = mergeOffsetX;
	}

	public void setMergeOffsetY(int mergeOffsetY) {
		this.mergeOffsetY = mergeOffsetY;
	}

	/**
	 * 执行合并操作.
	 * 
	 * @param mergeDropedView 拖动放下后的View.
	 * @param mergeTargetView 被合并的目标View.
	 * @param dragView 拖动中的View.
	 */
	public void onMerge(View mergeDropedView, View mergeTargetView, DragView dragView) {
		// Do nothing
	}
	/**
	 * Called from onDragFinished after a successful drop to bind the dragged view's holder again.
	 */
	public abstract void bindDelegate(SlidingCallback callback, CommonViewHolder holder);

}
