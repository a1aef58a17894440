/*
 * Builds the item lists for the add-to-launcher screen from several sources: the app table, the
 * filtered visible apps, the activities that create shortcuts, installed widget providers and
 * widget plugins. It also picks which of the main view's shared click handlers should act on a
 * chosen item. All methods are static, and the only state is the loading flag, which is raised
 * while the widget provider scan runs. Every list method returns a newly built ArrayList of
 * AppInfo or WidgetInfo objects, sorted by label where a comparator is applied.
 */
package com.nd.hilauncherdev.launcher.addboot;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.app.icon.provider.util.IconUtils;
import com.nd.hilauncherdev.bussiness.game.H5GameActivity;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;
import com.nd.hilauncherdev.drawer.widget.AppDrawerFilter;
import com.nd.hilauncherdev.drawer.widget.DynamicWidgetLoader;
import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.ReflectUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.edit.LauncherEditView;
import com.nd.hilauncherdev.launcher.edit.items.model.ItemTemplate;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.myphone.data.MyPhoneDataFactory;
import com.nd.hilauncherdev.myphone.slotmachine.SlotMachineActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AddBootItems {
	/**
	 * True while getWidgetItems is querying the installed widget providers.
	 */
	private static volatile boolean loading;

	/**
	 * The field is volatile, so a caller on another thread sees the current value of the scan
	 * flag.
	 */
	public static boolean isLoading() {
		return loading;
	}

	/**
	 * Copies the app table into a new list before prepareAppList runs, so any change
	 * prepareAppList makes lands on the copy and not on the list returned by queryAppTable.
	 */
	public static List getInstalledApps(Context context) {
		List list = AppDataFactory.getInstance().queryAppTable(context, false);
		List result = new ArrayList();
		result.addAll(list);
		AppDrawerDataManager.prepareAppList(context, result);
		return result;
	}

	public static List getVisibleApps(Context context) {
		List list = MyPhoneDataFactory.queryFilteredEntries(context);
		// Below API 14, the first entry whose class is SlotMachineActivity is dropped. The loop
		// breaks right after list.remove, so the iterator is never advanced over the changed list.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				AppInfo item = (AppInfo) iterator.next();
				if (item.componentName.getClassName().equals(
						SlotMachineActivity.class.getName())) {
					list.remove(item);
					break;
				}
			}
		}

		// For channel types 1 and 4, the first H5GameActivity entry is removed in the same way.
		if (ChannelUtil.channelType == 1
				|| ChannelUtil.channelType == 4) {
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				AppInfo item = (AppInfo) iterator.next();
				if (item.componentName.getClassName().equals(
						H5GameActivity.class.getName())) {
					list.remove(item);
					break;
				}
			}
		}

		// The removals above act on the list from queryFilteredEntries itself; only the returned
		// list is a copy.
		List result = new ArrayList();
		result.addAll(list);
		return result;
	}

	public static List getLiveFolderItems(Context context) {
		List result = new ArrayList();
		List panda = PandaShortcutChooseActivity.loadShortcutList(context);
		result.addAll(panda);

		// The live folder item is appended after the shortcut list, so it is always last, and its
		// icon is then loaded under the given key.
		AppInfo item = createItemFromTemplate(ItemTemplate.createLiveFolderTemplate(context));
		IconUtils.loadIcon(item, null, "latest_install_app_live_folder");
		result.add(item);

		return result;
	}

	/**
	 * Lists every activity that answers the create-shortcut action, sorted by label. Each one
	 * becomes a 1x1 AppInfo of type 2017 whose intent targets that activity.
	 */
	public static List getShortcutItems(Context context) {
		List result = new ArrayList();

		PackageManager packageManager = context.getPackageManager();
		Intent mainIntent = new Intent("android.intent.action.CREATE_SHORTCUT");
		List apps = context.getPackageManager().queryIntentActivities(
				mainIntent, 0);
		Collections
				.sort(apps, new ActivityLabelComparator(packageManager));

		for (int i = 0; i < apps.size(); ++i) {
			ResolveInfo resolveInfo = (ResolveInfo) apps.get(i);
			AppInfo item = new AppInfo();
			item.title = resolveInfo.activityInfo.loadLabel(packageManager);
			item.iconBitmap = BitmapUtils.drawableToBitmap(resolveInfo.activityInfo.loadIcon(packageManager));
			
			
			Intent intent = new Intent("android.intent.action.CREATE_SHORTCUT");
			// The one-level shortcut flag and the title extra are added only for activities that
			// are not aliases (no targetActivity) and not in the email package named here; the
			// others get an intent that carries only the action and the component.
			if (resolveInfo.activityInfo.targetActivity == null && !"com.android.email".equals(resolveInfo.activityInfo.packageName)) {
				intent.putExtra("OneLevelSystemShortcut", true); //系统一级快捷方式
				intent.putExtra("Title", item.title);
			}
			intent.setComponent(new ComponentName(
					resolveInfo.activityInfo.packageName,
					resolveInfo.activityInfo.name));
			item.intent = intent;
			
			item.itemType = 2017;
			item.spanX = 1;
			item.spanY = 1;
			result.add(item);
		}

		return result;
	}

	/**
	 * Gathers standard widgets, widgets loaded from jar files in the plugin directory, and dynamic
	 * widgets, skipping any source that is null or empty.
	 */
	public static List getWidgetAndPluginItems(Context context) {
		List result = new ArrayList();

		AppDrawerFilter filter = AppDrawerFilter.getInstance();
		List system = filter.getStandardWidgets(false);
		List plugins = DynamicWidgetLoader
				.loadWidgetsFromDir(
						LauncherImageUtil.WIDGET_PLUGIN_DIR,
						context, "jar");
		List mine = filter.getDynamicWidgets();

		if (system != null && !system.isEmpty())
			result.addAll(system);

		if (plugins != null && !plugins.isEmpty())
			result.addAll(plugins);

		if (mine != null && !mine.isEmpty())
			result.addAll(mine);

		// Sorting happens before the shop item is appended, so the shop entry always stays last
		// whatever its label.
		Collections.sort(result, AppDrawerFilter.comparator);

		result.add(WidgetInfo.createShopItem());

		return result;
	}

	/**
	 * Returns a one-entry list that holds only the shop item.
	 */
	public static List getDefaultItems(Context context) {
		List result = new ArrayList();

		result.add(WidgetInfo.createShopItem());

		return result;
	}

	public static AddItemAction getActionForItem(LauncherAddMainView mainView, ItemInfo item) {
		// Returns null when either argument is null.
		if (mainView == null || item == null) return null;

		AddItemAction action = null;

		// A WidgetInfo of type 1008, as built by getWidgetPreviewItems, goes to the system
		// shortcut handler. Otherwise itemType picks the handler: 8 to 11 go to the phone handler,
		// 5, 6 and 13 to the shortcut handler, and anything else to the app handler. Each handler
		// is a single field on the main view, so setItem replaces whatever item that handler held
		// before.
		if ((item instanceof WidgetInfo) && ((WidgetInfo) item).getType() == 1008) {
			action = mainView.sysShortcutClickHandler;
			action.setItem(item);
		} else {
			if (item.itemType == 11
					|| item.itemType == 8
					|| item.itemType == 9
					|| item.itemType == 10) {
				action = mainView.phoneClickHandler;
			} else if (item.itemType == 5
					|| item.itemType == 6
					|| item.itemType == 13) {
				action = mainView.shortcutClickHandler;
			} else {
				action = mainView.appClickHandler;
			}

			action.setItem(item);
		}

		return action;
	}

	/**
	 * Copies the title and type, converts the template's drawable to a bitmap, and fixes the span
	 * at 1x1 whatever the template holds.
	 */
	public static AppInfo createItemFromTemplate(ItemTemplate template) {
		AppInfo item = new AppInfo();
		item.title = template.title;
		item.iconBitmap = BitmapUtils.drawableToBitmap(template.icon);
		item.itemType = template.itemType;
		item.spanX = 1;
		item.spanY = 1;
		return item;
	}

	/**
	 * True on API 16 and above.
	 */
	public static boolean isJellyBeanOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	/**
	 * Allocates a widget id from the launcher's widget host, passes it in the appWidgetId extra of
	 * the system pick intent and starts the picker with request code 9. The id is allocated before
	 * the picker opens, whether or not a widget is later chosen.
	 */
	public static void startWidgetPick(Launcher launcher) {
		int id = launcher.getWidgetHost().allocateAppWidgetId();
		Intent intent = new Intent("android.appwidget.action.APPWIDGET_PICK");
		intent.putExtra("appWidgetId", id);
		launcher.startActivityForResult(intent, 9);
	}

	/**
	 * 查询手机上可用的widget列表
	 */
	public static List getWidgetItems(Context context) {
		// Builds at most one entry of type 1005 per provider package, taken from the first
		// provider seen for that package. The package is recorded in added after each attempt,
		// even a failed one, so later providers from the same package are skipped. Providers from
		// one specific package are left out entirely.
		loading = true;
		List pluginlist = new ArrayList();

		List added = new ArrayList();
		for (AppWidgetProviderInfo awpi : AppWidgetManager
				.getInstance(context).getInstalledProviders()) {
			if ("com.calendar.UI".equals(awpi.provider.getPackageName())) {
				continue;
			}

			if (!added.contains(awpi.provider.getPackageName())) {
				WidgetInfo pcwi = new WidgetInfo();
				pcwi.setType(1005);
				try {
					Context appctx = context.createPackageContext(
							awpi.provider.getPackageName(),
							Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
					Resources appres = appctx.getResources();
					// The icon falls back to the default activity icon when the provider's icon is
					// -1, when getDrawable returns null, or when getDrawable throws.
					if (awpi.icon != -1) {
						try {
							Drawable d = appres.getDrawable(awpi.icon);
							if (d == null)
								d = context.getPackageManager()
										.getDefaultActivityIcon();
							pcwi.setDefaultIcon(d);
						} catch (Exception ex) {
							ex.printStackTrace();
							pcwi.setDefaultIcon(context.getPackageManager()
									.getDefaultActivityIcon());
						}
					} else {
						pcwi.setDefaultIcon(context.getPackageManager()
								.getDefaultActivityIcon());
					}
					pcwi.setPackageName(awpi.provider.getPackageName());

					// The label prefers the application label of the package. If that lookup
					// throws, the provider's own label is used, with its size suffix removed by
					// removeSizeSuffix.
					try {
						pcwi.setLabel(context
								.getPackageManager()
								.getPackageInfo(pcwi.getPackageName2(),
										PackageManager.GET_ACTIVITIES)
								.applicationInfo.loadLabel(
										context.getPackageManager()).toString());
					} catch (Exception ex) {
						ex.printStackTrace();
						pcwi.setLabel(LauncherEditView
								.removeSizeSuffix(awpi.label));
					}

					pluginlist.add(pcwi);
				} catch (Exception ex) {
					// A failure to create the package context or to build the entry drops that
					// package without stopping the scan.
					ex.printStackTrace();
				}

			}
			added.add(awpi.provider.getPackageName());
		}

		added.clear();

		// Sorted with the same comparator that getWidgetAndPluginItems uses.
		Collections.sort(pluginlist, AppDrawerFilter.comparator);

		loading = false;
		return pluginlist;
	}

	/**
	 * 获取手机上widget预览图列表
	 */
	public static List getWidgetPreviewItems(Context context, String packageName) {
		// Builds one entry of type 1008 for each provider in the given package, with a label that
		// carries the widget's cell size.
		List pluginlist = new ArrayList();
		for (AppWidgetProviderInfo awpi : AppWidgetManager
				.getInstance(context).getInstalledProviders()) {
			if (awpi.provider.getPackageName().equals(packageName)) {

				// previewImage is read by reflection. A null or 0 value means there is no preview,
				// and the provider icon is used instead.
				Integer previewImage = (Integer) ReflectUtil.getFieldValue(
						awpi, "previewImage");
				try {
					// Providers with a non-positive minimum width or height are skipped.
					if (awpi.minWidth > 0 && awpi.minHeight > 0) {
						String label = awpi.label;
						int[] size = LauncherEditView.parseGridSize(label);
						int x = 0, y = 0;
						// A size parsed from the label is oriented by the provider's shape. For a
						// size of {2, 4} with minWidth greater than minHeight, x = 4 and y = 2;
						// otherwise x = 2 and y = 4.
						if (size != null) {
							if (awpi.minWidth > awpi.minHeight) {
								x = Math.max(size[0], size[1]);
								y = Math.min(size[0], size[1]);
							} else {
								x = Math.min(size[0], size[1]);
								y = Math.max(size[0], size[1]);
							}

						} else {
							// When no size is parsed, each axis takes the smaller of the spans for
							// the minimum and maximum sizes. For example, spans {3, 2} and {4, 1}
							// give x = 3 and y = 1.
							int[] spanMin = CellLayoutConfig
									.getCellSpanForMinSize(context, awpi);
							int[] spanMax = CellLayoutConfig
									.getCellSpanForMaxSize(context, awpi);
							x = Math.min(spanMin[0], spanMax[0]);
							y = Math.min(spanMin[1], spanMax[1]);
						}

						WidgetInfo pcwi = new WidgetInfo();
						Context appctx = context.createPackageContext(
								awpi.provider.getPackageName(),
								Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
						Resources appres = appctx.getResources();
						Drawable icon = (previewImage == null || previewImage == 0) ? appres
								.getDrawable(awpi.icon) : appres
								.getDrawable(previewImage);
						pcwi.setType(1008);
						pcwi.setDefaultIcon(icon);
						pcwi.setPackageName(awpi.provider.getPackageName());
						pcwi.setClassName(awpi.provider.getClassName());
						// With x = 4 and y = 2, the display label is the label without its size
						// suffix followed by "(4X2)", and the size label is "4x2". The provider's
						// configure component, which is null when the provider declares none,
						// becomes the entry's component.
						pcwi.setLabel(LauncherEditView.removeSizeSuffix(label)
								+ "(" + x + "X" + y + ")");
						pcwi.setSizeLabel(x + "x" + y);
						pcwi.spanX = x;
						pcwi.spanY = y;
						pcwi.setComponent(awpi.configure);
						pcwi.setInstalled(true);

						pluginlist.add(pcwi);
					}

				} catch (Exception e) {
					// An exception for one provider is printed and that provider is skipped, while
					// the remaining providers are still scanned.
					e.printStackTrace();
				}
			}
		}

		return pluginlist;
	}

}
