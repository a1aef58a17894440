/*
 * Maps a fixed table of dock shortcuts between localized titles, icons, action strings and icon
 * keys, builds AppInfo items from those rows, and places them on workspace screens. It also holds
 * static toggles that each flip one setting (status bar over the drawer, icon mask, transition
 * effect, toolbar, compact workspace) and confirm the change with a toast. Name lookups resolve
 * each row's title resource and compare it with the given name, while action lookups compare the
 * row's action string. The table is an instance field, so table lookups go through getInstance,
 * whereas the toggles are static and use only the Launcher and SettingsPreferences passed in.
 */
package com.nd.hilauncherdev.dockshortcut;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.app.icon.provider.util.IconUtils;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.FolderFactory;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

public class DockShortcuts {

	/**
	 * Lazily created shared instance; getInstance creates it on the first call and returns the
	 * same object afterwards.
	 */
	private static DockShortcuts instance;

	private DockShortcuts() {
	}

	public static DockShortcuts getInstance() {
		if (instance == null) {
			instance = new DockShortcuts();
		}

		return instance;
	}

	/**
	 * Broadcasts an install-shortcut request with a custom action, with "duplicate" set to false
	 * in the extras. The icon is sent as a resource reference resolved against the caller's
	 * package rather than as a bitmap. Nothing here waits for or checks a receiver.
	 */
	public static void sendInstallShortcut(Context context, Intent shortcutIntent,
			int shortcutIconId, String shortcutName) {
		Intent intent = new Intent("com.nd.pandahome.install_shortcut");
		Intent.ShortcutIconResource shortcutIconResource = Intent.ShortcutIconResource
				.fromContext(context, shortcutIconId);
		intent.putExtra("duplicate", false);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, shortcutIconResource);
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

