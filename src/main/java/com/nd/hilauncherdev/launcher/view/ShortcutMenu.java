/*
 * Popup menu for a tapped launcher item. The constructor caches menu and screen dimensions and
 * creates the PopupWindow. show resolves the anchor's item, runs the binding hooks, sizes the
 * popup, and places it above, below or centred on the anchor. Placement picks a background
 * drawable and an animation style from the anchor's screen location and records anchorPosition and
 * growDirection. labelView and itemCount are read but never set in this class, and the hooks do
 * nothing here.
 */
package com.nd.hilauncherdev.launcher.view;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonViewHolder;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.ScreenInfo;
import com.nd.hilauncherdev.launcher.touch.DropTarget;

/**
 * 点击图标弹出的菜单
 *
 */
public class ShortcutMenu implements View.OnClickListener, ShortcutMenuBase {
	protected PopupWindow popupWindow;
	public View contentView;
	
	public TextView titleView;
	public TextView labelView;
	public TextView subtitleView;
	public TextView badgeView;
	/** 子类菜单的图标、改名、卸载、小部件按钮 */
	protected TextView iconButton, renameButton, uninstallButton, widgetButton;
	public DropTarget touchInfo;

	/**
	 * Values for anchorPosition: BOTTOM means the menu's bottom edge sits on the anchor's top
	 * edge, and TOP means the menu hangs below the anchor.
	 */
	final static protected int POSITION_BOTTOM = 0;
	final static protected int POSITION_CENTER = 1;
	final static protected int POSITION_TOP = 2;

	/**
	 * Values for growDirection: LEFT puts the menu's left edge screenOffset left of the anchor
	 * centre, and RIGHT puts its right edge screenOffset right of it.
	 */
	final static protected int ALIGN_LEFT = 0;
	final static protected int ALIGN_CENTER = 1;
	final static protected int ALIGN_RIGHT = 2;

	private final String logTag = "ShortcutMenu";
	
	public ItemInfo itemInfo;
	public View anchorView;
	public int growDirection = ALIGN_LEFT;
	public BaseLauncher launcher;
	/**
	 * Anchor's top-left corner in screen coordinates, refreshed on each show before placement.
	 */
	private int anchorLocation[];
	public int anchorPosition = POSITION_BOTTOM;
	public ScreenInfo screen;
	public int itemCount;

    public Object tag;//不一定是itemInfo对象，有可能是通用滑动Sliding的封装对象
	public int rowCount;
	private final int defaultMenuHeight;
	private int menuWidth;
	private int menuHeight;
	private final int screenOffset;
	private final int statusBarHeight;
	private final int defaultMenuWidth;
	protected final int screenWidth;
	protected final int screenHeight;

	public ShortcutMenu(BaseLauncher launcher) {
		this.launcher = launcher;

		defaultMenuWidth = (int) this.launcher.getResources().getDimension(R.dimen.popshortcut_menu_width);

		defaultMenuHeight = (int) this.launcher.getResources().getDimension(R.dimen.popshortcut_menu_height);

		screenOffset = (int) this.launcher.getResources().getDimension(R.dimen.shortcutmenu_offset_screen);

		screenWidth = ScreenUtil.getScreenSize()[0];
		screenHeight = ScreenUtil.getScreenSize()[1];

		statusBarHeight = ScreenUtil.getStatusBarHeight();
		anchorLocation = new int[2];

		createPopup();
	}

	@Override
	public boolean isShowing() {
		return popupWindow != null ? popupWindow.isShowing() : false;
	}

	@Override
	public void dismiss() {
		if (popupWindow != null)
			popupWindow.dismiss();
	}

