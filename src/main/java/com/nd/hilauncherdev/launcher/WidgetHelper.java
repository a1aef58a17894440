/*
 * createWidgetInfo turns an item type into a sized info, createWidgetView turns an info into a
 * view, and bindWidgetView first recovers the type from a stored icon resource. All three read the
 * static widgetInfos table, as does putItemTypeAndSpan for its reverse lookup by widget key. The
 * widget chooser dialog, contact-widget picking, database row insert and delete, and title lookup
 * by package are also here. The last view from createBaiduWidgetView is kept in static state for
 * pauseCurrentWidget and resumeCurrentWidget.
 */
package com.nd.hilauncherdev.launcher;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SimpleAdapter;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.invoke.ViewInvokeUtils;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.model2.ResourceShortcutInfo;
import com.nd.hilauncherdev.launcher.support.WidgetHost;
import com.nd.hilauncherdev.launcher.view.PandaWidgetViewContainer;
import com.nd.hilauncherdev.widget.baidu.WidgetView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 创建、绑定及删除桌面内置widget的工具类
 */
public class WidgetHelper {

	public static final String TAG = "LauncherWidgetHelper";

	public static final String WIDGET_WALLPAPER_1X1 = "widget_wallpaper_1x1";

	public static final String TICKET_WIDGET_1X1 = "ticket_widget_1x1";

	public static final String WIDGET_BAIDU = "widget_baidu";  // 4*1

	public static final String WIDGET_TOGGLER = "widget_toggler"; // 4*1 开关小助手

	public static final String WIDGET_TAOBAO = "widget_taobao";

	// ================== widget ================

	public static final String WIDGET_FEEDBACK = "widget_feedback";

	public static final String WIDGET_ICON_APP = "widget_iconapp";

	public static final String WIDGET_CLEANER = "widget_cleaner"; //2*1

	public static final String WIDGET_CLEANER_1X1 = "widget_cleaner_1x1"; //1*1

	public static final String WIDGET_POWER = "widget_power"; // 4*1


	public static final String WIDGET_POWER_4X2 = "widget_power_4x2"; // 4*2


	/* 4x1 flow widget */
	public static final String WIDGET_FLOW_4X1 = "widget_flow_4x1";

	public static final String ZDCLOCK_PACKAGE = "com.zdworks.android.zdclock"; // 闹钟

	public static final String IWEATHER_PACKAGE = "com.iweather.widget";

	public static final String PANDA_CLOCK_WEATHER_PACKAGE = "com.nd.android.widget.pandahome.clockweather";

	public static final String PANDA_WEIBO_PACKAGE = "com.nd.android.widget.pandahome.weibo";

	public static final String WIDGET_VARIETY_4X4 = "widget_variety_4x4";

	//widgetInfos的Object[] 对象的结构说明
	// [0] 和ResourceShortcutInfo 的 iconResource 对应
	// [1] widget key, [2]/[3] spanX/spanY
	// [4] true说明从布局创建, [5] 布局id

	static Map widgetInfos = new HashMap();
	
	static {
		// For example, entry 2019 gives a 4x1 widget inflated from launcher_widget_power. Entry
		// 2020 has false in slot 4, so the table-driven branch of createWidgetView never inflates
		// it; its view comes from the 2020 case there instead.
		widgetInfos.put(2020, new Object[] { "baidu_widget_view", WIDGET_BAIDU, 4, 1, false,
				R.layout.launcher_widget_baidu });
		widgetInfos.put(2019, new Object[] { "widget_powerwidget_4x1", WIDGET_POWER, 4, 1, true,
				R.layout.launcher_widget_power });
		widgetInfos.put(2021, new Object[] { "widget_powerwidget_4x2", WIDGET_POWER_4X2, 4, 2, true,
				R.layout.launcher_widget_power_4x2 });
		widgetInfos.put(2018, new Object[] { "widget_memory_clean_2x1", WIDGET_CLEANER, 2, 1, true,
				R.layout.launcher_widget_cleaner });
		widgetInfos.put(2025, new Object[] { "widget_wallpaper_1x1", WIDGET_WALLPAPER_1X1, 1, 1, true,
				R.layout.launcher_widget_wallpaper_1x1 });
		widgetInfos.put(2024, new Object[] { "widget_memory_clean_1x1", WIDGET_CLEANER_1X1, 1, 1, true,
				R.layout.launcher_widget_cleaner_1x1 });
		widgetInfos.put(1007, new Object[] { "widget_switch_view", WIDGET_TOGGLER, 4, 1, true,
				R.layout.launcher_widget_toggler });
		widgetInfos.put(1000, new Object[] { "widget_analogclock", "", 2, 2, true,
				R.layout.launcher_widget_analogclock });
		widgetInfos.put(2032, new Object[] { "widget_variety", WIDGET_VARIETY_4X4, 4, 4, true,
				R.layout.launcher_widget_variety_4x4 });
		// The weather clock widgets' item types are chosen among the free ones.
		widgetInfos.put(2027, new Object[] { "widget_weather_view_skin_4x1", "widget_weather_view_skin_4x1", 4, 1, true,
				R.layout.widget_weather_view_skin_4x1 });
		widgetInfos.put(2028, new Object[] { "widget_weather_view_skin_4x2", "widget_weather_view_skin_4x2", 4, 2, true,
				R.layout.widget_weather_view_skin_4x2 });
	}


