/*
 * Wraps one app list entry, either an app or a folder, and turns it into an icon and a launch
 * action. setItem must be called before anything else, because every other method reads the stored
 * item, and equals and hashCode dereference it directly. getIconBitmap resolves the icon and
 * writes it back into the AppInfo. getIconDrawable and getBitmapIcon only read that stored bitmap,
 * so they give null until getIconBitmap has filled it. launchItem sends type 2015 entries through
 * the shared intent switcher and every other app through ActivityLauncher.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nd.hilauncherdev.app.CustomIntentSwitcherController;
import com.nd.hilauncherdev.app.ShortcutActionHandler;
import com.nd.hilauncherdev.app.icon.provider.util.IconUtils;
import com.nd.hilauncherdev.kitset.util.ActivityLauncher;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.LauncherAppFacade;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;
import com.nd.hilauncherdev.theme.apply.ThemeBitmapLoader;

/**
 * 应用列表中的一项：加载图标并负责启动
 */
public class AppItemController {
	private Context context;

	private ItemInfo itemInfo;

	/**
	 * The view of this item whose click animation ended last.
	 */
	private View anchorView;

	public AppItemController(Context context) {
		this.context = context;
	}

	/**
	 * An AppInfo is kept as it is and an AppItemHolder is unwrapped to its FolderInfo; any other
	 * object, including null, leaves the previous item in place.
	 */
	public void setItem(Object object) {
		if (object instanceof AppInfo) {
			this.itemInfo = (AppInfo) object;
		} else if (object instanceof AppItemHolder) {
			this.itemInfo = ((AppItemHolder) object).getInfo();
		}
	}

	/**
	 * The icon source is chosen by itemType, and the loaded bitmap is stored on the AppInfo so the
	 * drawable getters can reuse it; folders give null.
	 */
	public Bitmap getIconBitmap() {
		AppInfo appInfo = null;
		if (itemInfo instanceof AppInfo) {
			appInfo = (AppInfo) itemInfo;
			if (appInfo.itemType == 0) {
				//默认icon
				LauncherConstants.getIconCache().refreshIcon(appInfo);
				// If refreshing from the icon cache leaves no bitmap, the cache's default icon is
				// stored instead.
				if (appInfo.iconBitmap == null) {
					appInfo.iconBitmap = LauncherConstants.getIconCache().getDefaultIcon();
				}
				//主题icon
			} else if (appInfo.itemType == 1) {
				// Theme entries look up a theme id from the intent's URI form; when none is found,
				// the bitmap already on the AppInfo is returned unchanged.
				String themeId = ThemeComponentResolver
						.resolveThemeId(appInfo.intent.toUri(0));
				if (themeId != null) {
					appInfo.iconBitmap = ThemeBitmapLoader.loadBitmap(context,
							themeId, appInfo);
				}

			} else if (appInfo.itemType == 2015 && appInfo.intent != null) {
				// Type 2015 entries map their intent action to a package name and load the icon by
				// it; an empty name keeps the old bitmap.
				String packageName = LauncherAppFacade
						.resolveName(appInfo.intent.getAction());
				if (!StringUtils.isEmpty((CharSequence) packageName)) {
					appInfo.iconBitmap = IconUtils
							.loadIcon(appInfo, null,
									packageName);
				}
			}

			return appInfo.iconBitmap;
		}
		return null;
	}

	/**
	 * Wraps a scaled copy of the stored bitmap, which is left as it is: 100x100 gives 60x60 on
	 * every call.
	 */
	public Drawable getIconDrawable() {
		if (itemInfo instanceof AppInfo) {
			AppInfo appInfo = (AppInfo) itemInfo;
			if (appInfo.iconBitmap != null) {
				int drawableWidth = appInfo.iconBitmap.getWidth();
				int drawableHeight = appInfo.iconBitmap.getHeight();
				int width = (int) (drawableWidth * 0.6);
				int height = (int) (drawableHeight * 0.6);
				return new BitmapDrawable(context.getResources(), scaleBitmap(appInfo.iconBitmap, width, height,
						appInfo.iconBitmap.getConfig()));
			}
		}
		return null;
	}

	public Bitmap getBitmapIcon() {
		if (itemInfo instanceof AppInfo) {
			AppInfo appInfo = (AppInfo) itemInfo;
			if (appInfo.iconBitmap != null) {
				return appInfo.iconBitmap;
			}
		}
		return null;
	}

	private Bitmap scaleBitmap(Bitmap input, int width, int height,
			Bitmap.Config calculateConfig) {
		if (input == null) {
			return null;
		}
		// The output size comes from the 0.6 factor in the matrix applied over the full input, and
		// the true flag asks for filtered sampling.
		Matrix matrix = new Matrix();
		matrix.postScale(0.6f, 0.6f);
		Bitmap roundConcaveBitmap = Bitmap.createBitmap(input, 0, 0,
				input.getWidth(), input.getHeight(), matrix, true);
		return roundConcaveBitmap;

	}


	private Intent getIntent() {
		if(itemInfo instanceof AppInfo){
			return ((AppInfo) itemInfo).intent;
		}
		return null;
	}


	public AppInfo getAppInfo() {
		if(itemInfo instanceof AppInfo){
			return (AppInfo) itemInfo;
		}
		return null;
	}



	public boolean canSwipe() {
		return false;
	}

	/**
	 * The launcher's own entries (type 2015, built from their stored icon columns) form a group
	 * of their own in the list.
	 */
	public boolean isSpecial() {
		return itemInfo instanceof AppInfo && ((AppInfo) itemInfo).itemType == 2015;
	}

	public FolderInfo getFolderInfo() {
		return itemInfo instanceof FolderInfo ? (FolderInfo) itemInfo : null;
	}

	public void setAnchorView(View view) {
		anchorView = view;
	}
	
	/**
	 * Folders do nothing here; type 2015 apps go through the switcher, and other apps are started
	 * from the clicked view with their stored intent.
	 */
	public void launchItem(View v){		
		if(itemInfo instanceof AppInfo){		
			AppInfo appInfo=(AppInfo)itemInfo;
			if (appInfo.itemType == 2015) {
				// Each launch registers a new ShortcutActionHandler for this entry, ahead of the
				// handleIntent call.
				CustomIntentSwitcherController.getInstance()
						.register(new ShortcutActionHandler(appInfo));
				CustomIntentSwitcherController.getInstance().handleIntent(
						context, appInfo, 4);
				return ;
			}
			ActivityLauncher.launch(v,context, getIntent());
		}
	}

	public ItemInfo getItemInfo() {
		return itemInfo;
	}

	public boolean isFolder() {
		return itemInfo instanceof FolderInfo;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		// Two controllers count as equal when their items are equal, or when this item's hash
		// matches the other controller's hashCode.
		return itemInfo.equals(((AppItemController) obj).itemInfo)
				|| itemInfo.hashCode() == obj.hashCode();
	}

	@Override
	public int hashCode() {
		if (itemInfo instanceof AppInfo) {
			AppInfo appInfo = (AppInfo) itemInfo;
			if (appInfo.componentName != null
					&& appInfo.componentName.getPackageName() != null
					&& appInfo.componentName.getClassName() != null) {
				// Apps with a full component name hash as the sum of the package and class name
				// hashes, so two AppInfo objects for the same component get the same hash;
				// everything else uses the item's own hash.
				int hashCode = appInfo.componentName.getPackageName().hashCode()
						+ appInfo.componentName.getClassName().hashCode();
				return hashCode;
			}
		}
		return itemInfo.hashCode();
	}
}
