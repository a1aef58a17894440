/*
 * Holds one recommended app's data and turns it into an icon bitmap or a launcher AppInfo.
 * loadIcon picks the first icon source available and writes the result back into iconData as PNG
 * bytes, so later calls decode the cache. toLauncherItem builds its AppInfo once and returns that
 * same instance afterwards.
 */
package com.nd.hilauncherdev.recommend.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 推荐应用列表内容项
 */
public class RecommendItem {

	public String className;
	
	public String packageName;
	
	public String title;

	public byte[] iconData;

	public String iconResId; // 资源ID

	public String tag; // 标签

	public String summary;
	
	public String description;

	public String category;

	public String url;
	
	public int priority = 0;

	public boolean selected = false;
	
	public int position = 0;
	
	private AppInfo launcherItem;
	
	public RecommendItem() {
		
	}
	
	public RecommendItem(String pkgName, int position) {
		this.packageName = pkgName;
		this.position = position;
	}

	public RecommendItem(String className, String pkgName, String title, String iconResId, String category) {
		this.className = className;
		this.packageName = pkgName;
		this.title = title;
		this.iconResId = iconResId;
		this.category = category;
	}

	public Bitmap loadIcon(Context context) {
		Bitmap bitmap = null;
		if (iconData != null && iconData.length != 0) {
			bitmap = BitmapFactory.decodeByteArray(iconData, 0, iconData.length);
		}

		// The default icon is used only when there are no decodable bytes and no resource id at
		// all.
		if (bitmap == null && iconResId == null) {//默认icon
			bitmap = BitmapUtils.getDefaultIcon(context.getResources());
		}
		
		if (bitmap == null) {
			// Only an all-digit id is treated as a resource number: "123" is decoded, but "icon"
			// leaves the bitmap null, and null is returned.
			if (iconResId.matches("\\d+")) {
				bitmap = BitmapFactory.decodeResource(context.getResources(),
						Integer.parseInt(iconResId));
			}
		} 
		if (bitmap != null) {
			// 保存到缓存
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Re-encoding replaces iconData with PNG bytes of whichever source was used, so the
			// first branch serves every later call.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			iconData = baos.toByteArray();

			try {
				baos.flush();
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
	
	public AppInfo toLauncherItem(Context context){
		// The AppInfo is built once, so changes made to this item's fields afterwards do not reach
		// the returned object.
		if (this.launcherItem != null) {
			return this.launcherItem;
		}
		
		this.launcherItem = new AppInfo();
		this.launcherItem.title = title;
		// This calls loadIcon, which also fills iconData as a side effect.
		this.launcherItem.iconBitmap = loadIcon(context); 
		ComponentName cn = new ComponentName(packageName , className);
		this.launcherItem.componentName = cn;
		
		//set Intent
		this.launcherItem.setComponentIntent(cn);		
		this.launcherItem.visibleInLauncher = true;
		
		Intent intent = PackageUtils.createLaunchIntent(cn);
		this.launcherItem.intent = intent;
		this.launcherItem.fromSerializable = true;
		return this.launcherItem;
	}
	
}
