/*
 * Lazily loads and holds the launcher's shared icon decoration bitmaps. Some are decoded from app
 * drawables, and others are converted from the current theme through ThemeManager2 and
 * BitmapUtil2.drawableToBitmap. The notice, download, update, installed and new-label images sit
 * behind soft references. The folder and mask images sit behind weak references, and arbitrary
 * drawables are kept in a SparseArray keyed by resource id. Any of them can be reclaimed by the
 * collector, and the matching getter rebuilds it on the next call. The reload methods drop a
 * reference so the next get reads the theme again. The icon layer methods write straight into
 * AppContext's static fields instead of this cache.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.util.BitmapUtil2;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.info.ThemeConstants;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

public class IconBitmapCache {

	/**
	 * Maps a drawable resource id to a SoftReference of its bitmap; only getDrawableBitmap reads
	 * or fills it.
	 */
	private SparseArray drawableCache = new SparseArray();

	/**
	 * Default folder background from the theme. getThemeBg reads the same theme key but keeps its
	 * own reference in themeDefaultRef, so reloading one leaves the other as it is.
	 */
	private WeakReference themeBgRef;
	private WeakReference folderBgRef;
	private WeakReference themeDefaultRef;
	private WeakReference folderOpenRef;
	private WeakReference folderClosedRef;
	/**
	 * folderMaskRef and encryptMaskRef are both built from the same theme drawable name, yet each
	 * is cached and reloaded on its own.
	 */
	private WeakReference folderMaskRef;
	private WeakReference androidFolderMaskRef;
	private WeakReference encryptMaskRef;

	/**
	 * Soft references are kept until memory runs low. The weak references above can be cleared at
	 * any collection once no caller holds the bitmap.
	 */
	private SoftReference noticeBgRef;
	private SoftReference noticeDotRef;
	private SoftReference downloadBgRef;

	// 更新小红点
	private SoftReference updateDotRef;

	// 应用已安装软引用
	private SoftReference installedFlagRef;

	// 应用红色 New 提示
	private SoftReference newLabelRef;

	private static IconBitmapCache instance;

	private IconBitmapCache() {

	}

	/**
	 * Creates the shared instance on the first call and returns that same instance on every later
	 * call.
	 */
	public static IconBitmapCache getInstance() {
		if (instance == null) {
			instance = new IconBitmapCache();
		}
		return instance;
	}

	/**
	 * Decodes app_notice_bg on first use. Later calls return the cached bitmap, or decode it again
	 * if the soft reference has been cleared. The cache itself holds the bitmap only softly, so a
	 * caller that needs it across frames must keep its own reference.
	 */
	public Bitmap getNoticeBg() {
		Bitmap bmp;
		if (noticeBgRef == null) {
			Context context = LauncherConstants.getApplicationContext();
			Resources res = context.getResources();
			noticeBgRef = new SoftReference(BitmapFactory.decodeResource(res, R.drawable.app_notice_bg));
			bmp = (Bitmap) noticeBgRef.get();
		} else {
			// A non-null reference with no referent means the collector reclaimed the bitmap; the
			// dead reference is cleared and replaced by a fresh one holding a new decode.
			if (noticeBgRef.get() == null) {
				noticeBgRef.clear();
				noticeBgRef = null;
				// 重新获取
				Context context = LauncherConstants.getApplicationContext();
				Resources res = context.getResources();
				noticeBgRef = new SoftReference(BitmapFactory.decodeResource(res, R.drawable.app_notice_bg));
			}
			bmp = (Bitmap) noticeBgRef.get();
		}
		return bmp;
	}

	/**
	 * Same lazy soft-cached pattern as getNoticeBg, for app_notice_dot.
	 */
	public Bitmap getNoticeDot() {
		Bitmap bmp;
		if (noticeDotRef == null) {
			Context context = LauncherConstants.getApplicationContext();
			Resources res = context.getResources();
			noticeDotRef = new SoftReference(BitmapFactory.decodeResource(res, R.drawable.app_notice_dot));
			bmp = (Bitmap) noticeDotRef.get();
		} else {
			if (noticeDotRef.get() == null) {
				noticeDotRef.clear();
				noticeDotRef = null;
				Context context = LauncherConstants.getApplicationContext();
				Resources res = context.getResources();
				noticeDotRef = new SoftReference(BitmapFactory.decodeResource(res, R.drawable.app_notice_dot));
			}
			bmp = (Bitmap) noticeDotRef.get();
		}
		return bmp;
	}

	/**
	 * Same lazy soft-cached pattern as getNoticeBg, for app_download_bg.
	 */
	public Bitmap getDownloadBg() {
		Bitmap bmp;
		if (downloadBgRef == null) {
			Context context = LauncherConstants.getApplicationContext();
			Resources res = context.getResources();
			downloadBgRef = new SoftReference(BitmapFactory.decodeResource(res, R.drawable.app_download_bg));
			bmp = (Bitmap) downloadBgRef.get();
		} else {
			if (downloadBgRef.get() == null) {
				downloadBgRef.clear();
				downloadBgRef = null;
				Context context = LauncherConstants.getApplicationContext();
				Resources res = context.getResources();
				downloadBgRef = new SoftReference(BitmapFactory.decodeResource(res, R.drawable.app_download_bg));
			}
			bmp = (Bitmap) downloadBgRef.get();
		}
		return bmp;
	}

	/**
	 * Same lazy soft-cached pattern as getNoticeBg, for update_red_dot.
	 */
	public Bitmap getUpdateDot() {
		Bitmap bmp;
		if (updateDotRef == null) {
			Context context = LauncherConstants.getApplicationContext();
			Resources res = context.getResources();
			updateDotRef = new SoftReference(BitmapFactory.decodeResource(res, R.drawable.update_red_dot));
			bmp = (Bitmap) updateDotRef.get();
		} else {
			if (updateDotRef.get() == null) {
				updateDotRef.clear();
				updateDotRef = null;
				Context context = LauncherConstants.getApplicationContext();
				Resources res = context.getResources();
				updateDotRef = new SoftReference(BitmapFactory.decodeResource(res, R.drawable.update_red_dot));
			}
			bmp = (Bitmap) updateDotRef.get();
		}
		return bmp;
	}

	/**
	 * Returns the bitmap behind any drawable resource, reusing the cached one while its soft
	 * reference still holds it. On a miss the drawable is loaded through Resources.getDrawable and
	 * the map slot is overwritten. The resource must be a BitmapDrawable, or the cast throws
	 * ClassCastException.
	 */
	public Bitmap getDrawableBitmap(int resId) {

		SoftReference bitmapRef = (SoftReference) drawableCache.get(resId);
		Bitmap bitmap;
		// Covers both a first request for this id and an entry whose bitmap the collector has
		// emptied.
		if (bitmapRef == null || bitmapRef.get() == null) {
			Context context = LauncherConstants.getApplicationContext();

			Resources res = context.getResources();
			BitmapDrawable drawable = (BitmapDrawable) res.getDrawable(resId);
			bitmap = drawable.getBitmap();
			bitmapRef = new SoftReference(bitmap);
			drawableCache.put(resId, bitmapRef);
		} else {
			bitmap = (Bitmap) bitmapRef.get();
		}
		return bitmap;
	}

	/**
	 * Same lazy soft-cached pattern as getNoticeBg, for new_installed_flag.
	 */
	public Bitmap getInstalledFlag() {
		Bitmap bmp;
		if (installedFlagRef == null) {
			Context context = LauncherConstants.getApplicationContext();
			Resources res = context.getResources();
			installedFlagRef = new SoftReference(BitmapFactory.decodeResource(res, R.drawable.new_installed_flag));
			bmp = (Bitmap) installedFlagRef.get();
		} else {
			if (installedFlagRef.get() == null) {
				installedFlagRef.clear();
				installedFlagRef = null;
				Context context = LauncherConstants.getApplicationContext();
				Resources res = context.getResources();
				installedFlagRef = new SoftReference(BitmapFactory.decodeResource(res, R.drawable.new_installed_flag));
			}
			bmp = (Bitmap) installedFlagRef.get();
		}
		return bmp;
	}

	/**
	 * Same lazy soft-cached pattern as getNoticeBg, for new_label_red.
	 */
	public Bitmap getNewLabel() {
		Bitmap bmp;
		if (newLabelRef == null) {
			Context context = LauncherConstants.getApplicationContext();
			Resources res = context.getResources();
			newLabelRef = new SoftReference(BitmapFactory.decodeResource(res, R.drawable.new_label_red));
			bmp = (Bitmap) newLabelRef.get();
		} else {
			if (newLabelRef.get() == null) {
				newLabelRef.clear();
				newLabelRef = null;
				Context context = LauncherConstants.getApplicationContext();
				Resources res = context.getResources();
				newLabelRef = new SoftReference(BitmapFactory.decodeResource(res, R.drawable.new_label_red));
			}
			bmp = (Bitmap) newLabelRef.get();
		}
		return bmp;
	}

	/**
	 * Builds the default folder background from the current theme and holds it weakly, so it lives
	 * only as long as some drawable or caller still references it.
	 */
	public Bitmap getDefaultFolderBg(Resources res) {
		if (themeBgRef == null) {
			themeBgRef = new WeakReference(BitmapUtil2.drawableToBitmap(ThemeManager2.getInstance().getThemeDrawable(ThemeConstants.DEFAULT_FOLDER_BACKGROUND)));
		}
		// Also runs right after a first build: whenever the reference holds nothing, the theme
		// drawable is converted once more.
		if (themeBgRef.get() == null) {
			themeBgRef.clear();
			themeBgRef = null;
			themeBgRef = new WeakReference(BitmapUtil2.drawableToBitmap(ThemeManager2.getInstance().getThemeDrawable(ThemeConstants.DEFAULT_FOLDER_BACKGROUND)));
		}
		return (Bitmap) themeBgRef.get();
	}

	/**
	 * Same weak-cached pattern as getDefaultFolderBg, for the panda_android_folder_background
	 * theme drawable; LauncherIconAnimator uses it when the folder style is 1.
	 */
	public Bitmap getAndroidFolderBg(Resources res) {
		if (folderBgRef == null) {
			folderBgRef = new WeakReference(BitmapUtil2.drawableToBitmap(ThemeManager2.getInstance().getThemeDrawable("panda_android_folder_background")));
		}

		if (folderBgRef.get() == null) {
			folderBgRef.clear();
			folderBgRef = null;
			folderBgRef = new WeakReference(BitmapUtil2.drawableToBitmap(ThemeManager2.getInstance().getThemeDrawable("panda_android_folder_background")));
		}

		return (Bitmap) folderBgRef.get();
	}

	/**
	 * Dropping the reference forces getDefaultFolderBg to rebuild from whatever theme
	 * ThemeManager2 currently serves, instead of returning a bitmap that is still held elsewhere.
	 */
	public Bitmap reloadDefaultFolderBg(Resources res) {
		themeBgRef = null;
		return getDefaultFolderBg(res);
	}

	/**
	 * Forces getAndroidFolderBg to rebuild from the current theme.
	 */
	public Bitmap reloadAndroidFolderBg(Resources res) {
		folderBgRef = null;
		return getAndroidFolderBg(res);
	}

	/**
	 * Forces getThemeBg to rebuild from the current theme; themeBgRef is left as it is.
	 */
	public Bitmap reloadThemeBg(Resources res) {
		themeDefaultRef = null;
		return getThemeBg(res);
	}

	/**
	 * Unlike the theme-based getters, this decodes a fixed app drawable with the caller's
	 * Resources, so the bitmap does not change with the theme.
	 */
	public Bitmap getFolderOpenFg(Resources res) {
		if (folderOpenRef == null) {
			folderOpenRef = new WeakReference(BitmapFactory.decodeResource(res, R.drawable.panda_folder_foreground_open));
		}
		if (folderOpenRef.get() == null) {
			folderOpenRef.clear();
			folderOpenRef = null;
			folderOpenRef = new WeakReference(BitmapFactory.decodeResource(res, R.drawable.panda_folder_foreground_open));
		}
		return (Bitmap) folderOpenRef.get();
	}

	/**
	 * Same weak-cached decode as getFolderOpenFg, for the closed-folder foreground.
	 */
	public Bitmap getFolderClosedFg(Resources res) {
		if (folderClosedRef == null) {
			folderClosedRef = new WeakReference(BitmapFactory.decodeResource(res, R.drawable.panda_folder_foreground_closed));
		}
		if (folderClosedRef.get() == null) {
			folderClosedRef.clear();
			folderClosedRef = null;
			folderClosedRef = new WeakReference(BitmapFactory.decodeResource(res, R.drawable.panda_folder_foreground_closed));
		}
		return (Bitmap) folderClosedRef.get();
	}

	/**
	 * Weakly cached bitmap of the theme's panda_folder_encript_mask drawable, rebuilt whenever the
	 * reference is empty.
	 */
	public Bitmap getFolderMask(Resources res) {
		if (folderMaskRef == null) {
			folderMaskRef = new WeakReference(BitmapUtil2.drawableToBitmap(ThemeManager2.getInstance().getThemeDrawable("panda_folder_encript_mask")));
		}
		if (folderMaskRef.get() == null) {
			folderMaskRef.clear();
			folderMaskRef = null;
			folderMaskRef = new WeakReference(BitmapUtil2.drawableToBitmap(ThemeManager2.getInstance().getThemeDrawable("panda_folder_encript_mask")));
		}
		return (Bitmap) folderMaskRef.get();
	}

	/**
	 * Same pattern as getFolderMask, for the panda_android_folder_encript_mask theme drawable.
	 */
	public Bitmap getAndroidFolderMask(Resources res) {
		if (androidFolderMaskRef == null) {
			androidFolderMaskRef = new WeakReference(BitmapUtil2.drawableToBitmap(ThemeManager2.getInstance().getThemeDrawable("panda_android_folder_encript_mask")));
		}
		if (androidFolderMaskRef.get() == null) {
			androidFolderMaskRef.clear();
			androidFolderMaskRef = null;
			androidFolderMaskRef = new WeakReference(BitmapUtil2.drawableToBitmap(ThemeManager2.getInstance().getThemeDrawable("panda_android_folder_encript_mask")));
		}
		return (Bitmap) androidFolderMaskRef.get();
	}

	/**
	 * Forces getFolderMask to rebuild; encryptMaskRef keeps its own copy of the same drawable.
	 */
	public Bitmap reloadFolderMask(Resources res) {
		folderMaskRef = null;
		return getFolderMask(res);
	}

	public Bitmap reloadAndroidFolderMask(Resources res) {
		androidFolderMaskRef = null;
		return getAndroidFolderMask(res);
	}

	/**
	 * Forces getEncryptMask to rebuild; folderMaskRef is left as it is.
	 */
	public Bitmap reloadEncryptMask(Resources res) {
		encryptMaskRef = null;
		return getEncryptMask(res);
	}

	/**
	 * Theme background that LauncherIconAnimator uses for folder styles other than 0 and 1. It is
	 * converted from the same theme key as getDefaultFolderBg but cached separately.
	 */
	public Bitmap getThemeBg(Resources res) {
		if (themeDefaultRef == null) {
			themeDefaultRef = new WeakReference(BitmapUtil2.drawableToBitmap(ThemeManager2.getInstance().getThemeDrawable(ThemeConstants.DEFAULT_FOLDER_BACKGROUND)));
		}
		if (themeDefaultRef.get() == null) {
			themeDefaultRef.clear();
			themeDefaultRef = null;
			themeDefaultRef = new WeakReference(BitmapUtil2.drawableToBitmap(ThemeManager2.getInstance().getThemeDrawable(ThemeConstants.DEFAULT_FOLDER_BACKGROUND)));
		}
		return (Bitmap) themeDefaultRef.get();
	}

	/**
	 * Converts the same panda_folder_encript_mask theme drawable as getFolderMask, held under a
	 * separate weak reference.
	 */
	public Bitmap getEncryptMask(Resources res) {
		if (encryptMaskRef == null) {
			encryptMaskRef = new WeakReference(BitmapUtil2.drawableToBitmap(ThemeManager2.getInstance().getThemeDrawable("panda_folder_encript_mask")));
		}
		if (encryptMaskRef.get() == null) {
			encryptMaskRef.clear();
			encryptMaskRef = null;
			encryptMaskRef = new WeakReference(BitmapUtil2.drawableToBitmap(ThemeManager2.getInstance().getThemeDrawable("panda_folder_encript_mask")));
		}
		return (Bitmap) encryptMaskRef.get();
	}

	/**
	 * The theme's icon background, mask (cut) and cover (foreground) layers, which
	 * BitmapUtil2.applyIconStyle draws on every icon. Reset clears a layer; load reads it from the
	 * current theme.
	 */
	public void resetIconBackground(Resources res) {
		AppContext.iconBackground = null;
	}

	/**
	 * Overwrites AppContext.iconBackground with a new bitmap from the theme's
	 * panda_icon_background_mask drawable.
	 */
	public void loadIconBackground(Resources res) {
		AppContext.iconBackground = BitmapUtil2.drawableToBitmap(ThemeManager2.getInstance().getThemeDrawable("panda_icon_background_mask"));
	}

	public void resetIconMask(Resources res) {
		AppContext.iconMask = null;
	}

	/**
	 * Overwrites AppContext.iconMask with a new bitmap from the theme's panda_icon_cut_mask
	 * drawable.
	 */
	public void loadIconMask(Resources res) {
		AppContext.iconMask = BitmapUtil2.drawableToBitmap(ThemeManager2.getInstance().getThemeDrawable("panda_icon_cut_mask"));
	}

	public void resetIconCover(Resources res) {
		AppContext.iconFrontground = null;
	}

	/**
	 * Overwrites AppContext.iconFrontground with a new bitmap from the theme's
	 * panda_icon_foreground_mask drawable.
	 */
	public void loadIconCover(Resources res) {
		AppContext.iconFrontground = BitmapUtil2.drawableToBitmap(ThemeManager2.getInstance().getThemeDrawable("panda_icon_foreground_mask"));
	}

}
