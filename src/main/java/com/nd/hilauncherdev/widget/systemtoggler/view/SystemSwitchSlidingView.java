/*
 * Multi-page drag-and-drop view of toggle items. Its data sources are SlidingCallbacks looked up
 * by key: MAIN_DATA_KEY for the main set, or an item's group number as a string. The base class
 * handles drags that start in this view. A drag from another view either replaces the hovered item
 * (onDragOver) or is appended (addItem). Each change edits the in-memory list, rebuilds the layout
 * and writes to ToggleDao on a background thread. A finished drop sorts and saves the list, and
 * the other view gets back any item that was displaced. Every completed drag ends with a
 * MODIFY_WIDGET_ACTION broadcast.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.app.CustomIntentSwitcherController;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonViewHolder;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.framework.view.draggersliding.DraggerLayout;
import com.nd.hilauncherdev.framework.view.draggersliding.DraggerSlidingView;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleConfig;
import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.data.SystemToggleViews;
import com.nd.hilauncherdev.widget.systemtoggler.widget.SwitchWidget;

import java.util.Collections;
import java.util.List;

/**
 * 功能开关管理, 多页滑动展示已添加的开关 
 *
 */
public class SystemSwitchSlidingView extends DraggerSlidingView {

	public static final int HIGHLIGHT_COLOR = 0xFF00FFFF;
	protected View hoverView;
	/**
	 * Last x and y seen in canAcceptDrag or onDragMove during a drag from another view.
	 */
	public int[] dragPoint = new int[2];
	public List itemList;
	public boolean editable;
	private SystemSwitchMainView mainView;
	protected View lastHoverView;
	private ExchangeAnimationView exchangeView;
	/**
	 * Item pushed out by a replacing drop. onDragOver sets it on the drop target, and the other
	 * view's detachFromParent reads and clears it.
	 */
	public ToggleItem pendingItem;
	/**
	 * Data source last chosen by addItem or detachFromParent; DelayedPageRedrawTask reads it later
	 * to redraw that page.
	 */
	SlidingCallback targetPage;
	/**
	 * Cap on the main list. At 5 items, canAcceptDrag refuses drops that would not replace an
	 * item, and addItem ignores them.
	 */
	private int maxItemsPerPage = 5;
	public Context context;
	private CustomIntentSwitcherController settings = CustomIntentSwitcherController.getInstance();
	/**
	 * Its states map links an itemId to the group number whose data source is that item's home.
	 */
	private ToggleConfig itemStore;