		context.sendBroadcast(intent);
	}

	/**
	 * Places the shortcut on whichever screen the workspace currently shows, by delegating to
	 * addShortcutToScreen.
	 */
	public AppInfo addShortcutToWorkspace(Launcher launcher, int iconId, int iconType, String shortcutName) {
		Workspace workspace = launcher.getWorkspace2();
		return addShortcutToScreen(launcher, iconId, iconType, shortcutName, workspace.getCurrentScreen());
	}

	/**
	 * Builds the item from the table by name, then stores it and adds its view. The iconId
	 * argument becomes the cell column and iconType the cell row, so callers pass grid coordinates
	 * through these parameters. The item is written to the database before its view is created and
	 * added, and the view uses the same cell and span, so the stored row and the on-screen view
	 * share one position.
	 */
	public AppInfo addShortcutToScreen(final Launcher launcher, int iconId, int iconType, String shortcutName,
			int screenId) {
		Workspace workspace = launcher.getWorkspace2();
		AppInfo shortcutInfo = createShortcutInfo(launcher, shortcutName);
		shortcutInfo.container = -100L;
		shortcutInfo.cellX = iconId;
		shortcutInfo.cellY = iconType;
		// computeSpan takes the 1x1 request and the item and returns the span as {spanX, spanY}.
		int[] pos =  CellLayoutConfig.computeSpan(1, 1, shortcutInfo);
		shortcutInfo.spanX = pos[0];
		shortcutInfo.spanY = pos[1];
		shortcutInfo.screen = screenId;
		LauncherModel.addItemToDatabase(launcher, shortcutInfo, false);
		View view = FolderFactory.createShortcutView(launcher, shortcutInfo);
		workspace.addInScreen(view, screenId, shortcutInfo.cellX, shortcutInfo.cellY, shortcutInfo.spanX, shortcutInfo.spanY);
		return shortcutInfo;
	}

	/**
	 * Fills an AppInfo from the table row whose resolved title equals shortcutName. The icon
	 * bitmap comes from IconUtils when the row has an icon key, otherwise from the drawable
	 * resource. An unknown name gets no icon resource, no bitmap, and an intent whose action is
	 * the empty string.
	 */
	public AppInfo createShortcutInfo(Context context, String shortcutName) {
		final Resources res = context.getResources();
		int iconId = getIconResId(context, shortcutName);
		AppInfo shortcutInfo = new AppInfo();
		shortcutInfo.customIcon = false;
		shortcutInfo.title = shortcutName;
		if (iconId != -1)
			shortcutInfo.shortcutIconResource = Intent.ShortcutIconResource.fromContext(context,
					iconId);
		shortcutInfo.itemType = 2015;
		// getShortcutAction falls back to "" and never returns null, so valueOf just passes the
		// string through.
		String action = String.valueOf(getShortcutAction(context, shortcutName));
		String key = getShortcutKey(context, shortcutName);
		if (StringUtils.isEmpty(key)) {
			if (iconId != -1)
				shortcutInfo.iconBitmap = BitmapUtils.drawableToBitmap(res.getDrawable(iconId));
		} else {
			shortcutInfo.iconBitmap = IconUtils.loadIcon(shortcutInfo, null, key);
		}

		shortcutInfo.intent = new Intent(action);
		return shortcutInfo;
	}

	/**
	 * Returns the drawable id (column 1) of the first row whose resolved title equals
	 * shortcutName, or -1 if none matches. Two rows share the two-dimension-code title, so a name
	 * lookup for that title always lands on the first of them, the TWO_DIMENSION_CODE_SCAN row.
	 */
	public int getIconResId(Context context, String shortcutName) {
		Resources res = context.getResources();
		// Rows are {title string id, drawable id, action, icon key}. Each title is resolved
		// through Resources on every comparison, so matching follows the current resource
		// configuration.
		for (Object[] shortcut : this.shortcutTable) {
			if (res.getString(((Integer) shortcut[0])).equals(shortcutName)) {
				return (Integer) shortcut[1];
			}
		}
		return -1;
	}

	/**
	 * Returns false for every input.
	 */
	public boolean isShortcutSupported(Context context, String shortcutName) {
		return false;
	}

	/**
	 * Returns the icon key (column 3) of the first row matching by title, or "" when nothing
	 * matches; createShortcutInfo treats "" as "use the drawable".
	 */
	public String getShortcutKey(Context context, String shortcutName) {
		Resources res = context.getResources();
		for (Object[] shortcut : this.shortcutTable) {
			if (res.getString(((Integer) shortcut[0])).equals(shortcutName)) {
				return  ((String) shortcut[3]);
			}
		}
		return "";
	}

	/**
	 * Same key lookup, but matched on the action string, so it resolves no resources and needs no
	 * Context.
	 */
	public String getShortcutKeyByAction(String action) {
		for (Object[] shortcut : this.shortcutTable) {
			if (shortcut[2].equals(action)) {
				return  ((String) shortcut[3]);
			}
		}
		return "";
	}

	/**
	 * Builds a lighter item from an action: only the title and intent are set, with no icon
	 * resource or bitmap. An action missing from the table gives an empty title, while the intent
	 * still carries the given action.
	 */
	public AppInfo createItemInfo(Context context, String shortcutAction) {
		AppInfo shortcutInfo = new AppInfo();
		shortcutInfo.customIcon = false;
		String shortcutTitle = resolveShortcutTitle(context, shortcutAction);
		shortcutInfo.title = shortcutTitle;
		shortcutInfo.itemType = 2015;
		shortcutInfo.intent = new Intent(shortcutAction);
		return shortcutInfo;
	}

	public String getShortcutTitle(Context context, String action) {
		return resolveShortcutTitle(context, action);
	}

	/**
	 * Returns the title resolved from column 0 of the first row whose action matches, or ""
	 * otherwise.
	 */
	private String resolveShortcutTitle(Context context, String action) {
		final Resources res = context.getResources();
		for(Object[] shortcut : this.shortcutTable) {
			if(shortcut[2].equals(action)) {
				return res.getString((Integer) shortcut[0]);
			}
		}
		return "";
	}

	/**
	 * Returns the action (column 2) of the first row whose title matches shortcutName, or "".
	 */
	private String getShortcutAction(Context context, String shortcutName) {
		Resources res = context.getResources();
		for (Object[] shortcut : this.shortcutTable) {
			if (res.getString(((Integer) shortcut[0])).equals(shortcutName)) {
				return (String) shortcut[2];
			}
		}
		return "";
	}

	/**
	 * True only for an ItemInfo whose itemType is TYPE_DRAWER; null or any other object gives
	 * false.
	 */
	public boolean isDrawerTag (Object tag) {
		if (tag != null && tag instanceof ItemInfo) {
			ItemInfo itemInfo = (ItemInfo) tag;
			if (itemInfo.itemType == ItemInfo.TYPE_DRAWER)
				return true;
		}
		return false;
	}

	/**
	 * Judges a folder by the tag on its anchor view; a null folder or a missing anchor gives
	 * false.
	 */
	public boolean isDrawerItem (FolderInfo info) {
		if (info == null || info.getAnchorView() == null)
			return false;
		return isDrawerTag(info.getAnchorView().getTag());
	}

	/**
	 * Toggle the status bar shown over the drawer.
	 */
	public static void toggleDrawerMode(Launcher launcher, SettingsPreferences prefs) {
		// While a scene is active, the preference is left unchanged and only the tip is shown.
		if (LauncherImageUtil.isOnScene()) {
			Toast.makeText(launcher, R.string.scene_can_not_change_drawble_style_tip, Toast.LENGTH_SHORT).show();
		} else {
			// Top padding for the drawer: 0 when the status bar ends up hidden, the status bar
			// height when it ends up shown, so the drawer content starts below the bar.
			int top = 0;
			if(prefs.isShowStatusBar()) {
				prefs.setShowStatusBar(false);
				ActivityStyleUtils.showStatusBar(launcher, false);
			} else {
				prefs.setShowStatusBar(true);
                ActivityStyleUtils.showStatusBar(launcher, true);
                top = launcher.getResources().
                        getDimensionPixelSize(R.dimen.statusbar_height);
            }
            // The drawer may not exist yet. In that case the preference and status bar are still
            // switched, but the padding, refresh and confirmation toast are skipped.
            DrawerMainView drawerMainView = (DrawerMainView) launcher.getDrawer();
			if(drawerMainView != null) {
                drawerMainView.setPadding(drawerMainView.getPaddingLeft(), top, drawerMainView.getPaddingRight(), drawerMainView.getPaddingBottom());
                drawerMainView.getSlidingView().refreshLayout();
				// The label is read after the flip, so it names the action available next: with
				// the bar now shown, it offers to hide it.
				Toast.makeText(launcher, getDrawerModeLabel(launcher.getResources(), prefs), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Names the opposite of the current state: a shown bar gives the hide label, a hidden bar the
	 * show label.
	 */
	public static CharSequence getDrawerModeLabel(Resources res, SettingsPreferences prefs) {
		return prefs.isShowStatusBar() ? res.getString(R.string.more_menu_hide_statusbar)
				: res.getString(R.string.more_menu_show_statusbar);
	}

    /**
     * Reapplies the stored status bar choice without changing it, using the same padding rule as
     * toggleDrawerMode. It also asks the drag layer and workspace to lay out again.
     */
    public static void updateDrawerPadding(Launcher launcher, SettingsPreferences prefs) {
        int top = 0;
        if(prefs.isShowStatusBar()) {
            ActivityStyleUtils.showStatusBar(launcher, true);
            top = launcher.getResources().
                    getDimensionPixelSize(R.dimen.statusbar_height);
        } else {
            ActivityStyleUtils.showStatusBar(launcher, false);
        }
        DrawerMainView drawerMainView = (DrawerMainView) launcher.getDrawer();
        if(drawerMainView != null) {
            drawerMainView.setPadding(drawerMainView.getPaddingLeft(), top, drawerMainView.getPaddingRight(), drawerMainView.getPaddingBottom());
            drawerMainView.getSlidingView().refreshLayout();
            launcher.getDragLayer().requestLayout();
            launcher.mWorkspace.requestLayout();
        }
    }

	/**
	 * Enable or disable icon mask.
	 */
	public static void toggleIconMask(Launcher launcher, SettingsPreferences prefs) {
		// When the theme fixes the icon mask, the preference is not touched and the toast explains
		// that the switch is unavailable.
		if (!ThemeManager.getInstance(LauncherImageUtil.getApplicationContext()).isIconMaskFixed()) {
			prefs.setIconMaskEnabled(launcher, !prefs.isIconMaskEnabled());
			// Cached icons were built with the old mask setting; clearing the cache forces them to
			// be rebuilt.
			LauncherImageUtil.getIconCache().clearCache();
		}

		Toast.makeText(launcher, getIconMaskLabel(launcher.getResources(), prefs), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Label for the state after a toggle: the fixed-mask tip, otherwise the disable label while
	 * the mask is on and the enable label while it is off.
	 */
	public static CharSequence getIconMaskLabel(Resources res, SettingsPreferences prefs) {
		if (ThemeManager.getInstance(LauncherImageUtil.getApplicationContext()).isIconMaskFixed()) {
			return res.getString(R.string.more_menu_toast_background_switch_tip);
		} else {
			return prefs.isIconMaskEnabled() ? res.getString(R.string.more_menu_disable_background)
					: res.getString(R.string.more_menu_enable_background);
		}
	}

    /**
     * Choose next transition effect.
     */
    public static void cycleTransitionEffect(Launcher launcher, SettingsPreferences prefs) {
        Resources res = launcher.getResources();
        String[] transitionNames = res.getStringArray(R.array.transition_effect_names);

        // Advances the stored index by one and wraps it to the array size. With 5 names, a stored
        // 4 becomes 5 % 5 = 0, which is the first effect again. The toast names the newly chosen
        // effect.
        int index = prefs.getScreenEffects();
        // choose next effect
        index ++;
        index %= transitionNames.length;

        prefs.setScreenEffects(index);
        Toast.makeText(launcher,
                launcher.getString(R.string.more_menu_transition_effect, transitionNames[index]),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Toggle notification bar.
     */
    public static void toggleNotificationBar(Launcher launcher, SettingsPreferences prefs) {
        // The old value decides the action. The preference is stored as its inverse first; then
        // the toolbar is removed if it had been added, or added if it had not.
        boolean toolsbarAdded = prefs.isToolbarAdded();
        prefs.setToolbarAdded(!toolsbarAdded);

        if (toolsbarAdded) {
            launcher.mDockbar.removeToolbar(true);
        } else {
            launcher.mDockbar.addToolbar(true);
        }
    }

    public static void toggleWorkspaceMode(Launcher launcher, SettingsPreferences prefs) {
        // Stores the inverted compact flag, then reads it back to choose which layout to apply, so
        // the workspace follows the stored value.
        final boolean combined = !LauncherTasks.isCompactMode(launcher);
        LauncherTasks.setCompactMode(launcher, combined);
        if (LauncherTasks.isCompactMode(launcher)) {
            launcher.getWorkspace2().applyCompactMode();
        } else {
            launcher.getWorkspace2().applyNormalMode();
        }
        Toast.makeText(launcher,
                getWorkspaceModeLabel(launcher, launcher.getResources()),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the current mode and formats the switch tip with that mode's name, so after a toggle
     * it names the mode just entered.
     */
    public static CharSequence getWorkspaceModeLabel(Context context, Resources res) {
        final boolean combined = LauncherTasks.isCompactMode(context);
        CharSequence newModeName =
                res.getString(combined ? R.string.more_menu_workspace_compact_mode :
                        R.string.more_menu_workspace_normal_mode);
        return res.getString(R.string.more_menu_toast_workspace_mode_switch_tip, newModeName);
    }

    /**
     * Returns the live table array itself, so any change a caller makes to it affects every
     * lookup.
     */
    public Object[][] getShortcutTable() {
        return shortcutTable;
    }

    // shortcut info is uniquely identified by its action
    Object[][] shortcutTable = {
            { R.string.main_dock_allapps, R.drawable.main_dock_allapps, "com.nd.android.launcher91.OPEN_DRAWER", "main_dock_allapps" },
    		{ R.string.main_dock_notification, R.drawable.main_dock_notification,
    				"com.nd.android.launcher91.NOTIFICATION_SWITCH", "main_dock_notification" },
    		{ R.string.main_dock_transition_effect, R.drawable.main_dock_transition_effect,
    				"com.nd.android.launcher91.TRANSITION_EFFECT", "main_dock_transition_effect" },
    		{ R.string.main_dock_icon_mask, R.drawable.main_dock_icon_mask,
    				"com.nd.android.launcher91.ICON_MASK_SWITCH", "main_dock_icon_mask" },
    		{ R.string.main_dock_home_settings, R.drawable.main_dock_home_settings,
    				"com.nd.android.launcher91.HOME_SETTINGS", "main_dock_home_settings" },
    		{ R.string.main_dock_screen_preview,R.drawable.main_dock_screen_preview,
    				"com.nd.android.launcher91.SCREEN_PREVIEW", "main_dock_screen_preview" },
    		{ R.string.main_dock_notification_bar, R.drawable.main_dock_notification_bar,
    				"com.nd.android.launcher91.NOTIFICATION_BAR", "main_dock_notification_bar" },
    		{ R.string.main_dock_drawer_myphone, R.drawable.main_dock_drawer_myphone,
    				"com.nd.android.launcher91.DRAWER_MYPHONE", "main_dock_drawer_myphone" },
    		{ R.string.main_dock_offscreen, R.drawable.main_dock_offscreen,
    				"com.nd.android.launcher91.SETTING_WIDGET_OFFSCREEN", "main_dock_offscreen" },
    		{ R.string.main_dock_flashlight, R.drawable.main_dock_flashlight,
    				"com.nd.android.launcher91.SETTING_WIDGET_FLASHLIGHT", "main_dock_flashlight" },
            { R.string.dockbar_wifi_choose, R.drawable.dockbar_wifi_choose,
                    "com.nd.android.launcher91.SETTING_WIFI_ONEKEY", "dockbar_wifi_choose" },
            { R.string.dockbar_onekey_clean, R.drawable.dockbar_onekey_clean,
                    "com.nd.android.launcher91.SETTING_ONEKEY_CLEAN", "dockbar_onekey_clean" },
            { R.string.dockbar_gprs_on, R.drawable.dockbar_gprs_on,
                    "com.nd.android.launcher91.SETTING_CONN_DATA", "dockbar_gprs_on" },
            { R.string.dockbar_ring_mode, R.drawable.dockbar_ring_mode,
                    "com.nd.android.launcher91.SETTING_RING_MODE_TRI", "dockbar_ring_mode" },

            { R.string.main_dock_desktop_menu, R.drawable.main_dock_desktop_menu,
                    "com.nd.android.launcher91.OPEN_DESKTOP_MENU", "main_dock_desktop_menu" },
            { R.string.main_dock_twodimensioncode_scan, R.drawable.main_dock_two_dimension_code_scan,
                    "com.nd.android.launcher91.TWO_DIMENSION_CODE_SCAN", "main_dock_twodimensioncode_scan"},
            { R.string.main_dock_twodimensioncode_scan, R.drawable.main_dock_two_dimension_code_scan,
                    "com.nd.android.launcher91.SCENE_EXIT_SCENE", "main_dock_twodimensioncode_scan"},

            { R.string.move_desk_item_title, R.drawable.move_desk_item_icon,
                    "com.nd.android.launcher91.MOVE_DESK_ITEM", "move_desk_item_icon"},
            { R.string.one_key_shutdown, R.drawable.one_key_shutdown,
                    "com.nd.android.launcher91.ONE_KEY_SHUTDOWN", "one_key_shutdown_icon"},
            { R.string.one_key_reboot, R.drawable.one_key_reboot,
                    "com.nd.android.launcher91.ONE_KEY_REBOOT", "one_key_reboot_icon"},
            { R.string.one_key_screencapture, R.drawable.one_key_screencapture,
                    "com.nd.android.launcher91.ONE_KEY_SCREENCAPTURE", "one_key_screencapture_icon"},
            { R.string.update_check_title, R.drawable.ic_homemenu_chat,
                    "com.nd.android.launcher91.SETTING_UPDATE_CHECK", "update_check_icon"},
            { R.string.setting_tools_dalneno_family, R.drawable.ic_shortcut91_dalneno_family,
                    "com.nd.android.launcher91.DALNENO_FAMILY", "ic_shortcut91_dalneno_family"},
            { R.string.setting_switch_to_91_club, R.drawable.ic_shortcut91_91_club,
                    "com.nd.android.launcher91.91_CLUB", "ic_shortcut91_91_club"},
            { R.string.setting_app_center, R.drawable.ic_shortcut91_du_app_center,
                    "com.nd.android.launcher91.DU_APP_CENTER", "ic_shortcut91_du_app_center"}
    };
}
