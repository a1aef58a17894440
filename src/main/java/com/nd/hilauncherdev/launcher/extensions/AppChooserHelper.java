/*
 * Lets the user pick which apps go in a chooser list and applies the choice either to the app
 * drawer data or to launcher database rows and views. showAppChooser builds a preselected list
 * from loadDisplayModeItems plus a filter list of built-in apps, then starts
 * AppChooseDialogActivity. onAppChooseResult reads the chosen apps from an Intent; when
 * Launcher.sDragAccepted is set it saves them through AppDrawerDataManager, otherwise it compares
 * them by ComponentName with the rows whose displayMode is 1 and passes the two difference lists
 * to removeItemsFromWorkspace and addItemsToWorkspace. Those two methods rewrite each row's
 * container, position and displayMode and change the workspace, dockbar or folder views to match,
 * posting AddViewTask or RemoveViewTask for views on workspace screens.
 */
package com.nd.hilauncherdev.launcher.extensions;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.app.activity.AppResolverSelectActivity;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;
import com.nd.hilauncherdev.framework.choosedialog.AppChooseDialogActivity;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherConstants2;
import com.nd.hilauncherdev.launcher.LiveFolderConstants;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockbarCellLayout;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;

import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用界面config helper类
 *
 */
public class AppChooserHelper {

	/**
	 * 显示应用选择界面
	 * @param context
	 */
	public static void showAppChooser(Activity context){

		//屏幕上的Apps
		List<AppInfo> device = loadDisplayModeItems(context);

		//默认选中已经添加到屏幕上的apps
		List<SerializableAppInfo> selected = new ArrayList<SerializableAppInfo>();
		// Every display-mode item becomes a SerializableAppInfo, so the chooser opens with those
		// apps already ticked; a null or empty list just leaves the selection empty.
		if(device != null && device.size() != 0){
			for(AppInfo info : device){
				selected.add(info.toSerializable());
			}
		}

		//过滤掉：所有应用，联系人，短信，浏览器
		List<SerializableAppInfo> filter = new ArrayList<SerializableAppInfo>();
		//所有应用
		AppInfo allAppInfo = new AppInfo(1);
		// The all-apps entry is an AppInfo(1) whose intent points at AppResolverSelectActivity,
		// and it is added to the filter unconditionally, unlike the entries below.
		allAppInfo.intent = new Intent(context, AppResolverSelectActivity.class);
		filter.add(allAppInfo.toSerializable());
		//联系人
		ComponentName contactsComponent = ThemeComponentResolver.getInstance().resolveComponent("com.android.contacts|com.android.contacts.dialtactsactivity");
		// Each built-in app joins the filter only when ThemeComponentResolver resolves its
		// component; a null result leaves it out, so the filter holds between one and five
		// entries.
		if(contactsComponent != null){
			Intent intent = new Intent();
			intent.setComponent(contactsComponent);
			AppInfo contactsInfo = new AppInfo();
			contactsInfo.intent = intent;
			filter.add(contactsInfo.toSerializable());
		}
		//联系人
		ComponentName dialerComponent = ThemeComponentResolver.getInstance().resolveComponent("com.android.contacts|com.android.contacts.dialtactscontactsentryactivity");
		if(dialerComponent != null){
			Intent intent = new Intent();
			intent.setComponent(dialerComponent);
			AppInfo contactsInfo = new AppInfo();
			contactsInfo.intent = intent;
			filter.add(contactsInfo.toSerializable());
		}
		//短信
		ComponentName mmsComponent = ThemeComponentResolver.getInstance().resolveComponent("com.android.mms|com.android.mms.ui.conversationlist");
		if(mmsComponent != null){
			Intent intent = new Intent();
			intent.setComponent(mmsComponent);
			AppInfo contactsInfo = new AppInfo();
			contactsInfo.intent = intent;
			filter.add(contactsInfo.toSerializable());
		}
		//浏览器
		ComponentName browserComponent = ThemeComponentResolver.getInstance().resolveComponent("com.android.browser|com.android.browser.browseractivity");
		if(browserComponent != null){
			Intent intent = new Intent();
			intent.setComponent(browserComponent);
			AppInfo contactsInfo = new AppInfo();
			contactsInfo.intent = intent;
			filter.add(contactsInfo.toSerializable());
		}

		//选择应用
		Intent intent = new Intent();
		// The chooser gets the title string resource, the preselected list and the filter list as
		// extras; both lists are ArrayLists, which are Serializable, so the casts hold.
		intent.setClass(context, AppChooseDialogActivity.class);
		intent.putExtra("title",context.getString(2131296563));
		intent.putExtra("selected", (Serializable) selected);
		intent.putExtra("filter", (Serializable)filter);
		ActivityUtils.startActivityForResultSafely(context, intent, 2001);
	}