	public SystemSwitchSlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		itemStore = new ToggleConfig();
	}

	public void setSwitchMainView(SystemSwitchMainView mainView) {
		this.mainView = mainView;
		exchangeView = (ExchangeAnimationView) mainView.findViewById(R.id.exchangeview);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureOffset = 0;
	}

	@Override
	public int getPageOffset() {
		return 0;
	}

	@Override
	public View getItemView(SlidingCallback dataSource, int index) {
		// index indexes the data source's list directly. Each view is built fresh and gets the
		// background that matches the current editable state.
		ToggleItem item = (ToggleItem) dataSource.getDataList().get(index);
		View view = SystemToggleViews.createView(itemStore, getContext(), settings, item, false, false,
				false);

		view.setBackgroundResource(getItemBackground(editable));
		return view;
	}

	/**
	 * Item clicks and delegate binding do nothing in this view.
	 */
	@Override
	public void onItemClick(SlidingCallback container, CommonViewHolder holder) {
	}

	@Override
	public void bindDelegate(SlidingCallback callback, CommonViewHolder holder) {
	}

	@Override
	public void clearViews() {
		// Both the view cache and the attached children are dropped. Callers follow this with
		// reLayout to rebuild the pages.
		super.clearViews();
		removeAllViews();
	}

	@Override
	public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo) {
		super.onDragEnter(source, x, y, xOffset, yOffset, dragView, dragInfo);
		// Only drags from another view show their content in the exchange view, and only when the
		// main data source exists.
		if (source != this) {
			if (cancelPendingMove()) {
				exchangeView.showDragContent(dragView.dragContent, true);
			}
		}
	}

	@Override
	public boolean canAcceptDrag(DragSource source, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo) {
		// A drag from another view, with the main list present, records the point and looks for a
		// hovered item. It is refused only when the list is full and nothing is hovered. Example:
		// 5 items and no hover gives false; 5 items with a hovered item gives true, since the drop
		// replaces it.
		if (cancelPendingMove() && source != this) {
			SlidingCallback ca = getDataByType(SystemSwitchMainView.MAIN_DATA_KEY);
			List list = ca.getDataList();
			dragPoint[0] = x;
			dragPoint[1] = y;
			hoverView = findTargetView(x, y, xOffset, yOffset, dragView);
			if (list.size() >= maxItemsPerPage && hoverView == null) {
				return false;
			}
		}
		return true;
	}

	public boolean cancelPendingMove() {
		// True when a data source is registered under MAIN_DATA_KEY. The class uses this to choose
		// main-list behavior (group 0, replace or append) over group-based routing.
		return getDataByType(SystemSwitchMainView.MAIN_DATA_KEY) != null;
	}

	@Override
	public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo) {
		if (source == this)
			super.onDragOver(source, x, y, xOffset, yOffset, dragView, dragInfo);
		else {
			// Replacement path. The hovered item at vh.position becomes pendingItem, and the
			// dragged item takes group 0 and that item's position in the same slot. Example:
			// hovering slot 2 with position 2 stores the dragged item at index 2 with position 2.
			if (cancelPendingMove() && hoverView != null && dragInfo instanceof ToggleItem) {
				CommonViewHolder vh = (CommonViewHolder) hoverView.getTag(R.id.common_view_holder);
				SlidingCallback ca = getDataByType(SystemSwitchMainView.MAIN_DATA_KEY);
				pendingItem = (ToggleItem)ca.getDataList().get(vh.position);
				ToggleItem item = (ToggleItem)dragInfo; 
				item.group = 0;
				item.position = pendingItem.position;
				ca.getDataList().set(vh.position, item);
				reLayout();
				// 写db
				ThreadUtil2.runInBackground(new SlidingItemSaveTask(this, item));
			} else {
				addItem(dragInfo);
			}
		}
	}

	/**
	 * Appends a dropped ToggleItem at the end of its target list: the main list if it exists, else
	 * the data source of the item's group. The item is then saved in the background and its page
	 * redrawn 100 ms later. Other drag payloads are ignored.
	 */
	public void addItem(Object dragInfo) {
		if (dragInfo instanceof ToggleItem) {
			ToggleItem item = (ToggleItem) dragInfo;
			List list;
			if (cancelPendingMove()) {
				targetPage = getDataByType(SystemSwitchMainView.MAIN_DATA_KEY);
				list = targetPage.getDataList();
				if (list.size() >= maxItemsPerPage)
					return;
				item.group = 0;
			} else {
				// states must hold this itemId; a missing entry unboxes null and throws
				// NullPointerException.
				item.group = (Integer)itemStore.states.get(item.itemId);
				targetPage = getDataByType(String.valueOf(item.group));
				list = targetPage.getDataList();
			}
			// The position equals the old list size, so a list of 3 items gives the new item
			// position 3.
			item.position = list.size();
			appendItem(targetPage, item);
			Log.i("app", "data.getPageNum() = " + targetPage.getPageNum());
			// The page indicator becomes visible as soon as the data fills a second page.
			if (targetPage.getPageNum() == 2 && getPageIndicator() != null) {
				getPageIndicator().setVisibility(View.VISIBLE);
			}
			// 写db
			ThreadUtil2.runInBackground(new SlidingItemUpdateTask(this, item));
			handler.postDelayed(new DelayedPageRedrawTask(this), 100);
		}
	}

	private void appendItem(SlidingCallback container, SlidingItem item) {
		// The add is wrapped between getPageState and applyPageState, so the container's page
		// state taken before the change is applied again afterwards.
		int[] pos = getPageState(container);
		container.getDataList().add(item);
		applyPageState(container, pos);
	}

	/**
	 * Same wrapping as appendItem, for an in-place set; index must lie within the list.
	 */
	void replaceItem(SlidingCallback container, SlidingItem item, int index) {
		int[] pos = getPageState(container);
		container.getDataList().set(index, item);
		applyPageState(container, pos);
	}

	@Override
	public void onDragFinished(View monitor, boolean completed) {
		// The exchange animation is reset on every finish, including cancelled drags.
		exchangeView.reset();
		if (completed) {
			if (monitor == this) {
				SlidingCallback ca;
				if (cancelPendingMove()) {
					ca = getDataByType(SystemSwitchMainView.MAIN_DATA_KEY);
				} else {
					// Without a main list, the data for the page now shown is the one re-sorted.
					ca = getDataForPage(getCurrentPage()); 
				}
				if (ca == null)
					return;
				List list = ca.getDataList();
				// Sorting before clearViews and reLayout makes the rebuilt views follow position
				// order. The sorted list is then saved in the background.
				Collections.sort(list, new PositionComparator(this));
				clearViews();
				reLayout();
				ThreadUtil2.runInBackground(new PageListSaveTask(this, list));
			} else {
				detachFromParent(monitor);
			}
			// Each completed drag ends with this broadcast, which CommonSwitchReceiver handles by
			// clearing and refreshing its view.
			moveDropIndexLeft();
		}
	}

	public void moveDropIndexLeft() {
		// Broadcasts MODIFY_WIDGET_ACTION through the stored context.
		context.sendBroadcast(new Intent(SwitchWidget.MODIFY_WIDGET_ACTION));
	}

	public void detachFromParent(View monitor) {
		// When this view has no main list and the sibling holds a displaced item, that item goes
		// back into its home group in the dragged item's slot. In every other case, the dragged
		// item is removed from its container: group 0 when the main list exists, else the item's
		// home group.
		SystemSwitchSlidingView siblingView = (SystemSwitchSlidingView) monitor;
		if (!cancelPendingMove() && siblingView.pendingItem != null) {
			int group = (Integer)itemStore.states.get(siblingView.pendingItem.itemId);
			 targetPage = getDataByType(String.valueOf(group));
			int index = targetPage.getDataList().indexOf(dragData);
			siblingView.pendingItem.group = group;
			// The position becomes the list size, for example 4 in a four-item group, even though
			// the item fills an existing slot.
			siblingView.pendingItem.position = targetPage.getDataList().size();
			// If dragData is not in the list, indexOf gives -1 and slot 0 is overwritten.
			targetPage.getDataList().set(index == -1 ? 0 : index, siblingView.pendingItem);
			reLayout();
			// 写db
			ToggleItem pending = siblingView.pendingItem;
			ThreadUtil2.runInBackground(new SlidingItemPersistTask(this, pending));
			// Cleared once saved, so a later finish does not place the same item again.
			siblingView.pendingItem = null;
			if (draggedView != null) { 
				draggedView.setTag(R.id.tag_first, null);
			}
		} else {
			ToggleItem item = (ToggleItem) dragData;
			SlidingCallback container;
			if (cancelPendingMove()) {
				container = getDataByType(String.valueOf(0));
			} else {
				int group = (Integer)itemStore.states.get(item.itemId);
				container = getDataByType(String.valueOf(group));
			}
			if (container != null) {
				int[] pos = getPageState(container); 
				List list = container.getDataList();
				if (draggedView != null) {
					draggedView.setTag(R.id.tag_first, null);
				}
				list.remove(item);
				applyPageState(container, pos);
				// The page indicator is hidden once the data fits on a single page again.
				if (container.getPageNum() == 1 && getPageIndicator() != null) {
					getPageIndicator().setVisibility(View.GONE);
				}
			}
		}
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void moveDropIndexRight() {
		// Applies the current background to every item on every page, for example after
		// setEditable. Each direct child must be a ViewGroup.
		int resId = getItemBackground(editable);

		for (int i = 0, l = getChildCount(); i < l; i++) {
			ViewGroup container = (ViewGroup) getChildAt(i);
			for (int j = 0, size = container.getChildCount(); j < size; j++) {
				View view = container.getChildAt(j);
				view.setBackgroundResource(resId);
			}
		}
	}

	/**
	 * Chooses one of three backgrounds: editable with a main list, editable without one, or not
	 * editable.
	 */
	public int getItemBackground(boolean editable) {
		int id;
		if (editable) {
			id = 2130838397;
			if (!cancelPendingMove())
				id = 2130838396;
		} else
			id = 2130839390;
		return id;
	}

	@Override
	public void onDragMove(DragSource source, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo) {
		if (source == this) {
			super.onDragMove(source, x, y, xOffset, yOffset, dragView, dragInfo);
		} else {
			// For drags from another view, tracks the point and the hovered item and starts the
			// exchange animation over it. In editable mode, the previous hovered view's background
			// is reset when the hover moves away.
			if (cancelPendingMove()) {
				dragPoint[0] = x;
				dragPoint[1] = y;
				hoverView = findTargetView(x, y, xOffset, yOffset, dragView);

				if (hoverView != null) {
					exchangeView.startExchange(hoverView, dragView.dragContent);
				}

				if (lastHoverView != null && lastHoverView != hoverView) {
					if (editable)
						lastHoverView.setBackgroundResource(2130838397);
				}
				lastHoverView = hoverView;
			}
		}
	}

	@Override
	public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo) {
		if (source == this)
			super.onDragExit(source, x, y, xOffset, yOffset, dragView, dragInfo);
		else {
			// On leaving, the hovered view's background is reset. dragView must carry a Boolean
			// under tag_second, or unboxing throws; when it is true, showDragContent is called
			// with false.
			if (cancelPendingMove()) {
				hoverView = findTargetView(x, y, xOffset, yOffset, dragView);
				if (hoverView != null && editable) {
					hoverView.setBackgroundResource(2130838397);
				}
				boolean isHost = (Boolean) dragView.getTag(R.id.tag_second);
				if (isHost) {
					exchangeView.showDragContent(dragView.dragContent, false);
				}
			}
		}
	}

	@Override
	public View findTargetView(int x, int y, int xOffset, int yOffset, View view) {
		// Only the page now shown is searched, and the offsets and view are ignored. That page
		// child must be a DraggerLayout.
		DraggerLayout child = (DraggerLayout) getChildAt(getCurrentPage());
		return child.findChildAt(x, y);
	}
}
