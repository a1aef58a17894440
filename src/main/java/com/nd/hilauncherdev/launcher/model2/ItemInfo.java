package com.nd.hilauncherdev.launcher.model2;

import android.content.ContentValues;

/**
 * Base launcher item. A value of -1 marks the id, container, screen and cell as unset.
 */
public class ItemInfo {
	
	protected static final String EMPTY = "";

	public static final int NONE = -1;
	
	public static final int DEFAULT_FLAG = 0;

	/** itemType values: an app, a shortcut, a folder, a widget, and the dock entry that opens the drawer. */
	public static final int TYPE_APPLICATION = 0;

	public static final int TYPE_SHORTCUT = 1;

	public static final int TYPE_FOLDER = 2;

	public static final int TYPE_WIDGET = 4;

	public static final int TYPE_DRAWER = 2026;

	/** Kinds of live folder (itemType 5), held in liveFolderType. */
	public static final int LATEST_INSTALL_FOLDER = 1;

	public static final int OFTEN_USED_FOLDER = 2;

	public static final int RECOMMEND_FOLDER = 3;

	public static final int LATEST_INSTALL_FOLDER_ALT = 4;

	/** The add screen's shortcut kinds 5, 6 and 13, as live folder kinds. */
	public static final int ITEM_TYPE_ONE = LATEST_INSTALL_FOLDER;

	public static final int ITEM_TYPE_TWO = OFTEN_USED_FOLDER;

	public static final int ITEM_TYPE_THREE = RECOMMEND_FOLDER;

	/** Live folder kinds as the iconType column of an itemType 5 row holds them. */
	public static final int ICON_TYPE_1 = LATEST_INSTALL_FOLDER;

	public static final int ICON_TYPE_2 = OFTEN_USED_FOLDER;

	public static final int ICON_TYPE_3 = RECOMMEND_FOLDER;

	/** The id of this item */
	public long itemId = NONE;

	public long container = NONE;

	/**
	 * Indicates the screen this item belongs to.
	 */
	public int screen = -1;

	/**
	 * Indicates the X position of the associated cell.
	 */
	public int cellX = -1;

	/**
	 * Indicates the Y position of the associated cell.
	 */
	public int cellY = -1;

	/**
	 * Indicates the X cell span.
	 */
	public int spanX = 1;

	/**
	 * Indicates the Y cell span.
	 */
	public int spanY = 1;

	public int flags = DEFAULT_FLAG;

	/** Indicates the item type contains(ApplicationInfo:0 folder:2 widget:4 more). */
	public int itemType;

	/**
	 * 额外信息
	 */
	public String extraData;

	public int liveFolderType;

	public String packageName;

	public String className;

	public ItemInfo() {
	}

	/**
	 * Subclasses override copy() so a copy keeps the runtime type.
	 */
	public ItemInfo(ItemInfo info) {
		itemId = info.itemId;
		cellX = info.cellX;
		cellY = info.cellY;
		spanX = info.spanX;
		spanY = info.spanY;
		screen = info.screen;
		itemType = info.itemType;
		container = info.container;
		extraData = info.extraData;
		flags = info.flags;
	}

    /**
     * Writes the type, container and grid position. itemId, flags and extraData are never written.
     */
    public void fillValues(ContentValues values) {
        values.put("itemType", itemType);
        values.put("container", container);
        values.put("screen", screen);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
    }

	@Override
	public String toString() {
		return "Item(id=" + itemId + " type=" + itemType + ")";
	}

	public ItemInfo copy() {
		return new ItemInfo(this);
	}

}