	/**
	 * 加载显示模式item
	 * @param context
	 * @return
	 */
	public static List<AppInfo> loadDisplayModeItems(Context context){
		List<AppInfo> deviceTemp = null;
		// Two sources: with Launcher.sDragAccepted set the list comes from AppDrawerDataManager,
		// otherwise it is built from provider rows whose displayMode is 1.
		if(Launcher.sDragAccepted){
			deviceTemp = AppDrawerDataManager.loadDisplayItems(context);
		}else{
			deviceTemp = new ArrayList<AppInfo>();
			ContentResolver resolver = context.getContentResolver();
			Cursor c = null;
			try {
				// If query returns null, the first getColumnIndexOrThrow call throws, the catch
				// below logs it and an empty list is returned.
				c = resolver.query(LiveFolderConstants.getContentUri(),null,
						"displayMode = 1", null, null);

				final int idIndex = c.getColumnIndexOrThrow
	                    ("_id");
	            final int intentIndex = c.getColumnIndexOrThrow
	            ("intent");
	            final int iconIndex =
	                c.getColumnIndexOrThrow("icon");
	            final int titleIndex = c.getColumnIndexOrThrow("title");
	            final int itemTypeIndex = c.getColumnIndexOrThrow("itemType");
	            final int cellXIndex = c.getColumnIndexOrThrow("cellX");
	            final int cellYIndex = c.getColumnIndexOrThrow("cellY");
	            final int spanXIndex = c.getColumnIndexOrThrow("spanX");
	            final int spanYIndex = c.getColumnIndexOrThrow("spanY");
	            final int containerIndex = c.getColumnIndexOrThrow("container");
	            final int screenIndex = c.getColumnIndexOrThrow("screen");

	            BaseLauncherModel model = LauncherImageUtil.getLauncher().getModel();
	            PackageManager manager = context.getPackageManager();

	            // Each row gives at most one AppInfo; rows that cannot be turned into one are
	            // skipped without stopping the loop.
	            while(c.moveToNext()) {
		            int cellX = c.getInt(cellXIndex);
	                int cellY = c.getInt(cellYIndex);
	                int spanX = c.getInt(spanXIndex);
		            int spanY = c.getInt(spanYIndex);
	                int screen = c.getInt(screenIndex);
	                int container = c.getInt(containerIndex);
	                long id = c.getLong(idIndex);
	                String intentDescription = c.getString(intentIndex);
                    int type = c.getInt(itemTypeIndex);

                    // A row without an intent string is deleted from the provider rather than just
                    // skipped, so it will not show up on the next load either.
                    if(intentDescription == null){
                    	resolver.delete(LiveFolderConstants.getItemUri(id, false), null, null);
                        continue;
                    }

                    Intent intent = null;
                    try {
                    	// An intent string that does not parse as a URI leaves the row in place
                    	// and skips it.
                    	intent = Intent.parseUri(intentDescription, 0);
                    } catch (URISyntaxException e) {
                        continue;
                    }

                    // A null AppInfo from createAppInfo skips the row; otherwise intent, id,
                    // position, span, container and type are all copied from the row onto it.
                    AppInfo info = model.createAppInfo(manager, intent, context, c, iconIndex, titleIndex);
                    if (info == null) {
                        continue;
                    }

                    info.intent = intent;
                    info.itemId = id;
                    info.cellX = cellX;
                    info.cellY = cellY;
                    info.spanX = spanX;
                    info.spanY = spanY;
                    info.screen = screen;
                    info.container = container;
                    info.itemType = type;
                    // An empty title falls back to the trimmed application label of the
                    // component's package; if that lookup throws, the catch ends the whole loop
                    // and only the items added so far are returned.
                    if(TextUtils.isEmpty(info.title)){
		            	info.title = manager.getPackageInfo(info.componentName.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES).applicationInfo.loadLabel(manager).toString().trim();
                    }
                    deviceTemp.add(info);
	            }
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				// Runs on every path, including after an exception, so the cursor is always
				// released.
				if(c != null){
					c.close();
				}
			}
		}
		return deviceTemp;
	}