	/**
	 * 根据Widget INFO创建Widget
	 */
	public static View createWidgetView(LauncherAppWidgetInfo info, Launcher launcher) {
		// Item types 1012 and 10000 go to WorkspaceUtils, 2020 is built only for users that
		// LauncherPreferences does not flag as new, and every other type is looked up in
		// widgetInfos. The result is null for a type missing from the table, for an entry whose
		// slot 4 is false, and for 2020 with a new user.
		View view = null;
		final int itemType = info.itemType;

		switch (itemType) {
		case 1012:
		case 10000:
			view = WorkspaceUtils.createStandardWidgetView(launcher, info);
			break;
		case 2020:
			if (!LauncherPreferences.getInstance().isNewUser())
				view = createBaiduWidgetView(launcher, info);
			break;

		default:
			// For example, type 2025 finds an entry with slot 4 true and inflates
			// launcher_widget_wallpaper_1x1, tagged with info.
			Object[] objs = (Object[]) widgetInfos.get(itemType);
			if (objs != null && (Boolean) objs[4]) {
				view = inflateWidget(launcher, info, (Integer) objs[5]);
			}
		}

		return view;
	}

	public static View createEmptyWidgetView(Launcher launcher, LauncherAppWidgetInfo appWidgetInfo) {
		return null;
	}

	public static View bindWidgetView(LauncherAppWidgetInfo appWidgetInfo, Launcher launcher) {
		// Only for a ResourceShortcutInfo, itemType is overwritten with the key of the entry whose
		// slot 0 equals iconResource, and the passed info itself is changed. The slot-0 names in
		// the table are distinct, so HashMap order does not affect the result, and with no match
		// the existing itemType is kept. For example, "widget_memory_clean_1x1" sets type 2024.
		if (appWidgetInfo instanceof ResourceShortcutInfo) {
			final ResourceShortcutInfo info = (ResourceShortcutInfo) appWidgetInfo;
			final String iconResource = info.iconResource;
			for (Iterator iterator = widgetInfos.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();

				// equals is called on the table value, so a null iconResource simply matches
				// nothing.
				if (((Object[]) entry.getValue())[0].equals(iconResource)) {
					appWidgetInfo.itemType = (Integer) entry.getKey();
					break;
				}
			}

		}

		return createWidgetView(appWidgetInfo, launcher);
	}

	public static LauncherAppWidgetInfo createWidgetInfo(int itemType) {
		LauncherAppWidgetInfo appWidgetInfo = null;
		// An unknown type yields null; type 2021 yields an info with spanX 4 and spanY 2, and no
		// other fields are set here.
		Object[] infos = (Object[]) widgetInfos.get(itemType);
		if (infos != null) {
			appWidgetInfo = newWidgetInfo(itemType, (Integer) infos[2], (Integer) infos[3]);
		}

		return appWidgetInfo;
	}

