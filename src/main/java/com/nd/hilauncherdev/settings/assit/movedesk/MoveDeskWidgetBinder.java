/*
 * Binds the movable home's items into cell layouts with live app widgets and writes the widget ids
 * back to the data source. onDataLoaded checks its inputs; buildCells then builds ItemInfo models
 * that keep each DeskItem's id, and cacheWorkspaceViews adds one view per model to the layout at
 * the same index. createWidgetView allocates a widget id when none is set and may start the system
 * bind-permission activity, counting pending results on MoveDeskItemPreActivity. It records the
 * id, and the locked flag on success, on matching DeskItems in both dataSource.getPositions() and
 * getItemLists(). A hosting failure removes the item from the item lists.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ReflectUtil;
import com.nd.hilauncherdev.launcher.FolderFactory;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.myphone.data.MyPhoneDataFactory;

import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoveDeskWidgetBinder extends MoveDeskIconCache {

	private Map screenCells;
	
	private List layouts;
	
	/**
	 * Used for id lookups and removals; it must be non-null whenever a type 4 widget is bound.
	 */
	private DeskLayoutHost dataSource;
	
	public MoveDeskWidgetBinder(Context ctx,boolean staticDb,DeskLayoutHost dataSource){
		super(ctx, staticDb);
		this.dataSource = dataSource;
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
		// Each index 0 to size-1 must map to a non-null list, because the loop below has no null
		// check and would throw NullPointerException.
		for(int i=0;i<positions.size();i++){
			List list = (List)positions.get(i);
			List cells = new ArrayList();
			for(DeskItem item : (List<DeskItem>)list){
				int itemType = item.getItemType();
				switch(itemType){
				case 0: 
				case 1:
					String intentUri = item.getIntent();
					Intent intent = null;
					try {
						intent = Intent.parseUri(intentUri, 0);
					} catch (URISyntaxException e) {
						e.printStackTrace();
						// Skips only this item; the rest of the screen is still built.
						continue;
					}
					AppInfo appInfo = null;
					// Only types 0 and 1 reach this point, so type 1 takes the stored-icon branch
					// and type 0 is resolved through the PackageManager.
					if(itemType == 1 ||
							itemType == 2015 ||
							itemType == 2026){
						appInfo = createAppInfoByType(item.getIconType(), item.getIconPackage(), 
								item.getIconResource(), item.getIcon(), item.getTitle(), itemType);
					}else if(itemType == 2012){
						AppInfo entry = MyPhoneDataFactory.findEntryForIntent(context, intent);
						appInfo = new AppInfo(entry);
					} else{
						appInfo = createAppInfo(context.getPackageManager(), intent, context,
								item.getIcon(),item.getTitle());
					}
					if(appInfo != null){
						appInfo.intent = intent;
						// The DeskItem id is kept so createWidgetView and removeItem can find the
						// source record again.
						appInfo.itemId = item.getId();
						appInfo.container = item.getContainer();
						appInfo.screen = item.getScreen();
						appInfo.cellX = item.getCellX();
						appInfo.cellY = item.getCellY();
						cells.add(appInfo);
					}
					break;
				case 2:
					FolderInfo folderInfo = new FolderInfo();
					folderInfo.title = item.getTitle();
					folderInfo.itemId = item.getId();
					folderInfo.container = item.getContainer();
					folderInfo.screen = item.getScreen();
					folderInfo.cellX = item.getCellX();
					folderInfo.cellY = item.getCellY();
					cells.add(folderInfo);
					break;
				// The widget id comes from the item's state field, and the intent stays a URI
				// string so the provider can be parsed from it later.
				case 4:
					MoveDeskWidgetItem deskWidgetItem = new MoveDeskWidgetItem();
                    deskWidgetItem.itemType = itemType;
                    int container = item.getContainer();
                    deskWidgetItem.itemId = item.getId();
                    deskWidgetItem.screen=item.getScreen();
                    deskWidgetItem.container = container;
                    deskWidgetItem.cellX = item.getCellX();
                    deskWidgetItem.cellY = item.getCellY();
                    deskWidgetItem.spanX = item.getSpanX();
                    deskWidgetItem.spanY = item.getSpanY();
                    deskWidgetItem.intent = item.getIntent();
                    deskWidgetItem.appWidgetId = item.state;
                    cells.add(deskWidgetItem);
                    break;
				default:
					// Example: a 1x1 item of another type becomes an icon with the default bitmap
					// and its title, while a 2x1 item becomes a MoveDeskWidgetItem and goes
					// through createWidgetView.
					if(item.getSpanX() == 1 && item.getSpanY() == 1){
						AppInfo appInfoTemp = new AppInfo();
						appInfoTemp.itemType = itemType;
						int containerTemp = item.getContainer();
						appInfoTemp.itemId=item.getId();
						appInfoTemp.screen=item.getScreen();
						appInfoTemp.container = containerTemp;
						appInfoTemp.cellX=item.getCellX();
						appInfoTemp.cellY=item.getCellY();
						appInfoTemp.spanX=item.getSpanX();
						appInfoTemp.spanY=item.getSpanY();
						appInfoTemp.title=item.getTitle();
						appInfoTemp.iconBitmap = defaultIcon;
		                cells.add(appInfoTemp);
					}else{
						deskWidgetItem = new MoveDeskWidgetItem();  
						deskWidgetItem.itemType = itemType;
						int containerTemp = item.getContainer();
						deskWidgetItem.itemId=item.getId();
						deskWidgetItem.container = containerTemp;
						deskWidgetItem.screen=item.getScreen();
						deskWidgetItem.cellX=item.getCellX();
						deskWidgetItem.cellY = item.getCellY();
						deskWidgetItem.spanX = item.getSpanX();
						deskWidgetItem.spanY = item.getSpanY();
	                    deskWidgetItem.appWidgetId = item.state;
	                    cells.add(deskWidgetItem);
					}
					break;
				}
			}
			// Every screen gets an entry, even an empty list, so indices stay aligned with
			// layouts.
			screenCells.put(i, cells);
		}
	}
	
	/**
	 * add item views to the screen layouts
	 */
	private void cacheWorkspaceViews(){
		for(int i=0;i<screenCells.size();i++){
			List cells = (List)screenCells.get(i);
			for(ItemInfo info : (List<ItemInfo>)cells){
				View view = createCellView(info);
				if(view != null){
					MoveDeskItemPreCellLayout.LayoutParams lp = new MoveDeskItemPreCellLayout.LayoutParams(
							MoveDeskItemPreCellLayout.LayoutParams.MATCH_PARENT,MoveDeskItemPreCellLayout.LayoutParams.MATCH_PARENT);
					lp.cellX = info.cellX;
					lp.cellY = info.cellY;
					lp.spanX = info.spanX;
					lp.spanY = info.spanY;
					// Multi-cell items get a 10-pixel inset on each side: a 2x2 widget does, a 1x1
					// icon does not.
					if(info.spanX > 1 || info.spanY > 1){
						lp.setMargins(10, 10, 10, 10);
					}
					try {
						((MoveDeskItemPreCellLayout)layouts.get(i)).addView(view,0,lp);
					} catch (Exception e) {
						Log.w("com.nd.hilauncherdev", "move desk item bind item failed!",e);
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
				// -100 is the desktop container
				if(info.container == -100L) {
					AppInfo appInfo = (AppInfo)info;
					view = createAppViewCopy(appInfo);
				}
				break;
			case 1:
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
			case 4:
				view = createWidgetView((MoveDeskWidgetItem)info);
				break;
			default:
				// Non-widget types land here: multi-cell records reach createWidgetView, and 1x1
				// icon records get a copied app view.
				if(info instanceof LauncherAppWidgetInfo){
					view = createWidgetView((MoveDeskWidgetItem)info);
				}
				if(info instanceof AppInfo){
					view = createAppViewCopy((AppInfo)info);
				}
				break;
			}
		} catch (Exception e) {
			// Any failure, a bad cast included, leaves this one item without a view instead of
			// stopping the screen.
			Log.w("com.nd.hilauncherdev", "move desk item get cell view failed!",e);
			view = null;
		}
		return view;
	}

	/**
	 * Only type 4 is hosted; every other item, and every failed path, falls through to the
	 * placeholder image at the end.
	 */
	private View createWidgetView(MoveDeskWidgetItem info) {
		View viewTemp = null;
		if(info.itemType == 4) {
			try {
				// Zero counts as "no id yet". A new id is allocated from the launcher's widget
				// host and written to the state of both matching DeskItems, so a later rebuild
				// reuses it.
				if(info.appWidgetId == 0) {
					info.appWidgetId = launcher.mWidgetHost.allocateAppWidgetId();
					
					DeskItem tempItem = findItemInSource(info.itemId);
					DeskItem tempItem2 = findScreenItem(info.itemId);
					if(tempItem != null) tempItem.state = info.appWidgetId;
					if(tempItem2 != null) tempItem2.state = info.appWidgetId;
					
				}
				int appWidgetId = info.appWidgetId;
				Intent intent = Intent.parseUri(info.intent, 0);
				final ComponentName provider = intent.getComponent();
				// With no component in the intent nothing is hosted, and the item gets the
				// placeholder but stays in the lists.
				if(provider != null) {
					// The bind request happens only when the manager has no info for the id and
					// the activity's firstLaunch flag is set. bindAppWidgetIdIfAllowed is called
					// through reflection on the launcher's AppWidgetManager.
					if (appWidgetManager.getAppWidgetInfo(appWidgetId) == null 
							&& MoveDeskItemPreActivity.firstLaunch) {
						// ask the user for bind permission when the id cannot be bound silently
						Method method = AppWidgetManager.class.getMethod("bindAppWidgetIdIfAllowed", int.class, ComponentName.class);
						Boolean result = (Boolean) ReflectUtil.invokeMethod(method, launcher.getAppWidgetManager(), Integer.valueOf(appWidgetId), provider);
						// A false result starts the system bind activity with request code 1 and
						// counts it in pendingResultCount. The context must be an Activity, and a
						// placeholder is returned until the result arrives. A null result skips
						// this and goes on to hosting.
						if(result != null && !result) {
							MoveDeskItemPreActivity.pendingResultCount ++;
							
							Intent intentTemp = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
			                intentTemp.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			                intentTemp.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, provider);

			                ActivityUtils.startActivityForResult((Activity) context, intentTemp, 1);

							ImageView defaultImg = new ImageView(context);
							defaultImg.setBackgroundResource(2130838767);
							defaultImg.setImageResource(2130838768);
							defaultImg.setPadding(10, 10, 10, 10);
							defaultImg.setScaleType(ImageView.ScaleType.CENTER);
						
							return defaultImg;
						}
					}
					// If the id is still not bound, appWidgetInfo is null and the item keeps its
					// placeholder without being removed.
					AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
					if(appWidgetInfo != null) {
						info.hostView = widgetHost.createView(context, appWidgetId, appWidgetInfo);
						info.hostView.setAppWidget(appWidgetId, appWidgetInfo);
						info.hostView.setTag(info);
						viewTemp = info.hostView;
						
						// After a successful host, both copies of the DeskItem get the id and are
						// marked locked.
						if(viewTemp != null) {
							DeskItem tempItem = findItemInSource(info.itemId);
							DeskItem tempItem2 = findScreenItem(info.itemId);
							if(tempItem != null) {
								tempItem.setAppWidgetId(appWidgetId);
								tempItem.locked = true;
							}
							if(tempItem2 != null) {
								tempItem2.setAppWidgetId(appWidgetId);
								tempItem2.locked = true;
							}
						} else {
							// Removal affects only getItemLists(), not getPositions().
							removeItem(info.itemId);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception, including a null launcher or a non-Activity context, removes the
				// item from the item lists and shows the placeholder.
				removeItem(info.itemId);
			}
		} 
		
		if(viewTemp == null) {
			ImageView defaultImg = new ImageView(context);
			defaultImg.setBackgroundResource(2130838767);
			defaultImg.setImageResource(2130838768);
			defaultImg.setPadding(10, 10, 10, 10);
			defaultImg.setScaleType(ImageView.ScaleType.CENTER);
			
			return defaultImg;
		}
		
		return viewTemp;
	}

	/**
	 * Linear search over getItemLists() screens 0 to size-1; returns the first item with the id,
	 * or null if none matches.
	 */
	private DeskItem findScreenItem(long id) {
		DeskItem returnItem = null;
		Map mapTemp = dataSource.getItemLists();
		for(int i = 0; i < mapTemp.size(); i ++) {
			List<DeskItem> items = (List<DeskItem>)mapTemp.get(i);
			for(DeskItem itemTemp : items) {
				if(itemTemp.getId() == id) {
					return itemTemp;
				}
			}
		}
		return returnItem;
	}
	
	/**
	 * Same search as findScreenItem but over getPositions().
	 */
	private DeskItem findItemInSource(long id) {
		DeskItem returnItem = null;
		Map mapTemp = dataSource.getPositions();
		for(int i = 0; i < mapTemp.size(); i ++) {
			List<DeskItem> items = (List<DeskItem>)mapTemp.get(i);
			for(DeskItem itemTemp : items) {
				if(itemTemp.getId() == id) {
					return itemTemp;
				}
			}
		}
		return returnItem;
	}

	/**
	 * Removes only the first match, in the first screen that holds it, then stops; copies in later
	 * screens stay.
	 */
	private void removeItem(long id) {
		Map mapTemp = dataSource.getItemLists();
		for(int i = 0; i < mapTemp.size(); i ++) {
			List<DeskItem> items = (List<DeskItem>)mapTemp.get(i);
			DeskItem itemTemp = null;
			for(DeskItem itemTemp2 : items) {
				if(itemTemp2.getId() == id) {
					itemTemp = itemTemp2;
					break;
				}
			}
			if(itemTemp != null) {
				items.remove(itemTemp);
				break;
			}
		}
	}
	
}
