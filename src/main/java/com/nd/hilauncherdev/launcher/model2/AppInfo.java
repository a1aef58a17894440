/*
 * Holds one launcher app entry: its launch intent and component, title, icon bitmap and icon
 * source, and its slot in a sliding list. It can be built from a package-manager ResolveInfo, a
 * SerializableAppInfo or another AppInfo. The ResolveInfo constructors, and the serializable one
 * for types other than 2015, go through setComponentIntent, which sets a MAIN/LAUNCHER intent and
 * resets itemType to an application. fillValues and applyToBuilder turn the entry into
 * favorites-table columns. They use customIcon, needsIconWrite and fromSerializable to decide
 * whether icon bytes are written as PNG.
 */
package com.nd.hilauncherdev.launcher.model2;

import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.support.IconCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class AppInfo extends ItemInfo implements SlidingItem {

	/**
	 * Represents an app in the launcher.
	 */
	public static final int TYPE_APPLICATION = 0;

	public static final int TYPE_FOLDER = 1;

	/**
	 * Icon titles.
	 */
	public CharSequence title = "";

	public CharSequence label;

	/**
	 * 自定义图标的资源
	 */
	public String iconResourceName;

	public long updateTime = 0;

	public long addTime = 0;

	public long lastModified = 0;

	public int usageCount = 0;

	public boolean visibleInLauncher = true;

	/**
	 * Icon resource used when there is no custom icon.
	 */
	public Intent.ShortcutIconResource shortcutIconResource;

	/**
	 * The application icon.
	 */
	public Bitmap iconBitmap;

	/**
	 * The component this app launches.
	 */
	public ComponentName componentName;

	/**
	 * The position in the sliding view.
	 */
	public int position;

	public int extraFlags;

	public long sortTimestamp = 0;
	public boolean hasPendingUpdate = false;

	public int extraIndex;

	public boolean fromSerializable;

	public Intent intent;

	public boolean customIcon;

	/** The drawer's icon view loads the icon itself when it is drawn. */
	public boolean lazy;

	/** False for the add screen's own entry, which is not a real app. */
	public boolean editable = true;

	/** Just added to the workspace by a shortcut install. */
	public boolean newlyAdded;

	/**
	 * Whether the icon bitmap has to be written along with the item.
	 */
	public boolean needsIconWrite;

	@Override
	public ItemInfo copy() {
		return copyApp();
	}

	public AppInfo() {
		itemType = TYPE_APPLICATION;
	}

	public AppInfo(int itemType) {
		this.itemType = itemType;
	}

	public AppInfo(ResolveInfo info) {
		componentName = new ComponentName(info.activityInfo.applicationInfo.packageName,
				info.activityInfo.name);
		// Container is set to ItemInfo.NONE (-1).
		container = ItemInfo.NONE;
		setComponentIntent(componentName);
	}

	public AppInfo(ResolveInfo info, IconCache iconCache) {
		this.componentName = new ComponentName(info.activityInfo.applicationInfo.packageName,info.activityInfo.name);
		this.container = ItemInfo.NONE;
		setComponentIntent(componentName);
		// Hands this entry and the ResolveInfo to the cache only after the component and intent
		// are set.
		iconCache.refreshIconWithInfo(this, info);
	}

	public AppInfo(SerializableAppInfo serializableAppInfo) {
		title = serializableAppInfo.title;
		fromSerializable = true;
		// The serialized timestamp serves as the item id.
		itemId = serializableAppInfo.timestamp;
		// Type 2015 entries keep the stored intent; others get a fresh launch intent for the
		// stored component. itemType is assigned afterwards because setComponentIntent resets it
		// to 0.
		if (serializableAppInfo.launchType == 2015)
			intent = serializableAppInfo.intent;
		else
			setComponentIntent(serializableAppInfo.intent.getComponent());
		itemType = serializableAppInfo.launchType;
	}

	public AppInfo(AppInfo appInfo) {
		// References are shared, not cloned: the copy and the source hold the same bitmap, intent
		// and component objects. label, iconResourceName, usageCount, addTime, lastModified, lazy,
		// editable and the other fields not listed here keep their defaults.
		super(appInfo);
		title = appInfo.title;
		iconBitmap = appInfo.iconBitmap;
		componentName = appInfo.componentName;
		position = appInfo.position;
		updateTime = appInfo.updateTime;
		intent = appInfo.intent;
		fromSerializable = appInfo.fromSerializable;
		customIcon = appInfo.customIcon;
		needsIconWrite = appInfo.needsIconWrite;
		shortcutIconResource = appInfo.shortcutIconResource;
		sortTimestamp = appInfo.sortTimestamp;
		visibleInLauncher = appInfo.visibleInLauncher;
	}

	@Override
	public boolean equals(Object o) {
		// Checks run in this order: same object; then equal components when this entry has one;
		// then, for a type 2015 entry with an action, same type and same action; otherwise same
		// itemId and itemType. For example, two type 2015 shortcuts with no component and the same
		// action are equal even with different ids.
		boolean result = true;
		if (o != this) {
			if (!(o instanceof AppInfo)) {
				result = false;
			} else {
				AppInfo theirItemInfo = (AppInfo) o;
				if (componentName != null) {
					result = componentName.equals(theirItemInfo.componentName);
				} else {
					if (intent != null && intent.getAction() != null && itemType == 2015) {
						if (itemType != theirItemInfo.itemType
								|| !intent.getAction().equals(theirItemInfo.intent.getAction()))
							result = false;
					} else if (itemId != theirItemInfo.itemId
							|| itemType != theirItemInfo.itemType)
						result = false;
				}

			}
		}
		return result;
	}

	public Bitmap loadIcon(IconCache persistCache) {
		// The icon is fetched from the cache only on first use and then kept on this object.
		if (iconBitmap == null)
			iconBitmap = persistCache.getBitmapForItem(this);
		return iconBitmap;
	}

	public AppInfo copyApp() {
		return new AppInfo(this);
	}

	public void applyToBuilder(ContentProviderOperation.Builder builder) {
		// Unlike fillValues, this writes no cell or span columns and no iconResourceName. A null
		// builder is ignored.
		if (builder == null)
			return;
		builder.withValue("itemType", itemType);
		builder.withValue("container", container);
		builder.withValue("screen", screen);
		builder.withValue("title", title != null ? title.toString() : null);
		builder.withValue("intent",
				intent != null ? intent.toUri(0) : null);
		if (customIcon) {
			builder.withValue("iconType", 1);
			if (iconBitmap != null) {
				builder.withValue("icon",
						bitmapToPng(iconBitmap));
			}
		} else {
			// A non-custom icon is written only when flagged for writing and not restored from a
			// serialized entry.
			if (needsIconWrite && !fromSerializable && iconBitmap != null) {
				builder.withValue("icon", bitmapToPng(iconBitmap));
			}
			builder.withValue("iconType", 0);
			if (shortcutIconResource != null) {
				builder.withValue("iconPackage", shortcutIconResource.packageName);
				builder.withValue("iconResource", shortcutIconResource.resourceName);
			}
		}
	}

	/**
	 * Final, so the constructors that call it always run this version. It also resets itemType to
	 * TYPE_APPLICATION, so callers wanting another type must set it afterwards.
	 */
	public final void setComponentIntent(ComponentName componentName) {
		this.componentName = componentName;
		intent = new Intent("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.LAUNCHER");
		intent.setComponent(componentName);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		itemType = TYPE_APPLICATION;
	}

	@Override
	public String toString() {
		// A non-null title wins even when it is empty, as the default title is.
		if (title != null)
			return "ApplicationInfo(title=" + title.toString() + ")";
		if (componentName != null)
			return componentName.toString();
		else
			return "" + itemId;
	}

	/**
	 * Every element must be an AppInfo, or the cast in the loop throws.
	 */
	public static void logList(String tag, String message, List list) {
		Log.d(tag, message + " size=" + list.size());
		for (AppInfo applicationInfo : (List<AppInfo>) list) {
			Log.d(tag, "   title=\"" + applicationInfo.title
					+ " iconBitmap=" + applicationInfo.iconBitmap);
		}
	}

	public SerializableAppInfo toSerializable() {
		return new SerializableAppInfo(this);
	}

	@Override
	public void fillValues(ContentValues values) {
		// The superclass writes type, container, screen, cell and span first.
		super.fillValues(values);

		values.put("title", title != null ? title.toString() : null);

		values.put("intent",
				intent != null ? intent.toUri(0) : null);

		if (customIcon) {
			values.put("iconType", 1);

			putIcon(values, iconBitmap);
			// A custom icon adds its resource name and package columns only when they are
			// non-empty.
			if (!StringUtils.isEmpty((CharSequence) iconResourceName)) {
				values.put("iconResource", iconResourceName);
			}
			if (shortcutIconResource != null
					&& !TextUtils.isEmpty(shortcutIconResource.packageName)) {
				values.put("iconPackage", shortcutIconResource.packageName);
			}
		} else {
			if (needsIconWrite && !fromSerializable) {
				putIcon(values, iconBitmap);
			}

			values.put("iconType", 0);
			if (shortcutIconResource != null) {
				values.put("iconPackage", shortcutIconResource.packageName);
				values.put("iconResource", shortcutIconResource.resourceName);
			}
		}
	}

	@Override
	public int getPosition() {
		return position;
	}

	@Override
	public void setPosition(int i) {
		position = i;
	}

	@Override
	public boolean isFolder() {
		return itemType == TYPE_FOLDER;
	}

	static byte[] bitmapToPng(Bitmap icon) {
		byte[] oSerializable = null;
		// The buffer starts at the raw size of four bytes a pixel, so a 72 by 72 icon starts at
		// 20736 bytes. PNG is lossless, so the quality of 100 has no effect. Returns null if
		// writing the stream fails.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream(icon.getWidth() * icon.getHeight() * 4);
		try {
			icon.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			outStream.close();
			oSerializable = outStream.toByteArray();
		} catch (IOException e) {
			Log.w("Favorite", "Could not write icon");
			oSerializable = null;
		}
		return oSerializable;
	}

	static void putIcon(ContentValues values, Bitmap bitmap) {
		// A null bitmap adds no icon column at all.
		if (bitmap != null) {
			values.put("icon", bitmapToPng(bitmap));
		}
	}
}
