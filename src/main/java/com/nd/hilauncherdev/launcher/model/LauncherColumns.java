package com.nd.hilauncherdev.launcher.model;

import android.provider.BaseColumns;

/**
 * Public columns of the Launcher database.
 */
public interface LauncherColumns extends BaseColumns {

	/**
	 * The title of the item
	 * <P>
	 * Type: TEXT
	 * </P>
	 */
	public static final String titleColumn = "title";

	/**
	 * The Intent  
	 * <P>
	 * Type: TEXT
	 * </P>
	 */
	public static final String intentColumn = "intent";

	/**
	 * The type of the item
	 * <P>
	 * Type: INTEGER
	 * </P>
	 */
	public static final String itemTypeColumn = "itemType";
	/**
	 * The item type: an application
	 */
	public static final int typeApp = 0;

	/**
	 * 60 * 1000 = 60000 ms, one minute.
	 */
	public static final int updateIntervalMs = 60 * 1000;
	/**
	 * The item type: an application
	 * that is a shortcut
	 */
	public static final int typeShortcut = 1;
	/**
	 * The icon type.
	 * <P>
	 * Type: INTEGER
	 * </P>
	 */
	public static final String iconTypeColumn = "iconType";


    /**
     * Values of the iconType column: 0 means icon comes from iconPackage and iconResource, 1 means
     * a bitmap in the icon column.
     */
    public static final int iconTypeResource = 0;

    public static final int iconTypeBitmap = 1;

	/**
	 * The icon package
	 * <P>
	 * Type: TEXT
	 * </P>
	 */
	public static final String iconPackageColumn = "iconPackage";

	/**
	 * The icon resource
	 * <P>
	 * Type: TEXT
	 * </P>
	 */
	public static final String iconResourceColumn = "iconResource";
	/**
	 * The custom icon bitmap.
	 * <P>
	 * Type: BLOB
	 * </P>
	 */
	public static final String iconColumn = "icon";


}