	/**
	 * 选择Apps后的结果处理
	 * @param data
	 */
	@SuppressWarnings("unchecked")
	public static void onAppChooseResult(Intent data, Context context){
		// The Intent must carry the "result" extra as a List of SerializableAppInfo, since the
		// loop below iterates it directly.
		List<SerializableAppInfo> result = (List<SerializableAppInfo>) data.getSerializableExtra("result");
		//选择的Apps
		List<AppInfo> selectedApps = new ArrayList<AppInfo>();
		List<ComponentName> selectAppsComponentNames = new ArrayList<ComponentName>();
		// Each chosen app is kept both as an AppInfo and by ComponentName, which is the key for
		// the contains checks in the else branch.
		for(SerializableAppInfo sAppInfo : result){
			AppInfo info = new AppInfo(sAppInfo);
			selectedApps.add(info);
			selectAppsComponentNames.add(info.componentName);
		}

		// With sDragAccepted the chosen list replaces the saved drawer display items as a whole
		// and the drawer reloads; no workspace rows or views are touched.
		if(Launcher.sDragAccepted){
			//更新图标显示数据并重新加载
			//重新加载图标显示数据
			AppDrawerDataManager.saveDisplayItems(context,selectedApps);
			AppDrawerDataManager.reload();
		}else{
			//原有应用
			List<AppInfo> selectedApps_2 = loadDisplayModeItems(context);
			// The previous state is the current displayMode list, reduced to ComponentNames so it
			// can be checked with contains.
			List<ComponentName> selectAppsComponentNames_2 = new ArrayList<ComponentName>();
			for(AppInfo info : selectedApps_2){
				selectAppsComponentNames_2.add(info.componentName);
			}

			//新选择的应用
			List<AppInfo> addToWorkspaceApps = new ArrayList<AppInfo>();
			//取消选择的应用
			List<AppInfo> removeFromWorkspaceApps = new ArrayList<AppInfo>();
			// Comparison uses ComponentName equality: an app listed before but not chosen now goes
			// to removeFromWorkspaceApps. Example: previous {A, B} and chosen {B, C} give
			// removeFromWorkspaceApps = [A].
			for(AppInfo info : selectedApps_2){
				if(!selectAppsComponentNames.contains(info.componentName)){
					removeFromWorkspaceApps.add(info);
				}
			}
			// An app chosen now but not listed before goes to addToWorkspaceApps; with the example
			// above that is [C], and B, present in both, ends up in neither list.
			for(AppInfo info : selectedApps){
				if(!selectAppsComponentNames_2.contains(info.componentName)){
					addToWorkspaceApps.add(info);
				}
			}
			removeItemsFromWorkspace(context,addToWorkspaceApps);
			addItemsToWorkspace(context,removeFromWorkspaceApps);
		}
	}


