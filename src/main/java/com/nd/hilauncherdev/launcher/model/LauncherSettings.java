package com.nd.hilauncherdev.launcher.model;

import android.net.Uri;

/**
 * Settings related utilities.
 */
public class LauncherSettings implements LauncherColumns {

	/**
	 * Same key that BaseLauncherProvider reads to decide whether to notify.
	 */
	public static final String notifyQueryParam = "notify";

	/**
	 * The container holding the favorite 
	 * <P>
	 * Type: INTEGER
	 * </P>
	 */
	public static final String containerColumn = "container";
	/**
	 * The container id for the desktop
	 */
	public static final int containerDesktop = -100;

	/**
	 * The container id for the hotseat
	 */
	public static final int containerHotseat = -101;
	
	/**
	 * The screen holding the favorite (if container is CONTAINER_DESKTOP)
	 * <P>
	 * Type: INTEGER
	 * </P>
	 * 
	 * @hide
	 */
	public static final String screenColumn = "screen";

	/**
	 * The X coordinate of the cell holding the favorite
	 * (if container is HOTSEAT or DESKTOP) 
	 * <P>
	 * Type: INTEGER
	 * </P>
	 * 
	 * @hide
	 */
	public static final String cellXColumn = "cellX";

	/**
	 * The Y coordinate of the cell holding the favorite
	 * (if container is HOTSEAT or DESKTOP)
	 * <P>
	 * Type: INTEGER
	 * </P>
	 * 
	 * @hide
	 */
	public static final String cellYColumn = "cellY";

	/**
	 * The X span of the cell holding the favorite
	 * <P>
	 * Type: INTEGER
	 * </P>
	 * 
	 * @hide
	 */
	public static final String spanXColumn = "spanX";

	/**
	 * The Y span of the cell holding the favorite
	 * <P>
	 * Type: INTEGER
	 * </P>
	 * 
	 * @hide
	 */
	public static final String spanYColumn = "spanY";
	
	/**
	 * The appWidgetId of the item
	 * <P>
	 * Type: INTEGER
	 * </P>
	 */
	public static final String  appWidgetIdColumn = "appWidgetId";
	
	/**
	 * If the item is shortcut
	 * <P>
	 * Type: INT
	 * </P>
	 */
	@Deprecated
	static final String isShortcutColumn = "isShortcut";

	/**
	 * livefolder prop
	 */
	public static final String uriColumn = "uri";

	/**
	 * livefolder display mode
	 */
	public static final String displayModeColumn = "displayMode";

	/**
	 * The item type: a wdiget
	 */
	public static final int itemTypeWidget = 2;

	/**
	 * The item type: a folder
	 */
	public static final int itemTypeFolder = 3;

	/**
	 * The item type: live folder
	 */
	public static final int itemTypeLiveFolder = 4;
	
	/**
	 * Request codes passed back with results must stay distinct from each other.
	 */
	public static final int widgetRequestCode = 1012;
	public static final int folderRequestCode = 10000;
	
	public static final int settingsVersion = 2015;

	/**
	 * Authority, package path and table name used to build the content URIs below
	 */
	public static String authority = "com.nd.android.launcher2.settings";
	public static String packageName = "com.nd.hilauncherdev";
	public static String favoritesTable = "favorites";
	public static Uri getContentUri() {
		return Uri.parse("content://" + authority + "/" + packageName+ "/" + favoritesTable + "?notify=true");
	}

    /** The content:// style URL for this table. When this Uri is used, no notification is
     * sent if the content changes. */
    public static Uri getContentUriNoNotify() {
        // The provider skips change events for this URI because notify is not "true".
        return Uri.parse("content://" + authority + "/" + packageName+ "/" + favoritesTable + "?notify=false");
    }

    /**
     * The content:// style URL for a given row, identified by its id.
     *
     * @param id The row id.
     *
     * @return The unique content URL for the specified row.
     */
    /**
     * The favorites URI whose changes are notified.
     */
    public static Uri getDefaultUri() {
        return getContentUri();
    }

    /**
     * The favorites URI for writes whose changes are not notified.
     */
    public static Uri getDefaultSyncUri() {
        return getContentUriNoNotify();
    }

    public static Uri getItemUri(long id, boolean notify) {
        return Uri.parse("content://" + authority + "/" + packageName+ "/"  + favoritesTable+ "/" + id + "?" + notifyQueryParam + "=" + notify);
    }

}