	@Override
	public void show(ScreenInfo screen, View anchorView, DropTarget touchInfo) {
		// Without a popup or an anchor, show returns before touching any field.
		if (popupWindow == null) {
			return;
		}
		if (anchorView == null) {
			return;
		}
        this.touchInfo = touchInfo;
		this.anchorView = anchorView;
		this.screen = screen;

		// The item comes from the anchor's tag, or from its CommonViewHolder when isCommonSliding
		// says so; a non-ItemInfo aborts after touchInfo, anchorView, screen and tag are already
		// updated.
		tag = anchorView.getTag();
		if(isCommonSliding(touchInfo)) {
            CommonViewHolder holder = (CommonViewHolder) anchorView.getTag(R.id.common_view_holder);
            tag = holder.item;
		}
		if (!(tag instanceof ItemInfo)) {
			return;
		}
		itemInfo = (ItemInfo) tag;

		// App items that are not special workspace items and not type 2015 are checked against the
		// package manager; when no activity resolves their intent, onActivityMissing runs instead
		// of onItemBound.
		if (itemInfo instanceof AppInfo && itemInfo.itemType != 2015 && !launcher.getWorkspace().isSpecialItem(itemInfo)) {
			AppInfo appInfo = (AppInfo) itemInfo;
			if (appInfo != null) {
				if (appInfo != null && launcher.getPackageManager().resolveActivity(appInfo.intent, 0) == null) {
					onActivityMissing();
				} else {
					onItemBound(itemInfo);
				}
			}
		} else {
			onItemBound(itemInfo);
		}

		// Sizing must come before menuWidth and menuHeight are read, and the anchor location must
		// be read before placeMenu, because all placement arithmetic uses these values.
		updateSize();
		menuWidth = popupWindow.getWidth();
		menuHeight = popupWindow.getHeight();

		anchorView.getLocationOnScreen(anchorLocation);

		popupWindow.setOutsideTouchable(true);

		placeMenu();

		popupWindow.update();
	}
    @Override
    public Object getTag2() {
        return tag;
    }

    /**
     * Returns false here, so the CommonViewHolder lookup in show only happens when a subclass
     * overrides it.
     */
    public boolean isCommonSliding(DropTarget touchInfo){
        return false;
	}

	public void createPopup() {
		// updateSize replaces the size on every show.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
	}

	public void onItemBound(ItemInfo itemInfo) {
	}

	public void onActivityMissing() {
	}

	/**
	 * Width grows with itemCount; with a visible label and at most two items each slot is 10%
	 * wider, e.g. default 100 px and 2 items gives 220 px instead of 200 px.
	 */
	protected void updateSize() {
		if (labelView.getVisibility() == View.VISIBLE && itemCount <= 2) {
			popupWindow.setWidth((int) (defaultMenuWidth * 1.1f) * itemCount);
		} else {
			popupWindow.setWidth(defaultMenuWidth * itemCount);
		}
		popupWindow.setHeight(defaultMenuHeight);
	}

	/**
	 * 决定pop的底侧在anchor的上侧、下侧、中间
	 */
	private void placeMenu() {
		// Room above is the anchor's y minus the status bar; e.g. anchor y 400, status bar 50 and
		// menu height 120 gives 350 > 120, so the menu goes above. Otherwise it goes below when
		// the space under the anchor exceeds the menu height, else centred.
		if (anchorLocation[1] - statusBarHeight > popupWindow.getHeight()) {
			anchorPosition = POSITION_BOTTOM;
			placeBottom();
		} else if (screenHeight - (anchorLocation[1] + anchorView.getHeight()) > menuHeight) {
			anchorPosition = POSITION_TOP;
			placeTop();
		} else {
			anchorPosition = POSITION_CENTER;
			placeCenter();
		}

    }

	/**
	 * Extra vertical shift for a position and item; zero here, so a subclass can override it to
	 * nudge the menu.
	 */
	protected int getOffset(int position, ItemInfo itemInfo) {
        return 0;
    }

    /**
	 * pop排列在中间
	 */
	private void placeCenter() {
		//pop的x坐标
		int x = anchorLocation[0] + anchorView.getWidth() / 2 - popupWindow.getWidth() / 2;
		//pop的y坐标
		int y = (anchorLocation[1] + anchorView.getHeight()) / 2 - menuHeight + getOffset(POSITION_CENTER, itemInfo);
		showPopup(R.drawable.shortcut_menu_center, x, y, R.style.ShortCutMenuGrowFromBottom);
		growDirection = ALIGN_CENTER;
	}