	/**
	 * 从桌面删除应用
	 * @param apps
	 */
	public static void removeItemsFromWorkspace(Context context,List<AppInfo> apps){
		// For each app, finds its row, marks it as placed nowhere (container -1, screen -1, zero
		// cell and span, displayMode 1) and removes the matching view from the workspace screen,
		// dockbar or folder that held it; null or empty input does nothing.
		if(apps == null || apps.size() == 0) return;
		Workspace workspace = LauncherImageUtil.getLauncher().getWorkspace2();
		ContentResolver resolver = context.getContentResolver();

		for(AppInfo info : apps){
			ComponentName component = info.intent.getComponent();
			String packageName = component.getPackageName();
			String className = component.getClassName();
			String selection = "itemType = 0 and intent like ?";
			// The LIKE pattern only narrows rows to those whose intent URI contains the package
			// name; rows for another activity of the same package are dropped by the exact check
			// below.
			String[] selectionArgs = new String[] { "%component=" + packageName + "%" };
			Cursor c = resolver.query(LiveFolderConstants.getContentUri(),null,
					 selection, selectionArgs, null);

			final int idIndex = c.getColumnIndexOrThrow
	                    ("_id");

            final int cellXIndex = c.getColumnIndexOrThrow("cellX");
            final int cellYIndex = c.getColumnIndexOrThrow("cellY");
            final int containerIndex = c.getColumnIndexOrThrow("container");
            final int screenIndex = c.getColumnIndexOrThrow("screen");
            final int intentIndex = c.getColumnIndexOrThrow("intent");

            ContentValues values = new ContentValues();
            int index = 0;
            //只对第一个应用回收
            while(c.moveToNext()){
            	index ++;
            	//检查包名和class name
				Intent rowIntent;
				// A row whose intent fails to parse is skipped and the scan moves on to the next
				// one.
				try {
					rowIntent = Intent.parseUri(c.getString(intentIndex), 0);
				} catch (URISyntaxException e) {
					continue;
				}
				// Only a row whose parsed component equals the app's component, package and class
				// both, goes further.
				if(rowIntent.getComponent() == null || !component.equals(rowIntent.getComponent())){
					continue;
				}

            	int cellX = c.getInt(cellXIndex);
                int cellY = c.getInt(cellYIndex);
                int screen = c.getInt(screenIndex);
                int container = c.getInt(containerIndex);
                long id = c.getLong(idIndex);

            	// These values are written to the matched row whatever its container was, and
            	// displayMode 1 is what makes loadDisplayModeItems return it afterwards.
            	values.put(
                		"container",
                		-1);
	            values.put(
	            		"screen",
	            		-1);
	            values.put(
	            		"cellX",
	            		0);
	            values.put(
	            		"cellY",
	            		0);
	            values.put(
	            		"spanX",
	            		0);
	            values.put(
	            		"spanY",
	            		0);
	            values.put(
	            		"displayMode",
	            		1);
	            resolver.update(LauncherSettings.getItemUri(id,false), values, null, null);

				//如果在workspace
				if(container == -100){
					//如果在Screen中删除view
					RemoveViewTask removeViewAction = new RemoveViewTask(workspace, screen, cellX, cellY);
					// Container -100 means the view sits directly on a workspace screen; screen
					// and cell were read before the row was reset, so the posted RemoveViewTask
					// still gets the old position.
					workspace.post(removeViewAction);
					// Every branch ends with break, so only the first row with an exact component
					// match is changed even when several rows match.
					break;
				}
				else if(container == -101){
					//如果在Dockbar中删除view
					DockbarCellLayout dockbarLayout = (DockbarCellLayout)LauncherImageUtil.getLauncher().getDockbar().getChildAt(0);
					// The dockbar's first child is cast to its cell layout and the view is found
					// by cellX alone; if it is attached, it is removed and the dockbar is relaid
					// out.
					View dockbarView = dockbarLayout.getViewAtCellX(cellX);
					if(dockbarView != null && dockbarView.getParent() != null){
						((ViewGroup)dockbarView.getParent()).removeView(dockbarView);
						LauncherImageUtil.getLauncher().getDockbar().relayout(0);
					}
					break;
				}
				// Query folder info in workspace or dockbar
				else{
					// Any other container value is treated as a folder's _id, so the folder's own
					// row is queried to learn where the folder icon sits.
					Cursor folderCursor = resolver.query(LauncherSettings.getContentUri(), null, "_id=?",
	                        new String[] { String.valueOf(container) }, null);
					while(folderCursor.moveToNext()){
						//containner
						container = folderCursor.getInt(containerIndex);
						//screen
						screen = folderCursor.getInt(screenIndex);
						cellX = folderCursor.getInt(cellXIndex);
						cellY = folderCursor.getInt(cellYIndex);
						FolderIconTextView folderView = null;
						// The folder icon is looked up on a workspace screen or in the dockbar by
						// the folder's own container; any other value leaves folderView null and
						// nothing changes.
						if(container == -100){
							folderView = (FolderIconTextView)workspace.getCellLayoutAt(screen).getChildViewAt(cellX, cellY);
						}else if(container == -101){
							folderView = (FolderIconTextView)((DockbarCellLayout)LauncherImageUtil.getLauncher().getDockbar().getChildAt(0)).getViewAtCellX(cellX);
						}

						if (folderView != null) {
							List<AppInfo> items = ((FolderInfo)folderView.getTag()).items;
							AppInfo removedInfo = null;
							for(AppInfo folderInfo : items){
								// Only the first folder item with the same package and class is
								// removed from the FolderInfo's items list, then the icon is
								// redrawn.
								if(folderInfo.componentName != null && packageName.equals(folderInfo.componentName.getPackageName()) && className.equals(folderInfo.componentName.getClassName())){
									removedInfo = folderInfo;
									break;
								}
							}
							if(removedInfo != null){
								items.remove(removedInfo);
							}
							folderView.invalidate();
						}
					}
					// The folder cursor is closed before the break that ends this app's row scan.
					folderCursor.close();
					break;
				}
            }
            // This app's row cursor is closed before the loop moves on to the next app.
            c.close();
		}
	}