	public static View addContactWidget(BaseLauncher baseLauncher, WidgetInfo widgetInfo) {
		View v = null;
		// Only the key "widget_contact_1x1" is handled; any other key returns null without
		// starting anything. The new view is stored in the launcher's clickView before the contact
		// picker starts with request code 11003, and the cast requires baseLauncher to be a
		// Launcher.
		if ("widget_contact_1x1".equals(widgetInfo.getWidgetKey())) {
			v = createContactItemView(baseLauncher, (ItemInfo)widgetInfo);

			((Launcher) baseLauncher).clickView = v;
			Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI); // 用来选择的Action
			pickContactIntent.setType("vnd.android.cursor.dir/contact"); // 设置Type
			ActivityUtils.startActivityForResult(baseLauncher, pickContactIntent ,
					11003);
		}
		return v;
	}

	private static View createContactItemView(BaseLauncher baseLauncher, ItemInfo item) {
		ViewGroup cellLayout = (ViewGroup) baseLauncher.mWorkspace.getChildAt(baseLauncher.mWorkspace.getCurrentScreenIndex());
		// Falls back to screen 0 when the current screen index has no child.
		if (cellLayout == null) {
			cellLayout = (ViewGroup) baseLauncher.mWorkspace.getChildAt(0);
		}
		AppInfo info = new AppInfo();
		info.itemId = item.itemId;
		info.title = LauncherImageUtil.getApplicationContext().getString(R.string.widget_contact_default_title);
		info.intent = new Intent();
		// The placeholder is a shortcut (itemType 1) with an empty intent and a default title; it
		// copies the id, span and cell from the widget item and uses the current screen.
		info.itemType = 1;
		info.visibleInLauncher = true;

		info.spanX = item.spanX;
		info.spanY = item.spanY;
		info.cellX = item.cellX;
		info.cellY = item.cellY;

		info.screen = baseLauncher.mWorkspace.getCurrentScreenIndex();
		return FolderFactory.createShortcutView(baseLauncher, info.title, info, cellLayout);
	}

	public static boolean insertWidgetRow(SQLiteDatabase db, ContentValues values, String widgetKey) {
		// values are inserted unchanged into the launcher table.
		db.insert(LauncherProvider.TABLE_NAME, null, values);
		return true;

	}

	public static int[] putItemTypeAndSpan(ContentValues values, String widgetKey) {
		int[] itemTypeAndSpan = null;
		// Looks for the entry whose slot 1 equals widgetKey, writes its item type into values and
		// returns {spanX, spanY}. For example, "widget_power_4x2" writes 2021 and returns {4, 2}.
		for (Iterator iterator = widgetInfos.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();

			if (((Object[]) entry.getValue())[1].equals(widgetKey)) {
				values.put("itemType", (Integer) entry.getKey());
				itemTypeAndSpan = new int[2];
				itemTypeAndSpan[0] = (Integer) ((Object[]) entry.getValue())[2];
				itemTypeAndSpan[1] = (Integer) ((Object[]) entry.getValue())[3];

				break;
			}
		}

		// No match, including a null widgetKey, writes itemType -1 and returns {0, 0}, so callers
		// always get a two-element array.
		if (itemTypeAndSpan == null) {
			values.put("itemType", -1);

			itemTypeAndSpan = new int[2];
			itemTypeAndSpan[0] = 0;
			itemTypeAndSpan[1] = 0;
		}
		return itemTypeAndSpan;
	}


	private static View createBaiduWidgetView(Launcher launcher, LauncherAppWidgetInfo appWidgetInfo) {
		View view = LayoutInflater.from(launcher).inflate(R.layout.launcher_widget_baidu, null);
		((WidgetView) view).setLauncher(launcher);
		// Only the most recent view is remembered, and pause and resume act on it alone.
		currentWidgetView = (WidgetView) view;
		view.setTag(appWidgetInfo);
		return view;
	}

	public static void pauseCurrentWidget() {
		// Acts only when a remembered view exists and is VISIBLE.
		if (currentWidgetView != null && currentWidgetView.getVisibility() == View.VISIBLE)
			currentWidgetView.showSearchAnimation();
	}

	public static void resumeCurrentWidget() {
		if (currentWidgetView != null && currentWidgetView.getVisibility() == View.VISIBLE)
			currentWidgetView.refreshHint();
	}

	
	/** 
	 * 打开选择widget对话框 
	 * */
	public static void showWidgetChooser(Launcher launcher) {
		final BaseAdapter adapter = createChooserAdapter(launcher);
		// WidgetChooserClickListener maps the adapter's row order: row 0 is the launcher-widget
		// row and row 1 the system-widget row.
		new AlertDialog.Builder(launcher).setTitle(R.string.select_widget).setAdapter(adapter, new WidgetChooserClickListener(launcher)).show();
	}

	private static BaseAdapter createChooserAdapter(Context ctx) {
		Resources res = ctx.getResources();

		// Specify the components of each list item
		Map<String, Object> map1 = new HashMap<String, Object>(2);
		map1.put(TITLE_KEY, res.getString(R.string.desktop_launcher_widget));
		map1.put(ICON_KEY, R.drawable.ic_widget);

		Map<String, Object> map2 = new HashMap<String, Object>(2);
		map2.put(TITLE_KEY, res.getString(R.string.desktop_system_widget));
		map2.put(ICON_KEY, R.drawable.ic_widget);

		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>(5);
		dataList.add(map1);
		dataList.add(map2);

		String[] from = { TITLE_KEY, ICON_KEY };
		int[] to = { R.id.text1, R.id.icon };
		// from and to pair up by index: the title string fills R.id.text1 and the drawable id
		// fills R.id.icon in each resolve_list_item row.
		return new SimpleAdapter(ctx, dataList, R.layout.resolve_list_item, from, to);
	}

	public static void deleteWidgetsByPackage(SQLiteDatabase db, String iconPackage) {
		try {

			String where = "iconPackage=?";
			// String.valueOf turns a null package into the text "null", so only rows that store
			// that text would match.
			String[] whereArgs = new String[] { String.valueOf(iconPackage) };
			// For this package, rows are chosen by an iconResource prefix instead of iconPackage,
			// with no bind arguments.
			if ("com.iweather.widget".equals(iconPackage)) { // 特殊处理
				where = "iconResource like 'iweather_widget_panda_%'";
				whereArgs = null;
			}
			db.delete(LauncherProvider.TABLE_NAME, where, whereArgs);
		} catch (Exception e) {
			// Failures are logged and swallowed, so callers cannot tell whether any rows were
			// deleted.
			Log.e(TAG, e.toString());
		}
	}

	public static String getWidgetTitle(String packageName) {

		// Empty input and any package outside the fixed list both give an empty string.
		if (StringUtils.isEmpty(packageName))
			return "";

		String title = "";
		if (ZDCLOCK_PACKAGE.equals(packageName)) {
			title = "正点闹钟";
		} else if (PANDA_WEIBO_PACKAGE.equals(packageName)) {
			title = "91微博小助手";
		} else if ("com.sds.android.ttpod".equals(packageName)) {
			title = "天天动听";
		} else if ("com.yoka.magazine".equals(packageName)) {
			title = "杂志gogogo";
		} else if ("com.iweather.widget".equals(packageName)) {
			title = "91黄历天气";
		} else if ("com.netease.newsreader.activity".equals(packageName)) {
			title = "网易新闻";
		} else if ("com.example.widgetfornine".equals(packageName)) {
			title = "搜狐新闻";
		} else if ("com.wcc".equals(packageName)) {
			title = "我查查";
		} else if ("com.douguo.recipewidget".equals(packageName)) {
			title = "豆果美食";
		} else if ("dopool.player".equals(packageName)) {
			title = "手机电视";
		} else if ("com.youloft.calendar.wnl".equals(packageName)) {
			title = "历年历";
		}

		return title;
	}

	/**
	 * 删除全局的widget，删除Hostview等等
	 */
	public static void removeWidget(Launcher launcher, ItemInfo info, View view) {
		//空的
		if (launcher == null || info == null) {
			return;
		}

		// ResourceShortcutInfo is tested first, so such items take the unbind path and never reach
		// deleteAppWidgetId; both branches clear hostView afterward.
		if (info instanceof ResourceShortcutInfo) {
			final ResourceShortcutInfo shortcutInfo = (ResourceShortcutInfo) info;
			//不是空的
			if (view != null && view instanceof PandaWidgetViewContainer) {
				// Unbinding needs the container's inner widget and the shortcut title; other views
				// skip this step.
				ViewInvokeUtils.unbindView(((PandaWidgetViewContainer) view).getWidget(), shortcutInfo.title);
			}
			((LauncherAppWidgetInfo)info).hostView = null;
		} else if (info instanceof LauncherAppWidgetInfo) {
			final LauncherAppWidgetInfo widgetInfo = (LauncherAppWidgetInfo) info;
			final WidgetHost host = launcher.getWidgetHost();
			// The widget id is released only when the launcher has a host.
			if (host != null) {
				host.deleteAppWidgetId(widgetInfo.appWidgetId);
			}

			((LauncherAppWidgetInfo) info).hostView = null;

		}
	}



	private static View inflateWidget(Context context, LauncherAppWidgetInfo appWidgetInfo, int layoutId) {
		View view = LayoutInflater.from(context)
				.inflate(layoutId, null);
		// The info is set as the view's tag, the same way createBaiduWidgetView does it.
		view.setTag(appWidgetInfo);
		return view;
	}

	private static LauncherAppWidgetInfo newWidgetInfo(int itemType, int spanX, int spanY) {
		final LauncherAppWidgetInfo widgetInfo = new LauncherAppWidgetInfo();
		widgetInfo.itemType = itemType;
		widgetInfo.spanX = spanX;
		widgetInfo.spanY = spanY;
		return widgetInfo;
	}

	public static boolean isIweatherWidget(ItemInfo itemInfo) {
		// Only ResourceShortcutInfo (by iconResource) and WidgetInfo (by widget key) are checked;
		// null or any other type gives false.
		if (itemInfo != null) {
			String iconResource = null;
			if (itemInfo instanceof ResourceShortcutInfo) {
				iconResource = ((ResourceShortcutInfo) itemInfo).iconResource;

			} else if (itemInfo instanceof WidgetInfo) {
				iconResource = ((WidgetInfo) itemInfo).getWidgetKey();
			}
			if (iconResource != null
					&& ("iweather_widget_panda_4x2".equals(iconResource) || "iweather_widget_panda_4x1"
							.equals(iconResource))) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Map keys shared by createChooserAdapter's rows and its SimpleAdapter from array.
	 */
	private final static String ICON_KEY = "icon";
	private final static String TITLE_KEY = "title";

	/**
	 * Because it is static, it is shared by all launchers in the process and kept until another
	 * createBaiduWidgetView call replaces it.
	 */
	private static WidgetView currentWidgetView = null;
}