	private void placeTop() {
		int y = anchorLocation[1] + anchorView.getHeight() + getOffset(POSITION_TOP, itemInfo);
		int x;

		// Centres the menu when half its width fits on both sides of the anchor centre; e.g.
		// screen 1080, menu 400, anchor x 40 and 100 wide gives centre 90, not above 200, so it
		// falls to left alignment because 1080 - 140 = 940 exceeds 540.
		if (anchorLocation[0] + anchorView.getWidth() / 2 > menuWidth / 2 && screenWidth - (anchorLocation[0] + anchorView.getWidth()) + anchorView.getWidth() / 2 > menuWidth / 2) {
			x = anchorLocation[0] + anchorView.getWidth() / 2 - popupWindow.getWidth() / 2;
			
			showPopup(R.drawable.shortcut_menu_top_center, x, y, R.style.ShortCutMenuGrowFromTop);
			growDirection = ALIGN_CENTER;
		} else if (screenWidth - (anchorLocation[0] + anchorView.getWidth()) > screenWidth / 2) {
			x = anchorLocation[0] + anchorView.getWidth() / 2 - screenOffset;

			showPopup(R.drawable.shortcut_menu_top_left, x, y, R.style.ShortCutMenuGrowFromTopLeftToBottomRight);
			growDirection = ALIGN_LEFT;
		} else if (anchorLocation[0] > screenWidth / 2) {
			x = anchorLocation[0] + anchorView.getWidth() - anchorView.getWidth() / 2 - (menuWidth - screenOffset);
			
			showPopup(R.drawable.shortcut_menu_top_right, x, y, R.style.ShortCutMenuGrowFromTopRightToBottomLeft);
			growDirection = ALIGN_RIGHT;
		} else {
			// Reached when the menu cannot be centred, the space right of the anchor is at most
			// half the screen, and the anchor starts at or left of the middle; no popup is shown
			// on this path.
			Log.e(logTag, "not catch");
		}
	}

	/**
	 * The background is set before showAtLocation, and with Gravity.NO_GRAVITY, x and y are
	 * absolute screen coordinates.
	 */
	protected void showPopup(int drawable, int x, int y, int style) {
		popupWindow.setBackgroundDrawable(launcher.getResources().getDrawable(drawable));
		popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
		popupWindow.setAnimationStyle(style);
	}

	private void placeBottom() {
		// This y puts the menu's bottom edge on the anchor's top edge, before any subclass offset.
		int y = anchorLocation[1] - menuHeight + getOffset(POSITION_BOTTOM, itemInfo);
		int x;

		// Same horizontal choice as placeTop, but with the bottom-growing drawables and
		// animations.
		if (anchorLocation[0] + anchorView.getWidth() / 2 > menuWidth / 2 && screenWidth - (anchorLocation[0] + anchorView.getWidth()) + anchorView.getWidth() / 2 > menuWidth / 2) {
			x = anchorLocation[0] + anchorView.getWidth() / 2 - popupWindow.getWidth() / 2;

			showPopup(R.drawable.shortcut_menu_center, x, y, R.style.ShortCutMenuGrowFromBottom);
			growDirection = ALIGN_CENTER;
		} else if (screenWidth - (anchorLocation[0] + anchorView.getWidth()) > screenWidth / 2) {
			x = anchorLocation[0] + anchorView.getWidth() / 2 - screenOffset;

			showPopup(R.drawable.shortcut_menu_left, x, y, R.style.ShortCutMenuGrowFromBottomLeftToTopRight);
			growDirection = ALIGN_LEFT;
		} else if (anchorLocation[0] > screenWidth / 2) {
			x = anchorLocation[0] + anchorView.getWidth() - anchorView.getWidth() / 2 - (menuWidth - screenOffset);

			showPopup(R.drawable.shortcut_menu_right, x, y, R.style.ShortCutMenuGrowFromBottomRightToTopLeft);
			growDirection = ALIGN_RIGHT;
		} else {
			Log.e(logTag, "not catch");
		}
	}

	@Override
	public void onClick(View v) {
		// Any click on a view that uses this listener closes the menu.
		dismiss();
	}
}