	/**
	 * 添加应用到桌面
	 * @param apps
	 */
	public static void addItemsToWorkspace(Context context,List<AppInfo> apps){
		// Places each app in a vacant cell searched from the screen after the current one, posts
		// an AddViewTask to show it, and writes the new position with displayMode 0 to its row.
		if(apps == null || apps.size() == 0) return;
		ContentResolver resolver = context.getContentResolver();
		Workspace workspace = LauncherImageUtil.getLauncher().getWorkspace2();

		// The search starts one screen past the current one, and screen is shared across all apps,
		// so later apps carry on where earlier ones were placed. Example: current screen 2 starts
		// at 3; if findVacantCell returns null for 3, the next try is 4, and the next app also
		// starts at 4.
		int screen = workspace.getCurrentScreen() + 1;
		for(AppInfo info : apps){
			//检查并找到一个合适位置
			int[] pos = null;
			// findVacantCell is retried on following screens until it returns a cell, whose pos[0]
			// becomes cellX and pos[1] cellY.
			while(pos == null){
				pos = LauncherConstants2.findVacantCell(context,screen);
				if(pos == null){
					screen += 1;
				}else{
					break;
				}
			}

		    //添加view
		    info.cellX = pos[0];
			info.cellY = pos[1];
			info.spanX = 1;
			info.spanY = 1;
			info.screen = screen;
			// Every added item becomes a 1x1 item of itemType 0 in container -100, the same type
			// that removeItemsFromWorkspace queries for.
			info.container = -100L;
			info.itemType = 0;

			//异步添加到屏幕
			AddViewTask addViewAction = new AddViewTask(workspace, info);
			// The view is added later through workspace.post while the database update below runs
			// right away; the task reads screen and cell from this same AppInfo.
			workspace.post(addViewAction);

			//更新数据库
			ContentValues values = new ContentValues();
            values.put(
            		"container",
            		-100);
            values.put(
            		"screen",
            		info.screen);
            values.put(
            		"cellX",
            		info.cellX);
            values.put(
            		"cellY",
            		info.cellY);
            values.put(
            		"spanX",
            		info.spanX);
            values.put(
            		"spanY",
            		info.spanY);
            values.put(
            		"displayMode",
            		0);

            // The row is addressed by info.itemId, so each app must carry the _id of an existing
            // row; displayMode 0 removes it from what loadDisplayModeItems returns.
            resolver.update(LauncherSettings.getItemUri(info.itemId,false), values, null, null);
		}
	}

}
