/*
 * Renders the items of the current data set (apps, phone and 91 shortcuts, system shortcuts,
 * widgets) as tiles on sliding pages, and turns taps and long presses on them into additions to
 * the preview workspace owned by the main view. A tap first looks for a vacant cell, then either
 * animates the item across, opens the app chooser, routes a shortcut through the launcher result
 * handler, or switches the main view into a widget mode. A long press starts a drag with this view
 * as its source. The fields vacantCell, clickView, dropOnPreviewWorkspace and vacantCellForDrop
 * carry state that other classes read and write through the getters and setters. resetDragState
 * clears that state at the start of every tap or long press. setLauncherAddMainView must be called
 * before taps, drags or page snaps, because those handlers use mainView without a null check.
 */
package com.nd.hilauncherdev.launcher.addboot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.app.view.AppDrawerIconMaskTextView;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.view.WidgetPreviewView;
import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.framework.choosedialog.AppChooseDialogActivity;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewLongClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.OnSnapToScreenListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlider;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.LauncherResultHandler;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;

import java.util.List;

/**
 * Registered as a drop target, but acceptDrop always returns false and the drag callbacks do
 * nothing, so nothing can be dropped on this view.
 */
public class LauncherAddContentView extends CommonSlidingView implements OnSnapToScreenListener,
		OnCommonSlidingViewLongClickListener, OnCommonSlidingViewClickListener, DragSource,
		DropTarget {
	private LayoutInflater inflater;// 写入layout的接口
	private LauncherAddMainView mainView;
	private int[] vacantCell; // 当前为空点击Folder的位置
	private View clickView; // 当前点击的空Folder;当前点击的View(app,sysShortcut,widget)
	/**
	 * Set to true by a preview cell when it accepts an item of itemType 2 or 2017. Cleared by
	 * resetDragState.
	 */
	private boolean dropOnPreviewWorkspace;
	/**
	 * Despite the name, a preview cell fills this with the drag view's on-screen x and y
	 * coordinates, not a cell index.
	 */
	private int[] vacantCellForDrop;// 存储当前拖动Folder到PreviewWorkspace的位置

	public LauncherAddContentView(Context context) {
		super(context);
	}

	public LauncherAddContentView(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	public LauncherAddContentView(Context paramContext,
			AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
	}

	/**
	 * Must run before any tap, long press or page snap, since those handlers dereference mainView.
	 */
	public void setLauncherAddMainView(LauncherAddMainView launcherAddMainView) {
		this.mainView = launcherAddMainView;
	}

	/**
	 * 初始化
	 */
	@Override
	protected void init(Context context) {
		// getItemView inflates every tile through this inflater.
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getItemView(SlidingCallback slidingCallback, int position) {
		String cacheName = slidingCallback.getCacheName();
		SlidingItem item = (SlidingItem) slidingCallback.getDataList().get(position);
		View view = null;
		// Set to true for a single AppInfo with an empty title, and for any list that is not
		// exactly one AppInfo. A single titled AppInfo leaves it false.
		boolean isEmptyFoder = false;
		if (slidingCallback.getDataList().size() == 1 && item instanceof AppInfo) {
			if (TextUtils.isEmpty(((AppInfo) item).title)) {
				isEmptyFoder = true;
			}
		} else {
			isEmptyFoder = true;
		}
		// A placeholder replaces the tile only when the list has one entry that counts as empty
		// and mainView is set. The mode tests use != and == against the literals "2.2" and "2.1",
		// and "2.1" is skipped only while isAddModeReady is true. Example: a one-item widget list
		// in any other mode shows the placeholder.
		if (slidingCallback.getDataList().size() == 1 && isEmptyFoder && mainView != null
				&& "2.2" != mainView
						.getMode()
				&& !("2.1" == mainView
						.getMode() && mainView.isAddModeReady())) {
			view = createPlaceholderView();
		} else {
			// app
			if ("app".equals(cacheName)) {
				// App tiles also get the lazy-load flag from fromSerializable and a back-reference
				// to this view. The other tile kinds get neither.
				view = inflater.inflate(R.layout.launcher_add_app_item_view,
						this, false);
				AppInfo app = (AppInfo) item;
				if (position == 0) {
					((AppDrawerIconMaskTextView) view).setText(app.title);
					view.setTag(app);
					((AppDrawerIconMaskTextView) view)
							.setIconBitmap(app.iconBitmap);
					((AppDrawerIconMaskTextView) view)
							.setLazy(app.fromSerializable);
					((AppDrawerIconMaskTextView) view)
							.setCommonSlidingView(this);
				} else {
					((AppDrawerIconMaskTextView) view).setText(app.title);
					view.setTag(app);
					((AppDrawerIconMaskTextView) view)
							.setIconBitmap(app.iconBitmap);
					((AppDrawerIconMaskTextView) view)
							.setLazy(app.fromSerializable);
					((AppDrawerIconMaskTextView) view)
							.setCommonSlidingView(this);
				}
			} else if ("myPhone".equals(cacheName)) {
				AppInfo myPhone = (AppInfo) item;
				view = inflater.inflate(R.layout.shortcut_list_item_2_2, this,
						false);
				((AppDrawerIconMaskTextView) view).setText(myPhone.title);
				((AppDrawerIconMaskTextView) view)
						.setIconBitmap(myPhone.iconBitmap);
				view.setTag(myPhone);
			} else if ("91Shortcut".equals(cacheName)) {
				AppInfo shortCut91 = (AppInfo) item;
				view = inflater.inflate(R.layout.shortcut_list_item_2_2, this,
						false);
				((AppDrawerIconMaskTextView) view).setText(shortCut91.title);
				((AppDrawerIconMaskTextView) view)
						.setIconBitmap(shortCut91.iconBitmap);
				view.setTag(shortCut91);
			}
			// sysShortcut
			else if ("sysShortcut".equals(cacheName)) {
				AppInfo shortcutInfo = (AppInfo) item;
				view = inflater.inflate(R.layout.shortcut_list_item_2_2, this,
						false);
				((AppDrawerIconMaskTextView) view).setText(shortcutInfo.title);
				((AppDrawerIconMaskTextView) view)
						.setIconBitmap(shortcutInfo.iconBitmap);
				view.setTag(shortcutInfo);
			}
			// widget
			else if ("widget".equals(cacheName)) {
				// Widget tiles turn lazy loading off and keep the raw item as their tag. An
				// unrecognised cache name falls through and returns null.
				view = inflater.inflate(R.layout.launcher_add_widget_item_view,
						this, false);
				((WidgetPreviewView) view).setLazyLoad(false);
				view.setTag(item);
			}
		}

		return view;
	}

	/**
	 * Builds a full-size layout with the empty-folder string centred in it, at text size 25 with a
	 * one-pixel black shadow offset by 2,2.
	 */
	private View createPlaceholderView() {
		RelativeLayout emptyView = new RelativeLayout(getContext());
		TextView textView = new TextView(getContext());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		textView.setText(getContext().getString(R.string.add_boot_folder_empty));
		textView.setTextSize(25);
		textView.setShadowLayer(1, 2, 2, Color.parseColor("#ff000000"));
		textView.setLayoutParams(lp);
		emptyView.addView(textView);
		LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		emptyView.setLayoutParams(linearParam);
		return emptyView;
	}

	/**
	 * 页面切换后的回调
	 * 
	 * @param dataList
	 * @param PerPage
	 * @param PageCount
	 */

	@Override
	public void onPageSnapped(List dataList, int PerPage, int PageCount) {
		// The value received as PageCount is used as the page index. The result is cast to
		// CommonSlider, so every data set on this view must be one.
		SlidingCallback slidingCallback = getDataForPage(PageCount);
		mainView.selectTabForSlider((CommonSlider) slidingCallback);
	}

	/**
	 * 长按事件:显示dragView跟随手指拖动
	 */
	@Override
	public boolean onItemLongClick(View view, int pagePosition, int x, int y,
			SlidingCallback slidingCallback) {
		// Clears any drop state left over from an earlier drag before this one starts.
		this.resetDragState();

		ItemInfo item = (ItemInfo) view.getTag();
		if ("widget".equals(slidingCallback.getCacheName())) {
			WidgetInfo widgetInfo = (WidgetInfo) item;
			// Widgets of type 1000 with style 4, and widgets of type 1005, are not draggable.
			// Returning true consumes the long press without starting a drag, and these widgets
			// are handled by tapping instead.
			if ((widgetInfo.getType() == 1000 && widgetInfo
					.getStyle() == 4)
					|| widgetInfo.getType() == 1005) {
				return true;
			}
		}
		// Marks the dragged item in the preview with false. onDropCompleted later clears it with
		// (null, true).
		mainView.updatePreviewItem(item, false);
		mainView.getLauncher().getDragController().startDrag(view, this, item, null);
		return true;
	}

	/**
	 * 查找该项可放置的cell
	 * 
	 * @param itemInfo
	 * @return 空位, 无则为null
	 */
	public int[] findVacantCell(ItemInfo itemInfo) {
		// Searches the workspace's current page first, then every page. Returns null only when no
		// page has room.
		LauncherAddPreviewWorkspace previewWorkspace = mainView
				.getPreviewWorkspace();
		// 先找到当前页可以放的位置
		int[] vacantCell = previewWorkspace.findVacantCell(
				previewWorkspace.getCurrentPage(), itemInfo);
		// 当前页找不到位置时，不限页查找
		if (vacantCell == null) {
			vacantCell = previewWorkspace.findVacantCell(itemInfo);
		}
		return vacantCell;
	}

	@Override
	public int getScope() {
		return 0;
	}

	@Override
	public void onDropCompleted(View paramView, boolean paramBoolean) {
		// Runs whether or not the drop succeeded, so the preview marker set on long press is
		// always cleared.
		mainView.updatePreviewItem(null, true);
	}

	/**
	 * 点击事件
	 * 
	 * @param view
	 * @param pagePosition
	 * @param position
	 * @param l
	 */
	@Override
	public void onItemClick(View view, int pagePosition, int position, int l,
			SlidingCallback slidingCallback) {
		this.resetDragState();
		// Taps are ignored while the main view disallows clicks, for example after
		// disableClickTemporarily below.
		if (!mainView.isAllowClick()) {
			return;
		}
		int[] targetCell = null;
		if (!"widget".equals(slidingCallback.getCacheName())) {
			// Non-widget items are probed with a blank AppInfo. If nothing is free but the main
			// view reports an empty slot on the page, the bottom-left cell is used. With getCountY
			// of 5, that cell is {0, 4}. Widgets skip this check.
			targetCell = findVacantCell(new AppInfo());
			if (targetCell == null && mainView.hasEmptySlotOnPage()) {
				targetCell = new int[] { 0,
						CellLayoutConfig.getCountY() - 1 };
			}

			// 没有空闲位置
			if (targetCell == null) {
				// The method returns here before locking the preview, so a full screen leaves the
				// preview and clicks untouched.
				ActivityUtils.showToast(getContext(), R.string.screen_select_full);
				return;
			}
		}
		// Every tap that gets past this point locks the preview and briefly blocks further clicks.
		mainView.lockPreview();
		mainView.disableClickTemporarily();
		// app
		if ("app".equals(slidingCallback.getCacheName())
				|| "myPhone".equals(slidingCallback.getCacheName())
				|| "91Shortcut".equals(slidingCallback.getCacheName())) {

			AppInfo item = (AppInfo) view.getTag();
			// Items of itemType 2 open the app chooser with request code 107. The tapped view is
			// saved first so that the result step can find it.
			if (item.itemType == 2) {
				setClickView(view);
				Intent intent = new Intent(getContext(),
						AppChooseDialogActivity.class);
				intent.putExtra("NEED_SHORTCUT91_FLAG",
						true);
				ActivityUtils.startActivityForResultSafely(LauncherImageUtil.getLauncher(), intent, 107);
			} else {
				AddItemAction action = AddBootItems.getActionForItem(mainView, item);
				mainView.animateToWorkspace(view, action);
			}
		} else
			// sysShortcut
			if ("sysShortcut".equals(slidingCallback.getCacheName())) {
				// A system shortcut is treated as if request 7 had returned -1
				// (Activity.RESULT_OK), using the item's intent. The target cell and the view are
				// saved afterwards for readers that use the getters.
				LauncherResultHandler.handleActivityResult(
						7, -1,
						((AppInfo) view.getTag()).intent, mainView.getLauncher());
				// vacantCell由此保存
				vacantCell = targetCell;
				// clickView由此保存
				clickView = view;
			} else
				// widget
				if ("widget".equals(slidingCallback.getCacheName())) {
					WidgetInfo item = (WidgetInfo) view.getTag();
					// Type 1000 with style 4 enters mode "2.1" on Jelly Bean or later. On older
					// systems it starts the widget picker instead. Type 1005 enters mode "2.2".
					// Every other widget is animated straight to the workspace.
					if (item.getType() == 1000
							&& item.getStyle() == 4) {
						if (AddBootItems.isJellyBeanOrLater()) {
							mainView.showMode("2.1", item);
						} else {
							AddBootItems.startWidgetPick(mainView.getLauncher());
							ActivityUtils.showToast(getContext(), R.string.add_boot_folder_empty);
						}
					}
					else if (item.getType() == 1005) {
						mainView.showMode("2.2", item);
					} else {
						AddItemAction action = AddBootItems.getActionForItem(mainView, item);
						mainView.animateToWorkspace(view, action);
					}
				}
	}

	/**
	 * A null callback is ignored. With currentPageIsFrist, a view on the range's first page jumps
	 * to its last page (range[1] - 1), otherwise to the first page. Without it, the current page
	 * is kept. The second scrollToPage call decides the final page.
	 */
	public void setData(SlidingCallback slidingCallback,
			boolean currentPageIsFrist) {
		if (slidingCallback == null) {
			return;
		}
		// Resets the layout before switching data, so that tiles from the previous data set are
		// not kept.
		resetLayout();
		this.currentData = slidingCallback;
		int first = getCurrentPage();
		// Example: with a page range of [3, 6] and the current page at 3, first becomes 5. With
		// the current page at 4, first becomes 3.
		if (currentPageIsFrist) {
			if (getCurrentPage() == getPageRange(this.currentData)[0]) {
				first = getPageRange(this.currentData)[1] - 1;
			} else {
				first = getPageRange(this.currentData)[0];
			}
		}
		int firstPos = first + 1;
		scrollToPage(this.currentData.getPageIndex());
		scrollToPage(firstPos - 1);
	}

	public void scrollToPage(int i) {
		this.setCurrentPage(i);
		// Stops any running fling, so that it cannot move the view away from the page set here.
		if (!this.scroller.isFinished()) {
			this.scroller.abortAnimation();
			this.nextScreen = -999;
		}
		// 设置滚动的目标位置x=页号*宽度
		this.scrollTo(pageWidth * i, this.getScrollY());
		if (this.screenListener != null) {
			this.screenListener.onSnapToScreen(i);
		}
		if (this.pageIndicator != null) {
			// The indicator receives the index relative to the range start. For example, page 5 in
			// a range starting at 3 shows as position 2.
			this.pageIndicator.update(this.currentData.getPageCount(), i - this.getPageRange(this.currentData)[0]);
		}
		if (this.scrollListener != null) {
			// Reports the same x offset that scrollTo used, for example 960 for page 2 at a page
			// width of 480.
			this.scrollListener.onScroll(this, pageWidth * i);
		}
	}

	@Override
	public void onDrop(DragSource dragSource, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo) {

	}

	@Override
	public void onDragEnter(DragSource dragSource, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo) {
	}

	@Override
	public void onDragOver(DragSource dragSource, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo) {
	}

	@Override
	public void onDragExit(DragSource dragSource, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo) {
	}

	@Override
	public boolean acceptDrop(DragSource dragSource, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
		return false;
	}

	/**
	 * clickView is not cleared here and keeps the last tapped or dragged view.
	 */
	public void resetDragState() {
		vacantCell = null;
		dropOnPreviewWorkspace = false;
		vacantCellForDrop = null;
	}

	public int[] getVacantCell() {
		return vacantCell;
	}

	public void setVacantCell(int[] vacantCell) {
		this.vacantCell = vacantCell;
	}

	public View getClickView() {
		return clickView;
	}

	public void setClickView(View clickView) {
		this.clickView = clickView;
	}

	public boolean isDropOnPreviewWorkspace() {
		return dropOnPreviewWorkspace;
	}

	public void setDropOnPreviewWorkspace(boolean dropOnPreviewWorkspace) {
		this.dropOnPreviewWorkspace = dropOnPreviewWorkspace;
	}

	public int[] getVacantCellForDrop() {
		return vacantCellForDrop;
	}

	public void setVacantCellForDrop(int[] vacantCellForDrop) {
		this.vacantCellForDrop = vacantCellForDrop;
	}

}
