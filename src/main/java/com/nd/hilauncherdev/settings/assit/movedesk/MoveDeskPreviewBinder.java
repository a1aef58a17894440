/*
 * Turns per-screen lists of DeskItem records into preview views placed in matching cell layouts.
 * onDataLoaded needs a non-empty position map and layout list. buildCells then maps each screen
 * index to ItemInfo models: apps, folders, widget-like items and icon-type items.
 * cacheWorkspaceViews builds one view per model and adds it to the layout at the same index. Views
 * come from helpers inherited from MoveDeskIconCache. A widget that cannot be rendered falls back
 * to a placeholder image.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nd.hilauncherdev.launcher.model2.IconTypeInfo;
import com.nd.hilauncherdev.launcher.FolderFactory;
import com.nd.hilauncherdev.launcher.WidgetHelper;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.model2.ResourceShortcutInfo;
import com.nd.hilauncherdev.myphone.data.MyPhoneDataFactory;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoveDeskPreviewBinder extends MoveDeskIconCache {

	/**
	 * Screen index (Integer) to the list of ItemInfo models for that screen, rebuilt on each
	 * onDataLoaded.
	 */
	private Map screenCells;
	
	private List layouts;
	
	public MoveDeskPreviewBinder(Context ctx,boolean staticDb){
		super(ctx,staticDb);
	}

	@Override
	public void onDataLoaded(Map positions,List layouts) {
		if(positions == null || positions.size() == 0){
			return;
		}
		if(layouts == null || layouts.size() == 0){
			return;
		}
		this.layouts = layouts;
		this.buildCells(positions);
		this.cacheWorkspaceViews();
	}
	
	
	private void buildCells(Map positions){
		screenCells = new HashMap();
		// Screens are read with autoboxed Integer keys 0 to size-1. For example, keys {0, 2} give
		// size 2, so only indices 0 and 1 are read and screen 2 is never looked at.
		for(int i=0;i<positions.size();i++){
			List list = (List)positions.get(i);
			List cells = new ArrayList();
			if(list != null){
				for(DeskItem item : (List<DeskItem>)list){
					int itemType = item.getItemType();
					switch(itemType){
					// These app-like types share intent parsing; the branch below picks how the
					// AppInfo is built.
					case 0: 
					case 1:
					case 2012:
					case 2015:
					case 2026:
						String intentUri = item.getIntent();
						Intent intent = null;
						try {
							intent = Intent.parseUri(intentUri, 0);
						} catch (URISyntaxException e) {
							e.printStackTrace();
							// The continue applies to the item loop, so an item with a malformed
							// intent URI is dropped entirely.
							continue;
						}
						AppInfo appInfo = null;
						// Types 1, 2015 and 2026 are built from the icon fields stored on the
						// item, and 2012 from the entry MyPhoneDataFactory finds. Type 0 is
						// resolved through the PackageManager.
						if(itemType == 1 ||
								itemType == 2015 ||
								itemType == 2026){
							appInfo = createAppInfoByType(item.getIconType(), item.getIconPackage(), 
									item.getIconResource(), item.getIcon(), item.getTitle(), itemType);
						}else if(itemType == 2012){
							AppInfo entry = MyPhoneDataFactory.findEntryForIntent(context, intent);
							appInfo = new AppInfo(entry);
						} else{
							appInfo = createAppInfo(context.getPackageManager(), intent, context, item.getIcon(),item.getTitle());
						}
						if(appInfo != null){
							// Items whose intent has either of these two actions show the folder
							// icon instead of their own.
							if(intent != null && intent.getAction() != null){
								if(intent.getAction().equals("com.nd.android.launcher91.ONE_KEY_PHONE_NEED")){
									appInfo.iconBitmap = folderIcon;
								}else if(intent.getAction().equals("com.nd.android.launcher91.ONE_KEY_PHONE_PLAY")){
									appInfo.iconBitmap = folderIcon;
								}
							}
							// Only position is copied onto apps; spanX and spanY keep whatever
							// createAppInfo set.
							appInfo.intent = intent;
							appInfo.container = item.getContainer();
							appInfo.screen = item.getScreen();
							appInfo.cellX = item.getCellX();
							appInfo.cellY = item.getCellY();
							cells.add(appInfo);
						}
						break;
					// Folders carry only title and position; their contents are not loaded for the
					// preview.
					case 2:
					case 2029:
					case 2030:
						FolderInfo folderInfo = new FolderInfo();
						folderInfo.title = item.getTitle();
						folderInfo.container = item.getContainer();
						folderInfo.screen = item.getScreen();
						folderInfo.cellX = item.getCellX();
						folderInfo.cellY = item.getCellY();
						cells.add(folderInfo);
						break;
					case 4:
					case 1012:
					case 10000:
						int inlineContainer = 0;
						// For type 1012 the item's icon type is passed in the container argument
						// of createItemInfo; the other widget types pass 0.
						if(1012 == itemType){
							inlineContainer = item.getIconType();
						}
						LauncherAppWidgetInfo minTemp = createItemInfo(itemType, item.getAppWidgetId(), item.getIconPackage(), item.getIconResource(), inlineContainer, item.getTitle());
						minTemp.screen = item.getScreen();
						minTemp.cellX = item.getCellX();
						minTemp.cellY = item.getCellY();
						minTemp.spanX = item.getSpanX();
						minTemp.spanY = item.getSpanY();
						minTemp.container=item.getContainer();
						cells.add(minTemp);
						break;
					// Type 5 keeps its icon type so createShortcutView can pick the matching view.
					case 5:
						IconTypeInfo wpTemp = new IconTypeInfo();
		 				wpTemp.container = item.getContainer();
						wpTemp.screen = item.getScreen();
						wpTemp.cellX = item.getCellX();
						wpTemp.cellY = item.getCellY();
						wpTemp.spanX = item.getSpanX();
						wpTemp.spanY = item.getSpanY();
						wpTemp.iconType = item.getIconType();
						wpTemp.itemType = itemType;
						cells.add(wpTemp);
						break;
					// Any other type becomes a bare LauncherAppWidgetInfo with no widget id;
					// createPreviewView later picks its view from itemType alone.
					default: 
						LauncherAppWidgetInfo launcherAppWidgetInfo = new LauncherAppWidgetInfo();  
						launcherAppWidgetInfo.itemType = itemType;
						int container = item.getContainer();
						launcherAppWidgetInfo.screen = item.getScreen();
						launcherAppWidgetInfo.container = container;
						launcherAppWidgetInfo.cellX = item.getCellX();
						launcherAppWidgetInfo.cellY = item.getCellY();
						launcherAppWidgetInfo.spanX = item.getSpanX();
						launcherAppWidgetInfo.spanY = item.getSpanY();
						cells.add(launcherAppWidgetInfo);
						break;
					}
				}
				// A screen whose list is null gets no entry in screenCells.
				screenCells.put(i, cells);
			}
		}
	}
	
	/**
	 * add item views to the screen layouts
	 */
	private void cacheWorkspaceViews(){
		// Screen i is paired with layouts.get(i); a missing layout throws inside the try below and
		// that item is only logged.
		for(int i=0;i<screenCells.size();i++){
			List cells = (List)screenCells.get(i);
			if(cells != null){
				for(ItemInfo info : (List<ItemInfo>)cells){
					View view = createCellView(info);
					if(view != null){
						// The MATCH_PARENT size is nominal; the cell layout places the child by
						// the cell and span values set next.
						MoveDeskItemPreCellLayout.LayoutParams lp = new MoveDeskItemPreCellLayout.LayoutParams(
								MoveDeskItemPreCellLayout.LayoutParams.MATCH_PARENT,MoveDeskItemPreCellLayout.LayoutParams.MATCH_PARENT);
						lp.cellX = info.cellX;
						lp.cellY = info.cellY;
						lp.spanX = info.spanX;
						lp.spanY = info.spanY;
						try {
							((MoveDeskItemPreCellLayout)layouts.get(i)).addView(view,0,lp);
						} catch (Exception e) {
							Log.w("com.nd.hilauncherdev", "move desk item bind item failed!",e);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Returns null for items that get no view, and cacheWorkspaceViews skips them.
	 */
	private View createCellView(ItemInfo info){
		View view = null;
		try {
			switch(info.itemType){
			case 0:
			case 2012:
				// -100 is the desktop container
				if(info.container == -100L) {
					AppInfo appInfo = (AppInfo)info;
					view = createAppViewCopy(appInfo);
				}
				break;
			case 1:
			case 2015:
			case 2026:
				if(info.container == -100L) {
					AppInfo appInfo = (AppInfo)info;
					view = createAppView(appInfo);
				}
				break;
			case 2:
				FolderInfo folderInfo = (FolderInfo)info;
				AppInfo appInfo = new AppInfo();
				appInfo.cellX = folderInfo.cellX;
				appInfo.cellY = folderInfo.cellY;
				appInfo.screen = folderInfo.screen;
				appInfo.spanX = folderInfo.spanX;
				appInfo.spanY = folderInfo.spanY;
				appInfo.title = folderInfo.title;
				appInfo.iconBitmap = defaultIcon;
				// Without a launcher, a folder is drawn as a plain icon with the default icon and
				// the folder title.
				view = launcher != null ? FolderFactory.createFolderView(launcher, (FolderInfo)info) : createAppView(appInfo);
				break;
			case 5:
				view = createShortcutView(context, info);
				break;
			default:
				if(info instanceof LauncherAppWidgetInfo){
					LauncherAppWidgetInfo launcherAppWidgetInfo = (LauncherAppWidgetInfo)info;
					view = this.createPreviewView(launcherAppWidgetInfo);
				}
				break;
			}
		} catch (Exception e) {
			Log.w("com.nd.hilauncherdev", "move desk item get cell view failed!",e);
			view = null;
		}
		return view;
	}
	
	/**
	 * Prefers a cached view and wraps it in a scaling cell view. Otherwise the item type chooses a
	 * view builder or a fixed drawable in defaultRid. When neither produces a view, a framed
	 * placeholder is used.
	 */
	private View createPreviewView(LauncherAppWidgetInfo launcherAppWidgetInfo){
		View view = null;
		int defaultRid = -1;
		view = getCachedView(launcherAppWidgetInfo);
		if(view != null){
			MoveDeskItemPreScaleCellView scaleCellView = new MoveDeskItemPreScaleCellView(context);
			// Clears the cached view's own background before it is wrapped.
			view.setDrawingCacheBackgroundColor(0);
			view.setBackgroundResource(0);
			scaleCellView.setPreview(view);
			view = scaleCellView;
		}else{
			switch (launcherAppWidgetInfo.itemType) {
			case 4:
				try {
					int appWidgetId = launcherAppWidgetInfo.appWidgetId;
					AppWidgetProviderInfo appWidgetProviderInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
					launcherAppWidgetInfo.hostView = widgetHost.createView(context, appWidgetId, appWidgetProviderInfo);
					launcherAppWidgetInfo.hostView.setAppWidget(appWidgetId, appWidgetProviderInfo);
					launcherAppWidgetInfo.hostView.setTag(launcherAppWidgetInfo);
					view = launcherAppWidgetInfo.hostView;
					// A hosted widget returns here and skips the fallback. If hosting throws, view
					// stays null and defaultRid is still -1, so the placeholder below is used.
					return view;
				} catch (Exception e) {
					e.printStackTrace();
					view = null;
				}
				break;
			case 1000:
				// These types get a fixed drawable instead of a live view.
				defaultRid = 2130839595;
				break;
			case 1007:
				defaultRid = 2130839602;
				break;
			case 1012:
			case 10000: {
				if (launcherAppWidgetInfo instanceof ResourceShortcutInfo) {
					ResourceShortcutInfo resourceShortcutInfo = (ResourceShortcutInfo) launcherAppWidgetInfo;
					if (resourceShortcutInfo.iconResource != null) {
						view = createItemView(context, launcherAppWidgetInfo);
						break;
					}
				}
				view = createItemView(context, launcherAppWidgetInfo);
				break;
			}
			case 2018:
				defaultRid = 2130839598;
				break;
			case 2019:
				defaultRid = 2130839600;
				break;
			case 2020:
				defaultRid = 2130839596;
				break;
			case 2021:
				defaultRid = 2130839601;
				break;
			default:
				if(launcher != null){
					view = WidgetHelper.createWidgetView(launcherAppWidgetInfo, launcher);
				}else{
					view = createItemView(context, launcherAppWidgetInfo);
				}
				break;
			}
			// Example: a type 4 widget that fails to host ends with view null and defaultRid -1,
			// which gives the padded, centred placeholder. Type 2018 sets defaultRid, so the else
			// branch shows that drawable scaled FIT_CENTER.
			if(view == null && defaultRid == -1){
				ImageView defaultImg = new ImageView(context);
				defaultImg.setBackgroundResource(2130838767);
				defaultImg.setScaleType(ImageView.ScaleType.CENTER);
				defaultImg.setImageResource(2130838768);
				defaultImg.setPadding(10, 10, 10, 10);
				view = defaultImg;
			}else{
				if(defaultRid != -1){
					ImageView defaultImg = new ImageView(context);
					defaultImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
					defaultImg.setImageResource(defaultRid);
					view = defaultImg;
				}
			}
		}
		return view;
	}

}
