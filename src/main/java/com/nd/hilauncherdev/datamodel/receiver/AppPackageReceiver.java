/*
 * Keeps app drawer data in step with package broadcasts. A change or update replaces the package's
 * entries, and a full removal deletes them and clears their new-install marks. A fresh install
 * first removes stale entries, then adds the queried launcher activities and marks them new. After
 * any broadcast, a drawer app other than this one triggers a widget refresh.
 */
package com.nd.hilauncherdev.datamodel.receiver;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.datamodel.BroadcastHandler;
import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;
import com.nd.hilauncherdev.drawer.data.NewInstallTracker;
import com.nd.hilauncherdev.drawer.widget.AppDrawerFilter;
import com.nd.hilauncherdev.drawer.widget.WidgetRecordStore;
import com.nd.hilauncherdev.launcher.BroadcastRegistry;

import java.util.List;

/**
 * 应用程序（安装/删除/更新）数据更新
 * 
 */
public class AppPackageReceiver implements BroadcastHandler {
	
	/**
	 * Static, so every instance shares it. It keeps two fresh installs from interleaving their
	 * remove-then-add steps.
	 */
	private static Object sLock = new Object();

	@Override
	public void handle(Context context, Intent intent) {
		String action = intent.getAction();
		// The name is the scheme-specific part of a package: URI; the intent must carry data or
		// this throws.
		String packageName = intent.getData().getSchemeSpecificPart();
		boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING,
				false);

		if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
			// 应用更新
			List mApps = AppDataFactory.queryLauncherActivities(context,
					packageName);
			AppDrawerDataManager.replaceAppsForPackage(context, packageName,
					mApps);
		} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
			// 应用删除
			if (!replacing) {
                if(AppDrawerFilter.getInstance().isDrawerApp(packageName)){
                    WidgetRecordStore.getInstance().setRemovedPkg(packageName);
                }

				AppDrawerDataManager.removePackageApps(context,
						packageName);
				
				NewInstallTracker.getInstance().removeNewInstallsForPackage(packageName);
			}
		} else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
			// 应用安装
			List mApps = AppDataFactory.queryLauncherActivities(context,
					packageName);
			if (!replacing) {
                if(AppDrawerFilter.getInstance().isDrawerApp(packageName)){
                    WidgetRecordStore.getInstance().setInstalledPkg(packageName);
                }
				// Removing first means a package that is already listed is not added twice.
				synchronized (sLock) {
					AppDrawerDataManager.removePackageApps(context,
							packageName);
					AppDrawerDataManager.addNewApps(context, mApps);
				}
				NewInstallTracker.getInstance().addNewInstalls(mApps);
			} else {
				// On an update the platform sends ADDED with EXTRA_REPLACING set, so entries are
				// replaced in place. The REMOVED broadcast that carries the same flag changes
				// nothing above.
				AppDrawerDataManager.replaceAppsForPackage(context,
						packageName, mApps);
			}
		}
		
		// Skipping this app's own package avoids a refresh for itself.
		if(!context.getPackageName().equals(packageName) && AppDrawerFilter.getInstance().isDrawerApp(packageName)){
			context.sendBroadcast(new Intent(BroadcastRegistry.refreshWidgetsAction));
		}
		
	}
}
