/*
 * Installs the world cup widget plugin and places it as a 4x4 item on the workspace, then always
 * broadcasts the install state. It finds a free 4x4 area in the desktop database, reinstalls the
 * plugin jar and allocates a widget id. It then builds the widget view, adds it to the screen,
 * stores the item and registers it with the launcher. The "install_result" extra is true only when
 * every step finished without an exception.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.nd.hilauncherdev.drawer.widget.DynamicWidgetLoader;
import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiReceiver;
import com.nd.hilauncherdev.launcher.model2.ResourceShortcutInfo;
import com.nd.hilauncherdev.widget.shop.util.WidgetType;

// 安装世界杯Widget
class WorldCupInstallReceiver implements HiReceiver {
	final BroadcastRegistry owner;

	WorldCupInstallReceiver(BroadcastRegistry broadcastRegistry) {
		this.owner = broadcastRegistry;
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		// 只有全部步骤完成才广播安装成功
		boolean installResult = false;
		try {
			SQLiteDatabase db = new DeskDbHelper(context)
			.getWritableDatabase();

			// xy holds screen, cellX and cellY in that order, as used below. A null result means
			// there is no free area; the early return still passes through the finally block, so a
			// false result is broadcast.
			int[] xy = LauncherConstants2.findFreeCell(db, 4, 4, false);
			db.close();
			if (xy == null) {
				return;
			}
			// The receiving context must be the Launcher activity. Any other context throws
			// ClassCastException, which the catch turns into a false result.
			Launcher launcher = (Launcher) context;
			Workspace mWorkspace = launcher.getWorkspace2();

			int screen = xy[0];
			String packageName = "com.nd.hilauncherdev.widget.worldcup";
			DynamicPluginUtils.removePlugin(context, packageName);
			DynamicPluginUtils.installPlugin(context,
					WidgetType.LAUNCHER_TYPE, packageName, packageName
							+ ".jar", null);

			int appWidgetId = launcher.getWidgetHost()
					.allocateAppWidgetId();

			ResourceShortcutInfo shortcutInfo = new ResourceShortcutInfo();
			shortcutInfo.container = -100L;
			shortcutInfo.screen = screen;
			shortcutInfo.cellX = xy[1];
			shortcutInfo.cellY = xy[2];
			shortcutInfo.spanX = 4;
			shortcutInfo.spanY = 4;

			shortcutInfo.itemType = 10000;
			shortcutInfo.appWidgetId = appWidgetId;
			shortcutInfo.iconPackage = packageName;

			View view = DynamicWidgetLoader.createWidgetView(context,
					packageName + ".jar", 4, 4,
					appWidgetId, WidgetType.LAUNCHER_TYPE.getBaseDir());
			view.setTag(shortcutInfo);
			mWorkspace.addInScreen(view, screen, xy[1], xy[2], 4, 4);

			// The view carries its item from before it is placed, and the item is stored before
			// binding, so the bound view carries the saved info.
			LauncherModel.addItem(context, shortcutInfo, false);

			launcher.addPandaWidget(shortcutInfo, view);
			installResult = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Intent intentWorldState = new Intent(
					"com.nd.pandahome2.install.worldcup.plugin.state");
			intentWorldState.putExtra("install_result", installResult);

			context.sendBroadcast(intentWorldState);
		}

	}
}
